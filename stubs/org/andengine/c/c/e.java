// Engine stand-in: textured polygon given by vertex x and y lists (draws nothing).
package org.andengine.c.c;

public class e extends org.andengine.c.e.a {
    public e(float x, float y, float[] vertexX, float[] vertexY, org.andengine.opengl.c.d.b region, org.andengine.opengl.d.e vbom) {
        super(x, y, max(vertexX), max(vertexY), region);
    }

    private static float max(float[] values) {
        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        return max;
    }
}
