/*
 * Sets up a small effect from the "GAME_SPLAT" region that callers can move and restart. startFade
 * calls c(false) and sets n, and a(float) clears n once elapsed exceeds 0.3; past 2 it calls
 * b(false) and c(true). The class is not final, so BlueSplat can extend its setup, but its
 * overrides are final.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import org.andengine.c.b.a_2;

public class SmallSplat extends a_2
{
	private float elapsed;
	private final org.andengine.c.b.a.d shape = (org.andengine.c.b.a.d) g();
	
	public SmallSplat(float x, float y)
	{

		super(new org.andengine.c.b.a.d(x, y, 20f), 20, 20, 20, ResourceManager.getInstance().getRegion("GAME_SPLAT"), GameContext.getInstance().activity.u());
		
		d();

		a(new org.andengine.c.b.b.b(1f));
		a(new org.andengine.c.b.b.k(300, 1000, -300, 100));
		a(new org.andengine.c.b.b.i(360));
		a(new org.andengine.c.b.c.f(0.5f));
		a(new org.andengine.c.b.b.i(359));
		a(new org.andengine.c.b.c.h(0, 0.25f, 0.5f, 5));
		a(new org.andengine.c.b.c.a(0.35f, 0.5f, 1f, 0));
		
		n = false;
		elapsed = 0;
		c(true);
		
	}
	
	/**
	 * elapsed is not reset here, so a call made after 0.3 has passed leaves n set only until the
	 * next a(float) call.
	 */
	public final void startFade()
	{
		c(false);
		n = true;
	}
	
	@Override
	public final void a(float dt)
	{
		super.a(dt);
		
		elapsed += dt;
		
		if (this.elapsed > 2)
		{
			b(false);
			c(true);
			return;
		}
		
		if (n)
		{
			if (elapsed > 0.3f)
				n = false;
		}
		
	}
	
	@Override
	public final void a()
	{

		S();
		n = false;
		super.a();
	}
	
	public final void setPosition(float x, float y)
	{
		shape.a(x, y);
	}
	
}
