/*
 * Sets up an effect at a given point from the "GAME_SPLAT" region and runs it on a repeating
 * timer. The constructor registers a sequence of objects and keeps the k one in velocityModifier.
 * The a(float) override accumulates dt and restarts the cycle once the total passes 3.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import org.andengine.c.b.a_2;
import org.andengine.c.f.b_2;

public final class BigSplat extends a_2
{
	private float elapsed;
	public long ticks;
	/**
	 * Field initialisers run after the super constructor returns, so this casts whatever g()
	 * yields at that point; anything other than an org.andengine.c.b.a.g throws
	 * ClassCastException.
	 */
	private final org.andengine.c.b.a.g shape = (org.andengine.c.b.a.g) g();
	private final org.andengine.c.b.b.k<b_2> velocityModifier;
	
	public BigSplat(float x, float y)
	{

		super(new org.andengine.c.b.a.g(x, y, 220f, 10), 200, 200, 50, ResourceManager.getInstance().getRegion("GAME_SPLAT"), GameContext.getInstance().activity.u());
		
		d();
		

		velocityModifier = new org.andengine.c.b.b.k<b_2>(-50f, 100f, -80f, -200f);
		
		a(velocityModifier);
		a(new org.andengine.c.b.b.i(360));
		a(new org.andengine.c.b.c.f(2f));
		a(new org.andengine.c.b.b.g(0.24313726F, 0.14509805F, 0.0F));
		a(new org.andengine.c.b.b.a(400f));
		a(new org.andengine.c.b.c.h(0, 0.5f, 0.5f, 2));
		a(new org.andengine.c.b.c.h(1.5f, 2, 2, 0.5f));
		a(new org.andengine.c.b.c.a(1.5f, 2, 1, 0));
		
		n = false;
		elapsed = 0;
		ticks = 0;
		c(true);
		
	}
	
	@Override
	public final void a(float dt)
	{
		super.a(dt);
		
		elapsed += dt;
		
		// Passing 3 zeroes both elapsed and ticks and returns early, so the n check below is
		// skipped on that call.
		if (this.elapsed > 3)
		{
			c(true);
			elapsed = 0;
			ticks = 0;
			return;
		}
		
		if (n)
		{
			if (elapsed > 1)
				n = false;
		}
		
	}
	
	@Override
	public void a()
	{

		S();
		n = false;
		super.a();
	}
	
}
