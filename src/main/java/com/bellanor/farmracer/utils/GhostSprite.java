package com.bellanor.farmracer.utils;

import org.andengine.opengl.d.e;

/**
 * The ghost of an earlier run: a translucent rectangle as big as the tractor's outline (x list,
 * y list from CurveTables), moved along the recorded frames by Vehicle.
 */
public class GhostSprite extends org.andengine.c.c.i {

	public GhostSprite(float x, float y, float[] outlineX, float[] outlineY, e vbom) {
		super(x, y, max(outlineX), max(outlineY), vbom);
	}

	private static float max(float[] values) {
		float m = 0;
		for (float v : values) {
			m = Math.max(m, v);
		}
		return m;
	}
}
