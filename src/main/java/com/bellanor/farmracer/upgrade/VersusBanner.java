/*
 * Builds the versus banner from the UPGRADE_ARROW region at (50, 608), with a VS label and a
 * multiplayer icon as children, both given f(25f). a() runs S() and a() on both children before
 * super.a().
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.LabelText;

import org.andengine.c.f.a_2;
import org.andengine.e.b_2;

public class VersusBanner extends a_2
{
	private final LabelText vsText;
	private final a_2 multiplayIcon;
	
	public VersusBanner()
	{
		super(50, 750 - 142, ResourceManager.getInstance().getRegion("UPGRADE_ARROW"), GameContext.getInstance().activity.u());
		
		this.vsText = new LabelText(20 + 50, 785 - 750, 2, ResourceManager.getInstance().font, "VS", b_2.b, 9);
		this.vsText.a(0xe5 / 255f, 0x34 / 255f, 0x34 / 255f);
		this.vsText.b_(0.45f);
		this.vsText.f(25f);
		this.a_(vsText);
		
		// It is built as org.andengine.c.f.b_2 but kept in an a_2 field, which compiles only
		// because b_2 is assignable to a_2.
		this.multiplayIcon = new org.andengine.c.f.b_2(20 + 50, 795 - 750, ResourceManager.getInstance().getRegion("UPGRADE_MULTIPLAYICON"), GameContext.getInstance().activity.u());
		this.multiplayIcon.f(25f);
		this.multiplayIcon.b_(0.55f);
		this.a_(this.multiplayIcon);
	}

	@Override
	public final void a()
	{
		this.vsText.S();
		this.vsText.a();
		
		this.multiplayIcon.S();
		this.multiplayIcon.a();
		
		super.a();
	}
}
