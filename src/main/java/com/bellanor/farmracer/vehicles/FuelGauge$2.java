package com.bellanor.farmracer.vehicles;

/**
 * Posted as a unit so that c() always runs before j(1f).
 */
public final class FuelGauge$2
implements Runnable
{
	final FuelGauge fuelGauge;

	public FuelGauge$2(FuelGauge fuelGauge)
	{
		this.fuelGauge = fuelGauge;
	}

	@Override
	public void run() {
		fuelGauge.c();
		fuelGauge.j(1f);
	}
}
