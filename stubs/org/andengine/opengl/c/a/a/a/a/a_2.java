// Engine stand-in: bitmap source decorator base (draws a(Canvas) over the wrapped source's bitmap).
package org.andengine.opengl.c.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class a_2 implements org.andengine.opengl.c.a.a.a.c {
    protected final org.andengine.opengl.c.a.a.a.c source;
    protected Paint d = new Paint();

    protected a_2(org.andengine.opengl.c.a.a.a.c source) {
        this.source = source;
    }

    protected abstract void a(Canvas canvas) throws Exception;

    @Override
    public int getWidth() {
        return source.getWidth();
    }

    @Override
    public int getHeight() {
        return source.getHeight();
    }

    @Override
    public Bitmap createBitmap() {
        Bitmap bitmap = source.createBitmap();
        if (!bitmap.isMutable()) {
            // Unlike AndEngine's decorator, this does not recycle the immutable original after
            // copying it.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        try {
            a(new Canvas(bitmap));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return bitmap;
    }
}
