// Engine stand-in: bitmap texture atlas (holds its sources; builds their bitmaps on load).
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends org.andengine.opengl.c.a_2 {
    public final int width, height;
    public final List<org.andengine.opengl.c.a.a.a.c> sources = new ArrayList<>();

    public a_2(org.andengine.opengl.c.TextureManager manager, org.andengine.opengl.c.f options) {
        this(manager, 256, 256, org.andengine.opengl.c.b.b.RGBA_8888, options);
    }

    /**
     * Format and options are ignored; AndEngine uses them when uploading and sampling.
     */
    public a_2(org.andengine.opengl.c.TextureManager manager, int width, int height, org.andengine.opengl.c.b.b format,
            org.andengine.opengl.c.f options) {
        super(manager);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void build() {
        for (org.andengine.opengl.c.a.a.a.c source : sources) {
            android.graphics.Bitmap bitmap = source.createBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
