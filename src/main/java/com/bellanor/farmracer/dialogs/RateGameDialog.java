/*
 * A dialog that shows either a rating prompt or a thank-you label, depending on the "gamerated"
 * preference. onProgress maps button outcomes as follows: 0 finishes the activity, 1 posts
 * postFinish for the current scene, and 2 sets "gamerated" and opens a market: URI. Buttons are
 * placed into the public buttons array through addButton.
 */
package com.bellanor.farmracer.dialogs;

import android.content.Intent;
import android.net.Uri;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.ProgressListener;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.utils.LabelText;
import com.bellanor.farmracer.utils.SoundHandle;

import org.andengine.c.f.a_2;
import org.andengine.c.b_2;

public final class RateGameDialog extends OverlayScene implements ProgressListener {
	public b_2[] buttons;
	public SoundHandle clickSound;
	public LabelText rateLabel;
	public LabelText thanksLabel;
	public a_2 titleSprite;
	public a_2 bodySprite;
	public int buttonCount;
	private org.andengine.opengl.c.a_2 texture;
	private boolean notRated;

	public final void addButton(b_2 button) {
		// The buttons array must be allocated first, and each call fills the next slot; one call
		// more than buttons.length throws ArrayIndexOutOfBoundsException.
		buttons[buttonCount++] = button;
	}

	@Override
	public final void selectItem(int index) {
		// The preference is read again on every call, so a rating saved by case 2 switches the
		// dialog to the thank-you label next time.
		notRated = !Preferences.getInstance().getBoolean("gamerated");
		if (notRated) {
			titleSprite.b(true);
			bodySprite.b(true);
			a(titleSprite);
			
			rateLabel.b(true);
			thanksLabel.b(false);
		} else {
			titleSprite.b(false);
			bodySprite.b(false);
			b(titleSprite);
			
			rateLabel.b(false);
			thanksLabel.b(true);
		}
	}

	@Override
	public final void a() {
		z();
		if (texture != null) {
			// Any exception from releasing the texture is dropped so that the button loop and
			// super.a() still run.
			try {
				GameContext.getInstance().activity.v().b(texture);
			} catch (Exception e) {
			}
		}
		// The loop runs to buttons.length rather than buttonCount, so every slot must hold a
		// button or the call on the empty slot throws NullPointerException.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].S();
			buttons[i].a();
		}
		S();
		super.a();
	}

	@Override
	public final void onProgress(int progress) {
		// The click sound plays for every progress value, including those that reach default.
		ResourceManager.getInstance().playSound(clickSound);
		switch (progress) {
		case 0:
			GameContext.getInstance().activity.finish();
			break;
		case 1:
			final Runnable backToMain = new Runnable() {
				@Override
				public void run() {
					GameContext.getInstance().currentScene.postFinish();
				}
			};
			GameContext.getInstance().activity.a(backToMain);
			break;
		case 2:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri
					.parse("market://details?id=YOUR_APP_ID"));
			// The flag is saved before the store activity starts, so the next selectItem already
			// shows the thank-you label.
			Preferences.getInstance().setBoolean("gamerated", true);
			GameContext.getInstance().activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
