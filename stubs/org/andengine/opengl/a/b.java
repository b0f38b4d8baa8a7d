// Engine stand-in: font factory (asset .ttf, default size).
package org.andengine.opengl.a;

import android.content.res.AssetManager;

import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;

public class b {
    /**
     * Every font is made at this fixed size, while AndEngine's font factory takes size,
     * antialiasing and colour as arguments.
     */
    public static final float SIZE = 48f;
    private static String basePath = "";

    public static void a(String assetBasePath) {
        basePath = assetBasePath;
    }

    public static a_2 a(FontManager manager, org.andengine.opengl.c.a_2 texture, AssetManager assets, String ttf) {
        try (InputStream in = assets.open(basePath + ttf)) {
            return new a_2(manager, texture, Font.createFont(Font.TRUETYPE_FONT, in), SIZE);
        } catch (IOException | java.awt.FontFormatException e) {
            throw new IllegalStateException("font " + basePath + ttf, e);
        }
    }
}
