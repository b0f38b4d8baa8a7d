/*
 * Shows a fixed "OUT OF FUEL" label as a TimedMessage. The constructor passes fixed arguments and
 * the dismiss listener to TimedMessage, then styles and attaches the label. fadeIn starts an extra
 * animation on the label before the parent fade. a() releases the label before the parent
 * teardown.
 */
package com.bellanor.farmracer.dialogs;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.IndexListener;
import com.bellanor.farmracer.utils.LabelText;

import org.andengine.e.b_2;

public final class OutOfFuelScene extends TimedMessage
{
	private LabelText message;
	
	public OutOfFuelScene(IndexListener dismissListener)
	{
		// The listener goes straight to TimedMessage; this class keeps no reference to it.
		super(390, 500, 2f, 1, dismissListener);
		
		this.message = new LabelText(0, 0, 1, ResourceManager.getInstance().font, "OUT OF FUEL", b_2.b, 11);
		this.message.d();
		this.message.b_(0.5f);
		this.message.a(0, 0, 0, 0.75f);
		this.message.a(0.98039216f, 0.1764706f, 0.1764706f);
		this.message.g_(260, 0);
		
		this.a_(this.message);
	}
	
	@Override
	public final void fadeIn()
	{
		// Attached before super.fadeIn() so both start within the same call.
		this.message.a(new org.andengine.c.a.h());
		
		super.fadeIn();
	}
	
	@Override
	public final void a()
	{
		this.message.S();
		this.message.a();
		
		super.a();
	}
}
