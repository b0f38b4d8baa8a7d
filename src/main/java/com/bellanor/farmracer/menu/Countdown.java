/*
 * Timer callback for the pre-race countdown. Ticks with countdown at 3, 2 and 1 each beep and show
 * that number, then decrement. The tick at 0 shows GO!, starts the round through sceneCallbacks
 * and hides the state. Any later tick does nothing.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.b.b.c.a;
import org.andengine.b.b.c.b;

final class Countdown implements a {
	final GameScene scene;
	int countdown;

	Countdown(GameScene scene) {
		this.scene = scene;
		countdown = 3;
	}

	@Override
	public void a(b timer) {
		if (countdown > 0) {
			ResourceManager.getInstance().playSound(scene.countdownBeep);
			scene.currentState.setText(Integer.toString(countdown), 250);
			countdown--;
		} else if (countdown == 0) {
			// Dropping to -1 first means this branch can only run once.
			countdown--;
			scene.b(timer);
			ResourceManager.getInstance().playSound(scene.goSound);
			scene.currentState.setText("GO!", 240);
			scene.sceneCallbacks.startRound();
			scene.hideCurrentState();
		}
	}
}
