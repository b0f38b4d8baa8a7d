/*
 * Runs the game's Android activity: it sizes the engine to the display, registers the scenes with
 * GameContext, and ties audio, scene pause state, immersive mode, ads and games sign-in to the
 * activity lifecycle. The started flag is cleared by onPause and onResume and set by the
 * synchronized b(), so b() does its start-or-resume work once per resume. Rewards come from the
 * Accomplishments singleton. Each sync method saves it locally while signed out, and reports a
 * reward that has been earned but not yet posted through reportAchievement or submitPendingScore,
 * then marks it posted. Cloud progress is loaded through onLoadSnapshot and SnapshotLoadCallback,
 * which shares progressDialog and snapshotLoaded with this class.
 */
package com.bellanor.farmracer;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.p;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.eez;
import com.google.android.gms.internal.ads.efg;
import com.google.android.gms.internal.ads.efi;
import com.google.android.gms.internal.ads.egw;
import com.google.android.gms.internal.ads.eia;
import com.google.android.gms.internal.ads.eic;
import com.google.android.gms.internal.ads.eie;
import com.google.android.gms.internal.ads.lb;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.s;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.vy;
import com.google.android.gms.internal.ads.zzaao;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.curves.Settings;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.menu.GameScene3;
import com.bellanor.farmracer.menu.LoadingScene;
import com.bellanor.farmracer.menu.MainMenuScene;
import com.bellanor.farmracer.menu.MenuScene;
import com.bellanor.farmracer.menu.MenuScene2;
import com.bellanor.farmracer.menu.SceneMenu;
import com.bellanor.farmracer.menu.SplashScene;
import com.bellanor.farmracer.menu.UpgradeScene;
import com.bellanor.farmracer.menu.UpgradeScene2;
import com.bellanor.farmracer.utils.GBaseGameActivity;

import org.andengine.b.c.a.a;
import org.andengine.b.c.a.d;
import org.andengine.b.c.e;

public class FarmRacerActivity extends GBaseGameActivity {

    // The camera used by the engine.
    public org.andengine.b.a.c camera;

    /**
     * Log tag, also used by SnapshotSaveCallback for its error message.
     */
    static String TAG = "FarmRacerActivity";

    /**
     * Guards b(). It is set there and cleared by onPause and onResume, so repeat calls to b()
     * between those events do nothing.
     */
    private boolean started = false;

    /**
     * The defaults are replaced with the real display pixels in a() and read again in d() to
     * recompute the aspect ratio. If d() ran before a(), it would see 1280 / 800 = 1.6.
     */
    public int screenHeight = 800;
    public int screenWidth = 1280;
    /**
     * Builds the engine options for the current screen size.
     * @return The created engine options
     */
    @Override
    public final org.andengine.b.c.b a() {

        // Get the pixel height and width of the scene
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the display size in pixels, then picks a resolution policy by aspect ratio. It
        // builds landscape options around a new camera, wires this activity into GameContext and
        // loads stored accomplishments before returning the options.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Halves GameConfig.bufferSize until it is no larger than the screen height; starting from
        // 2048 on an 800-pixel-high screen it goes 2048, 1024, 512. The halving is integer
        // division, and the result stays in the static field for later calls.
        while (GameConfig.bufferSize > screenHeight) {
            GameConfig.bufferSize /= 2;
        }

        this.camera = new org.andengine.b.a.c();

        // Cast to float before dividing; otherwise 1280 / 800 would truncate to 1 and every screen
        // would take the first branch below.
        float ratio = (float)screenWidth / screenHeight;

        a fixRatio;

        // Ratios from 1.5 to 1.91 inclusive, such as 1280x800 = 1.6 or 1920x1080 = 1.78, use the b
        // policy. Anything narrower or wider, such as 1024x768 = 1.33 or 2340x1080 = 2.17, uses d.
        if (ratio < 1.5 || ratio > 1.91) {
            fixRatio = new d();
        }
        else {
            fixRatio = new org.andengine.b.c.a.b();
        }

        org.andengine.b.c.b options = new org.andengine.b.c.b(e.LANDSCAPE_SENSOR, fixRatio, camera);

        options.h_3.b = true;
        options.f.b = 5;

        options.g.b.a = true;
        options.g.a.a = true;

        // Stored here and again in onResume; reportAchievement, showLeaderboard, checkPlayServices
        // and the queue methods all reach the activity through this field.
        GameContext.getInstance().activity = this;
        // Stored accomplishments are loaded while the options are built, so the sync methods below
        // see saved counts and posted flags.
        Accomplishments.getInstance().load();

        return options;

    }


    /**
     * Will trigger when the android system asks for the game to clear all used resources (from
     * resource manager).
     * @param pOnUnloadResourcesCallback Callback to tell the system when it's done.
     * @throws Exception
     */
    @Override
    public final void a(org.andengine.ui.a.a_2 pOnUnloadResourcesCallback) throws Exception {

        /////DON'T FORGET TO ADD REFERENCES TO NEW TEXTURES HERE.
        ResourceManager manager = ResourceManager.getInstance();

        //Mark everything as unloaded.
        manager.gameTexturesLoaded = false;
        // The loaded flags are reset in the same pass as the texture releases below, so each flag
        // goes back to false together with its textures.
        manager.upgradeTexturesLoaded = false;
        manager.fontLoaded = false;
        manager.menuTexturesLoaded = false;
        manager.spareFlag = false;
        manager.backgroundLoaded = false;
        manager.greenTexturesLoaded = false;

        //Unload all textures.
        ResourceManager.unloadTexture(manager.textureSources.get("GAME1"));
        ResourceManager.unloadTexture(manager.textureSources.get("SCREENSHOT"));

        //Recycle the bitmap if it's been created.
        if (manager.screenshotBitmap != null) {
            manager.screenshotBitmap.recycle();
        }

        //Recycle the bitmap if it's been created.
        if (manager.polaroidBitmap != null) {
            manager.polaroidBitmap.recycle();
        }

        ResourceManager.unloadTexture(manager.textureSources.get("GREENS"));
        ResourceManager.unloadTexture(manager.textureSources.get("DIRT"));
        ResourceManager.unloadTexture(manager.textureSources.get("ROAD"));
        ResourceManager.unloadTexture(manager.textureSources.get("UPGRADE"));
        ResourceManager.unloadTexture(manager.textureSources.get("MENU"));
        ResourceManager.unloadTexture(manager.textureSources.get("BACKGROUND"));
        ResourceManager.unloadTexture(manager.textureSources.get("LOADING"));
        ResourceManager.unloadTexture(manager.textureSources.get("LOADING_TEXTURE"));



        // Only the sounds map is emptied here; soundsReady is left unchanged.
        manager.sounds.clear();



        // The callback is invoked last, after every texture and bitmap release above has been
        // issued.
        pOnUnloadResourcesCallback.a();
    }

    @Override
    public final void a(org.andengine.ui.a.b pOnCreateSceneCallback) throws Exception {

        GameContext context = GameContext.getInstance();
        // One new instance of each scene is created per call. registerScene below maps each to an
        // integer id, and ids 6, 7 and 9 are not registered here.
        LoadingScene loadingScene = new LoadingScene();
        SceneMenu sceneMenu = new SceneMenu();
        GameScene2 gameScene2 = new GameScene2();
        UpgradeScene2 upgradeScene2 = new UpgradeScene2();
        MainMenuScene mainMenuScene = new MainMenuScene();
        MenuScene2 menuScene2 = new MenuScene2();
        MenuScene menuScene = new MenuScene();
        UpgradeScene upgradeScene = new UpgradeScene();
        GameScene3 gameScene3 = new GameScene3();
        SplashScene splashScene = new SplashScene();

        //Add all the scenes that need to be added.
        context.registerScene(3, sceneMenu);
        context.registerScene(2, gameScene2);
        context.registerScene(4, upgradeScene2);
        context.registerScene(1, mainMenuScene);
        context.registerScene(5, loadingScene);
        context.registerScene(8, menuScene2);
        context.registerScene(10, menuScene);
        context.registerScene(11, upgradeScene);
        context.registerScene(12, gameScene3);
        context.registerScene(0, splashScene);

        // Scene 0 is the one shown first.
        GameContext current = GameContext.getInstance();
        // Id 0 is the SplashScene registered above, so the engine always starts on the splash.
        current.currentScene = current.scenes.get(0);
        // Hands the splash scene to the engine through the callback; b() calls setScene(0) only
        // when currentScene is still null.
        pOnCreateSceneCallback.a(GameContext.getInstance().currentScene);

    }

    // Creates the engine for the given options.
    @Override
    public final org.andengine.b.a_2 a(org.andengine.b.c.b options) {
        // Wraps the given options in a new b_2 instance on every call.
        return new org.andengine.b.b_2(options);
    }

    @Override
    public final void a(org.andengine.ui.a.c pOnPopulateSceneCallback) throws Exception {
        // populateScenes completes before the callback is signalled, so all scene setup is
        // finished when the engine is told to continue.
        GameContext.getInstance().populateScenes();
        pOnPopulateSceneCallback.a();
    }



    @Override
    public final synchronized void b() {

        // An early return while started is set makes a repeat b() call do nothing. The method is
        // synchronized so two callers cannot both pass this check.
        if (started) {
            return;
        }

        started = true;


        // A null currentScene means no scene has been set yet, so scene 0 is chosen. Otherwise the
        // scene stopped in onPause is unpaused and resumed.
        if (GameContext.getInstance().currentScene == null) {
            GameContext.getInstance().setScene(0);
        } else {

            GameContext.getInstance().paused = false;
            GameContext.getInstance().currentScene.resumeScene();
        }

        // The superclass step runs after the scene work, and only on the first call after each
        // pause or resume.
        super.b();

    }

    @Override
    public void onPause() {

        // Clearing started lets the next b() call run its start-or-resume body again.
        started = false;
        try {

            // Volume is cut to zero first; onResume restores it to 1.0.
            VolumeControl.getInstance().setVolume(0.0F);

            // Only a running scene is stopped and marked paused. The inner try keeps a failing
            // onStop from skipping the paused flag.
            if (GameContext.getInstance().sceneRunning) {

                try {
                    if ((GameContext.getInstance().currentScene != null) && (!GameContext.getInstance().currentScene.isStopped())) {
                        GameContext.getInstance().currentScene.onStop();

                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                GameContext.getInstance().paused = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AdManager.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }



        //Drop the cached preferences instance:
            Preferences.getInstance().instance = null;

        try {
            // Music is released before super.onPause. If that throws IllegalStateException, the
            // catch still calls super.onPause, which Android requires of every onPause override.
            ResourceManager.getInstance().unloadAllMusic();
            super.onPause();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            super.onPause();

            //if some weird music issue occurs, still call super.onPause();
        }


    }

    @Override
    public void onBackPressed() {

        // Back presses are handled by GameContext.onBack. super.onBackPressed is not called, so
        // the activity is not finished here.
        AdManager.getInstance();
        GameContext.getInstance().onBack();

    }

    @Override
    public synchronized void onResume() {

        // Clearing started here too means the first b() after a resume always does its scene work.
        started = false;

        //Set the sound settings based on the values stored in the preferences.

        Settings.soundEnabled = !Preferences.getInstance().getBoolean("noSound");
        // Preferences store negative flags, so a stored noMusic of true turns music off and false
        // turns it on.
        Settings.musicEnabled = !Preferences.getInstance().getBoolean("noMusic");

        try {
            /* Unmute the sound. */
            VolumeControl.getInstance().setVolume(1.0f);

            //Set the activity here:
            GameContext.getInstance().activity = this;

            // The mute states are pushed to ResourceManager after Settings is updated above, so
            // they follow the stored preferences.
            ResourceManager.getInstance().setSfxMuted(!Settings.soundEnabled);

            ResourceManager.getInstance();
            ResourceManager.setMusicMuted(!Settings.musicEnabled);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scores, ghost and dirt use the same inverted-key pattern as sound and music.
        Settings.scores = !Preferences.getInstance().getBoolean("noScores");
        Settings.ghostEnabled = !Preferences.getInstance().getBoolean("noGhost");
        Settings.dirtEnabled = !Preferences.getInstance().getBoolean("noDirt");

        try {
            AdManager.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }


    /***  sdk 19 immersive mode 
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // When the engine support check returns false, the activity shows a toast and finishes
      // before any window setup; the return skips the rest of onCreate.
      if (!org.andengine.a_2.a()) {
        Toast.makeText(this, "Unfortunately your device is not supported.", Toast.LENGTH_SHORT).show();
        finish();
        return;
      }

      try {
        // On API 19 and later, a listener re-applies immersive mode whenever the FULLSCREEN flag
        // is dropped, for example when the system bars come back.
        if (Build.VERSION.SDK_INT >= 19) {
          getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
            new View.OnSystemUiVisibilityChangeListener() {
              @Override
              public void onSystemUiVisibilityChange(int visibility) {
                // Re-apply immersive mode once the FULLSCREEN flag has been cleared.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    FarmRacerActivity.this.enableImmersiveMode();
                }
              }
            });
        }
      } catch (Exception e) {
        // Any failure while installing the listener closes the activity.
        e.printStackTrace();
        finish();
        return;
      }
    }

  public static String getSnapshotName() {
    // Always returns Snapshot-0, so onLoadSnapshot opens the same cloud save name each time.
    return "Snapshot-" + 0;
  }

    @Override
    protected void onStart() {

        // The dialog is created before super.onStart and the connection start, so it exists when a
        // snapshot load begins. onStop dismisses it and nulls the field, and each place that shows
        // or dismisses it checks for null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_from_cloud));
        super.onStart();

        // Calls the superclass connection directly, bypassing this class's startConnection
        // override, which only forwards to it anyway.
        super.startConnection();

    }

    @Override
    public final void startConnection() {



        super.startConnection();
    }

    @Override
    public void onDestroy() {

        try {
            // super.onDestroy runs first, in its own try, so its failure does not stop the sound
            // release below.
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            ResourceManager manager = ResourceManager.getInstance();

            manager.unloadSound("sfx/menus/button.ogg");

            //now the engine:
            manager.unloadSound("sfx/menus/engine.ogg");

            //Unload the upgrade sound:
            manager.unloadSound("sfx/menus/upgrade.ogg");

            //Unload the tractor idle sound:
            manager.unloadSound("sfx/game/tractor0_idle.ogg");

            //Unload the tractor ignition sound:
            manager.unloadSound("sfx/game/tractor0_ignition.ogg");

            //Unload the tractor off sound:
            manager.unloadSound("sfx/game/tractor0_off.ogg");

            //Unload the bump sounds:
            for (int i = 0; i < 7; i++) {
                // The loop builds bump0.ogg through bump6.ogg. The other loops below follow the
                // same pattern, for example suspension0.ogg and suspension1.ogg.
                manager.unloadSound("sfx/game/bump" + i + ".ogg");
            }

            //Unload the suspension sound.
            for (int i = 0; i < 2; i++) {
                manager.unloadSound("sfx/game/suspension" + i + ".ogg");
            }

            //Unload the crate hit sound.
            manager.unloadSound("sfx/game/cratehit.ogg");

            //Unload the wood sounds:
            manager.unloadSound("sfx/game/wood" + 0 + ".ogg");
            manager.unloadSound("sfx/game/wood" + 1 + ".ogg");
            manager.unloadSound("sfx/game/wood" + 2 + ".ogg");
            manager.unloadSound("sfx/game/wood" + 3 + ".ogg");
            manager.unloadSound("sfx/game/wood" + 4 + ".ogg");
            manager.unloadSound("sfx/game/wood" + 5 + ".ogg");

            //E.G. pickups
            manager.unloadSound("sfx/game/hay.ogg");
            manager.unloadSound("sfx/game/horseshoe.ogg");
            manager.unloadSound("sfx/game/fuel.ogg");
            manager.unloadSound("sfx/game/horse.ogg");
            manager.unloadSound("sfx/game/photo.ogg");

            //Unload the 4 pain sounds:
            for (int i = 0; i < 4; i++) {
                manager.unloadSound("sfx/game/pain" + i + ".ogg");
            }

            //Unload all the three "yeehaw" sounds:
            for (int i = 0; i < 3; i++) {
                manager.unloadSound("sfx/game/yeehaw" + i + ".ogg");
            }

            //Unload the explosion sound:
            manager.unloadSound("sfx/game/explosion.ogg");

            //Unload the moo sound:
            manager.unloadSound("sfx/game/moo.ogg");

            //Unload the egg sound:
            manager.unloadSound("sfx/game/egg.ogg");

            //The squish sound:
            manager.unloadSound("sfx/game/squish.ogg");

            //The chicken sound:
            manager.unloadSound("sfx/game/chicken.ogg");

            //Metal sounds.
            manager.unloadSound("sfx/game/metal0.ogg");
            manager.unloadSound("sfx/game/metal1.ogg");

            //Glass sounds.
            manager.unloadSound("sfx/game/glasshit.ogg");
            manager.unloadSound("sfx/game/glassbreak.ogg");

            manager.unloadSound("sfx/game/donkey.ogg");
            manager.unloadSound("sfx/game/mud.ogg");

            //Gravel sounds.
            for (int i = 0; i < 2; i++) {
                manager.unloadSound("sfx/game/gravel" + i + ".ogg");
            }
            manager.unloadSound("sfx/game/gravelhit.ogg");
            manager.unloadSound("sfx/game/rocks.ogg");
            manager.unloadSound("sfx/game/trash.ogg");

            //Stone sounds.
            for (int i = 0; i < 3; i++) {
                manager.unloadSound("sfx/game/stone" + i + ".ogg");
            }

            manager.unloadSound("sfx/game/pig.ogg");
            manager.unloadSound("sfx/game/unlock.ogg");

            manager.unloadSound("sfx/game/fire.ogg");
            manager.unloadSound("sfx/game/sack.ogg");


            //Mark everything as unloaded and then unload the sounds
            manager.sounds.clear();
            // The sounds map and soundsReady are reset together here, whereas the resource unload
            // callback clears only the map. The catch below drops any error, so a failing unload
            // skips everything after it in this block.
            manager.soundsReady = false;

            //Unload all music.
            ResourceManager.getInstance().unloadAllMusic();

            //Remove ad from memory.
            AdManager.getInstance().destroyBanner();

        } catch (Exception e) {
            // Errors during teardown are ignored.
        }

    }

    @Override
    public final void d() {
        super.d();

        // clear the window background
        getWindow().setBackgroundDrawable(null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // keep the GL context while paused (only available on API 11+)
            this.j.setPreserveEGLContextOnPause(true);

        }

        // Recomputed from the size stored in a(). Outside 1.5 to 1.92, for example 2340x1080 =
        // 2.17, this.j is removed and re-added to surfaceframe with centered gravity. Inside that
        // range the layout is left as is.
        float ratio = (float)screenWidth / screenHeight;

        if (ratio < 1.5 || ratio > 1.92) {
            FrameLayout surfaceframe = (FrameLayout)findViewById(R.id.surfaceframe);

            FrameLayout.LayoutParams surfaceLayoutParams = (FrameLayout.LayoutParams)
                    surfaceframe.getLayoutParams();

            // Center the render surface in its frame.
            surfaceLayoutParams.gravity = Gravity.CENTER;

            // Clearing the frame first removes any child it holds, including this.j if it is
            // already there, before adding it again. The same layout params object is reused with
            // only its gravity changed.
            surfaceframe.removeAllViews();
            surfaceframe.addView(this.j, surfaceLayoutParams);
        }


        // The listener only logs the status it receives.
        com.google.android.gms.ads.d.c listener = new com.google.android.gms.ads.d.c() {

            @Override
            public final void a(com.google.android.gms.ads.d.b status) {
               Log.d(TAG, "Mobile ads status: " + status);
            }
        };

        // Mobile ads initialization.
        eia settingManager = eia.a();
        // All access is synchronized on settingManager.b. If d is already set, the listener is
        // only added to a_4, and if e is set it is called at once with c(). Otherwise d is set
        // before the work below, so another call made meanwhile takes the first branch.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                eia.a().a_4.add(listener);
            } else if (settingManager.e) {
                listener.a(settingManager.c());
            } else {
                settingManager.d = true;
                eia.a().a_4.add(listener);
                try {
                    lb.a().a(this, null);
                    // c is created only when it is still null, then receives the fixed sequence of
                    // calls that follows.
                    if (settingManager.c == null) {
                        eez clientApi = efi.b();
                        settingManager.c = (egw) new efg(clientApi, this).a(this, false);
                    }
                    settingManager.c.a(settingManager.new a((byte) 0));
                    settingManager.c.a(new li());
                    settingManager.c.a();
                    settingManager.c.a(null, com.google.android.gms.a.b.a((Runnable) () -> settingManager.a(this)));
                    // The request configuration is sent only when f.a or f.b differs from -1. A
                    // RemoteException there is logged and setup carries on.
                    if (settingManager.f.a != -1 || settingManager.f.b != -1) {
                        p requestConfiguration = settingManager.f;
                        try {
                            settingManager.c.a(new zzaao(requestConfiguration));
                        } catch (RemoteException e) {
                            vy.a("Unable to set request configuration parcel.", e);
                        }
                    }
                    ah.a(this);
                    s<Boolean> flag = ah.cR;
                    // When the flag read from ah.cR is false and settingManager.b() does not end
                    // in "0", a message is logged, g is set, and an eic built with the listener is
                    // posted through vo.a.
                    if (!efi.e().a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        vy.a("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new eie(settingManager);
                        vo.a.post(new eic(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    // A RemoteException anywhere in the setup is logged here, and d stays true.
                    vy.b("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        /////first use of ad manager
        AdManager.getInstance();
    }

    @Override
    public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
        return super.onKeyUp(pKeyCode, pEvent);
    }

    static void reportAchievement(int slot, boolean isIncremental, int amount) {

        // slot indexes EncodedKeyTable.keys; the calls in this class pass slots 0 to 27.
        String id = EncodedKeyTable.keys[slot];

        try {
            // Incremental slots add amount, so a count of 3 adds 3, while other slots are reported
            // with no amount. An exception, such as a null activity, is printed and dropped so the
            // caller continues.
            if (isIncremental) {

                // for incremental use:
                com.google.android.gms.games.a_2.h.a(
                        GameContext.getInstance().activity.getApiClient(), id, amount);

            } else {

                // for single:
                com.google.android.gms.games.a_2.h.a(
                        GameContext.getInstance().activity.getApiClient(), id);

            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public static void submitPendingScore(int whichScore) {

        // Posts the value at index whichScore in scores to the key at the same index in
        // EncodedKeyList.keys, then zeroes that value. syncPendingRewards pairs the same index
        // with postedScores.
        com.google.android.gms.games.a_2.j.a(
                GameContext.getInstance().activity.getApiClient(),
                EncodedKeyList.keys[whichScore],
                Accomplishments.getInstance().scores[whichScore]);

        //Zero the score so only one post happens.
        Accomplishments.getInstance().scores[whichScore] = 0;

    }

    public final void showLeaderboard(int which) {

        // Nothing happens while signed out. 5001 is the request code that comes back to
        // onActivityResult.
        if (isSignedIn()) {

            GameContext.getInstance().activity.startActivityForResult(com.google.android.gms.games.a_2.j.a(GameContext.getInstance().activity.getApiClient(), EncodedKeyList.keys[which]), 5001);

        }

    }

    ProgressDialog progressDialog = null;

    @Override
    public final void pauseGame() {

        try {
            // Calls onAttached on the current scene; a null scene or any other failure is printed
            // and ignored.
            GameContext.getInstance().currentScene.onAttached();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    boolean snapshotLoaded = false;

    @Override
    public final void onLoadSnapshot() {

        // The cloud load is requested again on each call until SnapshotLoadCallback sets
        // snapshotLoaded after a successful read.
        if (!snapshotLoaded) {

            if (progressDialog != null) {
                progressDialog.show();
            }
            com.google.android.gms.games.a_2.l.a(getApiClient(), FarmRacerActivity.getSnapshotName(), false)
                    .a(new SnapshotLoadCallback(this));

        }

        try {
            // This part runs on every call, loaded or not: the scene's onDetached is called and
            // pending rewards are synced, with any exception printed.
            GameContext.getInstance().currentScene.onDetached();

            //Make sure this will be checked..
            syncPendingRewards();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void syncAchievement5() {

        // This is the shape of every sync method. It saves locally when signed out, then reports
        // the reward if it is earned and unposted and sets the posted flag so later calls skip it.
        // For one-shot achievements like this one, the earned flag is also cleared. The report is
        // attempted whether or not the player is signed in.
        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        if ((accomplishments.imABird) && (accomplishments.imABirdPosted == false)) {

            reportAchievement(5, false, 0);
            accomplishments.imABird = false;
            accomplishments.imABirdPosted = true;

        }

    }

    public final void queueAchievement5(boolean isDelayed) {

        // With isDelayed, the sync is posted to the UI thread and runs later; without it, the sync
        // runs at once on the calling thread. syncPendingRewards passes false because it already
        // runs inside a UI-thread runnable.
        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncAchievement5();

                }
            });

        } else {

            syncAchievement5();

        }

    }

    private void syncScore10() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        // Incremental form: a count of 3 reports an increase of 3 on slot 10, sets the posted flag
        // and zeroes the count, while a count of 0 reports nothing.
        if ((accomplishments.frequentFlyerPosted == false) && (accomplishments.frequentFlyerCount > 0)) {

            reportAchievement(10, true, accomplishments.frequentFlyerCount);
            accomplishments.frequentFlyerPosted = true;
            accomplishments.frequentFlyerCount = 0;

        }

    }

    public final void queueScore10(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncScore10();

                }
            });

        } else {

            syncScore10();

        }

    }

    private void syncScore21() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        if ((accomplishments.dragonflyPosted == false) && (accomplishments.dragonflyCount > 0)) {

            reportAchievement(21, true, accomplishments.dragonflyCount);
            accomplishments.dragonflyPosted = true;
            accomplishments.dragonflyCount = 0;

        }

    }

    public final void queueScore21(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncScore21();

                }
            });

        } else {

            syncScore21();

        }

    }

    private void syncScore2() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        if ((accomplishments.onTheInternetsPosted == false) && (accomplishments.onTheInternetsCount > 0)) {

            reportAchievement(2, true, accomplishments.onTheInternetsCount);
            accomplishments.onTheInternetsPosted = true;
            accomplishments.onTheInternetsCount = 0;

        }

    }

    public final void queueScore2(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncScore2();

                }
            });

        } else {

            syncScore2();

        }

    }

    private void syncAchievement14() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        if ((accomplishments.backToTheRoots == true) && (accomplishments.backToTheRootsPosted == false)) {

            reportAchievement(14, false, 0);
            accomplishments.backToTheRoots = false;
            accomplishments.backToTheRootsPosted = true;

        }

    }

    public final void queueAchievement14(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncAchievement14();

                }
            });

        } else {

            syncAchievement14();

        }

    }

    private void syncAchievement15() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        if ((accomplishments.fullCollapse == true) && (accomplishments.fullCollapsePosted == false)) {

            reportAchievement(15, false, 0);
            accomplishments.fullCollapse = false;
            accomplishments.fullCollapsePosted = true;

        }

    }

    public final void queueAchievement15(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncAchievement15();

                }
            });

        } else {

            syncAchievement15();

        }

    }

    private void syncAchievement23() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        if ((accomplishments.withMeToTheSky == true) && (accomplishments.withMeToTheSkyPosted == false)) {

            reportAchievement(23, false, 0);
            accomplishments.withMeToTheSky = false;
            accomplishments.withMeToTheSkyPosted = true;

        }

    }

    public final void queueAchievement23(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncAchievement23();

                }
            });

        } else {

            syncAchievement23();

        }

    }

    private void syncAchievement20() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        if ((accomplishments.iCanFly == true) && (accomplishments.iCanFlyPosted == false)) {

            reportAchievement(20, false, 0);
            accomplishments.iCanFly = false;
            accomplishments.iCanFlyPosted = true;

        }

    }

    public final void queueAchievement20(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncAchievement20();

                }
            });

        } else {

            syncAchievement20();

        }

    }


    private void syncAchievement16() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            accomplishments.save();

        }

        if ((accomplishments.drivesMe == true) && (accomplishments.drivesMePosted == false)) {

            reportAchievement(16, false, 0);
            accomplishments.drivesMe = false;
            accomplishments.drivesMePosted = true;

        }

    }

    public final void queueAchievement16(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncAchievement16();

                }
            });

        } else {

            syncAchievement16();

        }

    }


    private void syncScore17() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            //internal use.
            accomplishments.save();

        }

        if ((accomplishments.theRegoesMyLaunchPosted == false) && (accomplishments.theRegoesMyLaunchCount > 0)) {

            reportAchievement(17, true, accomplishments.theRegoesMyLaunchCount);
            accomplishments.theRegoesMyLaunchPosted = true;
            accomplishments.theRegoesMyLaunchCount = 0;

        }

    }

    public final void queueScore17(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncScore17();

                }
            });

        } else {

            syncScore17();

        }

    }


    private void syncScore22() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            //internal use.
            accomplishments.save();

        }

        if ((accomplishments.waterbombPosted == false) && (accomplishments.waterbombCount > 0)) {

            reportAchievement(22, true, accomplishments.waterbombCount);
            accomplishments.waterbombPosted = true;
            accomplishments.waterbombCount = 0;

        }

    }

    public final void queueScore22(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncScore22();

                }
            });

        } else {

            syncScore22();

        }

    }


    private void syncScore18() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            //internal use.
            accomplishments.save();

        }

        if ((accomplishments.halloweenPosted == false) && (accomplishments.halloweenCount > 0)) {

            reportAchievement(18, true, accomplishments.halloweenCount);
            accomplishments.halloweenPosted = true;
            accomplishments.halloweenCount = 0;

        }

    }

    public final void queueScore18(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncScore18();

                }
            });

        } else {

            syncScore18();

        }

    }


    private void syncScore19() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        if (!isSignedIn()) {

            //internal use.
            accomplishments.save();

        }

        if ((accomplishments.honeyPosted == false) && (accomplishments.honeyCount > 0)) {

            reportAchievement(19, true, accomplishments.honeyCount);
            accomplishments.honeyPosted = true;
            accomplishments.honeyCount = 0;

        }

    }

    public final void queueScore19(boolean isDelayed) {

        if (isDelayed) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    syncScore19();

                }
            });

        } else {

            syncScore19();

        }

    }

    public final void syncPendingRewards() {

        Accomplishments accomplishments = Accomplishments.getInstance();

        // While signed out, only a local save happens and nothing is posted. When signed in, all
        // posting runs inside one runnable on the UI thread.
        if (!isSignedIn()) {

            accomplishments.save();

        } else {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //Sync all scores.
                    for (int score = 0; score < 47; score++) {

                        if ((accomplishments.scores[score] > 0) && (accomplishments.postedScores[score] == false)) {

                            //Mark before post to avoid ANR problems.
                            accomplishments.postedScores[score] = true;

                            submitPendingScore(score);

                        }
                    }

                    // The multiplayer score is posted once under a literal leaderboard id and is
                    // not zeroed afterwards. The hidden game score below is zeroed.
                    if ((accomplishments.multiplayerScore) > 0 && (!accomplishments.multiplayerScorePosted)) {

                        //Mark before post to avoid ANR problems.
                        accomplishments.multiplayerScorePosted = true;
                        com.google.android.gms.games.a_2.j.a(
                                GameContext.getInstance().activity.getApiClient(),
                                "YOUR_MULTIPLAYER_LEADERBOARD_ID",
                                accomplishments.multiplayerScore);

                    }

                    if ((accomplishments.hiddenGameScore) > 0 && (!accomplishments.hiddenGameScorePosted)) {

                        //Mark before post to avoid ANR problems.
                        accomplishments.hiddenGameScorePosted = true;
                        com.google.android.gms.games.a_2.j.a(
                                GameContext.getInstance().activity.getApiClient(),
                                "CgkIndqIoJoLEAIQPQ",
                                accomplishments.hiddenGameScore);

                        accomplishments.hiddenGameScore = 0;

                    }

                    // Rewards are handled in slot order, some inline and some through their queue
                    // methods. Each check stands alone, so one reward that is not ready does not
                    // block the next.
                    if ((accomplishments.firstBlood == true) && (accomplishments.firstBloodPosted == false)) {

                        reportAchievement(0, false, 0);
                        accomplishments.firstBlood = false;
                        accomplishments.firstBloodPosted = true;

                    }

                    if ((accomplishments.iCanRidePosted == false) && (accomplishments.iCanRideCount > 0)) {

                        reportAchievement(1, true, accomplishments.iCanRideCount);
                        accomplishments.iCanRidePosted = true;
                        accomplishments.iCanRideCount = 0;

                    }

                    queueScore2(false);

                    if ((accomplishments.nineLivesPosted == false) && (accomplishments.nineLivesCount > 0)) {

                        reportAchievement(3, true, accomplishments.nineLivesCount);
                        accomplishments.nineLivesPosted = true;
                        accomplishments.nineLivesCount = 0;

                    }

                    if ((accomplishments.fasterMyself == true) && (accomplishments.fasterMyselfPosted == false)) {

                        reportAchievement(4, false, 0);
                        accomplishments.fasterMyself = false;
                        accomplishments.fasterMyselfPosted = true;

                    }

                    queueAchievement5(false);

                    if ((accomplishments.fullThrottle == true) && (accomplishments.fullThrottlePosted == false)) {

                        reportAchievement(6, false, 0);
                        accomplishments.fullThrottle = false;
                        accomplishments.fullThrottlePosted = true;

                    }

                    if ((accomplishments.tractorCollector == true) && (accomplishments.tractorCollectorPosted == false)) {

                        reportAchievement(7, false, 0);
                        accomplishments.tractorCollector = false;
                        accomplishments.tractorCollectorPosted = true;

                    }

                    if ((accomplishments.farmNeedsMePosted == false) && (accomplishments.farmNeedsMeCount > 0)) {

                        reportAchievement(8, true, accomplishments.farmNeedsMeCount);
                        accomplishments.farmNeedsMePosted = true;
                        accomplishments.farmNeedsMeCount = 0;

                    }

                    if ((accomplishments.raceCountPosted == false) && (accomplishments.raceCount > 0)) {

                        reportAchievement(9, true, accomplishments.raceCount);
                        accomplishments.raceCountPosted = true;
                        accomplishments.raceCount = 0;

                    }

                    queueScore10(false);

                    queueScore21(false);

                    if ((accomplishments.masterRacerPosted == false) && (accomplishments.masterRacerCount > 0)) {

                        reportAchievement(11, true, accomplishments.masterRacerCount);
                        accomplishments.masterRacerPosted = true;
                        accomplishments.masterRacerCount = 0;

                    }

                    if ((accomplishments.mechanic == true) && (accomplishments.mechanicPosted == false)) {

                        reportAchievement(12, false, 0);
                        accomplishments.mechanic = false;
                        accomplishments.mechanicPosted = true;

                    }

                    if ((accomplishments.moneyMakingCrops == true) && (accomplishments.moneyMakingCropsPosted == false)) {

                        reportAchievement(13, false, 0);
                        accomplishments.moneyMakingCrops = false;
                        accomplishments.moneyMakingCropsPosted = true;

                    }


                    queueAchievement14(false);
                    queueAchievement15(false);
                    queueAchievement16(false);
                    queueScore17(false);
                    queueScore18(false);
                    queueScore22(false);
                    queueScore19(false);
                    queueAchievement20(false);
                    queueAchievement23(false);


                    // The signed-out check is repeated here because sign-in state is read again
                    // when the runnable runs, after the outer check.
                    if (!isSignedIn()) {
                        accomplishments.save();
                    }

                    // Threshold rewards: a count of 10 or more, such as 12, reports slot 25 once
                    // and resets the count to 0, while 9 reports nothing.
                    if ((accomplishments.speedySnailPosted == false) && (accomplishments.speedySnailCount >= 10)) {

                        reportAchievement(25, false, 0);
                        accomplishments.speedySnailPosted = true;
                        accomplishments.speedySnailCount = 0;
                    }


                    if (!isSignedIn()) {
                        accomplishments.save();
                    }

                    if ((accomplishments.tireOnFirePosted == false) && (accomplishments.tireOnFireCount >= 10)) {

                        reportAchievement(26, false, 0);
                        accomplishments.tireOnFirePosted = true;
                        accomplishments.tireOnFireCount = 0;
                    }


                    if (!isSignedIn()) {
                        accomplishments.save();
                    }

                    if ((accomplishments.betOnThisHorse == true && accomplishments.betOnThisHorsePosted == false)) {

                        reportAchievement(27, false, 0);
                        accomplishments.betOnThisHorse = false;
                        accomplishments.betOnThisHorsePosted = true;

                    }

                    if ((accomplishments.gotThemAllPosted == false) && (accomplishments.gotThemAll == true)) {

                        reportAchievement(24, false, 0);
                        accomplishments.gotThemAllPosted = true;
                        accomplishments.gotThemAll = false;

                    }


                    // A final save always runs, keeping the posted flags and zeroed counts from
                    // this pass.
                    accomplishments.save();
                }
            });

        }

    }


    private static boolean supportChecked;

    public final boolean checkPlayServices() {

        // A status of 0 returns true. Any other status returns false, after showing the library's
        // error dialog on the UI thread when g.a(status) is true, or else logging that the device
        // is not supported.
        int status = com.google.android.gms.common.g.a(GameContext.getInstance().activity);

        if (status != 0) {

            if (com.google.android.gms.common.g.a(status)) {

                // Copied into a final local so the anonymous Runnable can capture it.
                final int saveStatus = status;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        com.google.android.gms.common.g.a(saveStatus, GameContext.getInstance().activity).show();

                    }
                });

            } else {

                Log.i(TAG, "This device is not supported.");

            }

            return false;
        }

        return true;

    }

    public final void reconnectOnUi() {

        // Sign-in starts only when not signed in, and always from the UI thread.
        if (!isSignedIn()) {

            GameContext.getInstance().activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    beginSignIn();

                }
            }); //runs on ui thread
        } //if not signed in

    }

    private void enableImmersiveMode() {
      // 4.4+ Immersive Mode
      if (Build.VERSION.SDK_INT >= 19) {
        // Lays content out under the bars and hides both the status and navigation bars. The
        // sticky flag lets a swipe show them briefly without clearing the mode.
        getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide virtual keys
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);// combined value is 5894
      }
    }

    @Override
    public synchronized void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);

      // Regaining focus, for example after a dialog closes, re-applies the flags because the
      // system may have changed them meanwhile.
      if (hasFocus) {
        enableImmersiveMode();
      }
    }

    @Override
    public void onStop() {

        // Dismissing and nulling the dialog before super.onStop lets onStart build a fresh one.
        // SnapshotLoadCallback's null check then skips dismissing it.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        super.onStop();
    }

}
