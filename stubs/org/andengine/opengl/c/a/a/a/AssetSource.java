// Engine stand-in: bitmap source read from an asset image.
package org.andengine.opengl.c.a.a.a;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;

/**
 * Read failures throw IllegalArgumentException here, both when sizing and when decoding, while
 * AndEngine's asset source logs them and gives a null bitmap instead.
 */
public class AssetSource implements c {
    private final AssetManager assets;
    private final String path;
    private final int width, height;

    public AssetSource(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = assets.open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + path, e);
        }
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Bitmap createBitmap() {
        try (InputStream in = assets.open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + path, e);
        }
    }
}
