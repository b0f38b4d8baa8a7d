package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;

import org.andengine.c.a.m;
import org.andengine.c.a.n;
import org.andengine.c.a.p;
import org.andengine.c.a.q;

/**
 * Drops the next egg sprite; after five drops the count restarts.
 */
public final class EggDropTask implements Runnable {
	final GameScene scene;

	public EggDropTask(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		// The literal 5 matches the length the constructor gives eggSprites. Both must change
		// together.
		if (scene.eggIndex < 5 /* eggSprites.length */) {
			org.andengine.c.f.b_2 sprite = scene.eggSprites[scene.eggIndex];
			sprite.c();
			sprite.k(138);
			sprite.b_(0.01f);
			sprite.f(scene.random.nextInt(360));
			sprite.g_(scene.random.nextInt(1220),
					scene.random.nextInt(600));
			sprite.c(false);
			sprite.b(true);
			sprite.a(
					new q(
							new n(new p(0.3f, 0.01f, 1.5f, org.andengine.e.h.a.c.a())),
							new org.andengine.c.a.c(1.0f),
							new n(
									new p(
											1, 1.5f, 0.5f, org.andengine.e.h.a.b.a()),
									new m(
											1, sprite.f(), 800,
											new EggAnimationEnd(scene, sprite),
											org.andengine.e.h.a.b.a())))
					);
		}
		// The index advances on every call and wraps to 0 on the fifth. That same fifth call calls
		// queueScore17, and this repeats every five drops.
		scene.eggIndex++;

		if (scene.eggIndex >= scene.eggSprites.length) {
			scene.eggIndex = 0;
			GameContext.getInstance().activity.queueScore17(true);
		}

	}
}
