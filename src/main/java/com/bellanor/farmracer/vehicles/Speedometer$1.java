package com.bellanor.farmracer.vehicles;

public final class Speedometer$1
implements Runnable
{
	final Speedometer speedometer;
	final float maxSpeed;
	final float speedRatio;
	
	public Speedometer$1(Speedometer speedometer, float maxSpeed, float speedRatio)
	{
		this.speedometer = speedometer;
		this.maxSpeed = maxSpeed;
		this.speedRatio = speedRatio;
	}
	
	@Override
	public void run() {
		final float nA = speedometer.needle.y();
		// Maps 0..maxSpeed onto -120..120. For maxSpeed 60 and ratio 30 this gives 0. There is no
		// upper clamp.
		speedometer.needleAngle = 240 / maxSpeed * speedRatio - 120;
		if (speedometer.needleAngle < -120)
			speedometer.needleAngle = -120;
		// Duration grows with the gap. For nA 0 and angle 60 it gives 1.2, capped to 0.75 below. A
		// zero step leaves the needle untouched.
		speedometer.needleStep = Math.abs(nA - speedometer.needleAngle) / 50f;
		if (speedometer.needleStep == 0)
			return;
		
		if (speedometer.needleStep > 0.75)
			speedometer.needleStep = 0.75f;
		
		speedometer.needleRotation.a(speedometer.needleStep, nA, speedometer.needleAngle);
		speedometer.needle.a(speedometer.needleRotation);
	}
}
