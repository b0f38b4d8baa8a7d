/*
 * Single-region honey drip animation from honeydrip.scml, set not to loop and placed at (1250,
 * -130) with c(true) at construction. activate later calls b(true) and c(false) and runs
 * children.g() again. tintBody recolours the sprites of the first animation. Unlike the animal
 * sprites, the constructor does not set children.layer; only setTextureRegion does.
 */
package com.bellanor.farmracer.entity;

import org.andengine.c.f.a.c;
import org.andengine.opengl.c.d.b;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.ObjectGroup;
import com.bellanor.farmracer.utils.ScmlLoader;

public final class HoneyDripSprite extends ObjectGroup {

	public HoneyDripSprite() {

		// Set up sprite
		org.andengine.opengl.c.a.a.b.a("gfx/game/");

		this.children = ScmlLoader.load(
				GameContext.getInstance().activity,
				"honeydrip.scml");

		final b[] textures = {ResourceManager.getInstance().getRegion("UPGRADE_HONEYDROP") };

		this.children.a(textures, GameContext.getInstance().activity.u());
		this.children.g_(0.0f, 0.0f);

		
		// Looping is switched off before d() and g() are called, so the flag is already in place
		// for them.
		this.children.looping = false;
		this.children.d();
		this.children.g();
		
		this.a_(this.children);
		
		this.g_(1250.0f, -130.0f);
		this.c(true);
	}

	public final void tintBody() {
		// Tint every sprite of the first animation
		final int timelineCount = this.children.animations.get(0).timelines.size();
		for (int i = 0; i < timelineCount; ++i)
			for (int j = 0; j < this.children.sprites[0][i].length; ++j)
				this.children.sprites[0][i][j].b(0.5f, 0.0f, 0.0f);
	}
	
	public final void setTextureRegion(final c textureRegion) {
		// The given region is stored in children.layer, the field the animal sprites fill with the
		// game scene's layer.
		this.children.layer = textureRegion;
	}

	public final void advanceAnimation() {
		// Five e(0.1f) calls, 0.5 in total, the same stepping the animal sprites do at
		// construction.
		for (int i = 0; i < 5; ++i)
			this.children.e(0.1f);
	}
	
	public final void activate() {
		this.b(true);
		this.c(false);
		// children.g() runs here as well as in the constructor.
		this.children.g();
	}
}
