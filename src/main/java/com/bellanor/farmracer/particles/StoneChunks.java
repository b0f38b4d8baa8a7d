/*
 * Sets up an effect at a given point from the "GAME_STONEPARTICLE" region with a longer timer than
 * the splats. startFade calls c(false) and sets n. a(float) accumulates dt, clears n once elapsed
 * exceeds 0.5, and past 5 calls b(false) and c(true) on every call. setPosition moves the shape to
 * a new point.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import org.andengine.c.b.a_2;

public final class StoneChunks extends a_2
{
	private float elapsed;
	private final org.andengine.c.b.a.d shape = (org.andengine.c.b.a.d) g();
	
	public StoneChunks(float x, float y)
	{

		super(new org.andengine.c.b.a.d(x, y, 15f), 50, 50, 20, ResourceManager.getInstance().getRegion("GAME_STONEPARTICLE"), GameContext.getInstance().activity.u());
		
		d();


		a(new org.andengine.c.b.b.k(200, 500, -300, -600));
		a(new org.andengine.c.b.b.i(360));
		a(new org.andengine.c.b.c.f(2f));
		a(new org.andengine.c.b.b.a(600f));
		a(new org.andengine.c.b.c.h(0, 0.5f, 0.5f, 2));
		a(new org.andengine.c.b.c.h(1.5f, 2, 2, 0.5f));
		a(new org.andengine.c.b.c.a(1.5f, 2, 1, 0));
		
		n = false;
		elapsed = 0;
		c(true);
		
	}
	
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
		
		// elapsed keeps growing, so a startFade made after 0.5 has passed leaves n set for only
		// one a(float) call.
		if (this.elapsed > 5)
		{
			b(false);
			c(true);
			return;
		}
		
		if (n)
		{
			if (elapsed > 0.5f)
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
	
	public final void setPosition(float x, float y)
	{
		shape.a(x, y);
	}
	
}
