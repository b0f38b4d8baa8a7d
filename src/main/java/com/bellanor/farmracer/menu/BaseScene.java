/*
 * Abstract base for the game's scenes, each carrying the numeric sceneId its constructor receives.
 * Subclasses must supply createScene, disposeScene, loadResources and onStart, and the other
 * lifecycle hooks default to doing nothing. postFinish and runTask do not act at once: each wraps
 * its work in a Runnable handed to GameContext's activity.a.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.dialogs.OverlayScene;

public abstract class BaseScene extends org.andengine.c.d.e {

	public boolean loaded = false;
	
	public int sceneId;
	
	public BaseScene(int id) {
		this.sceneId = id;
	}

	public abstract void createScene();
	public abstract void disposeScene();
	public abstract void loadResources();

	public abstract void onStart();
	public void onPause() {}
	public void onStop() {}
	public void unloadResources() {}

	/** The activity stops the scene once per pause; it is stopped until the game resumes. */
	public boolean isStopped() {
		return GameContext.getInstance().paused;
	}

	public void onEnter() {}
	public void onFrame() {}
	public void onIdle(int activeSceneId) {}
	public void onAttached() {} 
	public void onDetached() {}
	public void onLeave() {}
	public void onBackPressed() {}
	
	/**
	 * The x() call is deferred inside the Runnable. MenuScene reaches this from onBackPressed when
	 * v() is true.
	 */
	public final void postFinish() {
		GameContext.getInstance().activity.a(new Runnable() {
			@Override
			public void run() {
				x();
			}
		});
	}
	
	/**
	 * Acts only when GameContext reports gameReady as false, and then requests scene 1; otherwise
	 * it leaves the scene as it is.
	 */
	public void resumeScene() {
		if (   !GameContext.getInstance().gameReady 
			) {
			GameContext.getInstance().setScene(1);
		}
	}
	
	/**
	 * A null layer returns at once. Otherwise the Runnable inits the layer with the activity
	 * camera, selects item scene and passes the layer to a(), but only when a current scene exists
	 * and its w() is null. Any exception is printed and dropped.
	 */
	public void runTask(final OverlayScene layer, final int scene) {
		if (layer == null)
			return;
		GameContext.getInstance().activity.a(new Runnable() {
			@Override
			public void run() {
				try {
					   if (   				 	    GameContext.getInstance().currentScene != null
                          && GameContext.getInstance().currentScene.w() == null
                       ) {
                        layer.init(GameContext.getInstance().activity.camera);
                        layer.selectItem(scene);
                        a(layer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}
	
}
