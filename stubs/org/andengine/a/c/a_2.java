// Engine stand-in: one sound effect in a sound manager's SoundPool.
package org.andengine.a.c;

public class a_2 {
    private final c manager;
    /** SoundPool sound id. */
    public final int d;
    /** Loaded (set when the pool reports the load complete). */
    public boolean e;
    private int streamId;
    private float rate = 1f;
    private int loopCount;

    a_2(c manager, int soundId) {
        this.manager = manager;
        this.d = soundId;
    }

    /** Plays the sound; returns the stream id (0 = failed). */
    public int f() {
        float v = manager.a();
        streamId = manager.pool.play(d, v, v, 1, loopCount, rate);
        return streamId;
    }

    public void i() {
        if (streamId != 0) {
            manager.pool.stop(streamId);
        }
    }

    public void j() {
        manager.sounds.remove(d);
        manager.pool.unload(d);
        e = false;
    }

    /** Sets the playback rate. */
    public void a(float rate) {
        this.rate = rate;
        if (streamId != 0) {
            manager.pool.setRate(streamId, rate);
        }
    }

    /** Sets looping. */
    public void a(boolean looping) {
        loopCount = looping ? -1 : 0;
        if (streamId != 0) {
            manager.pool.setLoop(streamId, loopCount);
        }
    }

    /** No-arg call the tractor makes on each engine sound after loading it; nothing it relies on. */
    public void d() {
    }

    void applyVolume() {
        if (streamId != 0) {
            float v = manager.a();
            manager.pool.setVolume(streamId, v, v);
        }
    }
}
