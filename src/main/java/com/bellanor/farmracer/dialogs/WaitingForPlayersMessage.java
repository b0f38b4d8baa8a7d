/*
 * Red timed message that starts as "WAITING FOR OTHER PLAYERS" and can be retitled and moved
 * through setText. Its label gets a fresh h on each fade-in and is torn down before the base
 * class.
 */
package com.bellanor.farmracer.dialogs;

import org.andengine.c.a.h;
import org.andengine.e.b_2;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.IndexListener;
import com.bellanor.farmracer.utils.LabelText;

public final class WaitingForPlayersMessage extends TimedMessage  {

	private LabelText message = new LabelText(
			0.0f, 0.0f, 1.0f, ResourceManager.getInstance().font, 
			"WAITING FOR OTHER PLAYERS",
			b_2.b, 25);

	public WaitingForPlayersMessage(final IndexListener listener) {
		// This message passes -1.0f where the other messages pass 2.0f.
		super(430.0f, 490.0f,
				-1.0f, 7, listener);

		this.message.d();
		this.message.b_(0.5f);
		this.message.a(0.0f, 0.0f, 0.0f, 0.75f);
		this.message.a(250.0f/255.0f, 45.0f/255.0f, 45.0f/255.0f);

		this.message.g_(250.0f, 0.0f);
		this.a_(message);
	}

	@Override
	public final void fadeIn() {
		this.message.a(new h());
		super.fadeIn();
	}

	@Override
	public final void setText(final String newText, final float newX) {
		this.message.a(newText);
		// The y offset becomes -20 instead of the constructor's 0, so after any setText the label
		// sits 20 units lower than it started.
		this.message.g_(newX, -20.0f);
	}

	@Override
	public final void a() {
		this.message.S();
		this.message.a();
		super.a();
	}

}
