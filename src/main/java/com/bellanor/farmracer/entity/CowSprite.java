/*
 * Animated cow for the game layer, loaded from cow.scml with tail, body and head regions. It is
 * positioned at the given point and stepped five times before it is added. Each update is skipped
 * unless the camera lies within 200 units of the animation. In range, the base update runs and the
 * moo plays whenever more than 5000 ms have passed since the last one.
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

public final class CowSprite extends ObjectGroup {

	private final SoundHandle moanSound;		// The sound to play when the cow moos
	/**
	 * Zero at the start, so the first update in range always plays the moo.
	 */
	private long lastSoundTime;					// The last time the sound was played

	private final c camera = GameContext.getInstance().activity.camera;
	
	public CowSprite(final float x, final float y) {

		// Set up sprite

		org.andengine.opengl.c.a.a.b.a("gfx/game/");

		this.children = ScmlLoader.load(
				GameContext.getInstance().activity,
				"cow.scml");

		final b[] textures = {ResourceManager.getInstance().getRegion("GAME_COWTAIL"), 
				ResourceManager.getInstance().getRegion("GAME_COWBODY"), 
				ResourceManager.getInstance().getRegion("GAME_COWHEAD")};

		// Building a cow needs the current scene to be a GameScene2; any other scene makes this
		// cast throw.
		this.children.layer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		this.children.a(textures, GameContext.getInstance().activity.u());
		this.children.g_(x, y);
		this.children.d();

		// e(0.1f) is called five times, 0.5 in total, before the group joins the scene.
		for (int i = 0; i < 5; ++i)
			this.children.e(0.1f);

		// Place in the scene
		this.lastSoundTime = 0;
		this.moanSound = new SoundHandle("sfx/game/moo.ogg");
		this.a_(this.children);
	}

	@Override
	public void a(final float secondsElapsed) {

		// For A_() = 500, the cow updates only while d() ≥ 300 and c() ≤ 700.
		if (this.camera.d() < this.children.A_() - 200.0f || this.camera.c() > this.children.A_() + 200.0f)
			return;

		super.a(secondsElapsed);
		/* Moo occasionally */
		if (this.lastSoundTime + 5000 < System.currentTimeMillis()) {
			ResourceManager.getInstance().playSound(this.moanSound);
			this.lastSoundTime = System.currentTimeMillis();
		}
	}
}
