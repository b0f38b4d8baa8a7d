/*
 * Marks the minigame as unlocked. selectItem, whatever its index, persists the "minigameunlocked"
 * preference, records accomplishment event 15 and calls queueAchievement15(true) on the activity.
 * onProgress, for any index, plays the click sound and calls r() on the current scene.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.a_2;

public final class MinigameUnlockScene extends OverlayScene implements ProgressListener
{
	public ArrayList<a_2> entities;
	public SoundHandle clickSound;
	
	public MinigameUnlockScene()
	{
		
	}

	@Override
	public final void selectItem(int index)
	{
		// Runs on every selectItem call, so each showing writes the same true value again and
		// records event 15 again.
		Preferences.getInstance().setBoolean("minigameunlocked", true);
		Accomplishments.getInstance().recordEvent(15);

		GameContext.getInstance().activity.queueAchievement15(true);
	}

	@Override
	public final void onProgress(int index)
	{
		ResourceManager.getInstance().playSound(clickSound);
		
		GameContext.getInstance().currentScene.r();
	}
}
