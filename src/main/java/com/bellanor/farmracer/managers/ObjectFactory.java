/*
 * An eagerly created singleton with no fields or methods beyond getInstance, which always returns
 * the same object.
 */
package com.bellanor.farmracer.managers;

/**
 * The factory of a level's animals (object row 4, ObjectGroup). The first commit holds no class of
 * its own for it: GameScene2 asks for the shared instance and then builds each animal itself, in the
 * switch that follows.
 */
public final class ObjectFactory {
	private static final ObjectFactory instance = new ObjectFactory();

	public static ObjectFactory getInstance() {
		return instance;
	}
}
