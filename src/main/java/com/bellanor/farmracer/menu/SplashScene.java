/*
 * Shows the logo while ad setup runs, then hands off to the game once that setup reports back.
 * loadResources builds a 256 by 256 atlas holding the logo, which createScene needs for the logo
 * region's size. createScene starts AdManager's AdInitTask on the UI thread with this scene as
 * listener, and onFinish switches scenes once at least two seconds have passed since startTime.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.callbacks.FinishListener;

public final class SplashScene extends BaseScene implements FinishListener {

	private org.andengine.opengl.c.a.a.a_2 atlas;

	private org.andengine.opengl.c.d.c logoRegion;
	private org.andengine.c.f.a_2 logoSprite;
	/**
	 * Last set inside the UI-thread runnable just before AdInitTask starts, so onFinish measures
	 * from there.
	 */
	long startTime = 0;

	public SplashScene() {
		super(0);
	}

	@Override
	public void createScene() {
		c();
		startTime = System.currentTimeMillis();
		// Half the gap between 1280 or 800 and the value read from the region; for example, a
		// value of 256 gives x 512 and y 272.
		float logoX = (1280 - logoRegion.b()) / 2f;
		float logoY = (800 - logoRegion.c()) / 2f;

		logoSprite = new org.andengine.c.f.a_2(logoX, logoY, logoRegion,
				GameContext.getInstance().activity.u());
		a_(logoSprite);

		startTime = System.currentTimeMillis();
		GameContext.getInstance().activity.getSharedPreferences(
				"localPreferences", 0);
		GameContext.getInstance().activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startTime = System.currentTimeMillis();
				AdManager adManager = AdManager.getInstance();
				adManager.activity = GameContext.getInstance().activity;
				adManager.listener = SplashScene.this;
				adManager.new AdInitTask().execute();
			}
		});
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void disposeScene() {
		logoSprite.S();
		logoSprite.a();
		S();
	}

	@Override
	public void loadResources() {
		atlas = new org.andengine.opengl.c.a.a.a_2(GameContext.getInstance()
				.activity.t().i, 256, 256, org.andengine.opengl.c.b.b.RGBA_8888,
				org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.a.a.b.a("gfx/empty/");
		org.andengine.opengl.c.a.a.b.a(atlas, GameContext.getInstance().activity,
				"empty_256_256.png");
		org.andengine.opengl.c.a.a.b.a("gfx/splash/");
		logoRegion = org.andengine.opengl.c.a.a.b.a(atlas, GameContext.getInstance().activity,
				"logo.png");
		GameContext
				.getInstance()
				.activity
				.t()
				.i
				.a(atlas);
	}

	@Override
	public void unloadResources() {
		GameContext
				.getInstance()
				.activity
				.t()
				.i
				.b(atlas);
	}

	/**
	 * The next scene is set before the switch to scene 5.
	 */
	private static void startGame() {
		GameContext.getInstance().setNextScene(1);
		GameContext.getInstance().setScene(5);
	}

	@Override
	public void onFinish() {
		final long now = System.currentTimeMillis();
		// keep the splash visible for at least two seconds
		if (now - startTime < 2000 && now - startTime >= 0) {
			// The wait is the rest of 2000 ms in seconds; for example, onFinish arriving 500 ms
			// after startTime waits 1.5 seconds, while a negative difference skips the wait.
			GameContext.getInstance().activity.a(new Runnable() {
				@Override
				public void run() {
					a(new org.andengine.b.b.c.b(
							(2000 - (now - startTime)) / 1000f,
							new org.andengine.b.b.c.a() {
								@Override
								public void a(org.andengine.b.b.c.b pTimerHandler) {
									startGame();
								}
							}));
				}
			});
		} else {
			startGame();
		}
	}

	@Override
	public void resumeScene() {
	}

}
