// Engine stand-in: entity interface (what the game keeps in lists of things to detach and dispose).
package org.andengine.c;

public interface b_2 {
    void a();

    float A_();

    void b(boolean visible);

    void c(boolean ignoreUpdate);

    float f();

    void S();
}
