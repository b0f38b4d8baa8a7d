// Engine stand-in: preset modifier without arguments (effect not known from the game: runs 1 s, changes nothing).
package org.andengine.c.a;

public class h extends i {
    public h() {
        super(1, 0, 0, null, null);
    }

    public h(i.a listener) {
        super(1, 0, 0, listener, null);
    }
}
