// Engine stand-in: scene touch listener (gets the touches no touch area took).
package org.andengine.c.d;

public interface c {
    boolean a(org.andengine.input.a.a_2 event);
}
