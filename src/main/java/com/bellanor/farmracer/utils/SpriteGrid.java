/*
 * Plays keyframes loaded by ScmlLoader, with one sprite per timeline. a(textures, vbom) must run
 * once after loading: it creates the sprites, parents them to layer or to the group, and places
 * them; until then place() does nothing. Time accumulates in the time field, from frame updates
 * while playing or from e() and g(). place() then wraps that time (looping) or clamps it to the
 * first animation's length, and moves each sprite between the keys on either side.
 */
package com.bellanor.farmracer.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated group read by ScmlLoader: animations made of timelines, each timeline a list of
 * keys that place one texture (x, y from the group's position, y down, angle in degrees). It plays
 * the first animation: one sprite per timeline, moved linearly from key to key. The sprites go into
 * layer when it is set, else they are children of the group.
 */
public class SpriteGrid extends org.andengine.c.a_2 {
    /**
     * time is in seconds and angle in degrees; file indexes the textures array given to a().
     */
    public static final class Key {
        public final float time;
        public final int file;
        public final float x;
        public final float y;
        public final float angle;

        public Key(float time, int file, float x, float y, float angle) {
            this.time = time;
            this.file = file;
            this.x = x;
            this.y = y;
            this.angle = angle;
        }
    }

    public static final class Timeline {
        public final List<Key> keys = new ArrayList<Key>();
    }

    /**
     * length is in seconds and is where playback wraps or stops.
     */
    public static final class Animation {
        public final float length;
        public final List<Timeline> timelines = new ArrayList<Timeline>();

        public Animation(float length) {
            this.length = length;
        }
    }

    public final List<Animation> animations = new ArrayList<Animation>();
    /** Sprites by [animation][timeline][0]. */
    public org.andengine.c.f.b_2[][][] sprites;
    /** Every sprite, in creation order. */
    public final List<org.andengine.c.f.b_2> b = new ArrayList<org.andengine.c.f.b_2>();
    /**
     * Must be set before a() to take effect, because each sprite's parent is chosen once there.
     * While it is set, place() also adds A_() and f() to every key's x and y.
     */
    public org.andengine.c.f.a.c layer;
    public boolean looping = true;
    private boolean playing;
    /**
     * Seconds since the last g(), never wrapped here; place() applies the wrap or the clamp.
     */
    private float time;

    public SpriteGrid() {
        super(0, 0);
    }

    /** Builds the sprites; textures[i] is the region of file i. */
    public void a(org.andengine.opengl.c.d.b[] textures, org.andengine.opengl.d.e vbom) {
        this.sprites = new org.andengine.c.f.b_2[this.animations.size()][][];
        for (int a = 0; a < this.animations.size(); ++a) {
            List<Timeline> timelines = this.animations.get(a).timelines;
            // The last dimension is always 1.
            this.sprites[a] = new org.andengine.c.f.b_2[timelines.size()][1];
            for (int t = 0; t < timelines.size(); ++t) {
                // The texture comes from the first key's file only, and place() never changes it.
                // Every timeline needs at least one key, and that key's file must be a valid index
                // into textures.
                org.andengine.c.f.b_2 sprite = new org.andengine.c.f.b_2(0, 0, textures[timelines.get(t).keys.get(0).file], vbom);
                this.sprites[a][t][0] = sprite;
                this.b.add(sprite);
                if (this.layer != null) {
                    this.layer.a_(sprite);
                } else {
                    this.a_(sprite);
                }
            }
        }
        // Placed at once, so the sprites start at their first pose rather than at (0, 0).
        this.place();
    }

    /** Starts playing. */
    public void d() {
        this.playing = true;
    }

    /** Back to the start of the animation. */
    public void g() {
        this.time = 0;
        this.place();
    }

    /** Moves the animation on by the given seconds. */
    public void e(float seconds) {
        this.time += seconds;
        this.place();
    }

    @Override
    public void a(float secondsElapsed) {
        super.a(secondsElapsed);
        // time advances only while playing, but place() still runs every frame, so sprites under
        // layer follow the group's A_() and f().
        if (this.playing) {
            this.time += secondsElapsed;
        }
        this.place();
    }

    private void place() {
        // Before a() has built the sprites, g(), e() and frame updates only change time.
        if (this.sprites == null) {
            return;
        }
        Animation animation = this.animations.get(0);
        // With a length of 1 s, a time of 2.3 gives 0.3 while looping and 1 when not.
        float t = this.looping ? this.time % animation.length : Math.min(this.time, animation.length);
        for (int i = 0; i < animation.timelines.size(); ++i) {
            List<Key> keys = animation.timelines.get(i).keys;
            int k = 0;
            // k ends on the last key whose time is at or before t, and stays 0 when no later key
            // has been reached.
            while (k + 1 < keys.size() && keys.get(k + 1).time <= t) {
                ++k;
            }
            Key from = keys.get(k);
            // After the last key, a looping timeline heads back to its first key, while a
            // non-looping one holds the last key.
            Key to = k + 1 < keys.size() ? keys.get(k + 1) : (this.looping ? keys.get(0) : from);
            // The wrap segment ends at the animation's length. Example: keys x=0 at 0 s and x=100
            // at 0.5 s, length 1, looping, t 0.75. from is the second key and to the first, end is
            // 1, and share is (0.75 - 0.5) / 0.5 = 0.5, so x is 50.
            float end = to == from ? from.time : (to.time > from.time ? to.time : animation.length);
            // A zero-length segment gives share 0 instead of a division by zero; this is also how
            // a non-looping timeline rests on its last key.
            float share = end > from.time ? (t - from.time) / (end - from.time) : 0;
            org.andengine.c.f.b_2 sprite = this.sprites[0][i][0];
            sprite.g_((this.layer != null ? this.A_() : 0) + from.x + (to.x - from.x) * share, (this.layer != null ? this.f() : 0) + from.y + (to.y - from.y) * share);
            // Angles are interpolated directly, so going from 350 to 10 turns back through 340
            // degrees rather than forward through 20.
            sprite.f(from.angle + (to.angle - from.angle) * share);
        }
    }
}
