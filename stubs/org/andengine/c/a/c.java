// Engine stand-in: delay modifier (changes nothing; its listener fires after the duration).
package org.andengine.c.a;

public class c extends i {
    public c(float duration) {
        super(duration, 0, 0, null, null);
    }

    public c(float duration, i.a listener) {
        super(duration, 0, 0, listener, null);
    }
}
