/*
 * Holds a table of five vehicle rows with eleven floats each; columns are matched by position, so
 * every row must keep the same eleven-value order.
 */
package com.bellanor.farmracer;

/**
 * Static tables used by the game.
 */
public final class VehicleSpecs {
    public static final float[][] vehicleStats = new float[][] {
            { 215.0f, 205.0f, 1.0f, 425.0f, 230.0f, 0.65f, 380.0f, 75.0f, 0.0f, 35.0f, 240.0f },
            { 185.0f, 205.0f, 1.0f, 390.0f, 230.0f, 0.65f, 340.0f, 90.0f, 0.0f, 35.0f, 240.0f },
            { 175.0f, 205.0f, 1.0f, 400.0f, 240.0f, 0.567f, 130.0f, 95.0f, -60.0f, 35.0f, 240.0f },
            { 207.0f, 220.0f, 1.0f, 415.0f, 235.0f, 0.75f, 340.0f, 85.0f, 0.0f, 35.0f, 230.0f },
            { 140.0f, 195.0f, 1.0f, 335.0f, 215.0f, 0.75f, 110.0f, 120.0f, 0.0f, 65.0f, 220.0f }
    };
}
