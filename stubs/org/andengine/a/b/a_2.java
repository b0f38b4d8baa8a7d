// Engine stand-in: one music track played with android.media.MediaPlayer.
package org.andengine.a.b;

import android.media.MediaPlayer;

public class a_2 {
    private final MusicManager manager;
    private final MediaPlayer player;
    /** Released (j() was called; the track must be made again). */
    public boolean c;

    a_2(MusicManager manager, MediaPlayer player) {
        this.manager = manager;
        this.player = player;
        manager.tracks.add(this);
        applyVolume();
    }

    public void a(boolean looping) {
        player.setLooping(looping);
    }

    public boolean l() {
        return player.isPlaying();
    }

    /** Play. */
    public void h() {
        player.start();
    }

    /** Resume (after m()). */
    public void f() {
        player.start();
    }

    /** Prepares a resume: nothing is needed after a pause. */
    public void m() {
    }

    /** Pause. */
    public void g() {
        player.pause();
    }

    /** Release. */
    public void j() {
        manager.tracks.remove(this);
        player.release();
        c = true;
    }

    void applyVolume() {
        float v = manager.a();
        player.setVolume(v, v);
    }
}
