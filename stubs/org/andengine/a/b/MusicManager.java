// Engine stand-in: music manager (master music volume over all tracks).
package org.andengine.a.b;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    final List<a_2> tracks = new ArrayList<>();
    private float masterVolume = 1f;

    public float a() {
        return masterVolume;
    }

    public void a(float volume) {
        masterVolume = volume;
        for (a_2 track : tracks) {
            track.applyVolume();
        }
    }
}
