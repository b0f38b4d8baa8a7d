// Engine stand-in: Vector2 pool (obtain a(x, y), recycle a(v)).
package org.andengine.d.a.a.a;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayDeque;

public class a {
    private static final ArrayDeque<Vector2> free = new ArrayDeque<>();

    public static Vector2 a(float x, float y) {
        Vector2 v = free.poll();
        return v == null ? new Vector2(x, y) : v.set(x, y);
    }

    public static void a(Vector2 v) {
        free.push(v);
    }
}
