/*
 * Builds a physics body from a float row whose first entry picks the class, using its own id table
 * apart from the other factories. Each call returns a new object or null.
 */
package com.bellanor.farmracer.accomplishments;

import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.entities.Bridge;
import com.bellanor.farmracer.entities.Pillar;
import com.bellanor.farmracer.entities.Post;
import com.bellanor.farmracer.crate.BreakableCrate;
import com.bellanor.farmracer.crate.WoodenCrate;
import com.bellanor.farmracer.crate.DarkCrate;
import com.bellanor.farmracer.crate.Crate;
import com.bellanor.farmracer.crate.LightCrate;
import com.bellanor.farmracer.physics.rope.SuspensionBridge;
import com.bellanor.farmracer.physics.rope.ChainRope;
import com.bellanor.farmracer.physics.rope.RopeChain;

public final class ShapeFactory {
	static ShapeFactory instance;

	/**
	 * Uses the same lazy single-instance pattern as the other factories; create is static and does
	 * not read it.
	 */
	public static ShapeFactory getInstance() {
		if (instance == null) {
			instance = new ShapeFactory();
		}
		return instance;
	}
	
	public static PhysicsBody create(float values[]){
		// These ids are separate from EntityFactory's: here 1 is WoodenCrate, while EntityFactory
		// maps 1 to BarrelObstacle. The float id is truncated to int, and unmapped ids (3, 7–10, 15, 17 and
		// anything outside 1–20) return null.
		switch((int) values[0]){
		case 1: return new WoodenCrate(values[1],values[2],values[3],values[4]);
		case 2: return new com.bellanor.farmracer.crate.ShapedCrate(values[1],values[2],values[3],values[4]);
		// Ids 4 and 13 both build a class named Bridge, one from the entities package and one from
		// physics.rope, so the second is written with its full package.
		case 4: return new Bridge(values[1],values[2],values[3],values[4]);
		// Ids 5 and 6 read only values[1] to values[3], so a four-entry row is enough; the other
		// cases need at least five entries or throw ArrayIndexOutOfBoundsException.
		case 5: return new Pillar(values[1],values[2],values[3]);
		case 6: return new Post(values[1],values[2],values[3]);
		// This DarkCrate is the crate-package class, distinct from the entities DarkCrate built at
		// EntityFactory id 42.
		case 11:return new DarkCrate(values[1],values[2],values[3],values[4]);
		case 12:return new Crate(values[1],values[2],values[3],values[4]);
		case 13:return new com.bellanor.farmracer.physics.rope.Bridge(values[1],values[2],values[3],values[4]);
		case 14:return new LightCrate(values[1],values[2],values[3],values[4]);
		case 16:return new SuspensionBridge(values[1],values[2],values[3],values[4]);
		case 18:return new ChainRope(values[1],values[2],values[3],values[4]);
		case 19:return new RopeChain(values[1],values[2],values[3],values[4]);
		case 20:return new BreakableCrate(values[1],values[2],values[3],values[4]);
		}
		return null;
	}

}
