/*
 * Restarts the first count sprites of the scene's mud pool. Each one gets values from the shared
 * Random below 360, 1220 and 600, then a q chain whose last step calls MudAnimationEnd.
 */
package com.bellanor.farmracer.menu;

import org.andengine.c.a.n;
import org.andengine.c.a.p;
import org.andengine.c.a.q;
import org.andengine.c.f.b_2;

/**
 * Splashes the first count mud sprites at random places on the screen.
 */
public final class MudSpawner implements Runnable {
	final GameScene scene;

	final int count;

	public MudSpawner(GameScene scene, int count) {
		this.scene = scene;
		this.count = count;
	}

	@Override
	public void run() {
		// A count above 5, the pool size, throws ArrayIndexOutOfBoundsException, and zero or less
		// does nothing. The first step's value 0.1f * i grows with the index: 0, 0.1 and 0.2 for i
		// from 0 to 2.
		for (int i = 0; i < count; i++) {
			final b_2 sprite = scene.mudSprites[i];
			sprite.c();
			sprite.b_(0.01f);
			sprite.j(0);
			sprite.f(scene.random.nextInt(360));
			sprite.g_(scene.random.nextInt(1220),
					scene.random.nextInt(600));
			sprite.c(false);
			sprite.b(true);
			sprite.a(
					new q(
							new org.andengine.c.a.c(0.1f * i),
							new n(new p(0.3f, 0.01f, 3.0f, org.andengine.e.h.a.c.a()),
									new org.andengine.c.a.a(0.3f, 0, 1)),
							new org.andengine.c.a.c(1.0f),
							new n(new p(
									0.3f, 3.0f, 20, new MudAnimationEnd(scene, sprite)))));
		}
	}
}
