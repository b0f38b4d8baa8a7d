/*
 * Builds a tractor picture from four parts, a chassis, a chimney and two wheels, each loaded by a
 * region name made from the tractor's name key and placed using that tractor's row of
 * VehicleSpecs.vehicleStats. The constructor does all of the setup. a() later runs S() and a() on
 * each part before the container's own a().
 */
package com.bellanor.farmracer.upgrade;

import com.bellanor.farmracer.VehicleSpecs;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.f.a_2;
import org.andengine.c.f.a.c;

public final class TractorView extends c
{
	/**
	 * Row of VehicleSpecs.vehicleStats behind every offset below; it is set before the transform
	 * block and the switch read it.
	 */
	private int tractorIndex;
	private String tractorName;
	
	private a_2 chassis;
	private a_2 chimney;
	private a_2 frontWheel;
	private a_2 rearWheel;

	public TractorView(float x, float y, int index, boolean transform)
	{
		super(x, y, ResourceManager.getInstance().getTextureSource("UPGRADE"), 4, GameContext.getInstance().activity.u());
			
		this.tractorIndex = index;
		// When transform is true, columns 9 and 10 of the row go to g_ on this container;
		// otherwise g_ isn't called here.
		if (transform)
		{
			this.g_(VehicleSpecs.vehicleStats[tractorIndex][9], VehicleSpecs.vehicleStats[tractorIndex][10]);
		}
		
		tractorName = "";
		
		// Indexes outside 0–4 fall back to the FIRSTTRACTOR images, but the vehicleStats lookups
		// still use the raw index, so it must be a valid row.
		switch (tractorIndex)
		{
		case 0:
			tractorName = "FIRSTTRACTOR";
			break;
		case 1:
			tractorName = "SECONDTRACTOR";
			break;
		case 2:
			tractorName = "THIRDTRACTOR";
			break;
		case 3:
			tractorName = "FOURTHTRACTOR";
			break;
		case 4:
			tractorName = "FIFTHTRACTOR";
			break;
		default:
			tractorName = "FIRSTTRACTOR";
			break;
		}
		
		this.chimney = new a_2(
				VehicleSpecs.vehicleStats[tractorIndex][6],
				VehicleSpecs.vehicleStats[tractorIndex][7],
				ResourceManager.getInstance().getRegion("GAME_" + tractorName + "_CHIMNEY"),
				GameContext.getInstance().activity.u());
		this.chimney.f(VehicleSpecs.vehicleStats[tractorIndex][8]);
		
		this.chassis = new a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + tractorName + "_CHASIS"), GameContext.getInstance().activity.u());
		// Puts the chassis at half of what is left of 584 and 340 after o() and p(); e.g. an o()
		// of 184 gives x = 200.
		this.chassis.g_((584 - chassis.o()) / 2, (340 - chassis.p()) / 2);
		this.b(chassis);
		
		this.b(chimney);
		
		this.frontWheel = new a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + tractorName + "_WHEEL_0"), GameContext.getInstance().activity.u());
		this.rearWheel = new a_2(0, 0, ResourceManager.getInstance().getRegion("GAME_" + tractorName + "_WHEEL_0"), GameContext.getInstance().activity.u());
		
		// Columns 0–1 give the front wheel's point and columns 3–4 the rear's, each less half of
		// o() and p(); e.g. column 0 = 300 and o() = 60 gives 270. Both wheels load the same
		// WHEEL_0 region.
		this.frontWheel.g_(
				VehicleSpecs.vehicleStats[tractorIndex][0] - frontWheel.o() / 2,
				VehicleSpecs.vehicleStats[tractorIndex][1] - frontWheel.p() / 2);
		
		this.rearWheel.g_(
				VehicleSpecs.vehicleStats[tractorIndex][3] - frontWheel.o() / 2,
				VehicleSpecs.vehicleStats[tractorIndex][4] - frontWheel.p() / 2);
		
		// Column 2 goes to the front wheel's b_ and column 5 to the rear's.
		this.frontWheel.b_(VehicleSpecs.vehicleStats[tractorIndex][2]);
		this.rearWheel.b_(VehicleSpecs.vehicleStats[tractorIndex][5]);
		
		this.b(frontWheel);
		this.b(rearWheel);
	}

	@Override
	public final void a()
	{
		chimney.S();
		chimney.a();
		frontWheel.S();
		frontWheel.a();
		rearWheel.S();
		rearWheel.a();
		chassis.S();
		chassis.a();
		
		super.a();
	}
}
