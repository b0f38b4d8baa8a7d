/*
 * Runs on the callback that finishStage registers. It marks the HUD finished, records a first-time
 * stage completion, flags a pending share, and then either shows the results or resets the scene.
 */
package com.bellanor.farmracer.vehicles;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.menu.GameScene;

final class StageFinishListener implements org.andengine.c.a.i.a
{
	StageFinishListener(Vehicle v)
	{
		vehicle = v;
	}

	@Override
	public final void a(org.andengine.e.h.h pSpriteEntityShape, Object pData)
	{
		GameScene hud = vehicle.levelHud;

		hud.finished = true;

		// When RaceState.finished is set, no progress is stored. Otherwise a stage is recorded
		// only the first time it is finished, so STAGESFINISHED rises by one per stage: a count of
		// 3 is stored as 4.
		if(!RaceState.getInstance().finished)
		{
			int stageIndex = RaceState.getInstance().stageIndex;

			if(!GameProgress.getInstance().isStageFinished(stageIndex))
			{
				GameProgress.getInstance().setStageFinished(stageIndex, true);
				int stages = GameProgress.getInstance().getStagesFinished();

				Preferences.getInstance().setInt("STAGESFINISHED", ++stages);
			}
		}

		hud.sharePending = true;

		if(!RaceState.getInstance().finished)
		{
			// Screen capture is used only when GameConfig.bufferSize is at least 256. Below that,
			// the result screen task runs directly.
			if(GameConfig.bufferSize >= 256)
			{
				hud.screenshotRecorder.c(false);

				hud.screenshotRecorder.beginCapture(1);
			}
			else
			{
				hud.sceneCallbacks.runTask(hud.resultScreen, 1);
			}
		}
		else
			GameScene.resetState();
	}

	@Override
	public final void a(Object pData)
	{
	}
	final Vehicle vehicle;
}
