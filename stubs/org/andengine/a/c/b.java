// Engine stand-in: sound factory (asynchronous load of an asset path into the manager's SoundPool).
package org.andengine.a.c;

import android.content.Context;

public class b {
    public static a_2 a(c manager, Context context, String assetPath) throws java.io.IOException {
        context.getAssets().open(assetPath).close();
        a_2 sound = new a_2(manager, manager.pool.load(assetPath, 1));
        manager.sounds.put(sound.d, sound);
        return sound;
    }
}
