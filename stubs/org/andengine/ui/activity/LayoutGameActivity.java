// Engine stand-in: engine host activity (options, engine, content view with the render view j, create callbacks, resume/pause).
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class LayoutGameActivity extends Activity {
    protected org.andengine.opengl.view.RenderView j;
    private org.andengine.b.a_2 engine;
    private boolean gameCreated;

    public abstract org.andengine.b.c.b a();

    public org.andengine.b.a_2 a(org.andengine.b.c.b options) {
        return new org.andengine.b.a_2(options);
    }

    public abstract void a(org.andengine.ui.a.a_2 callback) throws Exception;

    public abstract void a(org.andengine.ui.a.b callback) throws Exception;

    public abstract void a(org.andengine.ui.a.c callback) throws Exception;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = a(a());
        d();
    }

    /** Content view: a root FrameLayout holding the frame named "surfaceframe", which holds the render view j. */
    public void d() {
        // The view tree is built in code; AndEngine's layout activity instead inflates a layout
        // resource and finds its render view there by ID.
        j = new org.andengine.opengl.view.RenderView(this, engine);
        FrameLayout root = new FrameLayout(this);
        FrameLayout surfaceFrame = new FrameLayout(this);
        surfaceFrame.setId(getResources().getIdentifier("surfaceframe", "id", getPackageName()));
        surfaceFrame.addView(j, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(surfaceFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    /** After the game's onResume: the three create steps once (the surface is ready at once), then b(). */
    @Override
    protected void onResume() {
        super.onResume();
        if (!gameCreated) {
            gameCreated = true;
            org.andengine.ui.a.c populated = () -> {
            };
            org.andengine.ui.a.b sceneCreated = scene -> {
                engine.setScene(scene);
                try {
                    a(populated);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            };
            org.andengine.ui.a.a_2 resourcesCreated = () -> {
                try {
                    a(sceneCreated);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            };
            try {
                a(resourcesCreated);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        b();
    }

    /** Resume game: starts the engine's frame loop. */
    public synchronized void b() {
        engine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The render view is not paused here, unlike AndEngine, which also pauses its surface
        // view.
        engine.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only stops the engine; AndEngine also destroys the engine and its resources and calls
        // the game's destroy hooks.
        engine.stop();
    }

    /** The render view (for hosts sending touches). */
    public org.andengine.opengl.view.RenderView getRenderView() {
        return j;
    }

    public org.andengine.b.a_2 t() {
        return engine;
    }

    public org.andengine.opengl.d.e u() {
        return engine.u();
    }

    public org.andengine.opengl.c.TextureManager v() {
        return engine.i;
    }

    public org.andengine.opengl.a.FontManager w() {
        return engine.fontManager;
    }

    public org.andengine.a.c.c x() {
        return engine.soundManager;
    }

    public org.andengine.a.b.MusicManager y() {
        return engine.musicManager;
    }

    /** Runs the runnable on the update (frame) loop. */
    public void a(Runnable runnable) {
        engine.a(runnable);
    }
}
