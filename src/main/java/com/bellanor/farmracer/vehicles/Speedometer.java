package com.bellanor.farmracer.vehicles;

import org.andengine.c.a.o;
import org.andengine.c.f.a_2;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class Speedometer extends  a_2
{
	 float needleDuration;
	 float needleAngle;
	 /**
	  * Single modifier, re-set and re-added by NeedleMoveTask on each update.
	  */
	 o needleRotation;
	
	public a_2 needle;
	
	public Speedometer()
	{
		super(540, 637, ResourceManager.getInstance().getRegion("GAME_SPEEDOMETER"),
				GameContext.getInstance().activity.u());
		
		needle = new a_2(622, 663, ResourceManager.getInstance().getRegion("GAME_NEEDLE"),
				GameContext.getInstance().activity.u());
		
		needle.c(18f, 69f);
		// -120 is the dial's zero, the same floor NeedleMoveTask clamps to.
		needle.f(-120);
		
		needleRotation = new o(0.1f, -120f, -120f);
	}
	
	/**
	 * Moves the needle to speed on a 0..maxSpeed dial, on the update thread (NeedleMoveTask).
	 */
	public void update(float maxSpeed, float speed)
	{
		GameContext.getInstance().activity.a(new NeedleMoveTask(this, maxSpeed, speed));
	}
	
	/**
	 * Resets the needle together with the dial.
	 */
	@Override
	public void a()
	{
		// The needle is cleared before the dial itself.
		needle.S();
		needle.a();
		
		super.a();
	}
}
