// Engine stand-in: font made from an asset .ttf (measured with the font file's own metrics; draws nothing).
package org.andengine.opengl.a;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class a_2 implements e {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    public final org.andengine.opengl.c.a_2 b;
    public final FontManager a_4;
    /**
     * Metrics come from java.awt here, not from an Android Paint as in AndEngine, so widths and
     * line height can differ from those on a device.
     */
    private final Font font;

    public a_2(FontManager manager, org.andengine.opengl.c.a_2 texture, Font font, float size) {
        this.a_4 = manager;
        this.b = texture;
        this.font = font.deriveFont(size);
    }

    @Override
    public float measureText(String text) {
        float widest = 0;
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, (float) font.getStringBounds(line, CONTEXT).getWidth());
        }
        return widest;
    }

    @Override
    public float getLineHeight() {
        return font.getLineMetrics("Ag", CONTEXT).getHeight();
    }
}
