/*
 * Each run passes the gauge a new j holding a q of two a instances, built from (0.5f, 1f, 0f) and
 * (0.5f, 0f, 1f), with 5 as j's second argument.
 */
package com.bellanor.farmracer.vehicles;

import org.andengine.c.a.a;
import org.andengine.c.a.j;
import org.andengine.c.a.q;

/**
 * Registers a looped sequence of two modifiers on the fuel gauge.
 */
public final class FuelBlinkTask
implements Runnable
{
	final FuelGauge fuelGauge;

	public FuelBlinkTask(FuelGauge fuelGauge)
	{
		this.fuelGauge = fuelGauge;
	}
	
	@Override
	public void run() {
		// A new modifier chain is built on each run, so runs share no modifier objects.
		fuelGauge.a(new j(new q(new a(0.5f, 1f, 0f), new a(0.5f, 0f, 1f)), 5));
	}
}
