/*
 * Builds a game object from one row of floats: the row's first entry selects the concrete class
 * and the entries after it feed that class's constructor. Every branch returns a fresh object
 * typed as PhysicsSprite, so each listed class must be assignable to it for the file to compile.
 * The switch covers ids 1 through 126 except 3, which is 125 cases; any other id falls out of the
 * switch to a null return, so callers must check for null. Nothing is cached between calls, and
 * the array is only read, since its elements are passed to constructors by value.
 */
package com.bellanor.farmracer.accomplishments;

import com.bellanor.farmracer.entities.Apple;
import com.bellanor.farmracer.entities.PhysicsSprite;
import com.bellanor.farmracer.entities.HayBall;
import com.bellanor.farmracer.entities.JamJar;
import com.bellanor.farmracer.entities.Log2;
import com.bellanor.farmracer.entities.Orange;
import com.bellanor.farmracer.entities.PotatoObstacle;
import com.bellanor.farmracer.entities.RockObstacle;
import com.bellanor.farmracer.entities.BananaObstacle;
import com.bellanor.farmracer.entities.Rock2Obstacle;
import com.bellanor.farmracer.entities.RollingRockObstacle;
import com.bellanor.farmracer.entities.SeesawObstacle;
import com.bellanor.farmracer.entities.StoneObstacle;
import com.bellanor.farmracer.entities.ToxicBarrel;
import com.bellanor.farmracer.entities.TrashCan2;
import com.bellanor.farmracer.entities.Watermill;
import com.bellanor.farmracer.entities.Weight;
import com.bellanor.farmracer.entities.Wheelbarrow;
import com.bellanor.farmracer.barrel.BarrelObstacle;
import com.bellanor.farmracer.barrel.PumpkinObject;
import com.bellanor.farmracer.barrel.WatermelonObject;
import com.bellanor.farmracer.physics.rope.Chain;
import com.bellanor.farmracer.entities.BarrelRoll;
import com.bellanor.farmracer.entities.Coin5;
import com.bellanor.farmracer.entities.Coin100;
import com.bellanor.farmracer.entities.Coin2K;
import com.bellanor.farmracer.entities.Coin500;
import com.bellanor.farmracer.entities.Coin5K;
import com.bellanor.farmracer.entities.Coin10K;
import com.bellanor.farmracer.entities.Canister;
import com.bellanor.farmracer.entities.LongPlank;
import com.bellanor.farmracer.entities.ExplosiveBarrel;
import com.bellanor.farmracer.entities.Egg;
import com.bellanor.farmracer.entities.Anvil;
import com.bellanor.farmracer.entities.HoneyJar;
import com.bellanor.farmracer.entities.TireObstacle;
import com.bellanor.farmracer.entities.Mud;
import com.bellanor.farmracer.entities.DesertBall;
import com.bellanor.farmracer.entities.Tomato;
import com.bellanor.farmracer.entities.MilkContainer;
import com.bellanor.farmracer.entities.TrashCan;
import com.bellanor.farmracer.entities.TrashApple;
import com.bellanor.farmracer.entities.TrashBox;
import com.bellanor.farmracer.entities.TrashBulb;
import com.bellanor.farmracer.entities.TrashFish;
import com.bellanor.farmracer.entities.MediumPlank;
import com.bellanor.farmracer.entities.PlankObstacle;
import com.bellanor.farmracer.entities.Cart;
import com.bellanor.farmracer.entities.Bucket;
import com.bellanor.farmracer.entities.RollingStoneObstacle;
import com.bellanor.farmracer.entities.DropPlatform;
import com.bellanor.farmracer.entities.Dandelion;
import com.bellanor.farmracer.entities.OnePixelTrigger;
import com.bellanor.farmracer.entities.Fire;
import com.bellanor.farmracer.entities.LaunchingFire;
import com.bellanor.farmracer.entities.FlourSack;
import com.bellanor.farmracer.obstacles.Mushroom1;
import com.bellanor.farmracer.obstacles.Mushroom2;
import com.bellanor.farmracer.obstacles.Mushroom3;
import com.bellanor.farmracer.obstacles.Mushroom4;
import com.bellanor.farmracer.obstacles.OrangeBush;
import com.bellanor.farmracer.obstacles.Scarecrow2;
import com.bellanor.farmracer.obstacles.SeesawStand;
import com.bellanor.farmracer.obstacles.SeesawHolder;
import com.bellanor.farmracer.obstacles.Shovel;
import com.bellanor.farmracer.obstacles.SignboardPlank;
import com.bellanor.farmracer.obstacles.Signboard;
import com.bellanor.farmracer.obstacles.Stump;
import com.bellanor.farmracer.obstacles.Sunflower;
import com.bellanor.farmracer.obstacles.TallGrass;
import com.bellanor.farmracer.obstacles.Tree1;
import com.bellanor.farmracer.obstacles.Tree2;
import com.bellanor.farmracer.obstacles.Tree3;
import com.bellanor.farmracer.obstacles.Tree4;
import com.bellanor.farmracer.obstacles.Tree5;
import com.bellanor.farmracer.obstacles.Tree6;
import com.bellanor.farmracer.obstacles.Tree7;
import com.bellanor.farmracer.obstacles.Tree8;
import com.bellanor.farmracer.obstacles.Tree9;
import com.bellanor.farmracer.obstacles.Well;
import com.bellanor.farmracer.obstacles.BigWell;
import com.bellanor.farmracer.obstacles.WindmillHouse;
import com.bellanor.farmracer.obstacles.WindmillWings;
import com.bellanor.farmracer.obstacles.WindmillTower;
import com.bellanor.farmracer.obstacles.BrownWindmill;
import com.bellanor.farmracer.obstacles.BrownWindmillWings;
import com.bellanor.farmracer.obstacles.Logo;
import com.bellanor.farmracer.obstacles.Cliff;
import com.bellanor.farmracer.obstacles.DirtLayer;
import com.bellanor.farmracer.obstacles.EppBoard;
import com.bellanor.farmracer.obstacles.Grass;
import com.bellanor.farmracer.obstacles.Hay;
import com.bellanor.farmracer.obstacles.HayHouse;
import com.bellanor.farmracer.obstacles.HouseObstacle;
import com.bellanor.farmracer.obstacles.WindmillObstacle;
import com.bellanor.farmracer.obstacles.MiniPlank1Obstacle;
import com.bellanor.farmracer.obstacles.MiniPlank2Obstacle;
import com.bellanor.farmracer.obstacles.MiniPlank3Obstacle;
import com.bellanor.farmracer.obstacles.PointyPole;
import com.bellanor.farmracer.obstacles.Barn2;
import com.bellanor.farmracer.obstacles.Carrot;
import com.bellanor.farmracer.obstacles.Flower;
import com.bellanor.farmracer.obstacles.TomatoPlant;
import com.bellanor.farmracer.obstacles.Plank;
import com.bellanor.farmracer.obstacles.AlphaPlank;

public final class EntityFactory {
	/**
	 * Set by getInstance on first use and returned from then on; create never reads it.
	 */
	static EntityFactory instance;

	/**
	 * Lazy accessor: the first call constructs the instance and later calls return the same
	 * object. It is not needed before create, which is static.
	 */
	public static EntityFactory getInstance() {
		if (instance == null) {
			instance = new EntityFactory();
		}
		return instance;
	}
	
	// values[0] holds the type id, the rest are constructor arguments
	public static PhysicsSprite create(float values[]){
		// The cast truncates toward zero, so 12.7 becomes 12 and builds a Coin100, while -0.4
		// becomes 0, which has no case. NaN casts to 0, and values beyond int range clamp to
		// Integer.MIN_VALUE or Integer.MAX_VALUE, so all of these reach the null return.
		switch((int) values[0]){
		// Ids 1, 2, 4 and 5 each pass values[1] to values[4]; id 3 is skipped in the numbering and
		// yields null.
		case 1:	return new BarrelObstacle(values[1],values[2],values[3],values[4]);
		case 2:	return new HayBall(values[1],values[2],values[3],values[4]);
		case 4:	return new Apple(values[1],values[2],values[3],values[4]);
		case 5:	return new StoneObstacle(values[1],values[2],values[3],values[4]);
		// The five-value constructors begin here; ids 6 to 10 all read values[1] through
		// values[5], so rows for them carry six floats.
		case 6:	return new Signboard(values[1],values[2],values[3],values[4],values[5]);
		case 7:	return new DirtLayer(values[1],values[2],values[3],values[4],values[5]);
		case 8:	return new Grass(values[1],values[2],values[3],values[4],values[5]);
		// For example, the row {9, 1.5f, 2f, 0f, 1f, 3f} has id 9 and builds a Tree1 from the five
		// trailing values in their given order; the same row with id 9.9 also lands here after
		// truncation.
		case 9:	return new Tree1(values[1],values[2],values[3],values[4],values[5]);
		case 10:return new Tree2(values[1],values[2],values[3],values[4],values[5]);
		// Ids 11, 12 and 13 are coin classes that each take four values; more coin classes sit at
		// 79, 103 and 122, out of numeric order with these.
		case 11:return new Coin5(values[1],values[2],values[3],values[4]);
		case 12:return new Coin100(values[1],values[2],values[3],values[4]);
		case 13:return new Coin500(values[1],values[2],values[3],values[4]);
		case 14:return new WindmillHouse(values[1],values[2],values[3],values[4],values[5]);
		case 15:return new WindmillObstacle(values[1],values[2],values[3],values[4],values[5]);
		// Ids 14 to 23 all read five values, and several classes in this run are written with
		// their full package name instead of an import.
		case 16:return new com.bellanor.farmracer.obstacles.Fence(values[1],values[2],values[3],values[4],values[5]);
		case 17:return new MiniPlank1Obstacle(values[1],values[2],values[3],values[4],values[5]);
		case 18:return new MiniPlank2Obstacle(values[1],values[2],values[3],values[4],values[5]);
		case 19:return new MiniPlank3Obstacle(values[1],values[2],values[3],values[4],values[5]);
		case 20:return new SignboardPlank(values[1],values[2],values[3],values[4],values[5]);
		case 21:return new com.bellanor.farmracer.obstacles.SignboardPole(values[1],values[2],values[3],values[4],values[5]);
		case 22:return new com.bellanor.farmracer.obstacles.Flag(values[1],values[2],values[3],values[4],values[5]);
		case 23:return new com.bellanor.farmracer.obstacles.Cup(values[1],values[2],values[3],values[4],values[5]);
		// Id 24 opens a short run of four-value entities (24 to 26) in the middle of the
		// five-value ids.
		case 24:return new Canister(values[1],values[2],values[3],values[4]);
		case 25:return new LongPlank(values[1],values[2],values[3],values[4]);
		// Two classes named SignboardPole are in use: id 21 builds the one from the obstacles
		// package with five values, and id 26 the one from the entities package with four. Because
		// their simple names clash, both are written with their full package, since one import
		// could cover only one of them.
		case 26:return new com.bellanor.farmracer.entities.SignboardPole(values[1],values[2],values[3],values[4]);
		case 27:return new HouseObstacle(values[1],values[2],values[3],values[4],values[5]);
		case 28:return new com.bellanor.farmracer.obstacles.TribalHouse(values[1],values[2],values[3],values[4],values[5]);
		case 29:return new Mushroom1(values[1],values[2],values[3],values[4],values[5]);
		case 30:return new Mushroom2(values[1],values[2],values[3],values[4],values[5]);
		case 31:return new Mushroom3(values[1],values[2],values[3],values[4],values[5]);
		case 32:return new Mushroom4(values[1],values[2],values[3],values[4],values[5]);
		case 33:return new PointyPole(values[1],values[2],values[3],values[4],values[5]);
		// Id 34 breaks the run of five-value ids with a four-value entity. A row must match the
		// argument count of the class its id selects, not that of neighbouring ids.
		case 34:return new ExplosiveBarrel(values[1],values[2],values[3],values[4]);
		case 35:return new HayHouse(values[1],values[2],values[3],values[4],values[5]);
		case 36:return new Sunflower(values[1],values[2],values[3],values[4],values[5]);
		case 37:return new OrangeBush(values[1],values[2],values[3],values[4],values[5]);
		case 38:return new Hay(values[1],values[2],values[3],values[4],values[5]);
		// Ids 39, 42 and 46 are entities classes named by full package. The DarkCrate at 42 is the
		// entities one, not the crate-package DarkCrate that ShapeFactory builds.
		case 39:return new com.bellanor.farmracer.entities.Basket(values[1],values[2],values[3],values[4]);
		case 40:return new Egg(values[1],values[2],values[3],values[4]);
		case 41:return new com.bellanor.farmracer.obstacles.Fence2(values[1],values[2],values[3],values[4],values[5]);
		case 42:return new com.bellanor.farmracer.entities.DarkCrate(values[1],values[2],values[3],values[4]);
		case 43:return new BananaObstacle(values[1],values[2],values[3],values[4]);
		case 44:return new BarrelRoll(values[1],values[2],values[3],values[4]);
		case 45:return new Well(values[1],values[2],values[3],values[4],values[5]);
		case 46:return new com.bellanor.farmracer.entities.Chair(values[1],values[2],values[3],values[4]);
		case 47:return new PotatoObstacle(values[1],values[2],values[3],values[4]);
		case 48:return new RockObstacle(values[1],values[2],values[3],values[4]);
		case 49:return new Rock2Obstacle(values[1],values[2],values[3],values[4]);
		case 50:return new com.bellanor.farmracer.obstacles.Barn(values[1],values[2],values[3],values[4],values[5]);
		case 51:return new WindmillTower(values[1],values[2],values[3],values[4],values[5]);
		case 52:return new WindmillWings(values[1],values[2],values[3],values[4],values[5]);
		// Id 53 comes from the barrel package, like ids 1 and 119, and all three take four values.
		case 53:return new PumpkinObject(values[1],values[2],values[3],values[4]);
		case 54:return new com.bellanor.farmracer.obstacles.Scarecrow(values[1],values[2],values[3],values[4],values[5]);
		case 55:return new Scarecrow2(values[1],values[2],values[3],values[4],values[5]);
		case 56:return new EppBoard(values[1],values[2],values[3],values[4],values[5]);
		case 57:return new Logo(values[1],values[2],values[3],values[4],values[5]);
		case 58:return new Orange(values[1],values[2],values[3],values[4]);
		case 59:return new Tree3(values[1],values[2],values[3],values[4],values[5]);
		case 60:return new Tree4(values[1],values[2],values[3],values[4],values[5]);
		case 61:return new Cliff(values[1],values[2],values[3],values[4],values[5]);
		case 62:return new Tree5(values[1],values[2],values[3],values[4],values[5]);
		case 63:return new Barn2(values[1],values[2],values[3],values[4],values[5]);
		case 64:return new Carrot(values[1],values[2],values[3],values[4],values[5]);
		case 65:return new Shovel(values[1],values[2],values[3],values[4],values[5]);
		case 66:return new Anvil(values[1],values[2],values[3],values[4]);
		case 67:return new HoneyJar(values[1],values[2],values[3],values[4]);
		case 68:return new JamJar(values[1],values[2],values[3],values[4]);
		case 69:return new TireObstacle(values[1],values[2],values[3],values[4]);
		case 70:return new TallGrass(values[1],values[2],values[3],values[4],values[5]);
		case 71:return new Stump(values[1],values[2],values[3],values[4],values[5]);
		case 72:return new Watermill(values[1],values[2],values[3],values[4]);
		case 73:return new com.bellanor.farmracer.obstacles.Nut(values[1],values[2],values[3],values[4],values[5]);
		case 74:return new com.bellanor.farmracer.obstacles.BoltStone(values[1],values[2],values[3],values[4],values[5]);
		case 75:return new SeesawHolder(values[1],values[2],values[3],values[4],values[5]);
		case 76:return new SeesawStand(values[1],values[2],values[3],values[4],values[5]);
		// Ids 75 and 76 take five values and id 77 takes four. Each is built on its own, and this
		// method does not link one object to another.
		case 77:return new SeesawObstacle(values[1],values[2],values[3],values[4]);
		case 78:return new Mud(values[1],values[2],values[3],values[4]);
		case 79:return new Coin2K(values[1],values[2],values[3],values[4]);
		case 80:return new com.bellanor.farmracer.obstacles.Grass2(values[1],values[2],values[3],values[4],values[5]);
		case 81:return new com.bellanor.farmracer.entities.ShortPlank(values[1],values[2],values[3],values[4]);
		case 82:return new ToxicBarrel(values[1],values[2],values[3],values[4]);
		// Tree classes sit at ids 9, 10, 59, 60, 62, 83, 84, 95 and 116, all with five values, and
		// their numbering follows no class order.
		case 83:return new Tree6(values[1],values[2],values[3],values[4],values[5]);
		case 84:return new Tree7(values[1],values[2],values[3],values[4],values[5]);
		case 85:return new BigWell(values[1],values[2],values[3],values[4],values[5]);
		case 86:return new DesertBall(values[1],values[2],values[3],values[4]);
		case 87:return new com.bellanor.farmracer.entities.SignboardObstacle(values[1],values[2],values[3],values[4]);
		case 88:return new RollingRockObstacle(values[1],values[2],values[3],values[4]);
		case 89:return new Tomato(values[1],values[2],values[3],values[4]);
		case 90:return new com.bellanor.farmracer.obstacles.Daisy(values[1],values[2],values[3],values[4],values[5]);
		case 91:return new Flower(values[1],values[2],values[3],values[4],values[5]);
		case 92:return new TomatoPlant(values[1],values[2],values[3],values[4],values[5]);
		case 93:return new MilkContainer(values[1],values[2],values[3],values[4]);
		case 94:return new Log2(values[1],values[2],values[3],values[4]);
		case 95:return new Tree8(values[1],values[2],values[3],values[4],values[5]);
		case 96:return new TrashCan2(values[1],values[2],values[3],values[4]);
		case 97:return new TrashCan(values[1],values[2],values[3],values[4]);
		case 98:return new TrashApple(values[1],values[2],values[3],values[4]);
		case 99:return new TrashBox(values[1],values[2],values[3],values[4]);
		case 100:return new TrashBulb(values[1],values[2],values[3],values[4]);
		case 101:return new TrashFish(values[1],values[2],values[3],values[4]);
		case 102:return new MediumPlank(values[1],values[2],values[3],values[4]);
		case 103:return new Coin5K(values[1],values[2],values[3],values[4]);
		// Ids 104 and 105 build the same Chain from the same four values. The id is not passed on,
		// so the resulting objects cannot tell which id produced them.
		case 104:return new Chain(values[1],values[2],values[3],values[4]);
		case 105:return new Chain(values[1],values[2],values[3],values[4]);
		case 106:return new PlankObstacle(values[1],values[2],values[3],values[4]);
		case 107:return new Cart(values[1],values[2],values[3],values[4]);
		case 108:return new com.bellanor.farmracer.entities.TriggeredRollingRockObstacle(values[1],values[2],values[3],values[4]);
		case 109:return new Bucket(values[1],values[2],values[3],values[4]);
		// Plank appears twice under different packages: id 110 uses the imported obstacles Plank
		// with five values, while id 125 writes out the entities Plank with four. The unqualified
		// name here therefore always means the imported obstacles class.
		case 110:return new Plank(values[1],values[2],values[3],values[4],values[5]);
		case 111:return new Wheelbarrow(values[1],values[2],values[3],values[4]);
		case 112:return new RollingStoneObstacle(values[1],values[2],values[3],values[4]);
		case 113:return new DropPlatform(values[1],values[2],values[3],values[4]);
		case 114:return new BrownWindmill(values[1],values[2],values[3],values[4],values[5]);
		case 115:return new BrownWindmillWings(values[1],values[2],values[3],values[4],values[5]);
		case 116:return new Tree9(values[1],values[2],values[3],values[4],values[5]);
		case 117:return new Dandelion(values[1],values[2],values[3],values[4]);
		case 118:return new Weight(values[1],values[2],values[3],values[4]);
		case 119:return new WatermelonObject(values[1],values[2],values[3],values[4]);
		// Id 120 passes values[1], values[2] and values[4] and leaves values[3] unread, yet the
		// row still needs at least five entries because index 4 is read.
		case 120:return new OnePixelTrigger(values[1],values[2],values[4]);
		// Id 121 is the last five-value case; ids 122 to 126 all take four values.
		case 121:return new AlphaPlank(values[1],values[2],values[3],values[4],values[5]);
		case 122:return new Coin10K(values[1],values[2],values[3],values[4]);
		case 123:return new Fire(values[1],values[2],values[3],values[4]);
		case 124:return new LaunchingFire(values[1],values[2],values[3],values[4]);
		case 125:return new com.bellanor.farmracer.entities.Plank(values[1],values[2],values[3],values[4]);
		// Id 126 is the highest id. A class added after it needs a new case here and must be
		// assignable to PhysicsSprite to compile.
		case 126:return new FlourSack(values[1],values[2],values[3],values[4]);
		}
		// Reached for id 3, for 0 and negatives, for anything above 126, and for any truncated
		// value with no case; what a null means is left to the caller.
		return null;
	}

}
