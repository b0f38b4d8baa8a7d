/*
 * Moves a Speedometer's needle toward the angle for one speed reading. It maps speed to an angle
 * of at least -120 degrees and allows 1 s for every 50 degrees of change, capped at 0.75 s. It
 * then resets needleRotation to run from needle.y() to that angle and passes it to needle.a. The
 * results are kept in the speedometer's needleAngle and needleDuration fields.
 */
package com.bellanor.farmracer.vehicles;

public final class NeedleMoveTask
implements Runnable
{
	final Speedometer speedometer;
	final float maxSpeed;
	final float speed;
	
	public NeedleMoveTask(Speedometer speedometer, float maxSpeed, float speed)
	{
		this.speedometer = speedometer;
		this.maxSpeed = maxSpeed;
		this.speed = speed;
	}
	
	@Override
	public void run() {
		final float startAngle = speedometer.needle.y();
		// Maps 0..maxSpeed onto -120..120. For maxSpeed 60 and speed 30 this gives 0. There is no
		// upper clamp.
		speedometer.needleAngle = 240 / maxSpeed * speed - 120;
		// With maxSpeed 60, a speed of -10 gives -160, which is raised to -120.
		if (speedometer.needleAngle < -120)
			speedometer.needleAngle = -120;
		// Duration grows with the gap. For startAngle 0 and angle 60 it gives 1.2, capped to 0.75 below. A
		// zero step leaves the needle untouched.
		speedometer.needleDuration = Math.abs(startAngle - speedometer.needleAngle) / 50f;
		if (speedometer.needleDuration == 0)
			return;
		
		if (speedometer.needleDuration > 0.75)
			speedometer.needleDuration = 0.75f;
		
		speedometer.needleRotation.a(speedometer.needleDuration, startAngle, speedometer.needleAngle);
		speedometer.needle.a(speedometer.needleRotation);
	}
}
