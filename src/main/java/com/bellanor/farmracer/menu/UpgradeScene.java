/*
 * Builds and runs a stage-selection screen: 47 stage slots spread over six pages in a horizontally
 * scrolled layer, plus page arrows, a selection marker, an unlock popup and extras shown only when
 * the player is signed in. createScene restores the saved page and selection from GameProgress,
 * builds the fixed header, calls buildLayout (which calls addUpgradeSlot once per stage), and then
 * places the marker through onProgress. The touch handlers move pageIndex, while onProgress and
 * onIdle move selectedIndex; disposeScene writes both back to GameProgress before tearing down
 * every entity collected through register. Music is played from the handle that loadResources or
 * resumeScene fetched, and a failure there is printed without stopping the scene.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.MultiplayerMenuScene;
import com.bellanor.farmracer.dialogs.UnlockStageScene;
import com.bellanor.farmracer.dialogs.UpgradeDialog;
import com.bellanor.farmracer.dialogs.OptionButton;
import com.bellanor.farmracer.upgrade.MainMenuPanel;
import com.bellanor.farmracer.upgrade.MoneyPanel;
import com.bellanor.farmracer.upgrade.NavArrow;
import com.bellanor.farmracer.upgrade.UpgradeMenu2;
import com.bellanor.farmracer.upgrade.VersusBanner;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.b_2;

public final class UpgradeScene extends BaseScene implements ProgressListener
{
  private org.andengine.c.g.b_2 levelLabel;
  /**
   * Stage index of the current selection. It is restored from and saved to GameProgress and passed
   * to showLeaderboard by the share button.
   */
  int                             selectedIndex;
  /**
   * columnIndex, rowIndex and slotIndex are recomputed from the stage index in onProgress to
   * position the selector; slotIndex is the page that holds the stage.
   */
  private int                     columnIndex;
  SoundHandle                     clickSound;
  private int                     rowIndex;
  /**
   * Every entity handed to register. disposeScene calls S() and a() on each non-null entry, so an
   * entity attached without register does not get those calls there.
   */
  private ArrayList<b_2> updatables;
  private int                     slotIndex;
  private org.andengine.a.b.a_2     music;
  /**
   * Marker moved over the chosen slot by onProgress. It is a child of scrollLayer, so it moves
   * with its page, and onProgress returns early while it is still null.
   */
  private org.andengine.c.f.a_2     selector;
  /**
   * Holds all slots. Each page starts 1280 units after the previous one, so an offset of -1280
   * times pageIndex brings that page into view.
   */
  org.andengine.c.a_2              scrollLayer;
  /**
   * Visible page, kept between 0 and 5 by createScene and by both arrow handlers.
   */
  int                             pageIndex;
  MultiplayerMenuScene            statsTracker;
  private UnlockStageScene        unlockPopup;
  private MoneyPanel            statsPanel;

  private org.andengine.c.f.a.c                     iconMenu;
  private org.andengine.c.f.a_2                      mailbox;
  /**
   * cupSprites, flagSprites and horseshoeSprites are indexed by stage number and sized 47 in
   * buildLayout, one entry per slot.
   */
  private org.andengine.c.f.a_2                       cupSprites[];
  private org.andengine.c.f.a_2                       flagSprites[];
  private org.andengine.c.f.a_2                       horseshoeSprites[];
  /**
   * topIcons holds the three pieces of the previous-page arrow and bottomIcons the three pieces of
   * the next-page arrow, so refreshIcons can treat each arrow as a group.
   */
  private org.andengine.c.f.a_2                       topIcons[];
  private org.andengine.c.f.a_2                       bottomIcons[];
  private org.andengine.c.g.b_2 challengeText;

  public UpgradeScene()
  {
    super(11);
  }

  /**
   * Attach an entity to the disposal list. Anything created for this scene should pass through
   * here, or disposeScene will not release it.
   */
  private void register(b_2 entity)
  {
    updatables.add(entity);
  }

  @Override
  public void createScene()
  {
    E.a();

    final org.andengine.b.a.c camera = GameContext.getInstance().activity.camera;
    camera.a(false);
    camera.z = 10.0f;
    camera.c(1.0f);
    camera.l();

    AdManager.getInstance().placeAdLayout(true);

    GameProgress.getInstance();
    // Clamp the stored page into 0..5, so a missing or corrupt value cannot scroll past the first
    // or last page.
    pageIndex = GameProgress.getLastLevelPackPage();
    if (pageIndex < 0) {
      pageIndex = 0;
    } else if (pageIndex > 5) {
      pageIndex = 5;
    }

    clickSound = new SoundHandle("sfx/menus/button.ogg");

    updatables = new ArrayList<b_2>();

    GameProgress.getInstance();
    // Clamp the stored selection. Negative values become 0, and values above 47 become 46.
    selectedIndex = GameProgress.getLastSelectionIndex();
    if (selectedIndex < 0) {
      selectedIndex = 0;
    } else if (selectedIndex > 47) {
      selectedIndex = 46;
    }

    final org.andengine.c.f.a_2 background = new org.andengine.c.f.a_2(
        0,
        0,
        ResourceManager.getInstance().getRegion("MENU_BACKGROUND"),
        GameContext.getInstance().activity.u());
    register(background);
    background.d(1.5f, 1.5625f);
    // Each axis gets half of what is left of 1280 and 800 after the sprite's o() and p() values.
    // For example, an o() of 1600 gives -160.
    background.g_(
        (1280.0f - background.o()) / 2,
        (800.0f - background.p()) / 2);
    E = new org.andengine.c.d.a.d(background);

    final org.andengine.c.c.i headerArea = new org.andengine.c.c.i(
        0,
        0,
        1280.0f,
        124.0f,
        GameContext.getInstance().activity.u());
    register(headerArea);
    headerArea.j(0.5f);
    a_(headerArea);

    final org.andengine.c.c.i titleArea = new org.andengine.c.c.i(
        0,
        124.0f,
        1280.0f,
        18.0f,
        GameContext.getInstance().activity.u());
    register(titleArea);
    titleArea.b(0.59607846f, 0.40392157f, 0.22352941f);
    a_(titleArea);

    iconMenu = new org.andengine.c.f.a.c(
        ResourceManager.getInstance().getTextureSource("UPGRADE"),
        9,
        GameContext.getInstance().activity.u());
    register(iconMenu);
    a_(iconMenu);

    selector = new org.andengine.c.f.a_2(
        143.0f,
        310.0f,
        ResourceManager.getInstance().getRegion("UPGRADE_SELECTOR"),
        GameContext.getInstance().activity.u());
    selector.d(4.0f, 4.5f);

    statsPanel = new MoneyPanel();
    register(statsPanel);
    a_(statsPanel);

    final UpgradeMenu2 upgradeMenu = new UpgradeMenu2();
    register(upgradeMenu);
    a_(upgradeMenu);
    final MainMenuPanel mainMenuPanel = new MainMenuPanel();
    register(mainMenuPanel);
    a_(mainMenuPanel);

    //Unlock stage scene (popup)
    unlockPopup = new UnlockStageScene();
    // Build the unlock popup from a full-screen dark rectangle, a dialog, three texts and two
    // option buttons. Each visual piece is also added to popup.sprites, so the popup keeps its own
    // list of what it owns.
    unlockPopup.sprites = new ArrayList<>();
    final org.andengine.c.c.i black = new org.andengine.c.c.i(
        0,
        0,
        1280.0f,
        800.0f,
        GameContext.getInstance().activity.u());
    black.b(0.1f, 0.07f, 0.05f, 0.85f);
    unlockPopup.a_(black);
    unlockPopup.sprites.add(black);

    unlockPopup.dialog = new UpgradeDialog(290.0f, 150.0f, 0, unlockPopup, 5);
    unlockPopup.sprites.add(unlockPopup.dialog);
    unlockPopup.sound = new SoundHandle("sfx/menus/button.ogg");
    unlockPopup.a_(unlockPopup.dialog);

    unlockPopup.titleText = new org.andengine.c.g.b_2(
        0,
        30,
        ResourceManager.getInstance().font,
        "UNLOCK STAGE 3",
        15,
        GameContext.getInstance().activity.u());
    unlockPopup.sprites.add(unlockPopup.titleText);
    unlockPopup.titleText.a(org.andengine.e.d.a.b_3);
    unlockPopup.titleText.b_(0.5f);
    unlockPopup.titleText.g_(
        (1280.0f - unlockPopup.titleText.o()) / 2,
        190);
    unlockPopup.a_(unlockPopup.titleText);

    unlockPopup.messageText = new org.andengine.c.g.b_2(
        0,
        280.0f,
        ResourceManager.getInstance().font,
        "You need 1234567890 more",
        24,
        GameContext.getInstance().activity.u());
    unlockPopup.sprites.add(unlockPopup.messageText);
    unlockPopup.messageText.a(org.andengine.e.d.a.b_3);
    unlockPopup.messageText.b_(0.45f);
    unlockPopup.messageText.g_(
        (1280.0f - unlockPopup.messageText.o()) / 2,
        300.0f);
    unlockPopup.a_(unlockPopup.messageText);

    // The horseshoe, tick and X sprites are attached through the dialog rather than directly to
    // the popup.
    unlockPopup.lockIcon = unlockPopup.dialog.addLabelSprite("UPGRADE_HORSESHOE",
                                                             0,
                                                             0);

    unlockPopup.costText = new org.andengine.c.g.b_2(
        0,
        200,
        ResourceManager.getInstance().font,
        "0123456789",
        15,
        GameContext.getInstance().activity.u());
    unlockPopup.costText.b(0.98039216f, 0.1764706f, 0.1764706f);
    unlockPopup.costText.b_(0.5f);
    unlockPopup.sprites.add(unlockPopup.costText);
    unlockPopup.a_(unlockPopup.costText);

    // Option button 1 at x 100 is kept as unlockButton. Option button 0 at x 500 is passed to the
    // popup's a(); the tick sprite sits over the first and the X over the second.
    unlockPopup.unlockButton = unlockPopup.dialog.addOptionButton(1, 100, 280);
    unlockPopup.a(unlockPopup.dialog.addOptionButton(0, 500, 280));
    unlockPopup.backButton = unlockPopup.dialog.addLabelSprite("UPGRADE_TICK",
                                                               120,
                                                               305);
    unlockPopup.dialog.addLabelSprite("UPGRADE_X", 520, 300);
    // Registered here so disposeScene also releases the popup.
    register(unlockPopup);

    statsTracker = new MultiplayerMenuScene();
    statsTracker.buildScene();
    register(statsTracker);

    // Share button, leaderboard icon and level label are only created for a signed-in player.
    // levelLabel stays null otherwise, which is why onProgress checks it.
    if (GameContext.getInstance().activity.isSignedIn()) {
      final org.andengine.c.f.a_2 shareButton = new org.andengine.c.f.a_2(
          540f,
          629.375f,
          ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"),
          GameContext.getInstance().activity.u()) {
        @Override
        public boolean a(final org.andengine.input.a.a_2 event)
        {
          // The leaderboard shown is chosen by the selection at the moment of touch, not at
          // creation.
          if (event.f()) {
            GameContext.getInstance().activity.showLeaderboard(selectedIndex);
          }
          return true;
        }
      };
      a(shareButton);
      shareButton.b_(0.75f);
      register(shareButton);
      iconMenu.b(shareButton);

      final org.andengine.c.f.a_2 leaderboardButton = new org.andengine.c.f.a_2(
          570f,
          670f,
          ResourceManager.getInstance().getRegion("UPGRADE_LEADERBOARDICON"),
          GameContext.getInstance().activity.u());
      leaderboardButton.b_(0.75f);
      register(leaderboardButton);
      iconMenu.b(leaderboardButton);

      levelLabel = new org.andengine.c.g.b_2(
          570,
          690,
          ResourceManager.getInstance().font,
          "12",
          2,
          GameContext.getInstance().activity.u());
      levelLabel.a(org.andengine.e.d.a.b_3);
      levelLabel.b_(0.5f);
      a_(levelLabel);
    }

    buildLayout();
    // Start on the restored page without animating. For example, page 3 gives an offset of -3840.
    scrollLayer.c(pageIndex * -1280);

    topIcons = new org.andengine.c.f.a_2[3];
    bottomIcons = new org.andengine.c.f.a_2[3];

    final org.andengine.c.f.a_2 previousArrow = new org.andengine.c.f.a_2(
        350.0f,
        605.0f,
        ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"),
        GameContext.getInstance().activity.u()) {
      @Override
      public boolean a(final org.andengine.input.a.a_2 event)
      {
        if (event.f()) {
          ResourceManager.getInstance().playSound(clickSound);

          // Step back one page, stop at page 0, update the arrow states, then animate the layer
          // for 0.5 toward the new page's offset, starting from its current A_() value.
          --pageIndex;
          if (pageIndex < 0) {
            pageIndex = 0;
          }
          refreshIcons();

          scrollLayer.a(new org.andengine.c.a.l(
              0.5f,
              scrollLayer.A_(),
              -pageIndex * 1280,
              org.andengine.e.h.a.c
                  .a()));
        }
        return true;
      }
    };
    register(previousArrow);
    iconMenu.b(previousArrow);
    topIcons[0] = previousArrow;
    a(previousArrow);
    final org.andengine.c.f.a_2 previousArrowIcon = new org.andengine.c.f.a_2(
        previousArrow.A_() + 10,
        previousArrow.f() + 22f,
        ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"),
        GameContext.getInstance().activity.u());
    register(previousArrowIcon);
    iconMenu.b(previousArrowIcon);
    topIcons[1] = previousArrowIcon;
    final org.andengine.c.f.a_2 nextArrow = new org.andengine.c.f.a_2(
        850.0f,
        605.0f,
        ResourceManager.getInstance().getRegion("UPGRADE_ICONLAYER"),
        GameContext.getInstance().activity.u()) {
      @Override
      public boolean a(final org.andengine.input.a.a_2 event)
      {
        if (event.f()) {
          ResourceManager.getInstance().playSound(clickSound);

          // Mirror of the previous arrow: step forward one page and stop at page 5.
          ++pageIndex;
          if (pageIndex > 5) {
            pageIndex = 5;
          }
          refreshIcons();

          scrollLayer.a(new org.andengine.c.a.l(
              0.5f,
              scrollLayer.A_(),
              -pageIndex * 1280,
              org.andengine.e.h.a.c
                  .a()));
        }
        return true;
      }
    };
    register(nextArrow);
    nextArrow.e(-nextArrow.o());
    iconMenu.b(nextArrow);
    bottomIcons[0] = nextArrow;
    a(nextArrow);
    final org.andengine.c.f.a_2 nextArrowIcon = new org.andengine.c.f.a_2(
        nextArrow.A_() + nextArrow.o() + 12.0f,
        nextArrow.f() + 22.0f,
        ResourceManager.getInstance().getRegion("UPGRADE_ICONPAPER"),
        GameContext.getInstance().activity.u());
    register(nextArrowIcon);
    nextArrowIcon.f(-6.0f);
    iconMenu.b(nextArrowIcon);
    bottomIcons[1] = nextArrowIcon;
    final org.andengine.c.f.a_2 previousArrowIcon2 = new org.andengine.c.f.a_2(
        previousArrowIcon.A_() + 44.0f + 20.0f,
        previousArrowIcon.f() + 12.0f,
        ResourceManager.getInstance().getRegion("UPGRADE_PLAYICON"),
        GameContext.getInstance().activity.u());
    register(previousArrowIcon2);
    previousArrowIcon2.e(-44.0f);
    previousArrowIcon2.f(4.0f);
    previousArrowIcon2.b(0.6901961f, 0.5882353f, 0.4509804f);
    a_(previousArrowIcon2);
    topIcons[2] = previousArrowIcon2;
    final org.andengine.c.f.a_2 nextArrowIcon2 = new org.andengine.c.f.a_2(
        nextArrowIcon.A_() + 27.0f,
        nextArrowIcon.f() + 10.0f,
        ResourceManager.getInstance().getRegion("UPGRADE_PLAYICON"),
        GameContext.getInstance().activity.u());
    register(nextArrowIcon2);
    nextArrowIcon2.f(-4.0f);
    nextArrowIcon2.b(0.6901961f, 0.5882353f, 0.4509804f);
    a_(nextArrowIcon2);
    bottomIcons[2] = nextArrowIcon2;

    // Set the initial dimming now that both arrow groups are filled and pageIndex has been
    // restored.
    refreshIcons();

    final NavArrow backArrow = new NavArrow(1090.0f, 0) {
      @Override
      public boolean a(final org.andengine.input.a.a_2 event)
      {
        if (event.f()) {
          ResourceManager.getInstance().playSound(clickSound);

          // Clear the finished flag and set the next scene before switching to scene 5, so the
          // switch sees the chosen next scene.
          RaceState.getInstance().finished = false;

          GameContext.getInstance().setNextScene(2);
          GameContext.getInstance().setScene(5);
        }
        return true;
      }
    };
    register(backArrow);
    a_(backArrow);
    a(backArrow);

    if (GameContext.getInstance().activity.isSignedIn()) {
      final VersusBanner versus = new VersusBanner() {
        @Override
        public boolean a(final org.andengine.input.a.a_2 event)
        {
          if (event.f()) {
            ResourceManager.getInstance().playSound(clickSound);
            // Open the stats tracker built earlier in createScene through runTask, with argument
            // 1.
            UpgradeScene.this.runTask(statsTracker, 1);
          }
          return true;
        }
      };
      register(versus);
      a_(versus);
      a(versus);
    }

    mailbox = new org.andengine.c.f.a_2(
        10,
        50,
        ResourceManager.getInstance().getRegion("UPGRADE_MAILBOX"),
        GameContext.getInstance().activity.u()) {
      @Override
      public boolean a(final org.andengine.input.a.a_2 event)
      {
        if (event.f()) {
          // Act only when a challenge is pending, consuming it with its stored token.
          if (RaceState.getInstance().hasPending()) {
            RaceState.getInstance().consumePending(RaceState.getInstance().pendingToken);
          }
        }
        return true;
      }
    };
    register(mailbox);
    iconMenu.b(mailbox);
    a(mailbox);

    challengeText = new org.andengine.c.g.b_2(
        60,
        55,
        ResourceManager.getInstance().font,
        "abcdefghijklmnopqrstuvxywz0123456789",
        50,
        GameContext.getInstance().activity.u());
    register(challengeText);
    challengeText.b_(0.5f);
    challengeText.a(org.andengine.e.d.a.b_3);
    a_(challengeText);

    // With a pending challenge, the message is cut to 50 characters, the same count passed when
    // challengeText was created. Without one, both the text and the mailbox are turned off with
    // b(false) and c(true).
    if (RaceState.getInstance().hasPending()) {
      final String challenge = RaceState.getInstance().name + " wants to challenge you!";
      challengeText.a(challenge.length() > 50 ? challenge.substring(0, 50) : challenge);
      challengeText.c(90 - challengeText.o() / 4f);
    } else {
      challengeText.b(false);
      mailbox.b(false);
      challengeText.c(true);
      mailbox.c(true);
    }

    // Apply the restored selection. For a locked stage at index 2 or higher, this opens the unlock
    // popup instead of moving the marker.
    onProgress(selectedIndex);

    /**
     * Play the menu music.
     * 
     */
    try {
      // Loop the music. If music is null or playback fails, the exception is printed and scene
      // creation still finishes.
      music.a(true);
      ResourceManager.getInstance();
      ResourceManager.playMusic(music);
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Apply 0.65 through j() to every non-null entry; highlightIcons below applies 1.0 the same way.
   */
  private static void dimIcons(org.andengine.c.f.a_2[] icons)
  {
    for (int i = 0; i < icons.length; ++i) {
      if (icons[i] != null) {
        icons[i].j(0.65f);
      }
    }
  }

  private static void highlightIcons(org.andengine.c.f.a_2[] icons)
  {
    for (int i = 0; i < icons.length; ++i) {
      if (icons[i] != null) {
        icons[i].j(1.0f);
      }
    }
  }

  /**
   * At page 0 the previous arrow is dimmed and the next arrow shown at full level; at page 5 it is
   * the reverse; on pages 1 to 4 both are at full level.
   */
  final void refreshIcons()
  {
    if (pageIndex == 0) {
      dimIcons(topIcons);
      highlightIcons(bottomIcons);
    } else if (pageIndex == 5) {
      highlightIcons(topIcons);
      dimIcons(bottomIcons);
    } else {
      highlightIcons(topIcons);
      highlightIcons(bottomIcons);
    }
  }

  /**
   * Build the slot for stage i at (x, y) inside scrollLayer: a dialog, the stage name and a status
   * line. It also fills entry i of the three icon arrays and adds a hidden OptionButton carrying
   * i.
   */
  private void addUpgradeSlot(int i, float x, float y)
  {
    final UpgradeDialog dialog = new UpgradeDialog(x, y, 1, this, 4);
    register(dialog);
    dialog.b_(0.35f);
    scrollLayer.a_(dialog);

    final org.andengine.c.g.b_2 headerLabel = new org.andengine.c.g.b_2(
        0,
        0,
        ResourceManager.getInstance().font,
        GameConfig.stageNames[i],
        GameContext.getInstance().activity.u());
    register(headerLabel);
    // Offset the name by half of what remains of 245 after its o() value. For example, an o() of
    // 145 puts it at x + 50.
    headerLabel.g_(x + (245 - headerLabel.o()) / 2, y - 5);
    headerLabel.b_(0.4f);
    headerLabel.a(org.andengine.e.d.a.b_3);
    scrollLayer.a_(headerLabel);

    cupSprites[i] = dialog.addLabelSprite("UPGRADE_CUP", 330, 210);
    cupSprites[i].b_(2.5f);

    flagSprites[i] = dialog.addLabelSprite("UPGRADE_FLAG", 330, 210);
    flagSprites[i].b_(2.5f);

    horseshoeSprites[i] = dialog.addLabelSprite("UPGRADE_HORSESHOE", 330, 200);
    horseshoeSprites[i].b_(2.0f);

    GameProgress.getInstance();
    boolean isFinished = GameProgress.isStageFinished(i);
    GameProgress.getInstance();
    final float bestTime = GameProgress.getBestRaceTime(i);
    flagSprites[i].b(false);
    horseshoeSprites[i].b(false);
    // Three states: finished shows the cup and the best time; unfinished but unlocked shows the
    // flag and the distance; locked shows the horseshoe and the unlock price.
    if (!isFinished) {
      cupSprites[i].b(false);
      boolean unlocked = true;
      // Stages 0 and 1 count as unlocked without asking GameProgress.
      if (i >= 2) {
        GameProgress.getInstance();
        unlocked = GameProgress.isStageUnlocked(i);
      }
      if (unlocked) {
        flagSprites[i].b(true);

        GameProgress.getInstance();
        final float maxDistance = GameProgress.getMaxLevelDistance(i);

        // Distance is printed with two decimals and a percent sign. For example, 37.5 becomes
        // "37.50%".
        final org.andengine.c.g.b_2 distance = new org.andengine.c.g.b_2(
            0,
            y + 60,
            ResourceManager.getInstance().font,
            String.format("%.2f",
                          maxDistance)
            + "%",
            GameContext.getInstance().activity.u());
        distance.c(x + (245 - distance.o()) / 2);
        register(distance);
        distance.b_(0.3f);
        distance.a(org.andengine.e.d.a.b_3);
        scrollLayer.a_(distance);
      } else {
        horseshoeSprites[i].b(true);

        // The price is read from GameConfig by stage index and tinted with the same red as the
        // popup's cost text.
        final long price = GameConfig.stageUnlockPrices[i];

        final org.andengine.c.g.b_2 distance = new org.andengine.c.g.b_2(
            x,
            y + 60,
            ResourceManager.getInstance().font,
            Long.toString(price),
            GameContext.getInstance().activity.u());
        register(distance);
        distance.c(x + (245 - distance.o()) / 2);
        distance.b_(0.3f);
        distance.b(0.98039216f, 0.1764706f, 0.1764706f);
        scrollLayer.a_(distance);
      }
    } else {
      cupSprites[i].b(true);
      flagSprites[i].b(false);

      // No time is drawn unless bestTime is positive. For example, 125.5 gives minutes 2,
      // remainingSeconds 5.5, seconds 5 and milliseconds 500, so "02:05.500".
      if (bestTime > 0.0f) {
        final int minutes = (int)(bestTime / 60);
        final float remainingSeconds = bestTime - minutes * 60;
        final int seconds = (int)(remainingSeconds % 60);
        final int milliseconds = (int)((remainingSeconds - seconds) * 1000);

        final org.andengine.c.g.b_2 distance = new org.andengine.c.g.b_2(
            x - 20,
            y + 60,
            ResourceManager.getInstance().font,
            String.format("%02d:%02d.%03d",
                          minutes,
                          seconds,
                          milliseconds),
            GameContext.getInstance().activity.u());
        register(distance);
        distance.b_(0.3f);
        distance.a(org.andengine.e.d.a.b_3);
        scrollLayer.a_(distance);
      }
    }

    // The OptionButton gets the slot's dialog and stage index; it is added to the dialog both as a
    // child and through b(), and is also passed to the scene's a().
    final OptionButton selector = new OptionButton(dialog,
        ResourceManager.getInstance().getRegion("UPGRADE_SELECTOR"),
        GameContext.getInstance().activity.u(),
        i);
    dialog.addChild(selector);
    dialog.b(selector);
    selector.b(false);
    selector.b_(10.0f);
    a(selector);
  }

  /**
   * Create scrollLayer, put the selector in it, then build six packs. Pack p starts at x 60 +
   * 1280·p, with columns 300 apart.
   */
  private void buildLayout()
  {
    register(scrollLayer = new org.andengine.c.a_2());
    scrollLayer.a_(selector);

    cupSprites = new org.andengine.c.f.a_2[47];
    flagSprites = new org.andengine.c.f.a_2[47];
    horseshoeSprites = new org.andengine.c.f.a_2[47];
    //Level pack #1
    for (int i = 0; i < 4; ++i) {
      // Within pack p, column i holds stage 8p+i in the row at y 260 and stage 8p+i+4 in the row
      // at y 460. This is the same mapping onProgress inverts.
      final float x = i * 300 + 60;
      addUpgradeSlot(i, x, 260.0f);
      addUpgradeSlot(i + 4, x, 460.0f);
    }

    //Level pack #2
    for (int i = 0; i < 4; ++i) {
      final float x = i * 300 + 1340;
      addUpgradeSlot(i + 8, x, 260.0f);
      addUpgradeSlot(i + 12, x, 460.0f);
    }

    //Level pack #3
    for (int i = 0; i < 4; ++i) {
      final float x = i * 300 + 2620;
      addUpgradeSlot(i + 16, x, 260.0f);
      addUpgradeSlot(i + 20, x, 460.0f);
    }

    //Level pack #4
    for (int i = 0; i < 4; ++i) {
      final float x = i * 300 + 3900;
      addUpgradeSlot(i + 24, x, 260.0f);
      addUpgradeSlot(i + 28, x, 460.0f);
    }

    //Level pack #5
    for (int i = 0; i < 4; ++i) {
      final float x = i * 300 + 5180;
      addUpgradeSlot(i + 32, x, 260.0f);
      addUpgradeSlot(i + 36, x, 460.0f);
    }

    //Level pack #6
    for (int i = 0; i < 4; ++i) {
      final float x = i * 300 + 6460;
      addUpgradeSlot(i + 40, x, 260.0f);
      // The last pack's lower row has only three slots (44 to 46), giving 47 stages, which matches
      // the array sizes.
      if (i < 3) {
        addUpgradeSlot(i + 44, x, 460.0f);
      }
    }

    a_(scrollLayer);
  }

  /**
   * Save page and selection before anything is released, so the next createScene can restore them.
   */
  @Override
  public void disposeScene()
  {
    GameProgress.getInstance();
    GameProgress.setLastLevelPackPage(pageIndex);

    ResourceManager.getInstance();
    ResourceManager.stopMusic(music);

    GameProgress.getInstance();
    GameProgress.setLastSelectionIndex(selectedIndex);

    z();

    // Release each registered entity with S() and then a(), skipping null entries.
    for (int i = 0; i < updatables.size(); ++i) {
      if (updatables.get(i) != null) {
        updatables.get(i).S();
        updatables.get(i).a();
      }
    }

    T();
    S();
  }

  /**
   * Fetch the music handle again and restart it in a loop after the base resume; failures are only
   * printed.
   */
  @Override
  public void resumeScene()
  {
    super.resumeScene();

    music = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
    /**
     * Play the menu music.
     * 
     */
    try {
      music.a(true);
      ResourceManager.getInstance();
      ResourceManager.playMusic(music);
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fetch the music handle and load the menu textures and font that createScene draws from. A
   * failure fetching music is printed, and texture and font loading still go ahead.
   */
  @Override
  public void loadResources()
  {
    /**
     * Initialize the Menu scene resources.
     * 
     */
    /**
     * Load the sounds.
     * 
     */
    try {
      music = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
    } catch (final Exception e) {
      e.printStackTrace();
    }

    ResourceManager.getInstance().loadMenuTextures();
    ResourceManager.getInstance().loadFont();
  }

  /**
   * Stop the music whenever the scene is paused.
   */
  @Override
  public void onPause()
  {
    super.onPause();
    ResourceManager.getInstance();
    ResourceManager.stopMusic(music);
  }

  /**
   * Stopping is handled exactly like pausing.
   */
  @Override
  public void onStop()
  {
    onPause();
  }

  @Override
  public void onStart()
  {
  }

  /**
   * When v() is true, r() is called and the scene stays; otherwise control moves to scene 3.
   */
  @Override
  public void onBackPressed()
  {
    if (v()) {
      r();
    } else {
      GameContext.getInstance().setScene(3);
    }
  }

  /**
   * Select stage baseId. A locked stage at index 2 or higher opens the unlock popup and leaves the
   * selection unchanged; otherwise the marker moves to the slot, RaceState gets the stage, and the
   * level label shows baseId + 1.
   */
  @Override
  public void onProgress(final int baseId)
  {
    // The click plays before any check, so it also sounds when the popup opens or the selector is
    // not built yet.
    ResourceManager.getInstance().playSound(clickSound);

    if (selector == null) {
      return;
    }

    GameProgress.getInstance();
    final boolean unlocked = GameProgress.isStageUnlocked(baseId);
    if (!unlocked) {
      if (baseId >= 2) {
        if (unlockPopup != null) {
          runTask(unlockPopup, baseId);
        }
        return;
      }
    }

    slotIndex = 0;
    // Count whole groups of 8 to find the page. For example, baseId 13 leaves slotIndex 1.
    while ((baseId - (slotIndex * 8)) >= 8) {
      ++slotIndex;
    }

    rowIndex = 0;
    // The first four stages of each group of 8 are in the upper row and the rest in the lower row.
    if ((baseId % 8) > 3) {
      rowIndex = 1;
    }
    columnIndex = (baseId % 4);

    // For baseId 13: page 1, row 1 (13 % 8 is 5), column 1. That gives 1280 + 143 + 300 = 1723 and
    // 310 + 200 = 510, which is 83 and 50 past that slot's 1640, 460 origin in buildLayout.
    selector.g_(
        slotIndex * 1280 + 143 + columnIndex * 300,
        310 + rowIndex * 200);
    selectedIndex = baseId;

    RaceState.getInstance().setStage(selectedIndex);

    // The label is one-based. For example, index 0 shows "1", and its c() argument is 600 minus
    // half the label's o() value.
    final int stageIndex = baseId + 1;
    if (levelLabel != null) {
      try {
        levelLabel.a(Integer.toString(stageIndex));
        levelLabel.c(600 - levelLabel.o() / 2);
      } catch (final Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Record the index only; the marker, unlock check and RaceState are left untouched.
   */
  @Override
  public void onIdle(final int baseId)
  {
    selectedIndex = baseId;
  }
}
