// Engine stand-in: bitmap-atlas region factory (every region is placed at 0,0 of its atlas).
package org.andengine.opengl.c.a.a;

import android.content.Context;

public class b {
    private static String basePath = "";

    public static void a(String assetBasePath) {
        basePath = assetBasePath;
    }

    public static org.andengine.opengl.c.d.c a(a_2 atlas, Context context, String assetPath) {
        return a(atlas, new org.andengine.opengl.c.a.a.a.AssetSource(context.getAssets(), basePath + assetPath));
    }

    public static org.andengine.opengl.c.d.c a(a_2 atlas, org.andengine.opengl.c.a.a.a.c source) {
        return org.andengine.opengl.c.d.d.a(atlas, source);
    }
}
