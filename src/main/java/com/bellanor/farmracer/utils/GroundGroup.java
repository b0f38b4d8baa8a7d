package com.bellanor.farmracer.utils;

/**
 * The race's ground layer: a plain entity at (0, 0) holding the ground strips.
 */
public class GroundGroup extends org.andengine.c.a_2 {
}
