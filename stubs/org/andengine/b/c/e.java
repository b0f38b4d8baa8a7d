// Engine stand-in: screen orientation.
package org.andengine.b.c;

public enum e {
    LANDSCAPE_SENSOR
}
