// Engine stand-in: create-scene callback (takes the first scene).
package org.andengine.ui.a;

public interface b {
    void a(org.andengine.c.d.e scene);
}
