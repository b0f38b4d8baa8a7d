package com.bellanor.farmracer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: mvn test -Dtest=Start -Dsteps="wait 3; tap 640 400; back". Launches the game under
 * Robolectric and prints the screen after each step (with no steps: five seconds, then the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		String steps = System.getProperty("steps", "").trim();
		if (steps.isEmpty() || steps.startsWith("${")) steps = "wait 5";
		GameHost host = new GameHost().launch();
		for (String step : steps.split(";")) {
			if (step.isBlank()) continue;
			host.step(step);
			System.out.println("== after '" + step.trim() + "':");
			System.out.println(host.screen());
			for (org.robolectric.shadows.ShadowActivity.IntentForResult opened; (opened = org.robolectric.Shadows.shadowOf(host.activity).getNextStartedActivityForResult()) != null; ) {
				System.out.println("opened " + opened.intent.getAction() + " (request " + opened.requestCode + ") " + opened.intent.getExtras());
			}
		}
	}
}
