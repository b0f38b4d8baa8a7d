package com.bellanor.farmracer.menu;

/**
 * Attaches the current state if it has no parent yet and starts it.
 */
final class StateEnterTask implements Runnable {
	final GameScene scene;

	StateEnterTask(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		// The same attach-and-start step as applyPendingState, but without swapping in
		// pendingState.
		if (scene.currentState != null && !scene.currentState.G()) {
			scene.a_(scene.currentState);
			scene.currentState.startTimer();
		}
	}
}
