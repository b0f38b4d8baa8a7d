/*
 * Builds the end-of-race result screen and applies its rewards. selectItem treats a positive index
 * as a completed stage and any other index as a partial run. It then fills the progress gauge,
 * clamps and sums horseshoes and air bonus, compares the run with GameProgress records, saves the
 * ghost on improvement, updates Accomplishments events and scores, credits money and finally calls
 * syncPendingRewards. onProgress stops the engine before changing scene or showing the stage
 * leaderboard. setOverlay must precede selectItem for the banner, and a() tears down the entities
 * list.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.Ghost;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.upgrade.ProgressPanel;
import com.bellanor.farmracer.utils.ProgressAction;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.util.ArrayList;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public final class RaceResultScene extends OverlayScene implements ProgressListener
{
	public b_2 captionText;
	public b_2 resultText;
	public b_2 bestLabel;
	public b_2 notBestLabel;
	
	public b_2 airBonusText;
	public b_2 horseshoesText;
	public b_2 totalRewardText;

	private long horseshoes;
	private long airBonus;
	private long totalReward;
	
	private boolean hasOverlay;
	/**
	 * Set from the selectItem index; it chooses the full stage length and race time over the
	 * vehicle's x and a distance percentage.
	 */
	private boolean hasRecord;

	org.andengine.c.c.i overlay;
	public float zoomBase;

	public a_2 starSprite;
	public a_2 ribbonSprite;

	public a_2[] sprites;
	public UpgradeDialog menu;
	public ArrayList<org.andengine.c.a_2> entities;

	public org.andengine.c.c.i background;
	public org.andengine.c.a_2 layer;

	public SoundHandle sound;

	public b_2 title;
	/**
	 * selectItem writes its scrollOffset and starts a ProgressAction on its progressBar.
	 */
	public ProgressPanel gauge;
	
	public RaceResultScene()
	{
	}
	
	@Override
	public final void onProgress(int index)
	{
		switch(index)
		{
		case 0:
		{
			//Stop vehicle
			Vehicle.getInstance().stopEngine();
			
			//Set last stage
			RaceState.getInstance().setStage(RaceState.getInstance().stageIndex);
			// Both the engine stop and setStage happen before the scene change.
			GameContext.getInstance().setScene(5);
			
			break;
		}
		case 1:
		{
			Vehicle.getInstance().stopEngine();
			GameContext.getInstance().setScene(3);
			
			break;
		}
		case 2:
		{
			//Stop vehicle
			Vehicle.getInstance().stopEngine();
			
			// The leaderboard shown depends on the current stage index; no scene change follows.
			GameContext.getInstance().activity.showLeaderboard(RaceState.getInstance().stageIndex);
			
			break;
		}
		}	
	}
	
	/**
	 * Splits seconds into minutes, whole seconds and milliseconds, truncating each: 75.5 gives 1
	 * minute, 15.5 left over, 15 whole seconds and 500 ms, formatted as "01:15.500".
	 */
	private static String formatTime(float seconds)
	{
		int minutes = (int)(seconds / 60);
		seconds -= minutes * 60;

		int wholeSeconds = (int)(seconds % 60);
		
		int millis = (int)((seconds - wholeSeconds) * 1000);
		return String.format("%02d:%02d.%03d", minutes, wholeSeconds, millis);
	}
	
	@Override
	public final void selectItem(int index)
	{
		AdManager.getInstance().checkAds();
		
		if(hasOverlay)
		{
			title.b(true);
			layer.c(A_() + 120);

			if(null != this.overlay)
			{
				this.overlay.b(true);
			}
		}
		else
		{
			title.b(false);
			if(null != this.overlay)
			{
				this.overlay.b(false);
			}
		}

		if(GameContext.getInstance().activity.isSignedIn())
		{
			starSprite.b(true);
			ribbonSprite.b(true);

			this.a(starSprite);
		}
		else
		{
			this.b(starSprite);
			ribbonSprite.b(false);
			starSprite.b(false);
		}

		GameContext.getInstance().activity.camera.o.b(false);

		this.hasRecord = index > 0;

		ProgressPanel progressBarPanel = this.gauge;
		
		float finishDistance = GameConfig.stageLengths[RaceState.getInstance().stageIndex];
		float rawPosition;
		
		if(this.hasRecord)
		{
			// A completed run fills the bar to the full stage length rather than to the vehicle's
			// x.
			rawPosition = finishDistance;
		}
		else
		{
			rawPosition = Vehicle.getInstance().getX();
		}
		
		// scrollOffset gets the distance before it is turned into a fraction.
		progressBarPanel.scrollOffset = rawPosition;
		
		rawPosition /= finishDistance;
		
		// The fraction is scaled to 500: x 300 on a 1200 stage gives 0.25 and then 125, and a
		// completed run gives 500.
		progressBarPanel.progressBar.a(new ProgressAction(rawPosition * 500f));

		airBonus = 0;
		horseshoes = RaceState.getInstance().horseshoes;
		
		// Negative counts from RaceState are shown and paid as 0, so totalReward never goes below
		// 0.
		if(horseshoes < 0)
		{
			horseshoes = 0;
		}
		
		//Update text
		horseshoesText.a(Long.toString(horseshoes));
		horseshoesText.c(620  - horseshoesText.o() * 0.3f);

		airBonus = RaceState.getInstance().airBonus;
		
		if(airBonus < 0)
		{
			airBonus = 0;
		}
		
		airBonusText.a(Long.toString(airBonus));
		airBonusText.c(620  - airBonusText.o() * 0.3f);

		//Set score
		this.totalReward = horseshoes + airBonus;
		
		RaceState.getInstance().timeStamp = totalReward;
		
		//Update text
		totalRewardText.a(Long.toString(totalReward));
		totalRewardText.c(620  - totalRewardText.o() * 0.3f);

		int stageId = RaceState.getInstance().stageIndex;
		boolean completed = false;
		Ghost raceRecord = Vehicle.getInstance().trackRecord;
		
	
		// Event 9 is recorded for every result, before the completed/partial branch.
		Accomplishments.getInstance().recordEvent(9);
		
		
		boolean updated;

		if(this.hasRecord)
		{
			notBestLabel.b(false);
			bestLabel.b(true);
			
			rawPosition = Vehicle.getInstance().raceTime;
			
			// A completed run's ghost gets the race time as startTime and the full stage length as
			// endTime; a partial run sets only endTime.
			raceRecord.startTime = rawPosition;
			raceRecord.endTime = GameConfig.stageLengths[stageId];

			//Update best race time
			updated = GameProgress.getInstance().updateBestRaceTime(stageId, rawPosition, true);
			
			// Read after updateBestRaceTime, so it is the stored best, including this run if it
			// was faster.
			float bestTime = GameProgress.getInstance().getBestRaceTime(stageId);
			
			// Read before updateMaxLevelDistance stores 100 below, so it still holds the earlier
			// best. completed is therefore true only on the first run that finishes this stage,
			// and event 4 fires only when an earlier finish existed and the time improved.
			float bestDistance = GameProgress.getInstance().getMaxLevelDistance(stageId);
			
			GameProgress.getInstance().updateMaxLevelDistance(stageId, 100, true);
			
			//Set your time vs best
			String resultTxt = formatTime(rawPosition) + " BEST: " + formatTime(bestTime);

			resultText.a(resultTxt);
			// Right-anchored like the reward texts, but around 540 (500 + 40).
			resultText.c(500 + 40  - resultText.o() * 0.3f);
			
			if(updated)
			{
				// The best time is stored in milliseconds. Example: 12.345 s gives 12345. It is
				// flagged unposted so syncPendingRewards sends it.
				Accomplishments.getInstance().scores[stageId] = (long)(bestTime * 1000);
				Accomplishments.getInstance().postedScores[stageId] = false;
				
				
				if(bestDistance == 100)
				{
					Accomplishments.getInstance().recordEvent(4);
				}

				GameProgress.getInstance().saveGhost(stageId, raceRecord);
				
				
				// An improved result gets this fixed triple of floats and an unimproved one the
				// triple in the else branch, in both result branches.
				this.resultText.b(0.29803923f, 0.6f, 0.105882354f);
			}
			else
			{
				this.resultText.b(0.98039216f, 0.1764706f, 0.1764706f);

			}
			completed = bestDistance < 100;

		}
		else
		{
			notBestLabel.b(true);
			bestLabel.b(false);
			
			float maxLevel = GameConfig.stageLengths[stageId];
			
			rawPosition = Vehicle.getInstance().getX();
			
			// Clamping to the stage length keeps levelProgress at most 100.
			if(rawPosition > maxLevel)
			{
				rawPosition = maxLevel;
			}
			
			raceRecord.endTime = rawPosition;

			// Percentage of the stage: x 450 on a 900 stage gives 50.0, shown as "50.00%".
			float levelProgress = rawPosition * 100f / maxLevel;

			updated = GameProgress.getInstance().updateMaxLevelDistance(stageId, levelProgress, true);
			
			float bestDistance = GameProgress.getInstance().getMaxLevelDistance(stageId);
			
			//Set your distance vs best
			String resultTxt = String.format("%.2f", levelProgress) + "%" + "  BEST: " +  String.format("%.2f", bestDistance) + "%";
			
			resultText.a(resultTxt);
			resultText.c(500 + 40  - resultText.o() * 0.3f);
			
			// A partial run never touches scores or postedScores; only a better distance saves its
			// ghost.
			if(updated)
			{

				GameProgress.getInstance().saveGhost(stageId, raceRecord);
				
				this.resultText.b(0.29803923f, 0.6f, 0.105882354f);
			}
			else
			{
				this.resultText.b(0.98039216f, 0.1764706f, 0.1764706f);

			}
		}

		// Money is added only for a positive total, and the returned balance is compared with
		// 1000000 for event 13.
		if(totalReward > 0)
		{
			final long balance = GameProgress.getInstance().addMoney(totalReward);
			
			if(balance >= 1000000)
			{
				Accomplishments.getInstance().recordEvent(13);
			}
		}

		// Events 1 and 11 depend on completed, which stays false for every partial run.
		if(completed)
		{
			Accomplishments.getInstance().recordEvent(1);
			Accomplishments.getInstance().recordEvent(11);
		}
		
		// Checked on every result, so once at least 47 stages are finished event 24 is recorded
		// again on each showing.
		if(GameProgress.getInstance().getStagesFinished() >= 47)
		{
			Accomplishments.getInstance().recordEvent(24);
		}
		
		// Runs after scores, postedScores and events are updated, so the sync includes this run.
		GameContext.getInstance().activity.syncPendingRewards();
		
		this.layer.a(new org.andengine.c.a.m(1, 800, 0f, org.andengine.e.h.a.a.a()));

		//Overlay banner if present
		if(this.hasOverlay)
		{
			if(null != this.overlay)
			{
				ResourceManager.getInstance().playSound(sound);

				//Slide up overlay
				org.andengine.c.c.i slide = this.overlay;
				slide.g_(800, 600);
				slide.b_(2f);
				slide.j(0f);
				slide.b(true);
				slide.f(30);

				final RaceResultScene tracker = this;

				this.a_(this.overlay);

				// Same banner sequence as in LeaderboardScene, with the scale values derived from
				// zoomBase.
				this.overlay.a(new org.andengine.c.a.n(new org.andengine.c.a.o(1f, 30f, 710f), new org.andengine.c.a.p(0.75f, zoomBase * 2, zoomBase * 0.7f), new org.andengine.c.a.a(0.5f, 0f, 1f),
						new org.andengine.c.a.k((512 - GameConfig.bufferSize)  / 2.0f + 20,
								(512 - GameConfig.bufferSize)  / 2.0f + 250, new org.andengine.c.a.i.a()
						{
							@Override
							public void a(org.andengine.e.h.h pEntity, Object pData)
							{
								tracker.a(tracker.overlay);
							}
							
							@Override
							public void a(Object pData)
							{
							}
						})));

			}
		}
	}

	@Override
	public final void a()
	{
		z();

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

	/**
	 * Stores both values unchecked; selectItem tests overlay for null before each direct use.
	 */
	public final void setOverlay(boolean hasOverlay, org.andengine.c.c.i overlay)
	{
		this.hasOverlay = hasOverlay;
		this.overlay = overlay;
	}
}
