/*
 * Combines an x modifier and a y modifier, each lasting 0.25 s with NaN as the start value.
 */
package com.bellanor.farmracer.utils;

/**
 * Moves an entity from where it is to (x, y) in 0.25 s, the time between two recorded ghost
 * frames.
 */
public class PositionModifier extends org.andengine.c.a.n {

	public PositionModifier(float x, float y) {
		super(new org.andengine.c.a.l(0.25f, Float.NaN, x), new org.andengine.c.a.m(0.25f, Float.NaN, y, null));
	}
}
