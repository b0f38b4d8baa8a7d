/*
 * Sets up a short effect at a given point from the "GAME_SPLAT" region and ends it on a timer. The
 * constructor registers a fixed sequence of objects. a(float) then accumulates dt: once the total
 * passes 2 it calls b(false) and c(true) and returns, and before that a set n is cleared after
 * 0.3.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import org.andengine.c.b.a_2;

public final class OrangeSplat extends a_2
{
	private float elapsed;
	public final org.andengine.c.b.a.d shape = (org.andengine.c.b.a.d) g();
	
	public OrangeSplat(float x, float y)
	{

		super(new org.andengine.c.b.a.d(x, y, 20f), 30, 30, 30, ResourceManager.getInstance().getRegion("GAME_SPLAT"), GameContext.getInstance().activity.u());
		
		d();

		a(new org.andengine.c.b.b.b(1f));
		a(new org.andengine.c.b.b.g(0.9607843F, 0.49411765F, 0.1254902F));
		a(new org.andengine.c.b.b.k(500, 1500, -500, 100));
		a(new org.andengine.c.b.b.i(360));
		a(new org.andengine.c.b.c.f(0.5f));
		a(new org.andengine.c.b.b.i(359));
		a(new org.andengine.c.b.c.h(0, 0.25f, 0.5f, 5));
		a(new org.andengine.c.b.c.a(0.35f, 0.5f, 1f, 0));
		
		n = false;
		elapsed = 0;
		c(true);
		
	}
	
	@Override
	public final void a(float dt)
	{
		super.a(dt);
		
		elapsed += dt;
		
		// elapsed is never reset in this class, so after passing 2 this branch runs on every later
		// call.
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
	public void a()
	{

		S();
		n = false;
		super.a();
	}
	
}
