/*
 * Sets up an effect from the "GAME_SMOKEEFFECT" region whose size and count come from the caller
 * and whose shape starts at (0, 0). It keeps no timer. Instead, after each a(float) it moves the
 * shape to the A_() and f() values of attached, so setting attached makes the shape track that
 * object.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import org.andengine.c.b.a_2;
import org.andengine.c.b_2;

public final class SmokeTrail extends a_2
{
	public b_2 attached;
	private final org.andengine.c.b.a.f shape = (org.andengine.c.b.a.f) g();
	
	public SmokeTrail(float w, float h, int num)
	{

		super(new org.andengine.c.b.a.f(0,0), w, h, num, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), GameContext.getInstance().activity.u());
		

		a(new org.andengine.c.b.b.g(0.4f, 0.4f, 0.4f));
		a(new org.andengine.c.b.b.b(1f));
		a(new org.andengine.c.b.b.k(-5, 5, -75, -5));
		a(new org.andengine.c.b.b.i(360));
		a(new org.andengine.c.b.c.f(1f));
		a(new org.andengine.c.b.b.i(359));
		a(new org.andengine.c.b.b.j());
		a(new org.andengine.c.b.c.a(0.7f, 1, 1, 0));
		
		n = false;
	}
	
	@Override
	public final void a(float dt)
	{
		super.a(dt);
		

		// While attached is null, the shape keeps its last position.
		if (attached != null)
		{
			shape.a(attached.A_(), attached.f());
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
