/*
 * Timed red "TOO SLOW!" message built with a null listener. Each fade-in gives its label a fresh
 * h, and teardown runs the label's S() and a() before the base class.
 */
package com.bellanor.farmracer.dialogs;

import org.andengine.c.a.h;
import org.andengine.e.b_2;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.LabelText;

public final class TooSlowMessage extends TimedMessage  {

	private LabelText message = new LabelText(
			0.0f, 0.0f, 1.0f, ResourceManager.getInstance().font, 
			"TOO SLOW!",
			b_2.b, 9);

	public TooSlowMessage() {
		// null is passed as the listener, so the base class gets no listener to call back.
		super(415.0f, 450.0f,
				2.0f, 2, null);

		this.message.d();
		this.message.b_(0.5f);
		this.message.a(0.0f, 0.0f, 0.0f, 0.75f);
		// 250/255 ≈ 0.98 and 45/255 ≈ 0.18 give the same red as the other messages.
		this.message.a(250.0f/255.0f, 45.0f/255.0f, 45.0f/255.0f);

		this.message.g_(230.0f, 5.0f);
		this.a_(message);
	}

	@Override
	public final void fadeIn() {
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
