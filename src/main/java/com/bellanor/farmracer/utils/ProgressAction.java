/*
 * Reads and writes the width through a cast to org.andengine.c.c.i, so it works only on entities
 * of that type; any other entity throws ClassCastException.
 */
package com.bellanor.farmracer.utils;

/**
 * Grows a bar (a rectangle) from its width to the given width in one second.
 */
public class ProgressAction extends org.andengine.c.a.i {

	public ProgressAction(float width) {
		super(1f, Float.NaN, width, null, null);
	}

	@Override
	protected float get(org.andengine.c.a_2 entity) {
		return ((org.andengine.c.c.i) entity).o();
	}

	@Override
	protected void set(org.andengine.c.a_2 entity, float width) {
		((org.andengine.c.c.i) entity).e(width);
	}
}
