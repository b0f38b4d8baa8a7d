/*
 * Finish listener for the last step of an egg drop: it returns the sprite to the b(false)/c(true)
 * pair set in createEggSprites, so EggDropTask can restart it; the start callback is empty.
 */
package com.bellanor.farmracer.menu;

import org.andengine.c.f.b_2;

final class EggAnimationEnd implements org.andengine.c.a.i.a {
	final GameScene scene;
	final b_2 sprite;
	EggAnimationEnd(GameScene scene, b_2 sprite) {
		this.scene = scene;
		this.sprite = sprite;
	}

	@Override
	public void a(org.andengine.e.h.h pModifier, Object pItem) {
		// Hide the sprite once its animation is done.
		sprite.b(false);
        sprite.c(true);
	}
	@Override
	public void a(Object pItem) {}
}
