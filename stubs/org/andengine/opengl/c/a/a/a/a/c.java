// Engine stand-in: linear-gradient decorator (fills the source with a gradient between two ARGB colours).
package org.andengine.opengl.c.a.a.a.a;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

public class c extends a_2 {
    public enum a {
        TOP_TO_BOTTOM
    }

    private final int fromColor, toColor;

    /**
     * Shape and direction are ignored here; AndEngine applies both.
     */
    public c(org.andengine.opengl.c.a.a.a.c source, org.andengine.opengl.c.a.a.a.a.a.b shape, int fromColor, int toColor,
            a direction) {
        super(source);
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    protected void a(Canvas canvas) {
        d.setShader(new LinearGradient(0, 0, 0, getHeight(), fromColor, toColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), d);
    }
}
