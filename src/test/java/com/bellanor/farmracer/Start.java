/*
 * Runs a scripted session from the steps system property. Each ';'-separated step goes to
 * GameHost.step. After each step it prints the screen dump, every activity started for a result,
 * and whether the activity is finishing.
 */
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
		// When the property is passed through Maven unset, it arrives as an unreplaced ${...}
		// expression, so that also falls back to five seconds.
		if (steps.isEmpty() || steps.startsWith("${")) steps = "wait 5";
		GameHost host = new GameHost().launch();
		for (String step : steps.split(";")) {
			// Blank pieces, such as those from a trailing ';' or from ';;', are skipped.
			if (step.isBlank()) continue;
			host.step(step);
			System.out.println("== after '" + step.trim() + "':");
			System.out.println(host.screen());
			// Drains the queue: each call consumes one recorded intent, until null.
			for (org.robolectric.shadows.ShadowActivity.IntentForResult opened; (opened = org.robolectric.Shadows.shadowOf(host.activity).getNextStartedActivityForResult()) != null; ) {
				System.out.println("opened " + describe(opened.intent) + " (request " + opened.requestCode + ")");
			}
			if (host.activity.isFinishing()) System.out.println("the activity is finishing");
		}
	}

	/** An intent whole: its action, address, type and extras (an intent among them described the same way). */
	static String describe(android.content.Intent intent) {
		StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
		if (intent.getData() != null) out.append(' ').append(intent.getData());
		if (intent.getType() != null) out.append(" type ").append(intent.getType());
		android.os.Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				// Nested intents, such as a chooser's EXTRA_INTENT, are described recursively
				// inside brackets.
				out.append(' ').append(key).append('=').append(value instanceof android.content.Intent ? "[" + describe((android.content.Intent) value) + "]" : value);
			}
		}
		return out.toString();
	}
}
