/*
 * A SmallSplat that registers one more g object after the inherited setup.
 */
package com.bellanor.farmracer.particles;

public final class BlueSplat extends SmallSplat
{
	public BlueSplat(float x, float y)
	{
		super(x, y);
		a(new org.andengine.c.b.b.g(0.43529412f, 0.8352941f, 0.92941177f));
	}
}
