// Engine stand-in: shape interface (held by the physics connector and read by the physics factory).
package org.andengine.c.e;

public interface b {
    float A_();

    float f();

    float o();

    float p();

    float y();

    void g_(float x, float y);

    void f(float rotation);
}
