// Engine stand-in: the engine flavour the game creates.
package org.andengine.b;

public class b_2 extends a_2 {
    public b_2(org.andengine.b.c.b options) {
        super(options);
    }
}
