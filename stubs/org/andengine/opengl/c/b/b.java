// Engine stand-in: texture pixel format.
package org.andengine.opengl.c.b;

public enum b {
    RGBA_8888,
    RGB_565
}
