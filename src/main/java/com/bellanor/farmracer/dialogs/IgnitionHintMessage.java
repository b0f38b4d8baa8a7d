/*
 * A TimedMessage carrying the label "TAP THE IGNITION TO START". It reports result 0 and is built
 * with length -1, so startTimer never schedules its fadeIn.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.IndexListener;
import com.bellanor.farmracer.utils.LabelText;

import org.andengine.e.b_2;

public final class IgnitionHintMessage extends TimedMessage {
	public IgnitionHintMessage(IndexListener listener) {
		// With length -1, the duration > 0 check in startTimer fails, so fadeIn runs only when
		// some other code calls it directly.
		super(430, 460, -1, 0, listener);
		LabelText newText = new LabelText(0, 0, 1,
				ResourceManager.getInstance().font, "TAP THE IGNITION TO START",
				b_2.b, 25);
		this.hintText = newText;
		newText.d();
		newText.b_(0.5f);
		newText.a(0, 0, 0, 0.75f);
		newText.a(0.98039216f, 0.1764706f, 0.1764706f);
		newText.g_(260, 0);
		a_(newText);
	}

	/**
	 * This field is assigned in the constructor and used by a() and fadeIn.
	 */
	private LabelText hintText;

	@Override
	public final void a() {
		hintText.S();
		hintText.a();
		super.a();
	}
	
	@Override
	public final void fadeIn() {
		hintText.a(new org.andengine.c.a.h());
		super.fadeIn();
	}
}
