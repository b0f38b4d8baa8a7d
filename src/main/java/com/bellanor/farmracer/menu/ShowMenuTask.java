package com.bellanor.farmracer.menu;

/**
 * Marks the scene ready and registers the menu button for touches.
 */
final class ShowMenuTask implements Runnable {
	final GameScene scene;

	ShowMenuTask(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {

		// Runs after MenuSelectTask, which the constructor posts first.
		scene.ready = true;
		scene.a(scene.menuButton);
	}
}
