// Engine stand-in: texture region interface (width b(), height c()).
package org.andengine.opengl.c.d;

public interface b {
    float b();

    float c();
}
