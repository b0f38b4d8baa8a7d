/*
 * Sets up a smaller effect from the "GAME_SMOKEEFFECT" region with the same steps as SmokeCloud.
 * It differs in sizes, count, g values and ranges, and it uses the blend factor GL_ONE instead of
 * GL_ONE_MINUS_SRC_ALPHA.
 */
package com.bellanor.farmracer.particles;

import android.opengl.GLES20;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import org.andengine.c.b.a_2;

public final class SmokePuff2 extends a_2
{
	private float elapsed;
	public final org.andengine.c.b.a.f shape = (org.andengine.c.b.a.f) g();
	
	public SmokePuff2(float x, float y)
	{
		super(new org.andengine.c.b.a.f(x, y), 7f, 10f, 12, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), GameContext.getInstance().activity.u());

		a(new org.andengine.c.b.b.g(0.0F, 0.74509805F, 0.0F));
		a(new org.andengine.c.b.b.b(0f));
		a(new org.andengine.c.b.b.f(GLES20.GL_ONE));
		a(new org.andengine.c.b.b.k(-50, 50, -50, 20));
		a(new org.andengine.c.b.b.i(360));
		a(new org.andengine.c.b.c.f(1f));
		a(new org.andengine.c.b.c.h(0, 0.5f, 1, 20));
		a(new org.andengine.c.b.c.a(0, 0.25f, 0, 1));
		a(new org.andengine.c.b.c.a(0.75f, 1, 1, 0));
		
		n = false;
		elapsed = 0;
		c(true);
		
	}
	
	@Override
	public final void a(float dt)
	{
		super.a(dt);
		
		elapsed += dt;
		
		if (this.elapsed > 2)
		{
			c(true);
			return;
		}
		
		// n is cleared only once elapsed exceeds 1 while still at most 2; beyond 2, the early
		// return above skips this check.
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
