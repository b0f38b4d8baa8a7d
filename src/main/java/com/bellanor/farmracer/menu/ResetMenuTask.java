package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.intro.EngineStartSprite;

/**
 * Hides the menu button and removes the hint button if it is shown.
 */
final class ResetMenuTask implements Runnable {
	final GameScene scene;

	ResetMenuTask(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		EngineStartSprite btn = scene.menuButton;
		btn.c();
		btn.b(false);
		btn.c(true);
		
		// hintShown guards helpButton, which is null when never created. Clearing the flag first
		// makes a second run skip this block.
		if (scene.hintShown) {
		    scene.hintShown = false;
		    scene.b(scene.helpButton);
		    scene.hud.d(scene.helpButton);
		}
	}
}
