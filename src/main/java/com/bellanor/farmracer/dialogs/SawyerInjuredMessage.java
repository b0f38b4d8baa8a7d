/*
 * Timed message that shows the fixed red label "SAWYER INJURED" and passes its listener and timing
 * values on to TimedMessage; the label gets a fresh h on each fade-in and is torn down before the
 * base class.
 */
package com.bellanor.farmracer.dialogs;

import org.andengine.c.a.h;
import org.andengine.e.b_2;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.IndexListener;
import com.bellanor.farmracer.utils.LabelText;

public final class SawyerInjuredMessage extends TimedMessage  {

	private LabelText message = new LabelText(
			0.0f, 0.0f, 1.0f, ResourceManager.getInstance().font, 
			"SAWYER INJURED",
			b_2.b, 14);

	public SawyerInjuredMessage(final IndexListener listener) {
		super(390.0f, 500.0f,
				2.0f, 4, listener);

		this.message.d();
		this.message.b_(0.5f);
		this.message.a(0.0f, 0.0f, 0.0f, 0.75f);
		// Channels are written as 0–255 values over 255, so the tint is about 0.98, 0.18, 0.18, a
		// strong red.
		this.message.a(250.0f/255.0f, 45.0f/255.0f, 45.0f/255.0f);

		this.message.g_(260.0f, 0.0f);
		this.a_(message);
	}

	@Override
	public final void fadeIn() {
		// A new h is attached on every fadeIn, before the base fade starts.
		this.message.a(new h());
		super.fadeIn();
	}

	@Override
	public final void a() {
		this.message.S();
		this.message.a();
		super.a();
	}
}
