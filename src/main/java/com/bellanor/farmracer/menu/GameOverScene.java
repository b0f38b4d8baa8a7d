/*
 * Builds the end-of-race overlay: a horseshoe counter under an upgrade title, a photo/share layer,
 * a pause layer, a pause icon and, when GameConfig.bufferSize is at least 256, a screenshot view.
 * Every entity created is also appended to children, which a() walks to release them. onEnter on
 * its first call creates timed message 4 and posts a swap that fades out the current message and
 * installs the new one. onIndex(4) either positions and starts a screenshot capture or opens
 * photoLayer directly, and onBitmap opens photoLayer with or without the captured overlay. isReady
 * sends the screenshot bitmap to a share chooser.
 */
package com.bellanor.farmracer.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.ComponentFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.BitmapReceiver;
import com.bellanor.farmracer.callbacks.IndexListener;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.dialogs.UpgradeDialog;
import com.bellanor.farmracer.dialogs.LeaderboardScene;
import com.bellanor.farmracer.dialogs.PauseScene;
import com.bellanor.farmracer.dialogs.TimedMessage;
import com.bellanor.farmracer.screenshot.ScreenshotManager;
import com.bellanor.farmracer.utils.ShareHelper;
import com.bellanor.farmracer.utils.SoundHandle;

import java.io.File;
import java.util.ArrayList;

import org.andengine.c.g.b_2;

/**
 * Receives bitmaps through onBitmap (BitmapReceiver) and index events through onIndex
 * (IndexListener).
 */
public final class GameOverScene extends org.andengine.b.a.a.a implements BitmapReceiver, IndexListener {
    /**
     * Starts as timed message 5 from the constructor; onEnter's posted runnable replaces it with
     * nextScene. It is package-visible so SceneStarter can read it.
     */
    TimedMessage currentScene;
    TimedMessage nextScene;
    /**
     * Set on the first onEnter so timed message 4 is created and queued only once per instance.
     */
    private boolean loaded;
    /**
     * Holds every entity built here so a() can call S() and a() on each one and then clear the
     * list.
     */
    private ArrayList<org.andengine.c.a_2> children = new ArrayList<org.andengine.c.a_2>();
    private final org.andengine.c.f.a.c upgradeTitle;
	/**
	 * Running total shown by scoreText, seeded from GameProgress money in the constructor.
	 */
	private long horseshoes;
	private final b_2 scoreText;
	/**
	 * Time of the last isReady call; starting at 0 means the first call is always more than 15000
	 * ms later.
	 */
	private long lastShareTime=0;
	SoundHandle buttonSound = new SoundHandle("sfx/menus/button.ogg");
	/**
	 * Given this scene at construction; only added to children and attached when bufferSize is at
	 * least 256, the same threshold onIndex checks.
	 */
	private final ScreenshotManager screenshotView;
    
    /**
     * Adds horseshoes to the running total and right-anchors the text: x = 50 - width * 0.275, so a
     * 200-wide string lands at -5.
     */
    public final void addHorseshoes(long count) {
    	horseshoes += count;
    	scoreText.a(Long.toString(horseshoes));
    	scoreText.c(50 - scoreText.o()*0.275f);
    }
    
    public GameOverScene() {
		currentScene = ComponentFactory.getInstance().create(5,this);
		children.add(currentScene);
		
		upgradeTitle = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("UPGRADE"),
                1, GameContext.getInstance().activity.u());
        children.add(upgradeTitle);
        
		final org.andengine.c.f.b_2 horseshoe = new org.andengine.c.f.b_2(-5, -5, ResourceManager.getInstance().getRegion("UPGRADE_HORSESHOE"), GameContext.getInstance().activity.u());
		horseshoe.b_(0.6f);
		children.add(horseshoe);
		upgradeTitle.b(horseshoe);
		
		scoreText = new b_2(40, -30, ResourceManager.getInstance().font, "0123456789", 16, new org.andengine.c.g.c(org.andengine.e.b_2.a), GameContext.getInstance().activity.u());
		scoreText.i(0);
		scoreText.b(0.5f, 0.5f, 0.5f);
		scoreText.b_(0.45f);
		
		children.add(scoreText);
		a_(scoreText);
        // Starts from the saved money total; addHorseshoes(0) only renders it without adding anything.
        horseshoes = GameProgress.getInstance().getMoney();
        addHorseshoes(0);
    	// The cast throws ClassCastException unless the current scene is a GameScene3, so this
    	// scene must be built while one is active.
    	sceneHost = (GameScene3)GameContext.getInstance().currentScene;
        a_(upgradeTitle);
        
        // photoLayer is assembled by filling its fields directly; each entity also goes into
        // photoLayer.entities alongside being attached.
        photoLayer = new LeaderboardScene();
        photoLayer.entities = new ArrayList<>();
        photoLayer.sound = new SoundHandle("sfx/game/photo.ogg");
        // Scale is inversely tied to the capture size: bufferSize 256 gives 2.0, 512 gives 1.0.
        photoLayer.zoom = 512.0f / GameConfig.bufferSize;
        photoLayer.backdrop = new org.andengine.c.c.i(0, 0, 1280, 800, GameContext.getInstance().activity.u());
        photoLayer.backdrop.b(0.1f, 0.07f, 0.05f, 0.85f);
        photoLayer.a_(photoLayer.backdrop);
        photoLayer.entities.add(photoLayer.backdrop);
        photoLayer.rootLayer = new org.andengine.c.a_2(0, 800);
        photoLayer.entities.add(photoLayer.rootLayer);
        photoLayer.a_(photoLayer.rootLayer);
        photoLayer.menuButtons = new UpgradeDialog(290, 150, 0, photoLayer, 8);
        photoLayer.entities.add(photoLayer.menuButtons);
        photoLayer.rootLayer.a_(photoLayer.menuButtons);
        final b_2 miniGameTitle = new b_2(0, 0, ResourceManager.getInstance().font, "HIDDEN MINI GAME", 16, GameContext.getInstance().activity.u());
        miniGameTitle.b_(0.5f);
        miniGameTitle.a(org.andengine.e.d.a.b_3);
        // Centres the title horizontally: a 400-wide string gives x = (1280 - 400) / 2 = 440. The
        // y value is 40 added to menuButtons.f().
        miniGameTitle.g_((1280.0f - miniGameTitle.o()) / 2.0f, photoLayer.menuButtons.f() + 40.0f);
        photoLayer.rootLayer.a_(miniGameTitle);
        photoLayer.entities.add(miniGameTitle);
        final b_2 horseshoeLabel = new b_2(420, 280, ResourceManager.getInstance().font, "Horseshoes: ", GameContext.getInstance().activity.u());
        photoLayer.entities.add(horseshoeLabel);
        horseshoeLabel.K();
        horseshoeLabel.b_(0.4f);
        horseshoeLabel.a(org.andengine.e.d.a.b_3);
        photoLayer.rootLayer.a_(horseshoeLabel);
        photoLayer.scoreText = new b_2(620, 280, ResourceManager.getInstance().font, "0123456789", 10, GameContext.getInstance().activity.u());
        photoLayer.entities.add(photoLayer.scoreText);
        photoLayer.scoreText.a(org.andengine.e.d.a.b_3);
        photoLayer.scoreText.b_(0.4f);
        photoLayer.rootLayer.a_(photoLayer.scoreText);
        // Option buttons 0, 1 and 2 sit at x 500, 100 and 300; the label sprites below are offset
        // onto them, e.g. the reload icon at 515,295 is 15,15 inside button 0 at 500,280.
        final org.andengine.c.f.a_2 restartButton = photoLayer.menuButtons.addOptionButton(0, 500, 280);
        photoLayer.a(photoLayer.menuButtons.addOptionButton(1, 100, 280));
        photoLayer.a(restartButton);
        photoLayer.menuButtons.addLabelSprite("UPGRADE_RELOADICON", 515, 295);
        photoLayer.menuButtons.addLabelSprite("UPGRADE_MENULINE", 120, 305);
        photoLayer.menuButtons.addLabelSprite("UPGRADE_MENULINE", 120, 320);
        photoLayer.menuButtons.addLabelSprite("UPGRADE_MENULINE", 120, 335);
        // signInLabel holds option button 2, and signOutLabel holds the leaderboard icon drawn on
        // it at 315,295.
        photoLayer.signInLabel = photoLayer.menuButtons.addOptionButton(2, 300, 280);
        photoLayer.signOutLabel = photoLayer.menuButtons.addLabelSprite("UPGRADE_LEADERBOARDICON", 315, 295);
        photoLayer.activeLabel = new b_2(0, 700, ResourceManager.getInstance().font, "TAP PHOTO TO SHARE", GameContext.getInstance().activity.u());
        photoLayer.activeLabel.b_(0.5f);
        photoLayer.entities.add(photoLayer.activeLabel);
        photoLayer.a_(photoLayer.activeLabel);
        photoLayer.av = "AXO_GAMEFINISH";
                
        children.add(photoLayer);
        
        // The pause layer is built the same way: a 0.9-alpha dimmer, a centred title, and two
        // option buttons with their icons.
        pauseLayer = new PauseScene();
        pauseLayer.entities = new ArrayList<>();
        final org.andengine.c.c.i dimmer = new org.andengine.c.c.i(0, 0, 1280, 800, GameContext.getInstance().activity.u());
        dimmer.b(0.1f, 0.07f, 0.05f, 0.9f);
        pauseLayer.a_(dimmer);
        pauseLayer.entities.add(dimmer);
        pauseLayer.menuButtons = new UpgradeDialog(290, 250, 0, pauseLayer, 6);
        pauseLayer.entities.add(pauseLayer.menuButtons);
        // Same cast as sceneHost, with the same requirement that a GameScene3 is current.
        pauseLayer.game = (GameScene3)GameContext.getInstance().currentScene;
        pauseLayer.av = "AXO_PAUSE";
        pauseLayer.clickSound = new SoundHandle("sfx/menus/button.ogg");
        pauseLayer.a_(pauseLayer.menuButtons);
        final b_2 pausedText = new b_2(0, 0, ResourceManager.getInstance().font, "GAME PAUSED", GameContext.getInstance().activity.u());
        pausedText.a(org.andengine.e.d.a.b_3);
        pausedText.b_(0.5f);
        pausedText.g_((1280.0f - pausedText.o()) / 2.0f, 300);
        pauseLayer.entities.add(pausedText);
        pauseLayer.a_(pausedText);
        // Two 15x60 bars at x 615 and 650, 35 apart, drawn below the title.
        final org.andengine.c.c.i leftBar = new org.andengine.c.c.i(615, 380, 15, 60, GameContext.getInstance().activity.u());
        pauseLayer.entities.add(leftBar);
        leftBar.a(org.andengine.e.d.a.b_3);
        pauseLayer.a_(leftBar);
        final org.andengine.c.c.i rightBar = new org.andengine.c.c.i(650, 380, 15, 60, GameContext.getInstance().activity.u());
        pauseLayer.entities.add(rightBar);
        rightBar.a(org.andengine.e.d.a.b_3);
        pauseLayer.a_(rightBar);
        // Here button 1 at x 100 carries the play icon at 130 and button 0 at x 500 carries the
        // three menu lines at 520.
        pauseLayer.a(pauseLayer.menuButtons.addOptionButton(1, 100, 280));
        pauseLayer.a(pauseLayer.menuButtons.addOptionButton(0, 500, 280));
        pauseLayer.menuButtons.addLabelSprite("UPGRADE_PLAYICON", 130, 295);
        pauseLayer.menuButtons.addLabelSprite("UPGRADE_MENULINE", 520, 305);
        pauseLayer.menuButtons.addLabelSprite("UPGRADE_MENULINE", 520, 320);
        pauseLayer.menuButtons.addLabelSprite("UPGRADE_MENULINE", 520, 335);
               
        children.add(pauseLayer);
        
        // Placed 65 units in from the right edge of the 1280-wide layout.
        final org.andengine.c.f.b_2 pauseIcon = new org.andengine.c.f.b_2(1280 - 65, 5, ResourceManager.getInstance().getRegion("UPGRADE_PAUSEICON"), GameContext.getInstance().activity.u()) {
			@Override
			public final boolean a(org.andengine.input.a.a_2 event) {
				// When both checks pass, the button sound plays and sceneHost runs pauseLayer. The
				// handler returns true even when they fail.
				if (event.f() && GameOverScene.this.E()) {
					ResourceManager.getInstance().playSound(buttonSound);
					sceneHost.runTask(pauseLayer, 0);
				}
				return true;
			}
		};
        children.add(pauseIcon);
        a(pauseIcon);
        a_(pauseIcon);
                
        screenshotView = new ScreenshotManager(this);
        
        // Below 256 the view is neither attached nor in children, so a() does not release it.
        if (GameConfig.bufferSize>=256) {
        	children.add(screenshotView);
        	screenshotView.c(true);
        	a_(screenshotView);
        }
    }
    
    public final void onEnter() {
        if (!loaded) {
            loaded = true;
            nextScene = ComponentFactory.getInstance().create(4,this);
            children.add(nextScene);
            // The swap is posted to the activity: the old message gets fadeIn, then nextScene
            // becomes current and is attached and started only when its G() check is false.
            GameContext.getInstance().activity.a(new Runnable() {
            	
            	public void run() {
            		if (currentScene != null) {
            			currentScene.fadeIn();
            		}
            		
            		currentScene = nextScene;
            		if (currentScene != null && !currentScene.G()) {
            			a_(currentScene);
            			currentScene.startTimer();
            		}
            	}
            });
        }
    }
    
    @Override
    public final void onBitmap(Bitmap bitmap) {
    	if (bitmap!=null)
    		photoLayer.setOverlay(true,screenshotView.overlay);
    	else
    		photoLayer.setOverlay(false,null);
    	sceneHost.runTask(photoLayer, 0);
    }

	GameScene3 sceneHost;

	private LeaderboardScene photoLayer;

	PauseScene pauseLayer;
	
	@Override
	public final void a() {
		this.z();
		
        for (int i = 0; i < children.size(); i ++) {
            children.get(i).S();
            children.get(i).a();
        }
        children.clear();
        
		super.a();
	}


	@Override
	public final boolean isReady() {
    	// The window counts from the previous call, not the previous recorded event: calls at 0 s,
    	// 10 s and 20 s record event 2 only on the first, because each call resets lastShareTime.
    	if (System.currentTimeMillis() - lastShareTime > 15000) {
    		Accomplishments.getInstance().recordEvent(2);
			if (!Accomplishments.getInstance().onTheInternetsPosted)
				GameContext.getInstance().activity.queueScore2(true);	
		}
    	lastShareTime = System.currentTimeMillis();
    	
    	Intent share = new Intent(Intent.ACTION_SEND);
    	share.setType("image/png");

		// insertImage returns null when the media store insert fails. The fallback saves a
		// timestamped JPEG, switches the MIME type to image/jpeg and shares a file Uri.
		String path = MediaStore.Images.Media.insertImage(GameContext.getInstance().activity.getContentResolver(),ResourceManager.getInstance().screenshotBitmap,"Farm Tractor Racing","Check my awesome driving. Can you beat me?");
		try {
		Uri imageUri;
		if (path == null) {
			final String imagePath = org.andengine.e.a_2.a("FarmTractorRacing" + System.currentTimeMillis() + ".jpg");
			ShareHelper.saveBitmap(ResourceManager.getInstance().screenshotBitmap, imagePath);
	    	share.setType("image/jpeg");
			imageUri = Uri.fromFile(new File(imagePath));
		} else {
			imageUri = Uri.parse(path);
		}
		share.putExtra(Intent.EXTRA_STREAM, imageUri);
		    	
    	// Text message
    	share.putExtra(Intent.EXTRA_TEXT, "I'm playing Farm Tractor Racing! " + "http://share.example/game");

    	// Launch
    	GameContext.getInstance().activity.startActivity(Intent.createChooser(share, "Share"));
		} catch (Exception e) {
    		e.printStackTrace();
    	}
		return true;

	}



	@Override
	public final void onIndex(int val) {
		switch (val) {
		case 4:
			if (GameConfig.bufferSize>=256) {
				screenshotView.c(false);
				ScreenshotManager screenshot = screenshotView;
				GameContext.getInstance().activity.a(new PhysicsAttachTask(screenshot.gameState));
				// Map the vehicle position from camera bounds to screen pixels.
				float x = screenshot.gameState.racer.torso.A_();
				float y = screenshot.gameState.racer.torso.f();
				int width = screenshot.screenWidth;
				int height = screenshot.screenHeight;
				float xMin = screenshot.scene.c();
				float xMax = screenshot.scene.d();
				float yMin = screenshot.scene.e();
				float yMax = screenshot.scene.f();
				// Linear mapping from camera bounds to pixels: x = 600 with bounds 200..1000 and
				// width 1280 gives 400 / 800 * 1280 = 640.
				ScreenshotManager.tmp[0] = (x - xMin) / (xMax - xMin) * width;
				ScreenshotManager.tmp[1] = (y - yMin) / (yMax - yMin) * height;
				float pointX = ScreenshotManager.tmp[0];
				float pointY = ScreenshotManager.tmp[1];
				float rotation = screenshot.scene.k();
				if (rotation != 0) {
					// A 180 rotation is mirrored directly, e.g. 640 on a 1280 width stays 640
					// while 100 becomes 1180. Other nonzero angles go to org.andengine.e.g.a.b
					// around the centre (width >> 1, height >> 1).
					if (rotation == 180) {
						ScreenshotManager.tmp[0] = width - pointX;
						ScreenshotManager.tmp[1] = height - pointY;
					} else {
						org.andengine.e.g.a.b(ScreenshotManager.tmp, rotation, width >> 1, height >> 1);
					}
				}
				// Center the capture square on that point.
				screenshot.pixelX = (int) (ScreenshotManager.tmp[0] - GameConfig.bufferSize / 2.0f);
				// With bufferSize 256 a point at 640,400 gives a square starting at 512,272. Only
				// pixelX is clamped at 0.
				screenshot.pixelY = (int) (ScreenshotManager.tmp[1] - GameConfig.bufferSize / 2.0f);
				if (screenshot.pixelX < 0) {
					screenshot.pixelX = 0;
				}
				// The timer is handed to the scene here, and the return skips the direct
				// photoLayer fallback.
				screenshot.scene.o.a(screenshot.timer);
				return;
			}
			sceneHost.runTask(photoLayer, 0);
			break;
		}
		
	}
}
