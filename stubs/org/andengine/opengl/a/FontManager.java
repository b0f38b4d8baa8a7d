// Engine stand-in: font manager (keeps the loaded fonts).
package org.andengine.opengl.a;

import java.util.LinkedHashSet;
import java.util.Set;

public class FontManager {
    public final Set<a_2> loaded = new LinkedHashSet<>();

    public void a(a_2 font) {
        loaded.add(font);
    }
}
