/*
 * A Runnable bound to one FuelGauge at construction; every run makes the same two calls on that
 * gauge, passing 1f to j.
 */
package com.bellanor.farmracer.vehicles;

/**
 * Posted as a unit so that c() always runs before j(1f).
 */
public final class FuelBlinkStopTask
implements Runnable
{
	final FuelGauge fuelGauge;

	public FuelBlinkStopTask(FuelGauge fuelGauge)
	{
		this.fuelGauge = fuelGauge;
	}

	@Override
	public void run() {
		fuelGauge.c();
		fuelGauge.j(1f);
	}
}
