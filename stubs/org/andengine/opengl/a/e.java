// Engine stand-in: font interface (glyph metrics for texts).
package org.andengine.opengl.a;

public interface e {
    float measureText(String text);

    float getLineHeight();
}
