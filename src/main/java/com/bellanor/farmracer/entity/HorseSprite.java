/*
 * Animated horse for the game layer, loaded from horse.scml with four regions: tail, body, leg and
 * eye. The animation is positioned at the given point and stepped five times before it is added.
 * Updates are skipped while the camera is more than 200 units from the animation. Inside that
 * range, the base update runs and the neigh plays when more than 5000 ms have passed since the
 * last one.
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

public final class HorseSprite extends ObjectGroup {

	private final SoundHandle neighSound;				// The sound to play when the horse neighs
	/**
	 * The first in-range update always neighs, since the field starts at 0.
	 */
	private long lastSoundTime;							// The last time the sound was played
	
	/**
	 * The camera is read once at construction and kept; later updates test against this same
	 * object.
	 */
	final c camera = GameContext.getInstance().activity.camera;
	
	public HorseSprite(final float x, final float y) {

		// Set up sprite

		org.andengine.opengl.c.a.a.b.a("gfx/game/");

		this.children = ScmlLoader.load(
				GameContext.getInstance().activity,
				"horse.scml");

		final b[] textures = {ResourceManager.getInstance().getRegion("GAME_HORSETAIL"), 
				ResourceManager.getInstance().getRegion("GAME_HORSEBODY"), 
				ResourceManager.getInstance().getRegion("GAME_HORSELEG"), 
				ResourceManager.getInstance().getRegion("GAME_HORSEEYE") };

		// The current scene has to be a GameScene2 while the horse is built, or the cast fails.
		this.children.layer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		this.children.a(textures, GameContext.getInstance().activity.u());
		this.children.g_(x, y);
		this.children.d();

		// e(0.1f) is called five times, 0.5 in total, before the horse is added.
		for (int i = 0; i < 5; ++i)
			this.children.e(0.1f);

		// Place in scene
		this.neighSound = new SoundHandle("sfx/game/horse.ogg");
		this.lastSoundTime = 0;
		this.a_(this.children);
	}

	@Override
	public void a(final float secondsElapsed) {
		
		// With A_() = 2000, the horse updates only while d() ≥ 1800 and c() ≤ 2200.
		if (this.camera.d() < this.children.A_() - 200.0f || this.camera.c() > this.children.A_() + 200.0f)
			return;

		super.a(secondsElapsed);
		
		/* Neigh occasionally */
		if (this.lastSoundTime + 5000 < System.currentTimeMillis()) {
			ResourceManager.getInstance().playSound(this.neighSound);
			this.lastSoundTime = System.currentTimeMillis();
		}
	}
}
