// Engine stand-in: text options (horizontal alignment, one of the org.andengine.e.b_2 constants).
package org.andengine.c.g;

public class c {
    public final int alignment;

    public c(int alignment) {
        this.alignment = alignment;
    }
}
