/*
 * Shows the offer to unlock one stage and acts on the player's choice. selectItem copies the stage
 * price and the player's money into fields, then lays out the title, cost and buttons for the
 * affordable or the short case. onProgress later reads those same fields, so selectItem must run
 * before any button press. The public text, button, sound and sprite fields are used without null
 * checks and must be set first.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;

public final class UnlockStageScene extends OverlayScene implements ProgressListener {
	
	public UpgradeDialog dialog;
	public b_2 titleText;
	public b_2 messageText;
	public b_2 costText;
	public org.andengine.c.f.a_2 lockIcon;
	public org.andengine.c.f.a_2 backButton;
	public org.andengine.c.f.a_2 unlockButton;
	public SoundHandle sound;
	/**
	 * Money as read in the last selectItem; onProgress compares the price against this copy, not a
	 * fresh read.
	 */
	private long playerCoins;
	private long requiredCost;
	private int stageIndex;
	public ArrayList<a_2> sprites;

	@Override
	public final void selectItem(int item) {
		
		this.stageIndex = item;
		
		// item must be a valid index of stageUnlockPrices. The title shows it 1-based, so 0
		// becomes "UNLOCK STAGE 1".
		this.requiredCost = GameConfig.stageUnlockPrices[item];
		
		this.playerCoins = GameProgress.getInstance().getMoney();
				
		titleText.a("UNLOCK STAGE " + (this.stageIndex + 1));
				
		if (this.playerCoins >= this.requiredCost) {
						
			messageText.b(false);
			
			this.layoutPrices(270.0f);
			
			this.unlockButton.b(true);
			this.backButton.b(true);
			
			this.a(this.unlockButton);
			
		} else {
			
			// Short case: a price of 500 with 320 coins shows "You need 180 more". This branch
			// passes the opposite values to the same calls on the message text and both buttons.
			this.layoutPrices(250.0f);
			messageText.a("You need " + 
						  (this.requiredCost - this.playerCoins) + " more");
			messageText.c(
					(1280.0f - messageText.o())/2);
			messageText.b(true);
			
			this.b(this.unlockButton);
			this.unlockButton.b(false);
			this.backButton.b(false);
		}
	}
	
	/**
	 * Places the cost text and its icon at the given height.
	 */
	private void layoutPrices(float y) {
		costText.a(Long.toString(this.requiredCost));
		// If costText.o() is 100, x is 670 - 100 + 30 = 600; the icon is then placed from that
		// result at a height 130 below y.
		costText.g_(670 - costText.o() + (costText.o() * 0.3f), y);
		lockIcon.g_((costText.A_() + (costText.o() * 0.3f)) - lockIcon.o() - 300, 
				y - 130);
	}
	
	@Override
	public final void onProgress(int which) {				
		ResourceManager.getInstance().playSound(this.sound);
		// The sound plays for every value; values other than 0 and 1 do nothing else.
		switch (which){
			case 0: {
				GameContext.getInstance().currentScene.postFinish();
			} break;
			
			case 1: {
				if (this.requiredCost > this.playerCoins) {
					break;
				}

				GameProgress.getInstance().addMoney(-this.requiredCost);
				GameProgress.getInstance().setStageUnlocked(stageIndex, true);
				GameContext.getInstance().currentScene.onIdle(stageIndex);
				GameContext.getInstance().setScene(11);
			} 
		}
	}
	
	@Override
	public final void a() {
		this.z();
		for (int i = 0; i < this.sprites.size(); i++) {
			this.sprites.get(i).S();
			this.sprites.get(i).a();
		}
		// Cleared so a second call does not release the same sprites again.
		this.sprites.clear();
		this.S();
		super.a();
	}
}
