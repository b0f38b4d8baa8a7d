/*
 * Runnable that passes a GameScene3's own physicsWorld to that scene's b method when run.
 */
package com.bellanor.farmracer.menu;

public final class PhysicsAttachTask implements Runnable {
	final GameScene3 scene;

	public PhysicsAttachTask(final GameScene3 a) {
		scene = a;
	}

	@Override
	public final void run() {
		scene.b(scene.physicsWorld);
	}
}
