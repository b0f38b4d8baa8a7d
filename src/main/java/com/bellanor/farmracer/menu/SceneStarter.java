/*
 * Runnable holding a GameOverScene that attaches and starts its current timed message when one
 * exists and its G() check is false.
 */
package com.bellanor.farmracer.menu;

final class SceneStarter implements Runnable {
	private final GameOverScene host;

	SceneStarter(GameOverScene aGameOverScene) {
		host = aGameOverScene;
	}

	@Override
	public void run() {
		if (host.currentScene != null) {
			if (!host.currentScene.G()) {
				host.a_(host.currentScene);
				host.currentScene.startTimer();
			}
		}
		
	}
}
