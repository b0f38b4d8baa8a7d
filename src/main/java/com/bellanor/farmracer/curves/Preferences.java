/*
 * Wraps one SharedPreferences file and a single shared editor in a singleton that is created
 * lazily. The file is loaded from the GameContext activity's application context on first use.
 * Every accessor calls ensureEditor first. Setters either commit at once or only queue into the
 * shared editor. Queued values reach disk, and become visible to the getters, only when a later
 * commit on that same editor runs. Getters return 0, false or null for missing keys.
 */
package com.bellanor.farmracer.curves;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bellanor.farmracer.accomplishments.GameContext;

public final class Preferences {

	// ----------------------------------------------------------------------
	// Fields
	// ----------------------------------------------------------------------
	public static Preferences instance;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;

	// ----------------------------------------------------------------------
	// Public Methods
	// ----------------------------------------------------------------------
	public static Preferences getInstance() {
		if (instance == null) {
			instance = new Preferences();
		}
		return instance;
	}

	/**
	 * GameContext's activity must be set the first time any accessor runs; mode 0 opens the file
	 * as private to the app.
	 */
	public static void ensureEditor() {
		if (instance == null) {
			instance = new Preferences();
		}
		if (instance.prefs == null || instance.editor == null) {
			instance.prefs = GameContext.getInstance().activity.getApplicationContext().getSharedPreferences("FarmRacer.LittleWorm", 0);
			instance.editor = instance.prefs.edit();
		}
	}

	public final void setBoolean(String key, boolean value) {
		ensureEditor();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public final void setBoolean(String key, boolean value, boolean commitNow) {
		ensureEditor();
		editor.putBoolean(key, value);
		if (commitNow) {
			editor.commit();
		}
	}

	public final boolean getBoolean(String key) {
		ensureEditor();
		return prefs.getBoolean(key, false);
	}

	public final void setInt(String key, int value) {
		ensureEditor();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Only queues the value; callers must commit through editor, as GameProgress.restore does.
	 */
	public final void setIntDeferred(String key, int value) {
		ensureEditor();
		editor.putInt(key, value);
	}

	public final int getInt(String key) {
		ensureEditor();
		return prefs.getInt(key, 0);
	}

	/**
	 * Unlike setInt, this never commits, so a long written here reads back as its old value until
	 * a commit runs.
	 */
	public final void setLong(String key, long value) {
		ensureEditor();
		editor.putLong(key, value);

	}

	public final long getLong(String key) {
		ensureEditor();
		return prefs.getLong(key, 0);
	}

	public final void setString(String key, String value) {
		ensureEditor();
		editor.putString(key, value);
		editor.commit();
	}

	private void setStringDeferred(String key, String value) {
		ensureEditor();
		editor.putString(key, value);

	}

	public final String getString(String key) {
		ensureEditor();
		return prefs.getString(key, null);
	}

	public final float getFloat(String key) {
		ensureEditor();
		return prefs.getFloat(key, 0);
	}

	public final void setFloat(String key, float value, boolean commitNow) {
		ensureEditor();
		editor.putFloat(key, value);
		if (commitNow) {
			editor.commit();
		}
	}

	/**
	 * Stores the array as Gson JSON text under key, queued without a commit.
	 */
	public static void setLongArray(String key, long values[]) {
		ensureEditor();
		Gson googleGson = new Gson();
		String serializedJSON = googleGson.toJson(values);
		Preferences.getInstance().setStringDeferred(key, serializedJSON);
	}

    public static void setBooleanArray(String key, boolean values[])
    {
        ensureEditor();
        Gson googleGson = new Gson();
        String serializedJSON = googleGson.toJson(values);
        Preferences.getInstance().setStringDeferred(key, serializedJSON);
     }
}
