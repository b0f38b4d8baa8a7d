/*
 * A timed message showing the label "DRIVER INJURED". Its fadeIn and a() overrides run a step on
 * that label before handing over to TimedMessage.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.IndexListener;
import com.bellanor.farmracer.utils.LabelText;

import org.andengine.e.b_2;

public final class DriverInjuredMessage extends TimedMessage {
	private LabelText injuredText;

	public DriverInjuredMessage(IndexListener listener) {
		// The positive length 2.0 lets startTimer schedule fadeIn after two seconds, and 3 is the
		// result the listener receives once the message ends.
		super(390.0F, 500.0F, 2.0F, 3, listener);
		LabelText newText = new LabelText(
				0.0F,
				0.0F,
				1,
				ResourceManager.getInstance().font,
				"DRIVER INJURED",
				b_2.b,
				14);
		// The label is kept in a field so that fadeIn and a() can reach it after construction.
		this.injuredText = newText;
		newText.d();
		newText.b_(0.5F);
		newText.a(0, 0, 0, 0.75f);
		newText.a(0.98039216f, 0.1764706f, 0.1764706f);
		newText.g_(260, 0);
		a_(newText);
	}

	@Override
	public final void fadeIn() {
		injuredText.a(new org.andengine.c.a.h());
		super.fadeIn();
	}
	
	@Override
	public final void a() {
		injuredText.S();
		injuredText.a();
		super.a();
	}
}
