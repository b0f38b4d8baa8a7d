/*
 * Keeps one shared navigation state: the activity, the scenes registered by id and the current
 * scene. setScene tears down the current scene if it is loaded and builds the new one, while
 * populateScenes builds the first scene without any teardown. nextSceneId, set through
 * setNextScene, is what onLoadingFinished opens. The public flags are plain fields that other code
 * sets and reads.
 */
package com.bellanor.farmracer.accomplishments;

import com.bellanor.farmracer.FarmRacerActivity;
import com.bellanor.farmracer.menu.BaseScene;

import java.util.HashMap;

/**
 * The scene registry and navigation. Scenes are keyed by the id each passes to BaseScene.
 */
public class GameContext {

	private static GameContext instance;

	public FarmRacerActivity activity;
	public BaseScene currentScene;
	public HashMap<Integer, BaseScene> scenes = new HashMap<Integer, BaseScene>();

	public boolean paused;
	public boolean sceneRunning;
	public boolean gameReady;
	public long startTimeMillis;

	// The scene LoadingScene opens; kept after use so a retry goes to the same scene.
	public int nextSceneId = 1;

	public static GameContext getInstance() {
		if (instance == null) {
			instance = new GameContext();
		}
		return instance;
	}

	public void registerScene(int id, BaseScene scene) {
		// A second registration under the same id replaces the first, as HashMap.put does.
		scenes.put(id, scene);
	}

	/** Builds the first scene, which the create-scene callback has already made current. */
	public void populateScenes() {
		build(currentScene);
	}

	/** Shows scene id now. An id with no scene (13, multiplayer) leaves the current scene as it is. */
	public void setScene(int id) {
		BaseScene next = scenes.get(id);
		if (next == null) {
			return;
		}
		BaseScene old = currentScene;
		// Teardown runs only for a loaded scene, so a null or never-built current scene is simply
		// replaced. Clearing loaded keeps a later switch from tearing the same scene down twice.
		if (old != null && old.loaded) {
			old.onPause();
			old.disposeScene();
			old.unloadResources();
			// An overlay left open is not shown again when the scene is next built.
			old.x();
			old.loaded = false;
		}
		// currentScene already points at the new scene while build runs, so code called from its
		// lifecycle methods sees the new scene.
		currentScene = next;
		activity.t().setScene(next);
		build(next);
	}

	private void build(BaseScene scene) {
		scene.onStart();
		scene.loadResources();
		scene.createScene();
		scene.loaded = true;
		sceneRunning = true;
		scene.onEnter();
		scene.onFrame();
	}

	/** Remembers the scene LoadingScene (id 5) opens when it finishes; an id with no scene keeps the last one. */
	public void setNextScene(int id) {
		// Example: with scenes 1 and 5 registered, setNextScene(13) leaves nextSceneId at its
		// previous value.
		if (scenes.containsKey(id)) {
			nextSceneId = id;
		}
	}

	public void onLoadingFinished() {
		setScene(nextSceneId);
	}

	public void onBack() {
		if (currentScene != null) {
			currentScene.onBackPressed();
		}
	}

	/** The main menu has been built: scenes no longer send a resume back to it. */
	public void initialize() {
		gameReady = true;
	}

	/** Commits the preference writes still staged (Preferences' deferred writes). */
	public void saveToFile() {
		com.bellanor.farmracer.curves.Preferences.ensureEditor();
		com.bellanor.farmracer.curves.Preferences.getInstance().editor.commit();
	}

	public static void refresh() {
		getInstance().sceneRunning = true;
	}
}
