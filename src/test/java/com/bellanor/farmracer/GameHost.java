/*
 * Test host that boots FarmRacerActivity under Robolectric and drives it by advancing the paused
 * main looper in 16 ms frames. launch() first returns every mutable static singleton and flag in
 * the game's compiled classes to null or false, then start() builds and sets up the activity.
 * restart() and background() reuse the same controller's lifecycle. Touches are given in 1280x800
 * design coordinates and scaled to the render view, and step() turns a one-line script into these
 * calls.
 */
package com.bellanor.farmracer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host: launches FarmRacerActivity as a phone would, runs the engine frame by frame on the main
 * looper's clock, delivers touches and the back key, and prints what the screen shows.
 */
public class GameHost {
	/**
	 * Integer division: 1000 / 60 is 16, so each frame advances the clock by 16 ms, not 16.67.
	 */
	static final long FRAME_MS = 1000 / 60;

	ActivityController<FarmRacerActivity> controller;
	public FarmRacerActivity activity;

	/** Launches the game in a fresh process: its singletons and static flags start empty. */
	public GameHost launch() {
		// The path is relative, so tests must run with the project root as the working directory.
		// Every compiled class of the game package is visited, nested ones included.
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(java.nio.file.Paths.get("target/classes/com/bellanor/farmracer"))) {
			for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				// For example, target/classes/com/bellanor/farmracer/a/B$C.class becomes
				// com.bellanor.farmracer.a.B$C, and forName accepts that name for a nested class.
				String name = file.toString().replaceAll("^target/classes/|\\.class$", "").replace('/', '.');
				// Loaded with initialize false from the test's class loader; this is the class the
				// game actually runs with, so its fields are the ones reset.
				Class<?> used = Class.forName(name, false, getClass().getClassLoader());
				// The modifiers as compiled: Robolectric's instrumentation drops final from the class the game uses.
				for (java.lang.reflect.Field compiled : Class.forName(name, false, ClassLoader.getSystemClassLoader()).getDeclaredFields()) {
					int mod = compiled.getModifiers();
					// Only static fields that were not final when compiled are touched, so
					// constants keep their values.
					if (!java.lang.reflect.Modifier.isStatic(mod) || java.lang.reflect.Modifier.isFinal(mod)) continue;
					java.lang.reflect.Field field = used.getDeclaredField(compiled.getName());
					// A static field whose type is its own class counts as a singleton and is set
					// to null; of the remaining fields, only booleans are reset, to false.
					boolean singleton = field.getType() == field.getDeclaringClass();
					if (!singleton && field.getType() != boolean.class) continue;
					// Settings keeps all of its statics.
					if (field.getDeclaringClass() == com.bellanor.farmracer.curves.Settings.class) continue;
					field.setAccessible(true);
					field.set(null, singleton ? null : (Object) false);
				}
			}
		} catch (Exception e) {
			// Any failure aborts the launch, including a field that exists in the compiled class
			// but not in the loaded one.
			throw new IllegalStateException(e);
		}
		return start();
	}

	GameHost start() {
		// The game's Log output is sent to standard output.
		ShadowLog.stream = System.out;
		// The game's clock starts at the phone's date, as a device's does; it only ever moves forward.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// Every media source reports a 3600000 ms (one hour) duration and a 0 preparation delay,
		// so music is ready at once and does not end within an hour of game time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// setup() takes the activity through create, start and resume and makes it visible.
		controller = Robolectric.buildActivity(FarmRacerActivity.class).setup();
		activity = controller.get();
		return this;
	}

	/** Runs the engine for the given seconds of game time. */
	public GameHost waitFor(double seconds) {
		// For waitFor(1), t runs 0, 16, ..., 992, which is 63 frames, so 1008 ms pass; time always
		// advances in whole frames, rounding up.
		for (long t = 0; t < seconds * 1000; t += FRAME_MS) {
			// Idling the paused main looper moves its clock forward and runs every task due by
			// then.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		}
		return this;
	}

	void touch(int action, float x, float y, long downTime) {
		android.view.View view = renderView();
		// On a 640x400 view, the point (1000, 400) is sent as (500, 200). A view not yet laid out
		// (size 0) gets the coordinates unscaled.
		float sx = view.getWidth() > 0 ? view.getWidth() / 1280f : 1f;
		float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1f;
		// downTime comes from the caller so that the down and up of one gesture share it, while
		// the event time is the current uptime.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public GameHost hold(float x, float y, double seconds) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
		// At least one frame passes between down and up, so even a zero-length hold gives two
		// separate events; the frame after the up lets the game react to it.
		waitFor(Math.max(seconds, FRAME_MS / 1000.0));
		touch(MotionEvent.ACTION_UP, x, y, down);
		return waitFor(FRAME_MS / 1000.0);
	}

	public GameHost tap(float x, float y) {
		return hold(x, y, 0.1);
	}

	public GameHost back() {
		activity.onBackPressed();
		return waitFor(FRAME_MS / 1000.0);
	}

	/** Closes the app through pause, stop and destroy, and launches it again; saved data stays. */
	public GameHost restart() {
		// Unlike launch(), this does not reset statics, so anything the game keeps in static
		// fields carries over unless its own code clears it.
		controller.pause().stop().destroy();
		return start();
	}

	/** Sends the app to the background (pause, stop), lets the given seconds of game time pass, and brings it back (restart, start, resume). */
	public GameHost background(double seconds) {
		controller.pause().stop();
		// Tasks posted to the main looper keep running while the activity is stopped.
		waitFor(seconds);
		controller.restart().resume();
		return waitFor(FRAME_MS / 1000.0);
	}

	android.view.View renderView() {
		return HostScreen.renderView(activity);
	}

	/** Runs one step: wait SECONDS, tap X Y, hold X Y SECONDS, back, restart, background SECONDS. */
	public GameHost step(String step) {
		// Words are split on any whitespace, so "hold 1000 400 2" gives [hold, 1000, 400, 2].
		// Missing numbers throw ArrayIndexOutOfBoundsException, and extra words are ignored.
		String[] w = step.trim().split("\\s+");
		switch (w[0]) {
			case "wait": return waitFor(Double.parseDouble(w[1]));
			case "tap": return tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			case "hold": return hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Double.parseDouble(w[3]));
			case "back": return back();
			case "restart": return restart();
			case "background": return background(Double.parseDouble(w[1]));
			default: throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	public String screen() {
		return HostScreen.describe(activity);
	}
}
