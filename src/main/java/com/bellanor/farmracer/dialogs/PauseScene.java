/*
 * Pause overlay for a running GameScene3. selectItem pauses the game and passes false to
 * camera.o.b. onProgress either switches straight to scene 1 or, for index 1, pauses ads and posts
 * a runnable that passes true to camera.o.b, calls r() on the current scene and stops the game.
 * game must be assigned before selectItem or option 1 runs.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.menu.GameScene3;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.a_2;

public final class PauseScene extends OverlayScene implements ProgressListener
{
	public UpgradeDialog menuButtons;
	public GameScene3 game;
	
	public SoundHandle clickSound;
	public ArrayList<a_2> entities;
	
	/**
	 * Pauses the game and hides the HUD while this overlay is up.
	 */
	@Override
	public final void selectItem(int index)
	{
		this.game.onPause();
		GameContext.getInstance().activity.camera.o.b(false);
	}
	
	@Override
	public final void a()
	{
		this.z();

		//Release resources properly
		for(int i = 0; i < this.entities.size(); i++)
		{
			this.entities.get(i).S();
			this.entities.get(i).a();
		}

		this.entities.clear();

		this.S();

		super.a();
	}

	@Override
	public final void onProgress(int index)
	{
		switch(index)
		{
		case 0:
		{
			// Unlike case 1, this path leaves game and AdManager untouched and changes scene right
			// away.
			ResourceManager.getInstance().playSound(clickSound);
			
			GameContext.getInstance().setScene(1);
			
			break;
		}
		case 1:
		{
			ResourceManager.getInstance().playSound(clickSound);
			
			AdManager.getInstance().pause();

			// The HUD is shown again, the overlay closed and game.onStop called together inside
			// this runnable.
			GameContext.getInstance().activity.a(new Runnable()
			{
				@Override
				public void run()
				{
					GameContext.getInstance().activity.camera.o.b(true);

					GameContext.getInstance().currentScene.r();
					game.onStop();
				}
			});

			break;
		}
		}
	}
}
