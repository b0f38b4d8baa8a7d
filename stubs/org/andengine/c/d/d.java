// Engine stand-in: touch area interface (registered on a scene, answers touches inside its bounds).
package org.andengine.c.d;

public interface d {
    boolean a(org.andengine.input.a.a_2 event);
}
