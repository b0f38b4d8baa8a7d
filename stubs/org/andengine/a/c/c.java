// Engine stand-in: sound manager (owns a SoundPool, marks sounds loaded on completion, master volume).
package org.andengine.a.c;

import android.media.SoundPool;
import java.util.HashMap;
import java.util.Map;

public class c implements SoundPool.OnLoadCompleteListener {
    public final SoundPool pool;
    final Map<Integer, a_2> sounds = new HashMap<>();
    private float masterVolume = 1f;

    public c(int maxStreams) {
        pool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        pool.setOnLoadCompleteListener(this);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        a_2 sound = sounds.get(soundId);
        if (sound != null && status == 0) {
            sound.e = true;
        }
    }

    public float a() {
        return masterVolume;
    }

    public void a(float volume) {
        masterVolume = volume;
        for (a_2 sound : sounds.values()) {
            sound.applyVolume();
        }
    }
}
