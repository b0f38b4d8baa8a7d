/*
 * Collects the game's tuning tables as public static arrays that callers read by index: vehicle
 * scales, per-stage names, lengths and unlock prices, cash thresholds, class names and mission
 * texts, plus two settings. The stage arrays run in parallel, so index i describes stage i+1 in
 * all three; for example index 2 is "STAGE 3", 20000 long, costing 26.
 */
package com.bellanor.farmracer;

public final class GameConfig {
    /**
     * Holds eight entries: the chassis and wheel scale of each vehicle type.
     */
    public static final float[] vehicleScales = new float[] {
            0.8f, 0.8f, 0.8f, 0.8f, 0.7f, 0.65f, 0.7f, 0.7f
    };
    /**
     * Holds 47 entries, the same count as stageLengths and stageUnlockPrices. Keep all three the
     * same length when adding a stage.
     */
    public static final String[] stageNames = new String[] {
            "STAGE 1", "STAGE 2", "STAGE 3", "STAGE 4", "STAGE 5", "STAGE 6",
            "STAGE 7", "STAGE 8", "STAGE 9", "STAGE 10", "STAGE 11", "STAGE 12",
            "STAGE 13", "STAGE 14", "STAGE 15", "STAGE 16", "STAGE 17", "STAGE 18",
            "STAGE 19", "STAGE 20", "STAGE 21", "STAGE 22", "STAGE 23", "STAGE 24",
            "STAGE 25", "STAGE 26", "STAGE 27", "STAGE 28", "STAGE 29", "STAGE 30",
            "STAGE 31", "STAGE 32", "STAGE 33", "STAGE 34", "STAGE 35", "STAGE 36",
            "STAGE 37", "STAGE 38", "STAGE 39", "STAGE 40", "STAGE 41", "STAGE 42",
            "STAGE 43", "STAGE 44", "STAGE 45", "STAGE 46", "STAGE 47"
    };
    /**
     * Lengths never decrease with index, running from 10000 for the first stage up to 60000, which
     * the last twelve stages share.
     */
    public static final float[] stageLengths = new float[] {
            10000, 15000, 20000, 25000, 25000, 25000, 30000, 30000, 32500, 35000,
            35000, 35000, 37500, 37500, 40000, 40000, 42500, 42500, 45000, 45000,
            47500, 47500, 50000, 50000, 50000, 50000, 50000, 50000, 52500, 52500,
            55000, 55000, 57500, 57500, 57500, 60000, 60000, 60000, 60000, 60000,
            60000, 60000, 60000, 60000, 60000, 60000, 60000
    };
    /**
     * The first two stages cost 0; from the third on, each price is strictly higher than the one
     * before.
     */
    public static final long[] stageUnlockPrices = new long[] {
            0, 0, 26, 62, 183, 356, 580, 638, 1055, 1815,
            2260, 2940, 4331, 5890, 7560, 9600, 13000, 16500, 20100, 23800,
            27600, 31500, 35500, 40320, 45260, 51800, 60000, 70300, 77000, 85800,
            94800, 104000, 113400, 123000, 132800, 150360, 170000, 189200, 217500, 246400,
            284800, 315000, 364000, 432400, 548700, 658000, 779000
    };
    public static final long[] cashThresholds = new long[] {
            0, 15000, 150000, 500000, 7000000
    };
    /**
     * Names repeat: CLASS D sits at indices 0 and 4 and CLASS C at 1 and 5, so look classes up by
     * index, not by name.
     */
    public static final String[] classNames = new String[] {
            "CLASS D", "CLASS C", "CLASS B", "CLASS A", "CLASS D", "CLASS C", "CLASS W"
    };
    public static final String[] missionTexts = new String[] {
            "DRIVE THROUGH THE DESERT AND REACH THE OBELISK",
            "DRIVE THROUGH AN INFESTED CAVE"
    };
    /**
     * Unlike every other field here, bufferSize and label are not final, so any class can reassign
     * them at runtime.
     */
    public static int bufferSize = 512;
    public static String label = "";
}
