/*
 * Builds and runs the main menu. loadResources loads the music, the font, a background chosen by
 * GameProgress, and the menu and upgrade textures. createScene then lays out the background, the
 * board buttons, the social links, the exit dialog, a hidden loading layer and the intro smoke,
 * and updates the daily play streak in Preferences. Each button class receives this scene and
 * reads its package fields clickSound, counterValue, counterText and confirmDialog. Created
 * entities are collected in sceneEntities so that disposeScene can release them, while the
 * lifecycle methods start and stop the menu music and swap the sign-in and achievements values.
 */
package com.bellanor.farmracer.menu;

import android.opengl.GLES20;
import android.os.Build;

import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.MultiplayerMenuScene;
import com.bellanor.farmracer.dialogs.RateGameDialog;
import com.bellanor.farmracer.dialogs.UpgradeDialog;
import com.bellanor.farmracer.particles.MenuSmokeEmitter;
import com.bellanor.farmracer.utils.LabelText;
import com.bellanor.farmracer.utils.SoundHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.andengine.c.a.q;
import org.andengine.c.g.b_2;

public final class MainMenuScene
  extends BaseScene
{
  /**
   * Set by addBoardDecorations and read afterwards by createScene when it places counterText, so
   * it must be computed before counterText is built.
   */
  private float boardOffsetY;
  private org.andengine.c.f.a.c menuLayer;
  private MultiplayerMenuScene multiplayerMenu;
  /**
   * Shared with the button classes, which play it through their mainMenu field; SignInButton and
   * CounterButton do not use it.
   */
  SoundHandle clickSound;
  private org.andengine.c.f.a_2 achievementsIcon;
  private org.andengine.c.f.a_2 achievementsButton;
  private org.andengine.c.f.a_2 leaderboardButton;
  private org.andengine.c.f.a_2 signInButton;
  private org.andengine.c.a_2 loadingLayer;
  /**
   * Only created while minigameunlocked is false; otherwise it stays null and CounterRunnable is
   * never posted.
   */
  b_2 counterText;
  /**
   * Ranges from 0 to 10, advanced by CounterButton and written to minigamecounter in disposeScene.
   */
  int counterValue;
  /**
   * Exit dialog, opened by ShopButton and by onBackPressed when v() is false.
   */
  RateGameDialog confirmDialog;
  /**
   * Background index from GameProgress; values 1 to 5 change button positions and the board
   * decorations.
   */
  private int levelIndex;
  private MenuSmokeEmitter introAnimation;
  /**
   * Holds the entities that disposeScene walks, calling S() and a() on each one before clearing
   * the list.
   */
  private ArrayList<org.andengine.c.a_2> sceneEntities;
  
  public MainMenuScene()
  {
    super(1);
  }
  
  @Override
  public final void createScene()
  {
    GameContext.getInstance().activity.camera.c(1.0F);
    GameContext.getInstance().activity.camera.a(false);
    GameContext.getInstance().activity.camera.l();
    if (RaceState.getInstance().finished) {
      RaceState.getInstance().finished = false;
    }
    sceneEntities = new ArrayList<>();
    levelIndex = GameProgress.getInstance().getRandomBackgroundIndex();
    clickSound = new SoundHandle("sfx/menus/button.ogg");
    AdManager.getInstance().placeAdLayout(false);
    
    E.a();
    org.andengine.c.f.b_2 backgroundSprite = new org.andengine.c.f.b_2(0.0F, 0.0F, ResourceManager.getInstance().getRegion("MENU_BACKGROUND"), GameContext.getInstance().activity.u());
    sceneEntities.add(backgroundSprite);
    backgroundSprite.d(1.5F, 1.5625F);
    // Centres the scaled sprite on the 1280×800 screen using half of what is left over after o()
    // and p(); e.g. if o() returned 1200, x would be (1280 − 1200) / 2 = 40.
    backgroundSprite.g_((1280.0F - backgroundSprite.o()) / 2.0F, (800.0F - backgroundSprite.p()) / 2.0F);
    
    E = new org.andengine.c.d.a.d(backgroundSprite);
    
    menuLayer = new org.andengine.c.f.a.c(0.0F, 0.0F, ResourceManager.getInstance().getTextureSource("MENU"), 40, GameContext.getInstance().activity.u());
    
    sceneEntities.add(menuLayer);
    a_(menuLayer);
    // The multiplayer menu is built here but only tracked in sceneEntities, so its disposal
    // happens together with the rest of the scene.
    multiplayerMenu = new MultiplayerMenuScene();
    multiplayerMenu.buildScene();
    sceneEntities.add(multiplayerMenu);
    
    org.andengine.c.f.a_2 playButton = new PlayButton(this, ResourceManager.getInstance().getRegion("MENU_SMALLBOARD"), GameContext.getInstance().activity.u());
    
    playButton.b_(0.9F);
    sceneEntities.add(playButton);
    menuLayer.b(playButton);
    // Buttons follow one pattern: they are kept in sceneEntities for disposal, attached through
    // menuLayer.b or a_, and then passed to a(...).
    a(playButton);
    
    b_2 text = new b_2(85.0F, 545.0F, ResourceManager.getInstance().font, "PLAY", GameContext.getInstance().activity.u());
    text.b_(0.9F);
    sceneEntities.add(text);
    text.a(org.andengine.e.d.a.b_3);
    
    text.f(-17.0F);
    a_(text);
    
    float addX = 0.0F;float addY = 0.0F;
    // Background 5 shifts the settings board 50 left and 10 up, e.g. from (500, 400) to (450,
    // 390), and its SETTINGS label below shifts by the same amount, to (270, 445).
    if (levelIndex == 5)
    {
      addX -= 50.0F;
      addY -= 10.0F;
    }
    org.andengine.c.f.a_2 settingsButton = new SettingsButton(this, addX + 500.0F, addY + 400.0F, ResourceManager.getInstance().getRegion("MENU_SMALLBOARD"), GameContext.getInstance().activity.u());
    
    sceneEntities.add(settingsButton);
    settingsButton.e(-settingsButton.o());
    settingsButton.b_(0.66F);
    menuLayer.b(settingsButton);
    a(settingsButton);
    
    text = new b_2(addX + 320.0F, addY + 455.0F, ResourceManager.getInstance().font, "SETTINGS", GameContext.getInstance().activity.u());
    sceneEntities.add(text);
    
    text.b_(0.4F);
    text.a(org.andengine.e.d.a.b_3);
    
    text.f(15.0F);
    a_(text);
    
    // The offsets are reset before the credits board: background 3 puts it at (510, 360),
    // background 5 at (480, 400), and other backgrounds keep (100, 290).
    addX = 0.0F;
    addY = 0.0F;
    if (levelIndex == 3)
    {
      addX += 410.0F;
      addY += 70.0F;
    }
    else if (levelIndex == 5)
    {
      addX += 380.0F;
      addY += 110.0F;
    }
    org.andengine.c.f.a_2 creditsButton = new CreditsButton(this, addX + 100.0F, addY + 290.0F, ResourceManager.getInstance().getRegion("MENU_SMALLBOARD"), GameContext.getInstance().activity.u());
    
    sceneEntities.add(creditsButton);
    creditsButton.b_(0.46F);
    menuLayer.b(creditsButton);
    a(creditsButton);
    
    text = new b_2(addX + 110.0F, addY + 353.0F, ResourceManager.getInstance().font, "CREDITS", GameContext.getInstance().activity.u());
    text.b_(0.3F);
    sceneEntities.add(text);
    text.a(org.andengine.e.d.a.b_3);
    text.f(-17.0F);
    a_(text);
    
    achievementsButton = new AchievementsButton(this, ResourceManager.getInstance().getRegion("MENU_SMALLBOARD"), GameContext.getInstance().activity.u());
    
    sceneEntities.add(achievementsButton);
    achievementsButton.b_(0.46F);
    a_(achievementsButton);
    a(achievementsButton);
    
    achievementsButton.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    
    achievementsIcon = new org.andengine.c.f.a_2(100.0F, 45.0F, ResourceManager.getInstance().getRegion("MENU_ACHIEVEMENTS"), GameContext.getInstance().activity.u());
    
    sceneEntities.add(achievementsIcon);
    achievementsIcon.f(-20.0F);
    achievementsButton.a_(achievementsIcon);
    a(achievementsButton);
    achievementsIcon.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    
    signInButton = new SignInButton(this, ResourceManager.getInstance().getRegion("MENU_SIGNIN"), GameContext.getInstance().activity.u());
    
    sceneEntities.add(signInButton);
    signInButton.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    a(signInButton);
    a_(signInButton);
    
    leaderboardButton = new LeaderboardButton(this, ResourceManager.getInstance().getRegion("MENU_SMALLBOARD"), GameContext.getInstance().activity.u());
    
    sceneEntities.add(leaderboardButton);
    leaderboardButton.e(-leaderboardButton.o());
    leaderboardButton.b_(0.46F);
    menuLayer.b(leaderboardButton);
    
    org.andengine.c.f.a_2 gamepadIcon = new org.andengine.c.f.a_2(347.0F, 645.0F, ResourceManager.getInstance().getRegion("MENU_GAMEPAD"), GameContext.getInstance().activity.u());
    
    sceneEntities.add(gamepadIcon);
    gamepadIcon.b_(0.46F);
    gamepadIcon.f(40.0F);
    menuLayer.b(gamepadIcon);
    // With minigameunlocked set, the leaderboard board is passed to a(...); without it, neither
    // a(...) call is made, and both the board and the gamepad icon get b(false).
    if (Preferences.getInstance().getBoolean("minigameunlocked")) {
      a(leaderboardButton);
    } else {
      leaderboardButton.b(false);
      gamepadIcon.b(false);
    }
    // The exit board and its EXIT label exist only on API level 19 or later; on older devices the
    // back key is the only route to confirmDialog.
    if (Build.VERSION.SDK_INT >= 19)
    {
      org.andengine.c.f.a_2 exitButton = new ShopButton(
        this, ResourceManager.getInstance().getRegion("MENU_SMALLBOARD"), GameContext.getInstance().activity.u());
      
      sceneEntities.add(exitButton);
      
      exitButton.d(-0.35F, 0.35F);
      menuLayer.b(exitButton);
      a(exitButton);
      
      text = new b_2(702.0F, 475.0F, ResourceManager.getInstance().font, "EXIT", GameContext.getInstance().activity.u());
      
      sceneEntities.add(text);
      text.b_(0.35F);
      text.a(org.andengine.e.d.a.b_3);
      text.f(15.0F);
      a_(text);
    }
    int playServicesStatus = com.google.android.gms.common.c.a().a(GameContext.getInstance().activity);
    // A non-zero playServicesStatus gives the achievements button and icon the same j values, 0.5
    // and 0.25, that the signed-out branch below uses.
    if (playServicesStatus != 0)
    {
      achievementsButton.j(0.5F);
      achievementsIcon.j(0.25F);
    }
    // Signed in: the sign-in badge is shifted with c(-160) and given j(0.5). Signed out: the
    // achievements pair gets 0.5 and 0.25. onDetached later reapplies the signed-in values and
    // onAttached the signed-out ones.
    if (GameContext.getInstance().activity.isSignedIn())
    {
      signInButton.c(-160.0F);
      signInButton.j(0.5F);
    }
    else
    {
      achievementsButton.j(0.5F);
      achievementsIcon.j(0.25F);
    }
    addBoardDecorations();
    org.andengine.c.f.a_2 tractorIcon = new org.andengine.c.f.a_2(711.0F, 388.0F, ResourceManager.getInstance().getRegion("MENU_TRACTOR"), GameContext.getInstance().activity.u());
    
    sceneEntities.add(tractorIcon);
    
    // With each of the six repetitions made of two 0.03 legs between 711 and 720, every round
    // shakes for 0.36 after its 3.0 pause.
    menuLayer.b(tractorIcon);
    // Pause, then shake the tractor back and forth a few times, forever
    tractorIcon.a(new org.andengine.c.a.j(new q(new org.andengine.c.a.c(3.0F), new org.andengine.c.a.j(new q(new org.andengine.c.a.l(0.03F, 711.0F, 720.0F), new org.andengine.c.a.l(0.03F, 720.0F, 711.0F)), 6))));
    
    confirmDialog = new RateGameDialog();
    
    confirmDialog.clickSound = new SoundHandle("sfx/menus/button.ogg");
    // Five slots are allocated, and exactly five addButton calls follow: dimLayer, dialog,
    // labelText, rateLabel and thanksLabel.
    confirmDialog.buttons = new org.andengine.c.b_2[5];
    confirmDialog.buttonCount = 0;
    org.andengine.c.c.i dimLayer = new org.andengine.c.c.i(0.0F, 0.0F, 1280.0F, 800.0F, GameContext.getInstance().activity.u());
    dimLayer.b(0.1F, 0.07F, 0.05F, 0.9F);
    confirmDialog.a_(dimLayer);
    confirmDialog.addButton(dimLayer);
    
    UpgradeDialog dialog = new UpgradeDialog(290.0F, 150.0F, 1, confirmDialog, 5);
    confirmDialog.addButton(dialog);
    confirmDialog.a_(dialog);
    
    // Option buttons 0 and 1, at x 100 and 500, go to confirmDialog.a(...); option 2, at x 300, is
    // kept as titleSprite instead.
    confirmDialog.a(dialog.addOptionButton(0, 100.0F, 400.0F));
    confirmDialog.a(dialog.addOptionButton(1, 500.0F, 400.0F));
    
    confirmDialog.titleSprite = dialog.addOptionButton(2, 300.0F, 400.0F);
    
    // Placed at offsets of 320 and 420 from the values returned by dialog.A_() and dialog.f(), so
    // it follows the dialog's position.
    confirmDialog.bodySprite = new org.andengine.c.f.a_2(dialog.A_() + 320.0F, dialog.f() + 420.0F, ResourceManager.getInstance().getRegion("MENU_STAR"), GameContext.getInstance().activity.u());
    
    confirmDialog.a_(confirmDialog.bodySprite);
    
    dialog.addLabelSprite("UPGRADE_TICK", 120.0F, 425.0F);
    
    dialog.addLabelSprite("UPGRADE_X", 520.0F, 420.0F);
    
    LabelText labelText = new LabelText(640.0F, 240.0F, 2.0F, ResourceManager.getInstance().font, "EXIT?", org.andengine.e.b_2.b, 5);
    
    confirmDialog.addButton(labelText);
    
    labelText.b_(0.7F);
    labelText.a(0.0F, 0.0F, 0.0F);
    confirmDialog.a_(labelText);
    
    confirmDialog.rateLabel = new LabelText(640.0F, 350.0F, 2.0F, ResourceManager.getInstance().font, "If you like this game,\nplease rate it!", org.andengine.e.b_2.b, 39);
    
    confirmDialog.rateLabel.a(0.89411765F, 0.20784314F, 0.20784314F);
    
    confirmDialog.rateLabel.b_(0.5F);
    confirmDialog.a_(confirmDialog.rateLabel);
    confirmDialog.addButton(confirmDialog.rateLabel);
    
    // Shares the (640, 350) spot with rateLabel; both are handed to confirmDialog, which decides
    // what it does with them.
    confirmDialog.thanksLabel = new LabelText(640.0F, 350.0F, 2.0F, ResourceManager.getInstance().font, "Thank you for playing!", org.andengine.e.b_2.b, 22);
    
    confirmDialog.thanksLabel.a(0.89411765F, 0.20784314F, 0.20784314F);
    
    confirmDialog.thanksLabel.b_(0.5F);
    confirmDialog.a_(confirmDialog.thanksLabel);
    confirmDialog.addButton(confirmDialog.thanksLabel);
    
    sceneEntities.add(confirmDialog);
    
    // The layer starts with b(false) and c(true). showLoading flips both flags, and nothing in
    // this class flips them back.
    loadingLayer = new org.andengine.c.a_2();
    loadingLayer.b(false);
    loadingLayer.c(true);
    
    org.andengine.opengl.c.d.b backgroundRegion = ResourceManager.getInstance().getRegion("MENU_BACKGROUND");
    
    org.andengine.c.f.a_2 loadingBackground = new org.andengine.c.f.a_2(0.0F, 0.0F, backgroundRegion, GameContext.getInstance().activity.u());
    
    sceneEntities.add(loadingBackground);
    loadingBackground.d(1.5F, 1.5625F);
    loadingBackground.g_((1280.0F - loadingBackground.o()) / 2.0F, (800.0F - loadingBackground.p()) / 2.0F);
    loadingLayer.a_(loadingBackground);
    
    org.andengine.c.c.i overlaySprite = new org.andengine.c.c.i(0.0F, 0.0F, 1280.0F, 800.0F, GameContext.getInstance().activity.u());
    
    sceneEntities.add(overlaySprite);
    overlaySprite.a(org.andengine.e.d.a.a);
    overlaySprite.j(0.25F);
    loadingLayer.a_(overlaySprite);
    
    org.andengine.c.c.i loadingDialog = new org.andengine.c.c.i(0.0F, 250.0F, 1280.0F, 300.0F, GameContext.getInstance().activity.u());
    
    sceneEntities.add(loadingDialog);
    loadingDialog.a(org.andengine.e.d.a.a);
    loadingDialog.j(0.75F);
    loadingLayer.a_(loadingDialog);
    
    b_2 waitText = new b_2(0.0F, 0.0F, ResourceManager.getInstance().font, "PLEASE WAIT...", GameContext.getInstance().activity.u());
    
    sceneEntities.add(waitText);
    waitText.b_(0.45F);
    waitText.b(0.14117648F, 0.30980393F, 0.42745098F);
    // Centred like the backgrounds, plus 10: if o() returned 400, x would be (1280 − 400) / 2 + 10
    // = 450, with y fixed at 420.
    waitText.g_((1280.0F - waitText.o()) / 2.0F + 10.0F, 420.0F);
    loadingLayer.a_(waitText);
    a_(loadingLayer);
    loadingLayer.b(false);
    loadingLayer.c(true);
    
    // Count the number of consecutive days the game has been played
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM-dd");
    Date curDate = new Date();
    
    String lastStoredDateString = Preferences.getInstance().getString("lastDateString");
    // First run, with no stored date: the streak starts at 1 and event 8 is recorded;
    // syncPendingRewards runs only when recordEvent returns true.
    if (lastStoredDateString == null)
    {
      Preferences.getInstance().setString("lastDateString", formatter.format(curDate));
      Preferences.getInstance().setInt("numberofdays", 1);
      
      boolean accUpdate = Accomplishments.getInstance().recordEvent(8);
      if (accUpdate) {
        GameContext.getInstance().activity.syncPendingRewards();
      }
    }
    else
    {
      try
      {
        Date lastStoredDate = formatter.parse(lastStoredDateString);
        
        long deltaBetween = curDate.getTime() - lastStoredDate.getTime();
        // The stored date keeps only the day, so it parses to that day's start, and integer
        // division gives whole days since then. Last stored yesterday with the clock now at 15:00
        // gives 39 h → 1. Stored today gives 0. Stored two days ago gives 2.
        int daysBetween = (int)(deltaBetween / 86400000L);
        boolean accUpdate = false;
        if (daysBetween == 1)
        {
          int numberOfDays = Preferences.getInstance().getInt("numberofdays");
          numberOfDays++;
          Preferences.getInstance().setInt("numberofdays", numberOfDays);
          
          accUpdate = Accomplishments.getInstance().recordEvent(8);
          if (accUpdate) {
            GameContext.getInstance().activity.syncPendingRewards();
          }
        }
        else if (daysBetween != 0) // the menu is built again on the same day: the streak stays
        {
          // Any other whole-day count, such as 2 or -1, restarts the streak at 1 without recording
          // event 8.
          Preferences.getInstance().setInt("numberofdays", 1);
        }
        // Every path that parses rewrites the stored date, so the next comparison starts from
        // today.
        Preferences.getInstance().setString("lastDateString", formatter.format(curDate));
      }
      catch (Exception e)
      {
        // A stored string that fails to parse resets both the date and the streak to 1.
        Preferences.getInstance().setString("lastDateString", formatter.format(curDate));
        Preferences.getInstance().setInt("numberofdays", 1);
      }
    }
    org.andengine.c.f.a_2 facebookButton = new FacebookButton(this, ResourceManager.getInstance().getRegion("MENU_FB"), GameContext.getInstance().activity.u());
    
    facebookButton.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    sceneEntities.add(facebookButton);
    menuLayer.b(facebookButton);
    a(facebookButton);
    
    org.andengine.c.f.a_2 googlePlusButton = new GooglePlusButton(this, ResourceManager.getInstance().getRegion("MENU_GP"), GameContext.getInstance().activity.u());
    
    googlePlusButton.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    sceneEntities.add(googlePlusButton);
    menuLayer.b(googlePlusButton);
    a(googlePlusButton);
    
    org.andengine.c.f.a_2 twitterButton = new TwitterButton(
      this, ResourceManager.getInstance().getRegion("MENU_TWITTER"), GameContext.getInstance().activity.u());
    
    twitterButton.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    sceneEntities.add(twitterButton);
    menuLayer.b(twitterButton);
    a(twitterButton);
    
    org.andengine.c.f.a_2 arrowIcon = new org.andengine.c.f.a_2(1015.0F, 757.0F, ResourceManager.getInstance().getRegion("MENU_ARROW"), GameContext.getInstance().activity.u());
    
    arrowIcon.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    arrowIcon.j(0.0F);
    sceneEntities.add(arrowIcon);
    a_(arrowIcon);
    // The arrow starts at j(0), and its looped sequence slides it between x 1015 and 1035, pausing
    // 1.0 before each round and 2.0 after it.
    arrowIcon.a(new org.andengine.c.a.j(new q(new org.andengine.c.a.c(1.0F), new org.andengine.c.a.n(new org.andengine.c.a.l(0.4F, 1015.0F, 1035.0F), new org.andengine.c.a.a(0.3F, 0.0F, 1.0F)), new org.andengine.c.a.l(0.3F, 1035.0F, 1015.0F), new org.andengine.c.a.l(0.4F, 1015.0F, 1035.0F), new org.andengine.c.a.n(new org.andengine.c.a.l(0.3F, 1035.0F, 1015.0F), new org.andengine.c.a.a(0.3F, 1.0F, 0.0F)), new org.andengine.c.a.c(2.0F))));
    
    // counterValue restarts at 0 each time createScene runs.
    counterValue = 0;
    if (!Preferences.getInstance().getBoolean("minigameunlocked"))
    {
      // Sits on the title board's line, boardOffsetY + 175, the same y as the board's end caps.
      counterText = new CounterButton(this, boardOffsetY + 175.0F, ResourceManager.getInstance().font, "00", GameContext.getInstance().activity.u());
      counterText.b(0.98039216F, 0.1764706F, 0.1764706F);
      sceneEntities.add(counterText);
      
      counterText.j(0.0F);
      a_(counterText);
      a(counterText);
    }
    introAnimation = new MenuSmokeEmitter();
    sceneEntities.add(introAnimation);
    a_(introAnimation);
    // The anonymous callback stops introAnimation when its first a(...) method is invoked;
    // resumeScene also stops it if it exists.
    a(new org.andengine.c.a.c(1.0F, new org.andengine.c.a.i.a()
    {
      @Override
      public final void a(org.andengine.e.h.h particleEmitter, Object particleState) {
        introAnimation.stop();
      }
      
      @Override
      public final void a(Object particleState) {}
    }));
    GameContext.getInstance().initialize();
  }
  
  @Override
  public final void onFrame()
  {
    super.onFrame();
    // An exception from playMusic is only printed, and the call is made again on the next onFrame.
    try
    {
      ResourceManager.getInstance();
      ResourceManager.playMusic(menuMusic);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds the title board. Backgrounds 1, 2, 3 and 5 hang it from chains and use boardOffsetY 20;
   * background 4 uses 50; any other background uses 0. Only the backgrounds without chains get the
   * left and right end caps.
   */
  private void addBoardDecorations()
  {
    boardOffsetY = 0.0F;
    if (levelIndex == 4) {
      boardOffsetY += 50.0F;
    }
    if ((levelIndex == 1) || (levelIndex == 2) || (levelIndex == 3) || (levelIndex == 5))
    {
      boardOffsetY = 20.0F;
      for (int i = 0; i < 2; i += 1)
      {
        org.andengine.c.f.a_2 leftChain = new org.andengine.c.f.a_2(150.0F, i * 112.0F, ResourceManager.getInstance().getRegion("MENU_CHAIN"), GameContext.getInstance().activity.u());
        
        if (i % 2 == 1)
        {
          // The second chain of each side gets k(-113), and its d(...) value is raised by 113 from
          // f().
          leftChain.k(-113.0F);
          leftChain.d(leftChain.f() + 113.0F);
        }
        sceneEntities.add(leftChain);
        menuLayer.b(leftChain);
      }
      for (int i = 0; i < 2; i += 1)
      {
        org.andengine.c.f.a_2 rightChain = new org.andengine.c.f.a_2(1020.0F, i * 112.0F, ResourceManager.getInstance().getRegion("MENU_CHAIN"), GameContext.getInstance().activity.u());
        
        if (i % 2 == 1)
        {
          rightChain.k(-113.0F);
          rightChain.d(rightChain.f() + 113.0F);
        }
        sceneEntities.add(rightChain);
        menuLayer.b(rightChain);
      }
    }
    else
    {
      org.andengine.c.f.a_2 boardLeft = new org.andengine.c.f.a_2(120.0F, boardOffsetY + 175.0F, ResourceManager.getInstance().getRegion("MENU_BOARDLEFT"), GameContext.getInstance().activity.u());
      
      sceneEntities.add(boardLeft);
      menuLayer.b(boardLeft);
    }
    // Board pieces alternate orientation, every second one is mirrored
    float v = 0.0F;
    for (int i = 0; i < 15; i += 1)
    {
      // Odd pieces are created one step right and then moved 63 further, and every two pieces
      // advance 123. Tracing: piece 0 at 144; piece 1 created at 205 and moved to 268; piece 2 at
      // 267; piece 3 at 391; piece 14 at 144 + 7·123 = 1005.
      org.andengine.c.f.a_2 board = new org.andengine.c.f.a_2(144.0F + v, boardOffsetY + 181.0F, ResourceManager.getInstance().getRegion("MENU_BOARDPIECE"), GameContext.getInstance().activity.u());
      
      if (i % 2 == 1)
      {
        board.e(-63.0F);
        v += 63.0F;
        board.c(144.0F + v);
      }
      sceneEntities.add(board);
      menuLayer.b(board);
      if (i % 2 == 1) {
        v -= 62.0F;
      }
      v += 61.0F;
    }
    if ((levelIndex != 1) && (levelIndex != 2) && (levelIndex != 3) && (levelIndex != 5))
    {
      org.andengine.c.f.a_2 boardRight = new org.andengine.c.f.a_2(1067.0F, boardOffsetY + 175.0F, ResourceManager.getInstance().getRegion("MENU_BOARDRIGHT"), GameContext.getInstance().activity.u());
      
      sceneEntities.add(boardRight);
      menuLayer.b(boardRight);
    }
    // The title is drawn twice: a copy 2 right and 2 lower with b_3 applied, then the red text,
    // which is attached second.
    b_2 textBack = new b_2(267.0F, boardOffsetY + 175.0F, ResourceManager.getInstance().font, "FARM TRACTOR RACING", GameContext.getInstance().activity.u());
    
    sceneEntities.add(textBack);
    textBack.a(org.andengine.e.d.a.b_3);
    a_(textBack);
    b_2 text = new b_2(265.0F, boardOffsetY + 173.0F, ResourceManager.getInstance().font, "FARM TRACTOR RACING", GameContext.getInstance().activity.u());
    
    sceneEntities.add(text);
    
    text.b(0.98039216F, 0.1764706F, 0.1764706F);
    a_(text);
  }
  
  /**
   * Public and not called within this class; once shown, the loading layer stays in that state for
   * the rest of the scene.
   */
  public final void showLoading()
  {
    loadingLayer.b(true);
    loadingLayer.c(false);
  }
  
  @Override
  public final void disposeScene()
  {
    // The counter is saved only while the minigame is locked, matching the fact that counterText
    // only exists in that state.
    if (!Preferences.getInstance().getBoolean("minigameunlocked")) {
      Preferences.getInstance().setInt("minigamecounter", counterValue);
    }
    ResourceManager.getInstance();
    ResourceManager.stopMusic(menuMusic);
    z();
    // Each entity gets S() and then a(); the list is then cleared, so a second disposeScene finds
    // nothing to release.
    for (int i = 0; i < sceneEntities.size(); i += 1)
    {
      sceneEntities.get(i).S();
      sceneEntities.get(i).a();
    }
    sceneEntities.clear();
    T();
    S();
  }
  
  /**
   * Loaded in loadResources and reloaded in resumeScene when its c flag is set; it stays null if
   * loading in loadResources throws.
   */
  private org.andengine.a.b.a_2 menuMusic;
  
  @Override
  public final void loadResources()
  {
    // Music failures are only printed, so font and texture loading still run.
    try
    {
      menuMusic = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
      menuMusic.a(true);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    ResourceManager.getInstance().loadFont();
    
    int levelIndex = GameProgress.getInstance().getRandomBackgroundIndex();
    ResourceManager.getInstance().loadBackground(levelIndex);
    ResourceManager.getInstance().loadMenuTextures();
    ResourceManager.getInstance().loadUpgradeTextures();
  }
  
  @Override
  public final void onStart()
  {
    ResourceManager localResourceManager = ResourceManager.getInstance();
    // When ResourceManager still marks the menu textures as loaded, it unloads the MENU texture
    // source, removes it from the map and clears the flag; System.gc() then requests a collection.
    if (localResourceManager.menuTexturesLoaded) {
      try
      {
        ResourceManager.unloadTexture(localResourceManager.textureSources.get("MENU"));
        localResourceManager.textureSources.remove("MENU");
        localResourceManager.menuTexturesLoaded = false;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    System.gc();
  }
  
  @Override
  public final void onBackPressed()
  {
    // When v() is true, r() is called; otherwise the exit dialog is opened with runTask and 0, the
    // same call ShopButton makes.
    if (v()) {
      r();
    } else {
      runTask(confirmDialog, 0);
    }
  }
  
  @Override
  public final void resumeScene()
  {
    super.resumeScene();
    try
    {
      // A null menuMusic, left after a failed load, throws a NullPointerException here that the
      // catch only prints, and the introAnimation check below still runs.
      if (menuMusic.c) {
        menuMusic = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
      }
      menuMusic.a(true);
      ResourceManager.getInstance();
      ResourceManager.playMusic(menuMusic);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    if (introAnimation != null) {
      introAnimation.stop();
    }
  }
  
  @Override
  public final void onPause()
  {
    super.onPause();
    ResourceManager.getInstance();
    ResourceManager.stopMusic(menuMusic);
  }
  
  @Override
  public final void onStop()
  {
    // Music is stopped through onPause; the intro smoke then gets n = false and c(true).
    onPause();
    
    if (introAnimation != null)
    {
      introAnimation.n = false;
      introAnimation.c(true);
    }
  }
  
  @Override
  public final void onAttached()
  {
    super.onAttached();
    // Restores the sign-in badge to its constructor x of 5 with j(1), and gives the achievements
    // pair the signed-out values 0.5 and 0.25.
    signInButton.j(1.0F);
    signInButton.c(5.0F);
    
    achievementsButton.j(0.5F);
    achievementsIcon.j(0.25F);
  }
  
  @Override
  public final void onDetached()
  {
    super.onDetached();
    // Reapplies the signed-in values from createScene: the badge gets j(0.5) and c(-160), and the
    // achievements pair gets 1.0.
    signInButton.j(0.5F);
    signInButton.c(-160.0F);
    
    achievementsButton.j(1.0F);
    achievementsIcon.j(1.0F);
  }
}
