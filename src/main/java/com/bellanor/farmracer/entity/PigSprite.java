/*
 * Animated pig for the game layer, loaded from pig.scml with four regions: tail, nose, ear and
 * body. The animation is positioned at the given point and stepped five times before it is added.
 * Updates are skipped when the camera is more than 200 units from the animation. In range, the
 * base update runs and the oink plays every 2500 ms, twice as often as the other animals' sounds.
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

public final class PigSprite extends ObjectGroup {

	/**
	 * The value starts at 0, so the first update inside the window oinks at once.
	 */
	private long lastSoundTime;							// The time the oink sound was last played
	private final SoundHandle oinkSound;				// The sound to play when the pig oinks
	final c camera = GameContext.getInstance().activity.camera;
	
	public PigSprite(final float x, final float y) {

		// Set up sprite
		org.andengine.opengl.c.a.a.b.a("gfx/game/");

		this.children = ScmlLoader.load(
				GameContext.getInstance().activity,
				"pig.scml");

		final b[] textures = {ResourceManager.getInstance().getRegion("GAME_PIGTAIL"), 
				ResourceManager.getInstance().getRegion("GAME_PIGNOSE"), 
				ResourceManager.getInstance().getRegion("GAME_PIGEAR"), 
				ResourceManager.getInstance().getRegion("GAME_PIGBODY")};

		// A GameScene2 must be the current scene while the pig is built; any other scene makes
		// this cast throw.
		this.children.layer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		this.children.a(textures, GameContext.getInstance().activity.u());
		this.children.g_(x, y);
		this.children.d();

		// Five e(0.1f) calls, 0.5 in total, before the pig joins the scene.
		for (int i = 0; i < 5; ++i)
			this.children.e(0.1f);
		
		// Place in the scene
		this.oinkSound = new SoundHandle("sfx/game/pig.ogg");
		this.lastSoundTime = 0;
		this.a_(this.children);
	}

	@Override
	public void a(final float secondsElapsed) {

		// If A_() is 300, the pig updates only while d() ≥ 100 and c() ≤ 500.
		if (this.camera.d() < this.children.A_() - 200.0f || this.camera.c() > this.children.A_() + 200.0f)
			return;
		
		super.a(secondsElapsed);
		
		/* Oink occasionally */
		if (this.lastSoundTime + 2500 < System.currentTimeMillis()) {
			ResourceManager.getInstance().playSound(this.oinkSound);
			this.lastSoundTime = System.currentTimeMillis();
		}
	}
}
