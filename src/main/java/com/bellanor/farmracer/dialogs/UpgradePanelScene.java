/*
 * Shows the upgrade offer for one of six vehicle parts and applies the purchase. createIcons must
 * run after dialog and sprites are set and before selectItem, which shows one of the icons it
 * builds. selectItem records the part, its current level and the price, and onProgress reads those
 * fields when a button is pressed. A purchase writes the new level into Preferences and deducts
 * the price. It records accomplishment events when the current vehicle's six levels, read back
 * from GameProgress, sum to 60.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.curves.FuelTable;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.g.b_2;

public final class UpgradePanelScene extends OverlayScene implements ProgressListener {
	public UpgradeDialog dialog;
	public b_2 titleText;
	public b_2 subtitleText;
	public b_2 costValueText;
	public org.andengine.c.f.a_2 costIcon;
	public org.andengine.c.f.a_2 closeButton;
	public org.andengine.c.f.a_2 buyButton;
	public SoundHandle successSound;
	public SoundHandle failSound;
	private org.andengine.c.f.a_2[] icons;
	public ArrayList<org.andengine.c.a_2> sprites;
	
	private String upgradeName;
	private int nextLevel;
	private long cost;
	
	/**
	 * 0 engine, 1 transmission, 2 tires, 3 fuel, 4 spring, 5 safety; the same order indexes icons
	 * and the upgradeCosts column, and picks the Preferences key.
	 */
	private int selectedPart;
	
	/**
	 * First index into FuelTable.upgradeCosts; must be set before selectItem.
	 */
	public int vehicleIndex;

	public final void createIcons() {
		// Array positions match selectedPart, so the order of these calls matters.
		icons = new org.andengine.c.f.a_2[6];
		icons[0] = dialog.addLabelSprite("UPGRADE_ICONENGINE", 0.0f, 0.0f);
		icons[1] = dialog.addLabelSprite("UPGRADE_ICONTRANSMISSIONS", 0.0f, 0.0f);
		icons[2] = dialog.addLabelSprite("UPGRADE_ICONTIRES", 0.0f, 0.0f);
		icons[3] = dialog.addLabelSprite("UPGRADE_ICONFUEL", 0.0f, 0.0f);
		icons[4] = dialog.addLabelSprite("UPGRADE_ICONSPRING", 0.0f, 0.0f);
		icons[4].f(35);
		icons[5] = dialog.addLabelSprite("UPGRADE_ICONSAFETY", 0.0f, 0.0f);
		icons[5].f(35);
		
		for (int i = 0; i < 6; i++) {
			// Each icon is centred as (700 - icons[i].o()) / 2 at y 110 and starts with false
			// passed to b; selectItem later passes true only for the selected one.
			icons[i].g_((700.0f - icons[i].o())/2, 
					110.0f);
			icons[i].b(false);
			sprites.add(icons[i]);
		}
	}
	
	@Override
	public final void selectItem(int item) {
		
		this.selectedPart = item;
		
		switch (this.selectedPart){
			case 0: 
				this.upgradeName = "increase engine power";
				// Holds the part's current level despite the field name; the price and the stored
				// value both use nextLevel + 1.
				this.nextLevel = GameProgress.getInstance().getEngine();
				break;
				
			case 1: 
				this.upgradeName = "optimize transmissions";
				this.nextLevel = GameProgress.getInstance().getTransmission();
				break;
			
			case 2: 
				this.upgradeName = "improve traction";
				this.nextLevel = GameProgress.getInstance().getTires();
				break;
			
			case 3: 
				this.upgradeName = "increase fuel tank capacity";
				this.nextLevel = GameProgress.getInstance().getFuel();
				break;
			
			case 4: 
				this.upgradeName = "improve shock absorption";
				this.nextLevel = GameProgress.getInstance().getSpring();
				break;
			
			case 5: 
				this.upgradeName = "decrease probability of falling\noff the tractor";
				this.nextLevel = GameProgress.getInstance().getSafety();
				break;
				
			default: 
				this.nextLevel = GameProgress.getInstance().getEngine();
				break;
		}
		
		// Level 10 is treated as the top: the label changes, and the buy button gets the opposite
		// calls from the other branch.
		if (this.nextLevel == 10) {
			this.upgradeName = "upgrade full";
			this.b(buyButton);
			buyButton.b(false);
			closeButton.b(false);
		} else {
			this.a(buyButton);
			buyButton.b(true);
			closeButton.b(true);
		}
		
		titleText.a(this.upgradeName);
		titleText.g_((1280.0f - titleText.o())/2, 300);
		
		for (int i = 0; i < 6; i++) {
			if (i == this.selectedPart) {
				icons[i].b(true);
			} else {
				icons[i].b(false);
			}
		}
		
		if (this.nextLevel < 10) {
			// For example, engine at level 3 on vehicle 0 reads upgradeCosts[0][4][0].
			this.cost = FuelTable.upgradeCosts[vehicleIndex][this.nextLevel + 1][this.selectedPart];
			costValueText.a(Long.toString(cost));
		} else {
			this.cost = 0;
			costValueText.a("0");
		}
		
		// Same layout as the unlock scene but with base 850: a text o() of 100 puts it at 780.
		costValueText.g_(850 - costValueText.o() + (costValueText.o() * 0.3f), 420);
		costIcon.g_((costValueText.A_() + (costValueText.o() * 0.3f)) - costIcon.o() - 300, 
				290);
	}
	
	@Override
	public final void a() {
		this.z();
		for (int i = 0; i < this.sprites.size(); i++) {
			this.sprites.get(i).S();
			this.sprites.get(i).a();
		}
		this.sprites.clear();
		this.S();
		super.a();
	}
	
	@Override
	public final void onProgress(int which) {				
		switch (which){
			// Falls through to the postFinish and onLeave calls after the switch.
			case 0:
				ResourceManager.getInstance().playSound(failSound);
				break;
			
			case 1:
				ResourceManager.getInstance().playSound(successSound);
				// Compared against the money now, not a stored copy; when money is short, nothing
				// is bought but the scene still finishes.
				if (GameProgress.getInstance().getMoney() >= cost) {
					switch (selectedPart){
						case 0:
							Preferences.getInstance().setInt("VEHICLE:" + 
									GameProgress.getInstance().getVehicle() + ":ENGINE", this.nextLevel + 1);
							break;
					
						case 1:
							Preferences.getInstance().setInt("VEHICLE:" + 
									GameProgress.getInstance().getVehicle() + ":TRANSMISSION", this.nextLevel + 1);
							break;
					
						case 2:
							Preferences.getInstance().setInt("VEHICLE:" + 
									GameProgress.getInstance().getVehicle() + ":TIRES", this.nextLevel + 1);
							break;
					
						case 3:
							Preferences.getInstance().setInt("VEHICLE:" + 
									GameProgress.getInstance().getVehicle() + ":FUEL", this.nextLevel + 1);
							break;
					
						case 4:
							Preferences.getInstance().setInt("VEHICLE:" + 
									GameProgress.getInstance().getVehicle() + ":SPRING", this.nextLevel + 1);
							break;
					
						case 5:
							Preferences.getInstance().setInt("VEHICLE:" + 
									GameProgress.getInstance().getVehicle() + ":SAFETY", this.nextLevel + 1);
							break;
					}
					
					GameProgress.getInstance().addMoney(-this.cost);
					
					
					// Sum of the current vehicle's six levels; 60 means every part is at 10.
					int totalFullLevels = 0;
					int finalLevel = GameProgress.getInstance().getEngine();
					finalLevel += GameProgress.getInstance().getTransmission();
					finalLevel += GameProgress.getInstance().getTires();
					finalLevel += GameProgress.getInstance().getFuel();
					finalLevel += GameProgress.getInstance().getSpring();
					finalLevel += GameProgress.getInstance().getSafety();
					
					// Adds 60 for each of vehicles 0 to 4 whose six levels all read 10, so 240 or
					// more means at least four such vehicles.
					for (int i = 0; i < 5; i++) {
						final int theLevel = 
								GameProgress.getInstance().getEngine(i) +
								GameProgress.getInstance().getTransmission(i) +
								GameProgress.getInstance().getTires(i) +
								GameProgress.getInstance().getFuel(i) +
								GameProgress.getInstance().getSpring(i) +
								GameProgress.getInstance().getSafety(i);
						
						if (theLevel == 6*10) {
							totalFullLevels += theLevel;
						}
					}
					
					if (finalLevel == 10*6) {
						Accomplishments.getInstance().recordEvent(6);
						if (totalFullLevels >= 6*4*10) {
							Accomplishments.getInstance().recordEvent(12);
						}
						
						GameContext.getInstance().activity.syncPendingRewards();
					}
				}
				break;

			default:
				// Any other value returns before the finish calls, leaving the scene open and
				// playing no sound.
				return;
		}
		GameContext.getInstance().currentScene.postFinish();
		GameContext.getInstance().currentScene.onLeave();
	}
}
