// Engine stand-in: texture manager (keeps the loaded textures).
package org.andengine.opengl.c;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
    public final Set<a_2> loaded = new LinkedHashSet<>();

    /**
     * Builds at once; AndEngine queues the load for the GL thread.
     */
    public void a(a_2 texture) {
        if (loaded.add(texture)) {
            texture.loaded = true;
            texture.build();
        }
    }

    public void b(a_2 texture) {
        if (loaded.remove(texture)) {
            texture.loaded = false;
        }
    }
}
