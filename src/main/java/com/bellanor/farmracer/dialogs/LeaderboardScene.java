/*
 * Shows the end-of-run score screen. selectItem reads the horseshoe count from RaceState, displays
 * it, hands it to Accomplishments as the hidden game score and asks the activity to sync it, then
 * starts the entry animations. onProgress sends its three indices to two scene changes and, for a
 * signed-in player, a Play Games activity. The optional overlay banner comes from setOverlay,
 * which must run before selectItem because the visibility toggles and the slide-up sequence both
 * read the stored flag and entity. a() releases every entity kept in entities before the parent
 * teardown.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

public final class LeaderboardScene extends OverlayScene implements ProgressListener
{
	public a_2 rootLayer;
	public org.andengine.c.c.i backdrop;

	public b_2 scoreText;

	/**
	 * Snapshot of RaceState.horseshoes, taken again on each selectItem call.
	 */
	private long score;

	/**
	 * Set only through setOverlay; when false, any overlay entity gets b(false) and no banner
	 * sequence runs.
	 */
	private boolean hasOverlay;

	org.andengine.c.c.i overlay;
	public float zoom;

	public b_2 activeLabel;

	public org.andengine.c.f.a_2 signInLabel;
	public org.andengine.c.f.a_2 signOutLabel;

	public SoundHandle sound;

	public UpgradeDialog menuButtons;
	public ArrayList<a_2> entities;

	public LeaderboardScene()
	{
	}

	@Override
	public final void selectItem(int index)
	{
		AdManager.getInstance().checkAds();

		if(hasOverlay)
		{
			activeLabel.b(true);
			rootLayer.c(A_() + 120);

			if(null != this.overlay)
			{
				this.overlay.b(true);
			}
		}
		else
		{
			activeLabel.b(false);
			if(null != this.overlay)
			{
				this.overlay.b(false);
			}
		}

		//Update controls
		if(GameContext.getInstance().activity.isSignedIn())
		{
			this.signInLabel.b(true);
			this.signOutLabel.b(true);

			this.a(signInLabel);
		}
		else
		{
			this.b(signInLabel);
			this.signOutLabel.b(false);
			this.signInLabel.b(false);
		}

		GameContext.getInstance().activity.camera.o.b(false);

		score = RaceState.getInstance().horseshoes;

		//Update score text
		this.scoreText.a(Long.toString(score));
		// The x value shrinks as scoreText.o() grows: for an o() of 100 it is 620 - 30 = 590.
		this.scoreText.c(620 - scoreText.o() * 0.3f);

		//Update hidden game score
		Accomplishments.getInstance().hiddenGameScore = score;
		// Cleared before syncPendingRewards so the new score is included in the post.
		Accomplishments.getInstance().hiddenGameScorePosted = false;

		//Post to leaderboard
		GameContext.getInstance().activity.syncPendingRewards();

		this.rootLayer.a(new org.andengine.c.a.m(1, 800, 0f, org.andengine.e.h.a.a.a()));

		//Overlay banner if present
		if(hasOverlay)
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

				// Captured so the anonymous listener below can reach this scene's overlay field.
				final LeaderboardScene tracker = this;

				this.a_(this.overlay);

				// The last step gets two positions derived from GameConfig.bufferSize that always
				// differ by 230; for a bufferSize of 256 they are 148 and 378.
				this.overlay.a(new org.andengine.c.a.n(new org.andengine.c.a.o(1f, 30f, 710f), new org.andengine.c.a.p(0.75f, zoom * 2, zoom * 0.7f), new org.andengine.c.a.a(0.5f, 0f, 1f),
						new org.andengine.c.a.k((512 - GameConfig.bufferSize)  / 2.0f + 20,
								(512 - GameConfig.bufferSize)  / 2.0f + 250, new org.andengine.c.a.i.a()
						{
							@Override
							public void a(org.andengine.e.h.h pEntity, Object pData)
							{
								// Reads the overlay field when the callback fires, so an overlay
								// replaced through setOverlay in the meantime is the one passed.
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
	public final void onProgress(int index)
	{
		switch(index)
		{
		case 0:
		{
			// Only index 0 invalidates RaceState before changing scene; index 1 changes scene with
			// RaceState left as it is.
			RaceState.getInstance().invalidate();
			GameContext.getInstance().setScene(5);
			break;
		}
		case 1:
		{
			GameContext.getInstance().setScene(1);

			break;
		}
		case 2:
		{
			//Show leaderboard
			if(GameContext.getInstance().activity.isSignedIn())
			{
				// Reached only while signed in, so index 2 does nothing for a signed-out player;
				// 5001 is the request code that comes back with the activity result.
				GameContext.getInstance().activity.startActivityForResult(com.google.android.gms.games.a_2.j.a(
						GameContext.getInstance().activity.getApiClient(), "CgkIndqIoJoLEAIQPQ"), 5001);
			}

			break;
		}
		}
	}

	@Override
	public final void a()
	{
		this.z();

		// Each listed entity gets S() and then a(); the list is cleared afterwards, so a second
		// call does no per-entity work.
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
	 * Stores both values unchecked; a true flag with a null overlay is tolerated because
	 * selectItem tests overlay for null before using it.
	 */
	public final void setOverlay(boolean hasOverlay, org.andengine.c.c.i overlay)
	{
		this.hasOverlay = hasOverlay;
		this.overlay = overlay;
	}
}
