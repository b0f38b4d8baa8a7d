// Engine stand-in: texture-pack region library (regions by integer id).
package org.andengine.e.j;

import java.util.HashMap;
import java.util.Map;

public class e {
    private final Map<Integer, org.andengine.opengl.c.d.c> regions = new HashMap<>();

    void put(int id, org.andengine.opengl.c.d.c region) {
        regions.put(id, region);
    }

    public org.andengine.opengl.c.d.c a(int id) {
        return regions.get(id);
    }
}
