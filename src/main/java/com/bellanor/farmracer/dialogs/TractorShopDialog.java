/*
 * A shop overlay for five tractors. createTractorSprites builds one TractorView per index, and
 * selectItem shows only the chosen one, sets the status text and, for tractors not yet owned,
 * shows the price taken from GameConfig.cashThresholds. onProgress handles two outcomes. Case 0
 * plays a sound and finishes the current scene. Case 1 buys the tractor when needed and
 * affordable, selects it, may record event 7, and then switches to scene 3. It relies on the
 * selectedTractor and price left by the last selectItem.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.upgrade.TractorView;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.f.a_2;
import org.andengine.c.g.b_2;

public final class TractorShopDialog extends OverlayScene implements ProgressListener {
	public UpgradeDialog listener;
	public b_2 statusText;
	public b_2 priceText;
	public a_2 coinIcon;

	public SoundHandle buySound;
	public SoundHandle backSound;
	/**
	 * Must be allocated before createTractorSprites, which adds to it; a() processes and then
	 * clears it.
	 */
	public ArrayList<org.andengine.c.a_2> entities;

	private boolean owned;
	private int selectedTractor;
	private TractorView[] tractorSprites;
	public int tractorCount;

	private long price;

	public final void createTractorSprites() {
		// Indexes 0 to 4 match the index passed to TractorView and later to selectItem.
		tractorSprites = new TractorView[5];
		for (int i = 0; i < 5; i++) {
			tractorSprites[i] = new TractorView(430, 210, i, false);
			tractorSprites[i].b_(0.8f);
			tractorSprites[i].b(false);
			a_(tractorSprites[i]);
			entities.add(tractorSprites[i]);
		}
	}

	@Override
	public final void selectItem(int index) {
		selectedTractor = index;
		owned = GameProgress.getInstance().isVehicleOwned(index);
		if (owned) {
			statusText.a("SELECT THIS TRACTOR");
		} else {
			statusText.a("BUY THIS TRACTOR");
		}
		// With an o() of 400, x becomes (1280 - 400) / 2 = 440, at y 190.
		statusText.g_((1280.0f - statusText.o()) / 2.0f, 190);
		// only the selected tractor is shown
		for (int i = 0; i < 5; i++) {
			if (i == index) {
				tractorSprites[i].b(true);
			} else {
				tractorSprites[i].b(false);
			}
		}
		if (owned) {
			priceText.b(false);
			coinIcon.b(false);
		} else {
			priceText.b(true);
			coinIcon.b(true);
			// For example, index 2 takes cashThresholds[2]; an index of 5 or more gets price 0.
			if (index < 5) {
				price = GameConfig.cashThresholds[index];
				priceText.a(Long.toString(price));
			} else {
				price = 0;
				priceText.a("0");
			}
			// x works out to 850 - 0.7 * o(); with an o() of 100, x is 780 and y is 420.
			priceText.g_(850.0f - priceText.o() + (priceText.o() * 0.3f),
					420);
			// With A_() at 780, a priceText o() of 100 and a coinIcon o() of 50, x is 780 + 30 -
			// 50 - 300 = 460, at y 290.
			coinIcon
					.g_(priceText.A_() + (priceText.o() * 0.3f)
							- coinIcon.o() - 300,
							290);
		}
	}

	@Override
	public final void a() {
		z();
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		S();
		super.a();
	}

	@Override
	public final void onProgress(int progress) {
		// Progress values other than 0 and 1 do nothing and play no sound.
		switch (progress) {
		case 0:
			ResourceManager.getInstance().
				playSound(backSound);
			GameContext.getInstance().currentScene.postFinish();
			break;
		case 1:
			ResourceManager.getInstance().playSound(buySound);
			// break purchase skips selection and the accomplishment check but still reaches
			// setScene(3).
			purchase: {
				// An owned tractor skips payment and is only selected.
				if (!GameProgress.getInstance().isVehicleOwned(selectedTractor)) {
					// Having money exactly equal to price is enough; ownership is set first, and
					// then price is subtracted through a negative addMoney.
					if (GameProgress.getInstance().getMoney() >= price) {
						GameProgress.getInstance().setVehicleOwned(
								selectedTractor, true);
						GameProgress.getInstance().addMoney(-price);
					} else {
						// not enough money: the selection stays unchanged
						break purchase;
					}
				}
				GameProgress.getInstance().setVehicle(selectedTractor);

				// Only indexes 0 to 3 are checked, so owning tractor 4 is not needed for event 7.
				boolean complete = GameProgress.getInstance().isVehicleOwned(0)
						&& GameProgress.getInstance().isVehicleOwned(1)
						&& GameProgress.getInstance().isVehicleOwned(3)
						&& GameProgress.getInstance().isVehicleOwned(2);

				if (complete) {
					boolean firstTime = Accomplishments.getInstance().
							recordEvent(7);
					// syncPendingRewards runs only when recordEvent(7) returns true.
					if (firstTime) {
						GameContext.getInstance().activity.syncPendingRewards();
					}
				}
			}
			// Reached on every case-1 path, including a purchase that failed for lack of money.
			GameContext.getInstance().setScene(3);
			break;
		}
	}
}
