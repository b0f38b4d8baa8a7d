/*
 * Sets up an effect from the "GAME_WHEELDIRT" region that tracks attached at an offset. The k
 * object is kept in the public final field velocityModifier, and offsetX and offsetY start at 0.
 * Each a(float) call moves the shape to attached's A_() and f() plus the offsets, and leaves it in
 * place when attached is null.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import org.andengine.c.b.a_2;
import org.andengine.c.b_2;

public final class WheelDirt extends a_2
{
	public b_2 attached;
	private final org.andengine.c.b.a.f shape = (org.andengine.c.b.a.f) g();
	public final org.andengine.c.b.b.k velocityModifier;
	public float offsetX;
	public float offsetY;
	
	public WheelDirt()
	{

		super(new org.andengine.c.b.a.f(0, 0), 30, 30, 100, ResourceManager.getInstance().getRegion("GAME_WHEELDIRT"), GameContext.getInstance().activity.u());
		
		d();

		
		a(new org.andengine.c.b.b.b(1f));
		velocityModifier = new org.andengine.c.b.b.k<>(-200, -50, -120, -5);
		a(velocityModifier);
		a(new org.andengine.c.b.b.i(360));
		a(new org.andengine.c.b.c.f(0.8f));
		a(new org.andengine.c.b.b.i(359));
		a(new org.andengine.c.b.b.j());
		a(new org.andengine.c.b.c.a(0.7f, 0.8f, 1f, 0));
		
		n = false;

		offsetX = 0;
		offsetY = 0;
	}
	
	@Override
	public final void a(float dt)
	{
		super.a(dt);
		
		if (attached != null)
		{
			// For example, with A_() at 100 and offsetX at -20, the first argument passed is 80.
			shape.a(attached.A_() + offsetX, attached.f() + offsetY);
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
