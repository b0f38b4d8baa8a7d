/*
 * Replaces Robolectric's SoundPool shadow. Each load returns the parent's id and also posts a
 * success notice for that path to the main looper; the notice arrives when the test clock next
 * idles, as in GameHost.waitFor.
 */
package com.bellanor.farmracer;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** The host's SoundPool: like a device, it reports each load as finished soon after it was asked. */
@Implements(SoundPool.class)
public class HostSoundPool extends ShadowSoundPool {
	@Implementation
	@Override
	protected int load(final String path, int priority) {
		int id = super.load(path, priority);
		// Posted rather than called directly, so the id is returned before the game hears that the
		// load finished.
		new Handler(Looper.getMainLooper()).post(() -> notifyPathLoaded(path, true));
		return id;
	}
}
