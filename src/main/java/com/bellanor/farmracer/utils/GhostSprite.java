/*
 * Builds the ghost shape by handing the position, both outline arrays and vbom to the parent
 * constructor, with null in the fifth argument.
 */
package com.bellanor.farmracer.utils;

import org.andengine.opengl.d.e;

/**
 * The ghost of an earlier run: a translucent shape of the tractor's outline (x list,
 * y list from CurveTables), moved along the recorded frames by Vehicle.
 */
public class GhostSprite extends org.andengine.c.c.e {

	public GhostSprite(float x, float y, float[] outlineX, float[] outlineY, e vbom) {
		super(x, y, outlineX, outlineY, null, vbom);
	}
}
