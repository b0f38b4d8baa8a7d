/*
 * Fills two public tables once, in the static initializer, from small per-tractor base, step and
 * price arrays. Prices multiply a tractor's base by a level factor and a part share. Values write
 * each param's base plus level times step into the single slot PARAM_SLOT names, then add a
 * damping share to the spring slot. Everything is computed at class load, so callers only index
 * the arrays.
 */
package com.bellanor.farmracer.curves;

/**
 * Upgrade prices and per-level tractor values.
 *
 * Where the numbers come from: the first commit has no such table, so these were written for this
 * port from how the code uses them (GameProgress.getUpgradeCost, UpgradePanelScene,
 * Vehicle.readVehicleParam/loadPhysicsParams, FuelGauge, the tractors' wheel joints). Tractors
 * 0..4 follow the shop order and prices (GameConfig.cashThresholds), so a dearer tractor has better
 * values and dearer upgrades; a higher level of a part is better and costs more.
 *
 * upgradeCosts[tractor][level 0..10][part]: the price of reaching that level. Parts: 0 engine,
 * 1 transmission, 2 tires, 3 fuel tank, 4 suspension (spring), 5 safety.
 *
 * values[tractor][level 0..10][slot][param] (table is the same array): Vehicle adds up the ten
 * slots (0 engine, 1 transmission, 2 tires, 3 fuel, 4 drivetrain, 5 safety, 6 spring,
 * 7 elasticity, 8 damping, 9 frequency), each at the level stored for it, for each param:
 * 0 wheel motor speed limit (rad/s), 1 motor torque, 2 motor speed step per frame (share of the
 * limit), 3 wheel friction, 4 fuel capacity (seconds of driving), 5 share of torque on the second
 * axle (0 = one driven axle), 6 contact impulse that throws the driver off, 7 wheel joint axis y,
 * 8 wheel restitution, 9 suspension damping ratio, 10 suspension frequency (Hz).
 * Each param sits in one slot (PARAM_SLOT); slots 4, 7, 8 and 9 are never upgraded (nothing
 * writes their levels), so they carry the fixed values. The suspension part also raises the
 * damping ratio. FuelGauge reads the fuel slot alone, so the whole capacity sits there.
 * Tractor 0 at level 0 was checked on stage 1 from the start: held right, it climbs the hills and
 * passes the finish in about 23 s with fuel to spare (less torque stalls on the steep hill near
 * x 6900, more lifts the front until the driver's head touches the ground).
 */
public final class FuelTable {

	/** Slot carrying each param's base value and its per-level step. */
	private static final int[] PARAM_SLOT = { 1, 0, 4, 2, 3, 4, 5, 4, 7, 8, 9 };

	/** Level 0 value of each param, per tractor. */
	private static final float[][] BASE = {
			{ 20f, 14f, 0.020f, 1.50f, 40f, 0.0f, 8f, 1f, 0.12f, 0.50f, 4.0f },
			{ 23f, 16f, 0.022f, 1.60f, 44f, 0.0f, 9f, 1f, 0.10f, 0.55f, 4.2f },
			{ 26f, 18f, 0.025f, 1.70f, 48f, 0.5f, 10f, 1f, 0.08f, 0.60f, 4.4f },
			{ 29f, 20f, 0.028f, 1.80f, 52f, 0.8f, 11f, 1f, 0.06f, 0.65f, 4.6f },
			{ 33f, 22f, 0.030f, 1.90f, 56f, 1.0f, 12f, 1f, 0.05f, 0.70f, 5.0f },
	};

	/** Added per level of the part that carries the param (0 where no part upgrades it). */
	private static final float[][] STEP = {
			{ 1.2f, 1.0f, 0f, 0.05f, 3.0f, 0f, 1.0f, 0f, 0f, 0f, 0f },
			{ 1.3f, 1.2f, 0f, 0.05f, 3.0f, 0f, 1.1f, 0f, 0f, 0f, 0f },
			{ 1.4f, 1.4f, 0f, 0.05f, 3.5f, 0f, 1.2f, 0f, 0f, 0f, 0f },
			{ 1.5f, 1.6f, 0f, 0.05f, 3.5f, 0f, 1.3f, 0f, 0f, 0f, 0f },
			{ 1.6f, 1.8f, 0f, 0.05f, 4.0f, 0f, 1.4f, 0f, 0f, 0f, 0f },
	};

	/** Damping ratio added per suspension (spring, slot 6) level. */
	private static final float SPRING_DAMPING_STEP = 0.03f;

	/** Price of level 1 of the engine, per tractor. */
	private static final long[] PRICE_BASE = { 300, 1200, 6000, 20000, 120000 };
	/** Price multiple of each level (index = level reached). */
	private static final long[] LEVEL_FACTOR = { 0, 1, 2, 3, 5, 8, 12, 18, 27, 40, 60 };
	/** Price share of each part in percent (engine, transmission, tires, fuel, spring, safety). */
	private static final long[] PART_PERCENT = { 100, 90, 80, 60, 70, 50 };

	public static final long[][][] upgradeCosts = new long[5][11][6];
	public static final float[][][][] values = new float[5][11][10][11];
	/**
	 * table and values are one array, so a write through either is seen through the other.
	 */
	public static final float[][][][] table = values;

	static {
		for (int v = 0; v < 5; v++) {
			for (int level = 0; level <= 10; level++) {
				for (int part = 0; part < 6; part++) {
					// Example: tractor 1, level 3, tires gives 1200 * 3 * 80 / 100 = 2880. Level 0
					// always costs 0 because LEVEL_FACTOR[0] is 0. Multiplying before dividing
					// keeps the rounding down to one long division.
					upgradeCosts[v][level][part] = PRICE_BASE[v] * LEVEL_FACTOR[level] * PART_PERCENT[part] / 100;
				}
				for (int param = 0; param < 11; param++) {
					// Every other slot keeps Java's default 0 for this param, so summing the ten
					// slots yields this one value. Example: tractor 0 at level 2 writes speed
					// limit 20 + 2 * 1.2 = 22.4 into slot 1, and fuel 40 + 2 * 3 = 46 into slot 3.
					values[v][level][PARAM_SLOT[param]][param] = BASE[v][param] + level * STEP[v][param];
				}
				// No param maps to slot 6, so this is the only non-zero entry of param 9 outside
				// slot 8. At spring level 3 it adds 0.09 to the damping ratio.
				values[v][level][6][9] = level * SPRING_DAMPING_STEP;
			}
		}
	}
}
