// Engine stand-in: engine (frame loop on the main looper, current scene, camera, managers; draws nothing).
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final long FRAME_MILLIS = 1000 / 60;
    public static final float FRAME_SECONDS = 1f / 60f;

    /** Texture manager. */
    public final org.andengine.opengl.c.TextureManager i = new org.andengine.opengl.c.TextureManager();
    public final org.andengine.opengl.a.FontManager fontManager = new org.andengine.opengl.a.FontManager();
    public final org.andengine.a.c.c soundManager;
    public final org.andengine.a.b.MusicManager musicManager = new org.andengine.a.b.MusicManager();
    private final org.andengine.opengl.d.e vboManager = new org.andengine.opengl.d.e();
    private final org.andengine.b.a.c camera;
    private final org.andengine.opengl.util.c glState = new org.andengine.opengl.util.c();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<>();
    private org.andengine.c.d.e scene;
    private boolean running;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Every frame here is given a fixed 1/60 s, unlike AndEngine's engine, which passes
            // the time measured since its last update, so timers and motion follow the frame count
            // even when the main looper falls behind.
            onFrame(FRAME_SECONDS);
            if (running) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public a_2(org.andengine.b.c.b options) {
        this.camera = options.camera;
        this.soundManager = new org.andengine.a.c.c(5);
    }

    public org.andengine.opengl.d.e u() {
        return vboManager;
    }

    /** Runs the runnable at the start of the next frame. */
    public void a(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    public org.andengine.b.a.c getCamera() {
        return camera;
    }

    public org.andengine.c.d.e getScene() {
        return scene;
    }

    public void setScene(org.andengine.c.d.e scene) {
        this.scene = scene;
    }

    /** Starts the frame loop (a frame every 1000/60 ms on the main looper). */
    public void start() {
        if (!running) {
            running = true;
            // Frames are run on the Android main looper, where AndEngine's engine ticks on its own
            // update thread, so here scene updates and UI callbacks share one thread.
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    /** One frame: posted runnables, the current scene, then the camera (its HUD, then chase and zoom), then the draw hooks. */
    public void onFrame(float secondsElapsed) {
        List<Runnable> pending;
        synchronized (runnables) {
            pending = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : pending) {
            runnable.run();
        }
        if (scene != null) {
            scene.updateFrame(secondsElapsed);
        }
        camera.updateFrame(secondsElapsed);
        // Draw pass: the scene's and the HUD's draw hooks are called (nothing is drawn).
        if (scene != null) {
            scene.b(glState, camera);
        }
        if (camera.o != null) {
            camera.o.b(glState, camera);
        }
    }

    /** A touch in the camera's 1280x800 space: the camera HUD first, then the scene (in scene coordinates). */
    public boolean onTouch(float x, float y, int action, int pointerId) {
        org.andengine.b.a.a.a hud = camera.o;
        if (hud != null && hud.dispatchTouch(new org.andengine.input.a.a_2(x, y, action, pointerId))) {
            return true;
        }
        if (scene == null) {
            return false;
        }
        org.andengine.input.a.a_2 sceneEvent = new org.andengine.input.a.a_2(camera.toSceneX(x), camera.toSceneY(y), action, pointerId);
        sceneEvent.cameraX = x;
        sceneEvent.cameraY = y;
        return scene.dispatchTouch(sceneEvent);
    }
}
