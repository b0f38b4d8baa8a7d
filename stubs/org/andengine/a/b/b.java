// Engine stand-in: music factory (an asset file as the MediaPlayer's data source).
package org.andengine.a.b;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class b {
    public static a_2 a(MusicManager manager, Context context, String assetPath) throws java.io.IOException {
        MediaPlayer player = new MediaPlayer();
        AssetFileDescriptor fd = context.getAssets().openFd(assetPath);
        player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        fd.close();
        player.prepare();
        return new a_2(manager, player);
    }
}
