package com.bellanor.farmracer.vehicles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.FuelTable;
import com.bellanor.farmracer.curves.GameProgress;

import org.andengine.c.f.a_2;

/**
 * Fuel gauge dial with its needle.
 */
public final class FuelGauge extends a_2
{
	/**
	 * Dial at a fixed y of 675. The needle sits 61 to the right and at y 700.
	 */
	public float fuelLevel;
	
	public a_2 needle;
	
	/**
	 * 120 divided by the FuelTable entry of the current vehicle and fuel level.
	 */
	public float degreesPerFuel;
	
	public FuelGauge(final float pX)
	{ 
		super(pX, 675, ResourceManager.getInstance().getRegion("GAME_FUELGAUGE"), GameContext.getInstance().activity.u());
		
		needle = new a_2(pX + 61, 700, ResourceManager.getInstance().getRegion("GAME_NEEDLE"),
				GameContext.getInstance().activity.u());
		
		needle.i(0f);
		needle.b_(0.70f);
		needle.c(13, 49);
		
		int v = GameProgress.getInstance().getVehicle();
		int f = GameProgress.getInstance().getFuel();
		
		degreesPerFuel = 120;
		// The entry is chosen by the current vehicle and fuel level. An entry of 40 gives 3.
		// Indices outside the table throw.
		degreesPerFuel /= FuelTable.table[v][f][3][4];
	}
	
	/**
	 * Turns the needle to fuel * degreesPerFuel (a full tank gives 120). Below a quarter of the tank
	 * the dial blinks (FuelBlinkTask); a refill above it stops the blinking (FuelBlinkStopTask).
	 */
	public void setFuel(float fuel)
	{
		boolean wasLow = fuelLevel * degreesPerFuel < 30;
		fuelLevel = fuel;
		needle.f(fuel * degreesPerFuel);
		boolean low = fuel * degreesPerFuel < 30;
		if (low && !wasLow) GameContext.getInstance().activity.a(new FuelBlinkTask(this));
		else if (!low && wasLow) GameContext.getInstance().activity.a(new FuelBlinkStopTask(this));
	}
}
