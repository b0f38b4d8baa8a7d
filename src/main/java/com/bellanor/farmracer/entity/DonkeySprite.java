/*
 * Animated donkey for the game layer, loaded from donkey.scml with tail, head and body regions. It
 * is positioned at the given point and stepped five times before it is added. Its updates use a
 * wider 220-unit window around the camera, and inside it the base update runs and the bray plays
 * at most once per 5000 ms.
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

public final class DonkeySprite extends ObjectGroup {

	private final SoundHandle moanSound;				// The sound to play when the donkey moans
	/**
	 * It starts at 0, so the first update in range plays the sound right away.
	 */
	private long lastSoundTime;							// Last time the sound was played
	private final c camera = GameContext.getInstance().activity.camera;

	public DonkeySprite(final float x, final float y) {

		// Set up sprite

		org.andengine.opengl.c.a.a.b.a("gfx/game/");

		this.children = ScmlLoader.load(
				GameContext.getInstance().activity,
				"donkey.scml");

		final b[] textures = {ResourceManager.getInstance().getRegion("GAME_DONKEYTAIL"), 
				ResourceManager.getInstance().getRegion("GAME_DONKEYHEAD"), 
				ResourceManager.getInstance().getRegion("GAME_DONKEYBODY")};

		// Construction casts the current scene to GameScene2, so it throws if another scene is
		// current.
		this.children.layer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		this.children.a(textures, GameContext.getInstance().activity.u());
		this.children.g_(x, y);
		this.children.d();

		// The animation gets five e(0.1f) calls, 0.5 in total, before the donkey is placed.
		for (int i = 0; i < 5; ++i)
			this.children.e(0.1f);

		// Place in scene
		this.lastSoundTime = 0;
		this.moanSound = new SoundHandle("sfx/game/donkey.ogg");
		this.a_(this.children);
	}


	@Override
	public final void a(final float secondsElapsed) {

		// The margin is 220 here, not 200, so with A_() at 1000 the donkey keeps updating while
		// d() ≥ 780 and c() ≤ 1220.
		if (this.camera.d() < this.children.A_() - 220.0f || this.camera.c() > this.children.A_() + 220.0f)
			return;

		super.a(secondsElapsed);

		/* Make a sound occasionally */
		if (this.lastSoundTime + 5000 < System.currentTimeMillis()) {
			ResourceManager.getInstance().playSound(this.moanSound);
			// Updating the time after playback sets the next earliest sound 5000 ms later.
			this.lastSoundTime = System.currentTimeMillis();
		}
	}
}
