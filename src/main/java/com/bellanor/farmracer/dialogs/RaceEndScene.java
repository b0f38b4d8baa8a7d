/*
 * Overlay for the end of a race that handles two progress codes from its options and tears down
 * the entities it was given. Code 0 plays the choice sound and asks the game context for scene 3.
 * Code 1 plays the sound, pauses ads, hands the activity a runnable and starts the vehicle's
 * engine. gameScene, sound and entities must be set before any callback runs.
 */
package com.bellanor.farmracer.dialogs;

import java.util.ArrayList;

import org.andengine.c.a_2;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

public final class RaceEndScene extends OverlayScene implements ProgressListener {

	public GameScene2 gameScene;		// A pointer to the game scene

	public SoundHandle sound;			// The sound to play when an option is chosen

	public ArrayList<a_2> entities;	// All the entities we will need to dispose of

	@Override
	public final void selectItem(final int itemNum) {

		// itemNum is ignored, so every item is forwarded to the game scene in the same way.
		gameScene.k();
	}

	@Override
	public final void a() {

		z();

		// Each entity gets S() and then a(); the list is cleared afterwards, so a second teardown
		// finds nothing to repeat.
		for (int i = 0; i < entities.size(); ++i) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();

		S();

		super.a();
	}
	
	@Override
	public final void onProgress(final int progress) {

		// Progress codes other than 0 and 1 match no case and do nothing.
		switch(progress) {

		case 0: // Leave game

			ResourceManager.getInstance().playSound(sound);

			GameContext.getInstance().setScene(3);

			break;

		case 1:

			ResourceManager.getInstance().playSound(sound);

			AdManager.getInstance().pause();

			// The runnable goes to the activity instead of running here, and startEngine below is
			// called right after the hand-off.
			GameContext.getInstance().activity.a(new Runnable() {
				public final void run() {
					GameContext.getInstance().activity.camera.o.b(true);
					GameContext.getInstance().currentScene.r();
					gameScene.q();
				}
			});

			Vehicle.getInstance().startEngine();
			break;
		}
	}
}
