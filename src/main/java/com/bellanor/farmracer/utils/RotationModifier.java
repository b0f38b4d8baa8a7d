/*
 * Passes a 0.25 s duration, NaN as the start value and the target rotation to the parent.
 */
package com.bellanor.farmracer.utils;

/**
 * Turns an entity from its rotation to the given one (degrees) in 0.25 s, the time between two
 * recorded ghost frames.
 */
public class RotationModifier extends org.andengine.c.a.o {

	public RotationModifier(float rotation) {
		super(0.25f, Float.NaN, rotation);
	}
}
