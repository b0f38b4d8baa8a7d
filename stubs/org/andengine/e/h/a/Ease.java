// Engine stand-in: ease function (maps the elapsed fraction 0..1 of a modifier to the fraction of its change).
package org.andengine.e.h.a;

public interface Ease {
    float apply(float fraction);
}
