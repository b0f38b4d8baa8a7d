/*
 * Animated chicken for the game layer, loaded from chicken.scml with leg, head and body regions.
 * It places the animation at the given point and steps it five times before adding it. Each update
 * returns early when the camera is more than 200 units from the animation. Otherwise it runs the
 * base update and plays the cluck sound at most once every 5000 ms.
 */
package com.bellanor.farmracer.entity;

import org.andengine.b.a.c;
import org.andengine.opengl.c.d.b;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.ObjectGroup;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.ScmlLoader;
import com.bellanor.farmracer.utils.SoundHandle;

public final class ChickenSprite extends ObjectGroup {

	private final SoundHandle moanSound;		// The sound to play when the chicken moans
	/**
	 * The field starts at 0, and epoch milliseconds are far above 5000, so the first update inside
	 * the range plays the sound at once.
	 */
	private long lastSoundTime;					// The last time the sound was played

	private final c camera = GameContext.getInstance().activity.camera;

	public ChickenSprite(final float x, final float y) {

		// Set up sprite

		org.andengine.opengl.c.a.a.b.a("gfx/game/");

		this.children = ScmlLoader.load(
				GameContext.getInstance().activity,
				"chicken.scml");

		final b[] textures = {ResourceManager.getInstance().getRegion("GAME_CHICKENLEG"), 
				ResourceManager.getInstance().getRegion("GAME_CHICKENHEAD"), 
				ResourceManager.getInstance().getRegion("GAME_CHICKENBODY")};

		// The current scene must be a GameScene2 when a chicken is built, or this cast throws
		// ClassCastException.
		this.children.layer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		this.children.a(textures, GameContext.getInstance().activity.u());
		this.children.g_(x, y);
		this.children.d();

		// e(0.1f) is called five times, 0.5 in total, before the group is placed in the scene.
		for (int i = 0; i < 5; ++i)
			this.children.e(0.1f);

		// Place in the scene
		this.lastSoundTime = 0;
		this.moanSound = new SoundHandle("sfx/game/chicken.ogg");
		this.a_(this.children);
	}


	@Override
	public final void a(final float secondsElapsed) {

		// With A_() at 1000, the update goes on only while d() ≥ 800 and c() ≤ 1200; outside that
		// window even the base update is skipped.
		if (this.camera.d() < this.children.A_() - 200.0f || this.camera.c() > this.children.A_() + 200.0f)
			return;

		super.a(secondsElapsed);
		/* Make a sound occasionally */
		if (this.lastSoundTime + 5000 < System.currentTimeMillis()) {
			ResourceManager.getInstance().playSound(this.moanSound);
			// The time is stored after playback, so the next play comes only after another full
			// 5000 ms.
			this.lastSoundTime = System.currentTimeMillis();
		}
	}
}
