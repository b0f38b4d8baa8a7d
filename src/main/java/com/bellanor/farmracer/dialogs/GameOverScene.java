package com.bellanor.farmracer.dialogs;

import java.util.ArrayList;

import org.andengine.c.a_2;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

/**
 * Overlay shown at game over. onProgress handles option 0 (leave) and option 1, and ignores any
 * other value.
 */
public final class GameOverScene extends OverlayScene implements ProgressListener {

	public GameScene2 gameScene;		// A pointer to the game scene
	public UpgradeDialog menu;			// A pointer to an upgrade menu

	public SoundHandle sound;			// The sound to play when an option is chosen

	public ArrayList<a_2> entities;	// All the entities we will need to dispose of

	@Override
	public final void selectItem(final int itemNum) {

		gameScene.k();
		GameContext.getInstance().activity.camera.o.b(false);
	}

	@Override
	public final void a() {

		z();

		// The entities list must not be null here. It is cleared afterwards, so a repeated dispose
		// finds nothing left to release.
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

		switch(progress) {

		case 0: // Leave game

			ResourceManager.getInstance().playSound(sound);

			// A negative stage index sends the player to scene 1, and any other value sends them
			// to scene 3.
			if (RaceState.getInstance().stageIndex < 0)
				GameContext.getInstance().setScene(1);
			else
				GameContext.getInstance().setScene(3);

			break;

		case 1:

			ResourceManager.getInstance().playSound(sound);

			AdManager.getInstance().pause();

			// Without a result here the activity is closed
			if (GameContext.getInstance().activity.t() == null)
				GameContext.getInstance().activity.finish();
			else
				GameContext.getInstance().activity.a(new Runnable() {
					public final void run() {
						GameContext.getInstance().activity.camera.o.b(true);
						GameContext.getInstance().currentScene.r();
						gameScene.q();
					}
				});

			// This runs in both branches, even right after finish() has been called.
			Vehicle.getInstance().startEngine();
			break;
		}
	}
}
