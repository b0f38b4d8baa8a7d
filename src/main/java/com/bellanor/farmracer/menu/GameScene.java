/*
 * Builds and drives the in-race HUD scene. The constructor creates the gauges, timer and score
 * text, the pause and result overlays, the egg and mud sprite pools, the emitters and the sounds.
 * Each object is recorded in entities so the teardown in a() can walk them, and the constructor
 * branches throughout on RaceState.finished as read at that moment. During play, onAirChange turns
 * rising air time into score bonuses and accomplishment events, while addScore and setTime refresh
 * the HUD text. onIndex ends the race and reaches the result screen either directly or through
 * screenshotRecorder and onBitmap, chosen by GameConfig.bufferSize.
 */
package com.bellanor.farmracer.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;
import android.provider.MediaStore;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.ComponentFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.BitmapReceiver;
import com.bellanor.farmracer.callbacks.IndexListener;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.GameOverScene;
import com.bellanor.farmracer.dialogs.RaceResultScene;
import com.bellanor.farmracer.dialogs.TimedMessage;
import com.bellanor.farmracer.dialogs.UpgradeDialog;
import com.bellanor.farmracer.entity.HoneyDripSprite;
import com.bellanor.farmracer.intro.EngineStartSprite;
import com.bellanor.farmracer.intro.MenuSelectTask;
import com.bellanor.farmracer.upgrade.ExhaustSmoke;
import com.bellanor.farmracer.upgrade.ProgressPanel;
import com.bellanor.farmracer.particles.DandelionSeedEmitter;
import com.bellanor.farmracer.utils.ScreenshotRecorder;
import com.bellanor.farmracer.utils.ShareHelper;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.FuelGauge;
import com.bellanor.farmracer.vehicles.Speedometer;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.a.p;
import org.andengine.c.a.q;
import org.andengine.c.g.b_2;

/**
 * Receives captured bitmaps through onBitmap and end-of-race ids through onIndex; isReady, also an
 * override, launches the share chooser.
 */
public final class GameScene extends org.andengine.b.a.a.a implements BitmapReceiver, IndexListener {
    /**
     * Constructed for every scene with this scene passed in, even when it is never attached;
     * showResultScreen starts captures on it and onBitmap reads its overlay.
     */
    public final ScreenshotRecorder screenshotRecorder;
    /**
     * Index of the next egg sprite to drop.
     */
    int eggIndex;
    /**
     * When true, the result screen is shown in share mode once the screenshot arrives.
     */
    public boolean        sharePending;
    /**
     * Filled by beginRace and handed over to currentState by the runnable that applyPendingState
     * queues.
     */
    public TimedMessage   pendingState;
    /**
     * True while the hint button is shown.
     */
    boolean hintShown = false;
    /**
     * Set to true once the intro is done. Until then, the menu button ignores taps.
     */
    boolean               ready       = false;
    /**
     * The last time we sent a share request.
     */
    private long          lastShareTime         = 0;

    public static void resetState() {
        if (!RaceState.getInstance().finished) {
            return;
        }

        RaceState.getInstance();
        float[] stageLengths = GameConfig.stageLengths;
        Vehicle.getInstance();
    }

    /**
     * Scene-level end flag set by beginRace and by every handled onIndex id; it is distinct from
     * RaceState.finished, which is what the constructor, addScore, openPause and showResultScreen
     * consult.
     */
    public boolean        finished      = false;
    /**
     * Played by the pause icon's touch handler just before it opens the pause overlay.
     */
    final SoundHandle     buttonSfx     = new SoundHandle("sfx/menus/button.ogg");

    /**
     * Teardown list: a() goes through it in insertion order, calling S() and then a() on each
     * element, then clears it. The result and pause overlays keep their own entities lists for
     * their children.
     */
    public ArrayList<org.andengine.c.a_2> entities      = new ArrayList<org.andengine.c.a_2>();

    /**
     * Container built from the UPGRADE texture source. The gauges, timer icon, horseshoe, help,
     * mailbox and menu buttons and the egg and mud pools are added to it, and both emitters
     * receive it through setTextureRegion.
     */
    final org.andengine.c.f.a.c hud = new org.andengine.c.f.a.c(0,
                                                0,
                                                ResourceManager.getInstance()
                                                        .getTextureSource("UPGRADE"),
                                                23, GameContext.getInstance().activity
                                                        .u());
    /**
     * Created before fuelGauge, whose constructor argument is derived from speedometer.A_().
     */
    public Speedometer    speedometer;

    /**
     * Both the gauge and its needle are added to hud, in that order, before the speedometer and
     * its needle.
     */
    public FuelGauge       fuelGauge;

    /**
     * The first object the constructor passes to a_; unlike the gauges it does not go through hud.
     */
    ExhaustSmoke          background;

    /**
     * Set to false in the constructor; no method in this class changes it.
     */
    public boolean        started;

    /**
     * True after we request a state change, to avoid changing states when we already 
     * have.
     */
    public boolean        stateRequested;

    /**
     * Horseshoe total shown by scoreText; seeded from GameProgress money, so it shows saved money
     * plus the bonuses earned in this race.
     */
    private long          score;
    /**
     * Null when RaceState was finished at construction; addScore returns before touching it in
     * that state.
     */
    private b_2      scoreText;

    /**
     * Shows the air bonus messages; created for every scene, unlike the score widgets.
     */
    private final b_2   airTimeText;
    /**
     * Air time seen on the previous onAirChange call. A tier fires only when the new value reaches
     * its threshold and this one did not; a zero resets it.
     */
    private float         previousAirTime;

    /**
     * Cast from GameContext.currentScene in the constructor, so that scene must already be a
     * GameScene2 or construction fails with ClassCastException. It is used for runTask, startRound
     * and showHint.
     */
    public GameScene2            sceneCallbacks;

    /**
     * stageIndex copied at construction; it scales every air bonus, and above 15 it triggers
     * airTimeText.b(0.3f, 0.3f, 0.3f).
     */
    private int           level;

    /**
     * Built only when RaceState was not finished at construction, so it is null otherwise. It is
     * shown through sceneCallbacks.runTask with mode 0, or with mode 1 when sharePending is set.
     */
    public RaceResultScene  resultScreen;

    /**
     * Always built; openPause runs it with the caller's token unless the race state is finished.
     */
    private GameOverScene pauseScreen;
    /**
     * Exists only when the hint preference is set; ResetMenuTask passes it to scene.b and hud.d
     * while hintShown is true.
     */
    org.andengine.c.f.b_2  helpButton;

    /**
     * Always created and always touch-registered, but given the b(false)/c(true) pair when nothing
     * is pending at construction.
     */
    private org.andengine.c.f.a_2 mailboxButton;
    /**
     * Created only when the race state is not finished; its touch handler acts only after ready is
     * set.
     */
    EngineStartSprite menuButton;

    /**
     * Pointer to the current state's sprite.
     */
    TimedMessage currentState;

    /**
     * Must run after eggSprites is allocated. It resets eggIndex to 0 so EggDropTask starts from
     * the first slot, and gives each sprite the same b(false)/c(true) state that EggAnimationEnd
     * restores after a drop.
     */
    private void createEggSprites() {
        eggIndex = 0;

        for (int i = 0; i < eggSprites.length; i++) {
            org.andengine.c.f.b_2 sprite = new org.andengine.c.f.b_2(0, 0,
                    ResourceManager.getInstance().getRegion("UPGRADE_EGG"),
                    GameContext.getInstance().activity.u());

            entities.add(sprite);
            sprite.b_(0.01f);
            sprite.b(false);
            sprite.c(true);

            eggSprites[i] = sprite;
            hud.b(sprite);
        }
    }

    /**
     * Same pool set-up as createEggSprites, but with UPGRADE_MUD. MudSpawner reuses these sprites
     * from index 0 upward, and MudAnimationEnd returns each one to this state.
     */
    private void createMudSprites() {
        for (int i = 0; i < mudSprites.length; i++) {
            org.andengine.c.f.b_2 sprite = new org.andengine.c.f.b_2(0, 0,
                    ResourceManager.getInstance().getRegion("UPGRADE_MUD"),
                    GameContext.getInstance().activity.u());

            entities.add(sprite);
            sprite.b_(0.01f);
            sprite.b(false);
            sprite.c(true);

            mudSprites[i] = sprite;
            hud.b(sprite);
        }
    }

    /**
     * Ignored while RaceState is finished, which is also the only case in which scoreText was
     * never created. Any long is accepted, so a negative amount lowers the total. After the text
     * changes, the x offset is recomputed from scoreText.o(): if o() returns 100, c() receives 50
     * - 27.5 = 22.5.
     */
    public void addScore(long amount) {
        if (RaceState.getInstance().finished) {
            return;
        }

        score += amount;

        scoreText.a(Long.toString(score));
        scoreText.c(50 - scoreText.o() * 0.275f);
    }

    /**
     * Created with the placeholder 00:00:000; setTime(0) in the constructor replaces it straight
     * away.
     */
    private final b_2   timerText;
    /**
     * Splits seconds into parts. For example, 125.4567 gives minutes 2 and leaves 5.4567, then
     * seconds 5 and leaves about 0.4567, then ms 456 after truncation, shown as 02:05.456. The
     * modulo changes nothing once minutes are removed, since the remainder is already below 60.
     * Minutes past 99 print with three digits, and negative input gives negative parts.
     */
    public void setTime(float time) {
        int minutes = (int) (time / 60);
        time = time - minutes * 60;
        int seconds = (int) (time % 60);
        time = time - seconds;
        int ms = (int)(time * 1000);
        
        timerText.a(
                String.format("%02d:%02d.%03d", minutes, seconds, ms)
                .toString());
        timerText.c(50 - timerText.o() * 0.275f);
    }

    /**
     * Once the race state is finished, the engine is paused instead of the pause overlay being
     * shown. The token is passed on to runTask unchanged.
     */
    public void openPause(int token) {
        if (RaceState.getInstance().finished) {
            Vehicle.getInstance().pauseEngine();
        } else {
            sceneCallbacks.runTask(pauseScreen, token);
        }
    }

    /**
     * Sets finished on every call, but only the first call, guarded by stateRequested, creates
     * component 3 from ComponentFactory, adds it to entities and queues it through
     * applyPendingState. Later calls change nothing else.
     */
    public void beginRace() {
        finished = true;

        if (!stateRequested) {
            stateRequested = true;
            pendingState = ComponentFactory.getInstance().create(3, this);
            entities.add(pendingState);
            applyPendingState();
        }
    }

    /**
     * The swap runs inside a Runnable handed to activity.a, not immediately. In it the outgoing
     * currentState gets fadeIn(), pendingState becomes currentState, and the new state is attached
     * and given startTimer() only when G() is false, the same check StateEnterTask makes. A null
     * pendingState leaves currentState null.
     */
    public void applyPendingState() {
        GameContext.getInstance().activity.a(new Runnable() {
            @Override
            public void run() {
                if (currentState != null) {
                    currentState.fadeIn();
                }

                currentState = pendingState;
                if (currentState != null && !currentState.G()) {
                    a_(currentState);
                    currentState.startTimer();
                }
            }
        });
    }

    /**
     * Null-safe. Countdown calls it after GO!, and the menu button calls it after startRound;
     * currentState stays assigned afterwards.
     */
    public void hideCurrentState() {
        if (currentState != null) {
            currentState.fadeIn();
        }
    }

    /**
     * Order matters here: speedometer comes before fuelGauge, random and both sprite arrays come
     * before the pool builders, and Countdown's sounds are assigned before the runnable that can
     * create a Countdown is queued. Everything built is added to entities, or to an overlay's own
     * list, so a() can reach it.
     */
    public GameScene() {
        speedometer = new Speedometer();
        entities.add(speedometer);

        // If speedometer.A_() returns 300, the gauge is built with 500.
        fuelGauge = new FuelGauge(speedometer.A_() + 200);
        entities.add(fuelGauge);

        background = new ExhaustSmoke();
        entities.add(background);

        started = false;
        stateRequested = false;
        this.hud.b(fuelGauge);
        this.hud.b(fuelGauge.needle);
        this.hud.b(speedometer);
        this.hud.b(speedometer.needle);
        

        a_(background);

        org.andengine.c.f.b_2 sprite = new org.andengine.c.f.b_2(5, 5,
                ResourceManager.getInstance().getRegion("UPGRADE_TIMER"),
                GameContext.getInstance().activity.u());
        entities.add(sprite);
        this.hud.b(sprite);

        timerText = new b_2(-40, -30,
                ResourceManager.getInstance().font, "00:00:000",
                12,
                GameContext.getInstance().activity.u());
        timerText.b_(0.45f);
        timerText.b(0.5f, 0.5f, 0.5f);
        entities.add(timerText);
        a_(timerText);
        // Replaces the placeholder with 00:00.000 and applies the same x offset formula as
        // addScore.
        setTime(0);

        // The horseshoe icon and scoreText exist only when the race state is not finished.
        if (!RaceState.getInstance().finished) {
            sprite = new org.andengine.c.f.b_2(-5, 25,
                    ResourceManager.getInstance().getRegion("UPGRADE_HORSESHOE"),
                    GameContext.getInstance().activity.u());

            sprite.b_(0.60f);
            entities.add(sprite);
            this.hud.b(sprite);

            scoreText = new b_2(40, 0,
                    ResourceManager.getInstance().font, "0123456789", 16,

                    new org.andengine.c.g.c(org.andengine.e.b_2.a),
                    GameContext.getInstance().activity.u());
            scoreText.i(0.0f);
            scoreText.b(0.5f, 0.5f, 0.5f);
            scoreText.b_(0.45f);
            entities.add(scoreText);
            a_(scoreText);

        }
        // Seeded from saved money before the first draw. addScore(0) then shows the value without
        // changing it; in the finished case it returns before reaching the missing scoreText.
        score = GameProgress.getInstance().getMoney();
        addScore(0);
        // Read once, so a later change to stageIndex does not alter the air bonus scale.
        level = RaceState.getInstance().stageIndex;

        airTimeText = new b_2(750, 250,
                ResourceManager.getInstance().font, "AIR TIME\n1234567890X",
                21,
                new org.andengine.c.g.c(org.andengine.e.b_2.b),
                GameContext.getInstance().activity.u());

        // Stages 16 and above get b(0.3f, 0.3f, 0.3f) on the air text; lower stages keep the value
        // it was created with.
        if (level > 15) {
            airTimeText.b(0.3f, 0.3f, 0.3f);
        }
        airTimeText.b_(0.5f);
        airTimeText.f(45);
        entities.add(airTimeText);
        // The text starts with the b(false)/c(true) pair that airTimeListener restores after each
        // message.
        airTimeText.b(false);
        airTimeText.c(true);
        a_(airTimeText);

        // One listener instance is shared by every showAirText sequence. Its finish callback
        // resets airTimeText to that pair, and its start callback does nothing.
        airTimeListener = new org.andengine.c.a.i.a() {
            @Override
            public void a(Object a) {
            }

            @Override
            public void a(org.andengine.e.h.h pModifier, Object pItem) {
                airTimeText.b(false);
                airTimeText.c(true);
            }
        };

        sceneCallbacks = (GameScene2) GameContext.getInstance().currentScene;

        if (!RaceState.getInstance().finished) {
            resultScreen = new RaceResultScene();
            resultScreen.entities = new ArrayList<>();
            resultScreen.sound = new SoundHandle("sfx/game/photo.ogg");
            // Float division: a bufferSize of 256 gives 2.0, 512 gives 1.0 and 1024 gives 0.5.
            resultScreen.zoomBase = 512.0f / GameConfig.bufferSize;
            resultScreen.background = new org.andengine.c.c.i(0, 0, 1280, 800,
                    GameContext.getInstance().activity.u());
            resultScreen.background.b(0.1f, 0.07f, 0.05f, 0.85f);
            resultScreen.a_(resultScreen.background);
            resultScreen.entities.add(resultScreen.background);

            // Panel holding the result widgets, placed below the screen.
            resultScreen.layer = new org.andengine.c.a_2(0, 800);
            resultScreen.entities.add(resultScreen.layer);
            resultScreen.a_(resultScreen.layer);

            // Option dialog at (290, 150) for the result overlay; the option buttons and label
            // sprites below are all created through it.
            resultScreen.menu = new UpgradeDialog(290, 150, 1, resultScreen, 8);
            resultScreen.entities.add(resultScreen.menu);
            resultScreen.layer.a_(resultScreen.menu);

            resultScreen.captionText = new b_2(0, 0,
                    ResourceManager.getInstance().font, "STAGE 1", 7,
                    GameContext.getInstance().activity.u());
            resultScreen.captionText.b_(0.5f);
            resultScreen.captionText.a(org.andengine.e.d.a.b_3);
            int stage = RaceState.getInstance().stageIndex;
            // A negative stageIndex shows FARM RACER. Any other value must be a valid index into
            // GameConfig.stageNames, or the else branch throws ArrayIndexOutOfBoundsException.
            if (stage < 0) {
                resultScreen.captionText.a("FARM RACER");
            } else {
                resultScreen.captionText.a(GameConfig.stageNames[stage]);
            }
            // x is (1280 - o()) / 2, taken after the caption text is set, so an o() of 400 gives
            // 440; y is 40 past menu.f().
            resultScreen.captionText.g_((1280 - resultScreen.captionText.o()) / 2,
                    resultScreen.menu.f() + 40);
            resultScreen.layer.a_(resultScreen.captionText);
            resultScreen.entities.add(resultScreen.captionText);

            resultScreen.gauge = new ProgressPanel();
            resultScreen.entities.add(resultScreen.gauge);
            resultScreen.layer.a_(resultScreen.gauge);

            // The three left-hand labels are locals, kept only through the overlay's entities list
            // and layer. Each value text sits at x 620 on the same row as its label.
            b_2 horseshoeLabel = new b_2(410, 270,
                    ResourceManager.getInstance().font, "Horseshoes: ",
                    GameContext.getInstance().activity.u());
            resultScreen.entities.add(horseshoeLabel);
            horseshoeLabel.K();
            horseshoeLabel.b_(0.4f);
            horseshoeLabel.a(org.andengine.e.d.a.b_3);
            resultScreen.layer.a_(horseshoeLabel);

            resultScreen.horseshoesText = new b_2(620, 270,
                    ResourceManager.getInstance().font, "0123456789", 10,
                    GameContext.getInstance().activity.u());
            resultScreen.entities.add(resultScreen.horseshoesText);
            resultScreen.horseshoesText.a(org.andengine.e.d.a.b_3);
            resultScreen.horseshoesText.b_(0.4f);
            resultScreen.layer.a_(resultScreen.horseshoesText);

            b_2 airTimeLabel = new b_2(410, 305,
                    ResourceManager.getInstance().font, "Air time Bonus:",
                    GameContext.getInstance().activity.u());
            airTimeLabel.K();
            airTimeLabel.b_(0.4f);
            airTimeLabel.a(org.andengine.e.d.a.b_3);
            resultScreen.layer.a_(airTimeLabel);
            resultScreen.entities.add(airTimeLabel);

            resultScreen.airBonusText = new b_2(620, 305,
                    ResourceManager.getInstance().font, "0123456789", 10,
                    GameContext.getInstance().activity.u());
            resultScreen.airBonusText.b_(0.4f);
            resultScreen.airBonusText.a(org.andengine.e.d.a.b_3);
            resultScreen.layer.a_(resultScreen.airBonusText);
            resultScreen.entities.add(resultScreen.airBonusText);

            b_2 totalLabel = new b_2(410, 340,
                    ResourceManager.getInstance().font, "Total:",
                    GameContext.getInstance().activity.u());
            totalLabel.K();
            totalLabel.b_(0.4f);
            totalLabel.a(org.andengine.e.d.a.b_3);
            resultScreen.layer.a_(totalLabel);
            resultScreen.entities.add(totalLabel);

            resultScreen.totalRewardText = new b_2(620, 340,
                    ResourceManager.getInstance().font, "0123456789", 10,
                    GameContext.getInstance().activity.u());
            resultScreen.totalRewardText.b_(0.4f);
            resultScreen.totalRewardText.a(org.andengine.e.d.a.b_3);
            resultScreen.layer.a_(resultScreen.totalRewardText);
            resultScreen.entities.add(resultScreen.totalRewardText);

            // This label and bestLabel are both placed at (410, 400), on the row of resultText.
            resultScreen.notBestLabel = new b_2(410, 400,
                    ResourceManager.getInstance().font, "Distance:",
                    GameContext.getInstance().activity.u());
            resultScreen.notBestLabel.K();
            resultScreen.notBestLabel.b_(0.4f);
            resultScreen.notBestLabel.a(org.andengine.e.d.a.b_3);
            resultScreen.layer.a_(resultScreen.notBestLabel);
            resultScreen.entities.add(resultScreen.notBestLabel);

            resultScreen.bestLabel = new b_2(410, 400,
                    ResourceManager.getInstance().font, "Time:",
                    GameContext.getInstance().activity.u());
            resultScreen.bestLabel.K();
            resultScreen.bestLabel.b_(0.4f);
            resultScreen.bestLabel.a(org.andengine.e.d.a.b_3);
            resultScreen.layer.a_(resultScreen.bestLabel);
            resultScreen.entities.add(resultScreen.bestLabel);

            // Value text for that row, created from a character set of digits, colon, percent, dot
            // and the letters of BEST.
            resultScreen.resultText = new b_2(620, 400,
                    ResourceManager.getInstance().font, "0123456789:%.BEST", 30,
                    GameContext.getInstance().activity.u());
            resultScreen.resultText.b_(0.4f);
            resultScreen.resultText.a(org.andengine.e.d.a.b_3);
            resultScreen.layer.a_(resultScreen.resultText);
            resultScreen.entities.add(resultScreen.resultText);

            // Six slots: 0 and 1 are option buttons, and only those two are passed to
            // resultScreen.a; slots 2 to 5 are label sprites from addLabelSprite.
            resultScreen.sprites = new org.andengine.c.f.a_2[6];
            resultScreen.sprites[0] = resultScreen.menu.addOptionButton(0, 500, 400);
            resultScreen.sprites[1] = resultScreen.menu.addOptionButton(1, 100, 400);
            resultScreen.a(resultScreen.sprites[0]);
            resultScreen.a(resultScreen.sprites[1]);
            resultScreen.sprites[2] = resultScreen.menu.addLabelSprite("UPGRADE_RELOADICON", 515, 415);
            resultScreen.sprites[3] = resultScreen.menu.addLabelSprite("UPGRADE_MENULINE", 120, 425);
            resultScreen.sprites[4] = resultScreen.menu.addLabelSprite("UPGRADE_MENULINE", 120, 440);
            resultScreen.sprites[5] = resultScreen.menu.addLabelSprite("UPGRADE_MENULINE", 120, 455);
            // The leaderboard button and its icon are kept in their own fields, outside
            // sprites.
            resultScreen.starSprite = resultScreen.menu.addOptionButton(2, 300, 400);
            resultScreen.ribbonSprite = resultScreen.menu.addLabelSprite("UPGRADE_LEADERBOARDICON", 315, 415);

            resultScreen.title = new b_2(0, 700,
                    ResourceManager.getInstance().font, "TAP PHOTO TO SHARE",
                    GameContext.getInstance().activity.u());
            resultScreen.title.b_(0.5f);
            resultScreen.entities.add(resultScreen.title);
            resultScreen.a_(resultScreen.title);
            resultScreen.av = "AXO_GAMEFINISH";
            // Added to this scene's entities, so a() also reaches the overlay object itself.
            entities.add(resultScreen);
        }

        previousAirTime = 0;

        // Built whether or not the race state is finished, with its own entities list.
        pauseScreen = new GameOverScene();
        pauseScreen.entities = new ArrayList<>();

        org.andengine.c.c.i back = new org.andengine.c.c.i(0, 0, 1280,
                800, GameContext.getInstance().activity
                        .u());
        back.b(0.1f, 0.07f, 0.05f, 0.9f);
        pauseScreen.a_(back);
        pauseScreen.entities.add(back);

        pauseScreen.menu = new UpgradeDialog(290, 250, 0,
                pauseScreen, 6);
        pauseScreen.entities.add(pauseScreen.menu);
        // Same cast of currentScene as sceneCallbacks, with the same requirement on its type.
        pauseScreen.gameScene = (GameScene2) GameContext.getInstance().currentScene;
        pauseScreen.av = "AXO_PAUSE";
        pauseScreen.sound = new SoundHandle("sfx/menus/button.ogg");
        pauseScreen.a_(pauseScreen.menu);

        b_2 text = new b_2(0, 0,
                ResourceManager.getInstance().font, "GAME PAUSED",
                GameContext.getInstance().activity.u());
        text.a(org.andengine.e.d.a.b_3);
        text.b_(0.5f);
        // Centred like the result caption: if o() returns 500, x becomes 390, at y 300.
        text.g_((1280 - text.o()) / 2, 300);
        pauseScreen.entities.add(text);
        pauseScreen.a_(text);

        back = new org.andengine.c.c.i(615, 380, 15, 3 * 20,
                GameContext.getInstance().activity.u());
        pauseScreen.entities.add(back);
        back.a(org.andengine.e.d.a.b_3);
        pauseScreen.a_(back);

        back = new org.andengine.c.c.i(650, 380, 15, 3 * 20,
                GameContext.getInstance().activity.u());
        pauseScreen.entities.add(back);
        back.a(org.andengine.e.d.a.b_3);
        pauseScreen.a_(back);

        // Both option buttons go to pauseScreen.a, mirroring slots 0 and 1 of the result overlay.
        pauseScreen.a(pauseScreen.menu.addOptionButton(1, 100, 280));
        pauseScreen.a(pauseScreen.menu.addOptionButton(0, 500, 280));

        pauseScreen.menu.addLabelSprite("UPGRADE_PLAYICON", 130, 295);

        pauseScreen.menu.addLabelSprite("UPGRADE_MENULINE", 520, 305);
        pauseScreen.menu.addLabelSprite("UPGRADE_MENULINE", 520, 320);
        pauseScreen.menu.addLabelSprite("UPGRADE_MENULINE", 520, 335);

        entities.add(pauseScreen);

        // Pause icon at (1215, 5), created only while the race state is not finished.
        if (!RaceState.getInstance().finished) {
            org.andengine.c.f.b_2 buttonSprite = new
                    org.andengine.c.f.b_2 (1215,
                    5, ResourceManager.getInstance().getRegion("UPGRADE_PAUSEICON"),
                    GameContext.getInstance().activity.u()) {
                @Override
                public boolean a(org.andengine.input.a.a_2 event) {

                    // Every event returns true; the sound and openPause(1) run only when event.f()
                    // and E() both hold.
                    if (event.f() && GameScene.this.E()) {
                        ResourceManager.getInstance().playSound(buttonSfx);

                        openPause(1);
                    }

                    return true;
                }
            };
            entities.add(buttonSprite);
            a(buttonSprite);
            a_(buttonSprite);
        }

        // The help button needs both a not-finished race state and the HINT_SHOWN preference;
        // hintShown records that it was made.
        if (!RaceState.getInstance().finished
                && Preferences.getInstance().getBoolean("HINT_SHOWN")) {
            hintShown = true;
            helpButton = new org.andengine.c.f.b_2(10, 690,
                    ResourceManager.getInstance().getRegion(
                            "GAME_HELP"),
                    GameContext.getInstance().activity.u()) {

                @Override
                public boolean a(org.andengine.input.a.a_2 event) {
                    // Returns false only when E() is false; when E() holds but f() does not, the
                    // event is still reported as consumed.
                    if (event.f() && GameScene.this.E()) {
                            sceneCallbacks.showHint();
                    } else if (!GameScene.this.E()) {
                        return false;
                    }
                    return true;
                }
            };
            entities.add(helpButton);
            helpButton.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            helpButton.j(0.5f);
            this.hud.b(helpButton);
            a(helpButton);
        }

        // Always built. A tap consumes RaceState's pending item with its pendingToken only when
        // hasPending() is true, and every event returns true.
        mailboxButton = new org.andengine.c.f.a_2(1100, -10,
                ResourceManager.getInstance().getRegion("UPGRADE_MAILBOX"),
                GameContext.getInstance().activity.u()) {
            @Override
            public boolean a(org.andengine.input.a.a_2 event) {

                if (event.f()) {
                    if (RaceState.getInstance().hasPending()) {
                        RaceState.getInstance().consumePending(
                                RaceState.getInstance().pendingToken);
                    }
                }
                return true;
            }
        };

        entities.add(mailboxButton);
        this.hud.b(mailboxButton);
        mailboxButton.b_(0.5f);
        a(mailboxButton);
        // With nothing pending at construction, the button gets the b(false)/c(true) pair.
        if (!RaceState.getInstance().hasPending()) {
            mailboxButton.b(false);
            mailboxButton.c(true);
        }

        if (!RaceState.getInstance().finished) {
            menuButton = new EngineStartSprite() {
                @Override
                public boolean a(org.andengine.input.a.a_2 event) {
                    // Taps count only after ready is set, which ShowMenuTask does, or the finished
                    // branch of the queued runnable.
                    if (event.f() && GameScene.this.E() && ready) {
                        GameScene.this.b(this);
                        // ResetMenuTask is queued only when the race state is still not finished
                        // at tap time, while startRound and hideCurrentState run in both cases.
                        if (!RaceState.getInstance().finished) {
                            GameContext.getInstance().activity
                                    .a(new ResetMenuTask(GameScene.this));
                        }
                        sceneCallbacks.startRound();
                        hideCurrentState();
                    }
                    return true;
                }
            };
            entities.add(menuButton);
            this.hud.b(menuButton);
        }

        // hud is attached here; the egg and mud sprites are added to it afterwards, in
        // createEggSprites and createMudSprites.
        a_(this.hud);

        // Component 7 is used for a finished race state and 0 otherwise. The constructor only adds
        // it to entities; applyPendingState or StateEnterTask attach states later.
        if (RaceState.getInstance().finished) {
            currentState = ComponentFactory.getInstance().create(7, this);
        } else {
            currentState = ComponentFactory.getInstance().create(0, this);
        }
        entities.add(currentState);

        // Shared by EggDropTask, MudSpawner and the yeehaw choice in onAirChange.
        random = new Random();
        // Five slots. EggDropTask tests eggIndex against a literal 5, so this length and that
        // literal must match.
        eggSprites = new org.andengine.c.f.b_2[5];
        createEggSprites();
        // MudSpawner reads indices 0 to count - 1, so its count cannot exceed this 5.
        mudSprites = new org.andengine.c.f.b_2[5];
        createMudSprites();

        leftEmitter = new HoneyDripSprite();
        entities.add(leftEmitter);
        leftEmitter.b(false);
        leftEmitter.c(true);
        leftEmitter.setTextureRegion(hud);
        leftEmitter.advanceAnimation();
        a_(leftEmitter);

        rightEmitter = new HoneyDripSprite();
        entities.add(rightEmitter);

        // Only rightEmitter calls tintBody. Otherwise both emitters get identical set-up, with hud
        // passed to setTextureRegion and then advanceAnimation called.
        rightEmitter.tintBody();
        rightEmitter.b(false);
        rightEmitter.c(true);
        rightEmitter.setTextureRegion(hud);
        rightEmitter.advanceAnimation();
        a_(rightEmitter);
        // hud joins entities only here, after the emitters, so a() reaches it late in the list.
        entities.add(hud);

        overlay = new DandelionSeedEmitter();
        a_(overlay);
        entities.add(overlay);
        screenshotRecorder = new ScreenshotRecorder(this);

        // screenshotRecorder is attached only when bufferSize is at least 256. showResultScreen uses
        // the same threshold to choose its path.
        if (GameConfig.bufferSize >= 256) {
        entities.add(screenshotRecorder);
        screenshotRecorder.c(true);
        a_(screenshotRecorder);
        }

        // Three clips, yeehaw0.ogg to yeehaw2.ogg; onAirChange picks one at random for the 1x
        // tier.
        yeehawSounds = new SoundHandle[3];
        for (int i = 0; i < yeehawSounds.length; i++) {
            yeehawSounds[i] = new SoundHandle("sfx/game/yeehaw"
                    + i + ".ogg");
        }
        eggSound = new SoundHandle("sfx/game/egg.ogg");
        lastEggTime = 0;

        mudSound = new SoundHandle("sfx/game/mud.ogg");
        lastMudTime = 0;

        photoSound = new SoundHandle("sfx/game/photo.ogg");

        readySound = new SoundHandle("sfx/game/mpready.ogg");
        countdownBeep = new SoundHandle("sfx/game/mpbeep0.ogg");
        goSound = new SoundHandle("sfx/game/mpbeep1.ogg");

        // Queued only when the race state is not finished, yet the runnable checks again when it
        // runs. If the race is still not finished, it queues MenuSelectTask for menuButton and
        // ShowMenuTask. If it has finished by then, it shows GET READY!, plays readySound, sets
        // ready and passes a Countdown to a, wrapped in org.andengine.b.b.c.b with 1 and true.
        if (!RaceState.getInstance().finished) {
// Captured because inside the anonymous Runnable, this refers to the runnable, not the scene.
final GameScene scene = this;
            GameContext.getInstance().activity.a(new Runnable() {
                @Override
                public void run() {
                    if (!RaceState.getInstance().finished) {
                        GameContext.getInstance().activity
                                .a(new MenuSelectTask(
                                        menuButton));
                        GameContext.getInstance().activity
                                .a(new ShowMenuTask(
                                        scene));

                    } else {
                        currentState.setText("GET READY!", 250);
                        ResourceManager.getInstance().playSound(readySound);
                        ready = true;
                        a(new org.andengine.b.b.c.b(1,
                                true, new Countdown(scene)));
                    }
                }
            });
        }
    }

    /**
     * Assigned in the constructor before the pools are built.
     */
    public final  Random     random;

    final org.andengine.c.f.b_2[]     eggSprites;
    final org.andengine.c.f.b_2[]     mudSprites;

    public final HoneyDripSprite     leftEmitter;
    public final HoneyDripSprite     rightEmitter;
    public final DandelionSeedEmitter   overlay;
    private final SoundHandle[] yeehawSounds;
    public long        lastEggTime;
    public final SoundHandle           eggSound;
    public long     lastMudTime;

    public final SoundHandle mudSound;

    private final SoundHandle  photoSound;

    final SoundHandle     readySound;

    final SoundHandle     countdownBeep;

    final SoundHandle               goSound;

    /**
     * Teardown runs z() first, then S() and a() on each entity in insertion order, then clear(),
     * then the superclass. Because the list is cleared, a second call walks nothing.
     */
    @Override
    public void a() {

        z();

        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).S();
            entities.get(i).a();
        }
        entities.clear();
        super.a();
    }

    /**
     * Assigned once in the constructor, after airTimeText exists, because the listener writes to
     * it.
     */
    private org.andengine.c.a.i.a airTimeListener;


    /**
     * Awards at most one tier per call: the highest of 5, 4, 3, 2 or 1 seconds that airTime
     * reaches while previousAirTime was below it. The bonus is (level + 1) * 4 * k * (level + 1) /
     * 2 with k = 16, 8, 4, 2 or 1. At level 2, a 5-second crossing gives 3*4*16*3/2 = 288, and the
     * 1x tier gives 18. A jump from 0.5 to 3.2 in one call pays only the 3x tier. Any dip below a
     * threshold re-arms it, and zero resets the baseline.
     */
    public void onAirChange(float airTime) {
        if (airTime == 0) {
            if (previousAirTime != 0) {
                previousAirTime = 0;
            }

        } else {
            // The old value is kept for the threshold tests because previousAirTime is overwritten
            // first.
            float previousCopy = previousAirTime;
            previousAirTime = airTime;

            if (airTime >= 5 && previousCopy < 5) {
                // Top tier: records event 16 and queues achievement 16 when recordEvent returns
                // true, then records event 10 through checkAchievement.
                long score = (level + 1) * 4 * 16 * (level + 1) / 2;
                RaceState.getInstance().addAirBonus(score);
                showAirText("INSANE AIR TIME" + "\n+" + Long.toString(score));
                ResourceManager.getInstance().playSound(photoSound);
                addScore(score);

                boolean fullyUnlocked = Accomplishments.getInstance()
                        .recordEvent(16);

                if (fullyUnlocked) {
                    GameContext.getInstance().activity.queueAchievement16(true);
                }
                checkAchievement();

            } else if (airTime >= 4 && previousCopy < 4) {
                long score = (level + 1) * 4 * 8 * (level + 1) / 2;
                RaceState.getInstance().addAirBonus(score);
                showAirText("CRAZY AIR TIME" + "\n+" + Long.toString(score));
                ResourceManager.getInstance().playSound(photoSound);
                addScore(score);

                boolean fullyUnlocked = Accomplishments.getInstance()
                        .recordEvent(23);

                if (fullyUnlocked) {
                    GameContext.getInstance().activity.queueAchievement23(true);
                }
                checkAchievement();

            } else if (airTime >= 3 && previousCopy < 3) {
                long score = (level + 1) * 4 * 4 * (level + 1) / 2;
                RaceState.getInstance().addAirBonus(score);
                showAirText("AIR TIME 3x" + "\n+" + Long.toString(score));
                ResourceManager.getInstance().playSound(photoSound);
                addScore(score);
                boolean fullyUnlocked = Accomplishments.getInstance()
                        .recordEvent(20);
                if (fullyUnlocked) {
                    GameContext.getInstance().activity.queueAchievement20(true);
                }
                checkAchievement();

                // The 3x tier records event 20, then event 10, then event 21. Event 21 queues a
                // score rather than an achievement.
                fullyUnlocked = Accomplishments.getInstance()
                        .recordEvent(21);

                if (fullyUnlocked) {
                    GameContext.getInstance().activity
                            .queueScore21(true);
                }

            } else if (airTime >= 2 && previousCopy < 2) {
                long score = (level + 1) * 4 * 2 * (level + 1) / 2;
                RaceState.getInstance().addAirBonus(score);
                showAirText("AIR TIME 2x" + "\n+" + Long.toString(score));
                ResourceManager.getInstance().playSound(photoSound);

                addScore(score);

                boolean fullyUnlocked = Accomplishments.getInstance()
                        .recordEvent(5);

                if (fullyUnlocked) {
                    GameContext.getInstance().activity.queueAchievement5(true);
                }
                checkAchievement();

            } else if (airTime >= 1 && previousCopy < 1) {
                long score = (level + 1) * 4 * 1 * (level + 1) / 2;
                RaceState.getInstance().addAirBonus(score);
                showAirText("AIR TIME 1x" + "\n+" + Long.toString(score));
                // The 1x tier plays a random yeehaw clip instead of photoSound and records only
                // event 10.
                ResourceManager.getInstance().playSound(
                        yeehawSounds[random.nextInt(yeehawSounds.length)]);
                addScore(score);
                checkAchievement();
            }
        }
    }

    /**
     * Runs inside a Runnable handed to activity.a. The text is reset with c(), given b_(0.1f), the
     * new message and the c(false)/b(true) pair. A two-step q sequence then ends in
     * airTimeListener, which sets the pair back. A message arriving mid-sequence reuses the same
     * text object.
     */
    private void showAirText(final String text) {
        GameContext.getInstance().activity.a(new Runnable() {
            @Override
            public void run() {
                airTimeText.c();
                airTimeText.b_(0.1f);
                airTimeText.a(text);
                airTimeText.c(false);
                airTimeText.b(true);

                airTimeText.a(new q(
                        new p(0.3f, 0.1f, 0.6f),
                        new org.andengine.c.a.c(1.5f, airTimeListener)));
            }
        });
    }

    /**
     * Records event 10 for every tier and queues score 10 whenever recordEvent reports true; it is
     * static because it uses only singletons.
     */
    private static void checkAchievement() {
        boolean fullyUnlocked = Accomplishments.getInstance()
                .recordEvent(10);
        if (fullyUnlocked) {
            GameContext.getInstance().activity.queueScore10(true);
        }

    }

    /**
     * Does nothing once the race state is finished. With a bufferSize of 256 or more, it starts a
     * capture with 0, and the overlay opens later from onBitmap. With a smaller buffer, the
     * overlay opens at once in mode 0.
     */
    private void showResultScreen() {
        if (RaceState.getInstance().finished) {
            return;
        }
        if (GameConfig.bufferSize >= 256) {
            screenshotRecorder.c(false);
            screenshotRecorder.beginCapture(0);
        } else {
            sceneCallbacks.runTask(resultScreen, 0);
        }
    }
    
    /**
     * Ids 1 to 3 end the race; 2 and 3 also call Vehicle.shutDown() first, and any other id is
     * ignored. Each case clears sharePending before showResultScreen, so a direct open uses mode
     * 0. The capture path uses mode 1 only if something sets sharePending before onBitmap.
     */
    @Override
    public void onIndex(int id) {
        switch (id) {
        case 1:
            finished = true;
            sharePending = false;
            resetState();
            showResultScreen();
            return;
        case 2:
            finished = true;
            Vehicle.getInstance().shutDown();
            resetState();
            sharePending = false;
            showResultScreen();
            return;
        case 3:
            finished = true;
            Vehicle.getInstance().shutDown();
            resetState();
            sharePending = false;
            showResultScreen();
            return;
        }
    }

    /**
     * A null bitmap turns the overlay off with no image; otherwise the recorder's overlay is
     * passed in. Mode 1 runs when sharePending is set, and mode 0 otherwise.
     */
    @Override
    public void onBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            resultScreen.setOverlay(true, screenshotRecorder.overlay);
        } else {
            resultScreen.setOverlay(false, null);
        }
        if (sharePending) {
            sceneCallbacks.runTask(resultScreen, 1);
        } else {
            sceneCallbacks.runTask(resultScreen, 0);
        }
    }

    /**
     * Launches the share chooser and always returns true. Event 2 counts only when more than 15000
     * ms have passed since the last call, and score 2 is then queued while onTheInternetsPosted is
     * false. lastShareTime starts at 0, so the first call qualifies. The stamp is updated on every
     * call, so repeated taps less than 15 s apart never count.
     */
    @Override
    public boolean isReady() {
        if (System.currentTimeMillis() - lastShareTime > 
        15000) {
            Accomplishments.getInstance().recordEvent(2);
            if (!Accomplishments.getInstance().onTheInternetsPosted) {
                GameContext.getInstance().activity.queueScore2(true);
            }
        }
        
        lastShareTime = System.currentTimeMillis();
        Intent tweetIntent = new Intent(android.content.Intent.ACTION_SEND);

        tweetIntent.setType("image/png");
        // Insert our bitmap into the media store; if that fails, save it to a file instead.
        String path = MediaStore.Images.Media.insertImage(
                GameContext.getInstance().activity.getContentResolver(), 
                ResourceManager.getInstance().screenshotBitmap, 
                "Farm Tractor Racing", "Check my awesome driving. Can you beat me?");

        try {
            Uri uri = null;

            // A null path falls back to a file. The name comes from org.andengine.e.a_2.a with a
            // millisecond stamp, ShareHelper writes the bitmap, the type becomes image/jpeg and
            // the URI points to that file.
            if (path == null) {
                String filename = org.andengine.e.a_2.a(
                        "FarmTractorRacing" + System.currentTimeMillis() + ".jpg");

                ShareHelper.saveBitmap(ResourceManager.getInstance().screenshotBitmap, 
                        filename);
                tweetIntent.setType("image/jpeg");
                uri = Uri.fromFile(new File(filename));

            } else {
                uri = Uri.parse(path);
            }

            tweetIntent.putExtra(Intent.EXTRA_STREAM, uri);
            tweetIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
                    "I'm playing Farm Tractor Racing! http://share.example");
            GameContext.getInstance().activity.startActivity(
                    Intent.createChooser(tweetIntent, "Share"));
        } catch (Exception e) {
            // Any exception from the fallback save or the chooser launch is printed and swallowed;
            // the method still returns true.
            e.printStackTrace();
        }
        return true;
    }
}
