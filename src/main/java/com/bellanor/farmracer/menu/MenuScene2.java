/*
 * Builds a settings screen with four on/off toggles, two for visual options and two for audio,
 * over a background, a dimmed overlay, two framed panels, chains and signboards. createScene
 * attaches each visual and records it in entities, so disposeScene can walk that list and then
 * clear it. loadResources runs ahead of createScene and, when music is enabled, fetches the menu
 * track that createScene plays. onToggle receives each toggle change, writes an inverted
 * preference key and updates the matching Settings flag. For the two audio toggles it also mutes
 * or unmutes through ResourceManager, and music toggling additionally starts or stops the track.
 */
package com.bellanor.farmracer.menu;

import android.os.Build;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.curves.Settings;
import com.bellanor.farmracer.upgrade.NavArrow;
import com.bellanor.farmracer.ui.ToggleButton;
import com.bellanor.farmracer.ui.ToggleListener;
import com.bellanor.farmracer.utils.LabelText;

import java.util.ArrayList;

import org.andengine.c.b_2;

public final class MenuScene2 extends BaseScene implements ToggleListener {

	private ToggleButton musicCheckBox;
	private ToggleButton soundCheckBox;
	private ToggleButton dirtCheckBox;
	private ToggleButton ghostCheckBox;

	private org.andengine.a.b.a_2 menuMusic;

	/**
	 * Every entity built by this scene, kept so that disposeScene can reach each one; createScene
	 * replaces it with a fresh list.
	 */
	private ArrayList<b_2> entities;

	public MenuScene2() {
		super(8);
	}

	/**
	 * Same effect as calling entities.add directly; both forms are used below.
	 */
	private void addEntity(b_2 entity) {
		entities.add(entity);
	}

	@Override
	public void createScene() {
		org.andengine.b.a.c camera = GameContext.getInstance().activity.camera;
		camera.c(1f);
		camera.a(false);
		camera.l();
		// Created before anything is built, since addEntity and addUpgradeDialog both append to
		// it.
		entities = new ArrayList<b_2>();
		// AD stuff
		AdManager.getInstance().placeAdLayout(false);
		AdManager.getInstance().refreshAdLayout();
		// AD stuff
		E.a();

		// ///////////////////////////////////////////////////////////////BACKGROUND
		org.andengine.c.f.b_2 menuBg = new org.andengine.c.f.b_2(0, 0, ResourceManager.getInstance()
				.getRegion("MENU_BACKGROUND"), GameContext.getInstance().activity.u());
		entities.add(menuBg);
		menuBg.d(1.5f, 1.5625f);
		// Each offset is half the gap between the 1280 or 800 bound and the value read from the
		// sprite; for example, a value of 1000 gives an x of 140.
		menuBg.g_((1280 - menuBg.o()) / 2, (800 - menuBg.p()) / 2);
		E = new org.andengine.c.d.a.d(menuBg);

		// ///////////////////////////////////////////////////////////////DARK
		// ONVERLAY
		org.andengine.c.c.i darkOverlay = new org.andengine.c.c.i(0, 0, 1280, 800, GameContext.getInstance().activity
				.u());
		darkOverlay.a(org.andengine.e.d.a.a);
		entities.add(darkOverlay);
		darkOverlay.j(.45f);
		a_(darkOverlay);

		// ///////////////////////////////////////////////////////////////OVERLAY
		org.andengine.c.c.i adOverlay = new org.andengine.c.c.i(0, 0, 1280, 124, GameContext.getInstance().activity
				.u());
		addEntity(adOverlay);
		adOverlay.j(.5f);
		a_(adOverlay);
		// Starts at y 124, exactly where the 124-tall band above ends, so the two meet without a
		// gap.
		org.andengine.c.c.i adSeparatorLine = new org.andengine.c.c.i(0, 124, 1280, 18, GameContext.getInstance().activity
				.u());
		addEntity(adSeparatorLine);
		// Each component is an 8-bit value divided by 255 to land in the 0 to 1 range; for
		// example, 152 gives about 0.596.
		adSeparatorLine.b(152f / 255f, 103f / 255f, 57f / 255f);
		a_(adSeparatorLine);

		// ///////////////////////////////////////////////////////////////DIALOG
		// BG
		addUpgradeDialog(50);
		// Second panel, 620 to the right of the first at 50; each call builds and attaches a
		// separate group.
		addUpgradeDialog(670);

		org.andengine.c.f.a.c upgradeTextures;
		org.andengine.c.f.a_2 upgradeChain;
		upgradeTextures = new org.andengine.c.f.a.c(0, 0, ResourceManager
				.getInstance().getTextureSource("UPGRADE"), 6,
				GameContext.getInstance().activity.u());
		// Six sprites are attached to this group below, four chains and two signboards, and the
		// group joins the scene only after the last of them.
		addEntity(upgradeTextures);

		upgradeChain = new org.andengine.c.f.a_2(220, 142,
				ResourceManager.getInstance().getRegion(
						"UPGRADE_CHAIN"), GameContext.getInstance().activity.u());
		addEntity(upgradeChain);
		upgradeTextures.b(upgradeChain);

		upgradeChain = new org.andengine.c.f.a_2(435, 142,
				ResourceManager.getInstance().getRegion(
						"UPGRADE_CHAIN"), GameContext.getInstance().activity.u());
		// Only the chains at 435 and 1035 take this extra call with their own negated o() value;
		// the chains at 220 and 820 do not.
		upgradeChain.e(-upgradeChain.o());
		addEntity(upgradeChain);
		upgradeTextures.b(upgradeChain);

		// The right-hand pair repeats the left pair shifted 600 to the right, as the signboards at
		// 200 and 800 do.
		upgradeChain = new org.andengine.c.f.a_2(820, 142,
				ResourceManager.getInstance().getRegion(
						"UPGRADE_CHAIN"), GameContext.getInstance().activity.u());
		addEntity(upgradeChain);
		upgradeTextures.b(upgradeChain);

		upgradeChain = new org.andengine.c.f.a_2(1035, 142,
				ResourceManager.getInstance().getRegion(
						"UPGRADE_CHAIN"), GameContext.getInstance().activity.u());
		upgradeChain.e(-upgradeChain.o());
		addEntity(upgradeChain);
		upgradeTextures.b(upgradeChain);

		/** UPGRADE SIGH BOARD. LEFT SIDE */
		upgradeChain = new org.andengine.c.f.a_2(200, 177,
				ResourceManager.getInstance().getRegion(
						"UPGRADE_SIGNBOARD"), GameContext.getInstance().activity.u());
		addEntity(upgradeChain);
		upgradeTextures.b(upgradeChain);

		/** UPGRADE SIGH BOARD. RIGHT SIDE */
		upgradeChain = new org.andengine.c.f.a_2(800, 177,
				ResourceManager.getInstance().getRegion(
						"UPGRADE_SIGNBOARD"), GameContext.getInstance().activity.u());
		addEntity(upgradeChain);
		upgradeTextures.b(upgradeChain);
		a_(upgradeTextures);

		// The last argument equals the character count of the text: 8 for SETTINGS, 7 for VISUALS
		// and 5 for AUDIO.
		LabelText setupMenuText = new LabelText(30, 80, 1f, ResourceManager
				.getInstance().font, "SETTINGS", org.andengine.e.b_2.a, 8);
		addEntity(setupMenuText);
		setupMenuText.a(1, 1, 1);
		setupMenuText.a(250f / 255f, 45f / 255f, 45f / 255f, 1);
		setupMenuText.b_(.5f);
		a_(setupMenuText);

		setupMenuText = new LabelText(280, 190, 1f, ResourceManager
				.getInstance().font, "VISUALS", org.andengine.e.b_2.a, 7);
		addEntity(setupMenuText);
		setupMenuText.a(1, 1, 1);
		setupMenuText.a(250f / 255f, 45f / 255f, 45f / 255f, 1);
		setupMenuText.b_(.4f);
		a_(setupMenuText);

		setupMenuText = new LabelText(880, 190, 1f, ResourceManager
				.getInstance().font, "AUDIO", org.andengine.e.b_2.a, 5);
		addEntity(setupMenuText);
		setupMenuText.a(1, 1, 1);
		setupMenuText.a(250f / 255f, 45f / 255f, 45f / 255f, 1);
		setupMenuText.b_(.4f);
		a_(setupMenuText);

		// Labels sit at y 340 and 400, and the toggles beside them at y 370 and 430, 30 lower on
		// each row.
		org.andengine.c.g.b_2 optionText = new org.andengine.c.g.b_2(15, 340, ResourceManager
				.getInstance().font, "DIRT & SMOKE", GameContext.getInstance().activity.u());
		addEntity(optionText);
		optionText.a(org.andengine.e.d.a.b_3);
		optionText.b_(.35f);
		a_(optionText);

		optionText = new org.andengine.c.g.b_2(88, 400, ResourceManager
				.getInstance().font, "GHOST", GameContext.getInstance().activity.u());
		addEntity(optionText);
		optionText.a(org.andengine.e.d.a.b_3);
		optionText.b_(.35f);
		a_(optionText);

		optionText = new org.andengine.c.g.b_2(610, 340, ResourceManager
				.getInstance().font, "SOUND EFFECTS", GameContext.getInstance().activity
				.u());
		addEntity(optionText);
		optionText.a(org.andengine.e.d.a.b_3);
		optionText.b_(.35f);
		a_(optionText);

		optionText = new org.andengine.c.g.b_2(710, 400, ResourceManager
				.getInstance().font, "MUSIC", GameContext.getInstance().activity.u());
		addEntity(optionText);
		optionText.a(org.andengine.e.d.a.b_3);
		optionText.b_(.35f);
		a_(optionText);

		// Each toggle is turned off here when its Settings flag is false, so the screen opens
		// showing the current values.
		soundCheckBox = new ToggleButton(1050, 370, this, this);
		entities.add(soundCheckBox);
		if (!Settings.soundEnabled)
			soundCheckBox.turnOff();
		a_(soundCheckBox);

		musicCheckBox = new ToggleButton(1050, 430, this, this);
		entities.add(musicCheckBox);
		if (!Settings.musicEnabled)
			musicCheckBox.turnOff();
		a_(musicCheckBox);

		dirtCheckBox = new ToggleButton(420, 370, this, this);
		entities.add(dirtCheckBox);
		if (!Settings.dirtEnabled)
			dirtCheckBox.turnOff();
		a_(dirtCheckBox);
		ghostCheckBox = new ToggleButton(420, 430, this, this);
		entities.add(ghostCheckBox);
		if (!Settings.ghostEnabled)
			ghostCheckBox.turnOff();
		a_(ghostCheckBox);

		// The on-screen arrow exists only on API 19 and above. Below that, the back key
		// (onBackPressed) is the only way out, and both paths lead to scene 1.
		if (Build.VERSION.SDK_INT >= 19) {
			NavArrow navArrow = new NavArrow(0, 3) {
				@Override
				public boolean a(org.andengine.input.a.a_2 touchEvent) {
					if (touchEvent.f()) {
						// touch released
						GameContext.getInstance().setScene(1);
					}
					// Returns true whether or not the touch was a release.
					return true;
				}
			};
			// Recorded in entities like every other visual, so disposeScene reaches it too.
			addEntity(navArrow);
			a_(navArrow);
			a(navArrow);
		}

		// A failure here, including a track that loadResources could not fetch and left null, is
		// printed and the scene still finishes building.
		if (Settings.musicEnabled) {
			try {
				menuMusic.a(true);
				ResourceManager.getInstance().playMusic(menuMusic);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds one framed panel as a group at (x, 270) and attaches the group to the scene first;
	 * the twelve sprites below are added to it afterwards, unlike the upgrade group in
	 * createScene, which is attached last.
	 */
	private void addUpgradeDialog(float x) {
		org.andengine.c.f.a.c dialogTextures;
		org.andengine.c.f.a_2 dialogSprite;

		dialogTextures = new org.andengine.c.f.a.c(x, 270, ResourceManager
				.getInstance().getTextureSource("UPGRADE"), 13,
				GameContext.getInstance().activity.u());
		addEntity(dialogTextures);
		dialogTextures.b_(.81f);
		a_(dialogTextures);

		org.andengine.c.f.a_2 canvasSprite = new org.andengine.c.f.a_2(0, 0,
				ResourceManager.getInstance().getRegion(
						"DIALOG_CANVAS"), GameContext.getInstance().activity.u());
		addEntity(canvasSprite);
		// The position is derived from values read from this sprite itself, so it follows the
		// DIALOG_CANVAS region rather than fixed numbers.
		canvasSprite.g_(canvasSprite.o() - 60,
				canvasSprite.p() * 4 - 72);
		canvasSprite.k(-canvasSprite.p());
		canvasSprite.b_(2f);
		dialogTextures.b(canvasSprite);

		dialogSprite = new org.andengine.c.f.a_2(0, 0,
				ResourceManager.getInstance().getRegion(
						"DIALOG_CANVAS"), GameContext.getInstance().activity.u());
		addEntity(dialogSprite);
		// Its y depends on a value read from canvasSprite, so canvasSprite must be set up before
		// this line.
		dialogSprite.g_(dialogSprite.o() - 60, canvasSprite.f() - 10);
		dialogSprite.b_(2f);
		dialogTextures.b(dialogSprite);

		dialogSprite = new org.andengine.c.f.a_2(16, 79,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGVERTICAL"), GameContext.getInstance().activity
						.u());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);
		dialogSprite = new org.andengine.c.f.a_2(599, 64,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGVERTICAL"), GameContext.getInstance().activity
						.u());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);

		dialogSprite = new org.andengine.c.f.a_2(26, 9,
				ResourceManager.getInstance().getRegion(
						"DIALOG_UPPERPIECE"), GameContext.getInstance().activity
						.u());
		dialogSprite.f(-5f);
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);
		dialogSprite = new org.andengine.c.f.a_2(614, 2,
				ResourceManager.getInstance().getRegion(
						"DIALOG_UPPERPIECE"), GameContext.getInstance().activity
						.u());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);

		dialogSprite = new org.andengine.c.f.a_2(0, 0,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGHORIZONTAL"), GameContext.getInstance().activity
						.u());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);

		dialogSprite = new org.andengine.c.f.a_2(14, 251,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGHALF"), GameContext.getInstance().activity.u());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);
		dialogSprite = new org.andengine.c.f.a_2(598, 232,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGHALF"), GameContext.getInstance().activity.u());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);

		dialogSprite = new org.andengine.c.f.a_2(21, 376,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOWERPIECE"), GameContext.getInstance().activity
						.u());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);

		dialogSprite = new org.andengine.c.f.a_2(674, 384,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOWERPIECE"), GameContext.getInstance().activity
						.u());
		dialogSprite.e(-dialogSprite.o());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);

		dialogSprite = new org.andengine.c.f.a_2(0, 418,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGHORIZONTAL"), GameContext.getInstance().activity
						.u());
		dialogSprite.k(-dialogSprite.p());
		addEntity(dialogSprite);
		dialogTextures.b(dialogSprite);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void disposeScene() {
		// Stopped only under the flag: with music off, either loadResources fetched nothing or the
		// off toggle already stopped the track.
		if (Settings.musicEnabled)
			ResourceManager.getInstance().stopMusic(menuMusic);
		z();

		// Every recorded entity gets the same two calls, then the list is emptied so this scene
		// holds no more references to them.
		for (int i = 0; i < entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		T();
		S();

		// System.gc is only a request to the runtime; nothing here waits on it.
		System.gc();
	}

	@Override
	public void loadResources() {
		// The track is fetched only when music is enabled; otherwise it is not fetched here, and
		// onToggle or resumeScene fetch it later when music is turned on.
		if (Settings.musicEnabled) {
			try {
				menuMusic = ResourceManager.getInstance().getMusic(
						"sfx/menus/music.ogg");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ResourceManager.getInstance().loadFont();
		ResourceManager.getInstance().loadMenuTextures();
		ResourceManager.getInstance().loadUpgradeTextures();
	}

	@Override
	public void onBackPressed() {
		GameContext.getInstance().setScene(1);
	}

	@Override
	public boolean onToggle(ToggleButton toggle) {
		// Toggles are told apart by reference against the four fields; each preference key stores
		// the inverse of its Settings flag, so turning music off writes noMusic as true.
		if (toggle == musicCheckBox) {
			if (toggle.on) {
				Preferences.getInstance().setBoolean("noMusic", false);
				ResourceManager.getInstance().setMusicMuted(false);
				// The track is fetched here only when none was loaded, as when the screen opened
				// with music off and loadResources skipped it.
				if (menuMusic == null) {
					menuMusic = ResourceManager.getInstance().getMusic(
							"sfx/menus/music.ogg");
					menuMusic.a(true);
				}
				ResourceManager.getInstance().playMusic(menuMusic);
				Settings.musicEnabled = true;
			} else {
				Preferences.getInstance().setBoolean("noMusic", true);
				ResourceManager.getInstance().setMusicMuted(true);
				ResourceManager.getInstance().stopMusic(menuMusic);
				Settings.musicEnabled = false;
			}
		} else if (toggle == soundCheckBox) {
			// Sound effects only change the mute state, the preference and the flag; nothing is
			// played or stopped.
			if (toggle.on) {
				Preferences.getInstance().setBoolean("noSound", false);
				ResourceManager.getInstance().setSfxMuted(false);
				Settings.soundEnabled = true;
			} else {
				Preferences.getInstance().setBoolean("noSound", true);
				ResourceManager.getInstance().setSfxMuted(true);
				Settings.soundEnabled = false;
			}
		} else if (toggle == dirtCheckBox) {
			// Dirt and ghost take no immediate action here: only the stored preference and the
			// Settings flag change.
			if (toggle.on) {
				Preferences.getInstance().setBoolean("noDirt", false);
				Settings.dirtEnabled = true;
			} else {
				Preferences.getInstance().setBoolean("noDirt", true);
				Settings.dirtEnabled = false;
			}
		} else if (toggle == ghostCheckBox) {
			if (toggle.on) {
				Preferences.getInstance().setBoolean("noGhost", false);
				Settings.ghostEnabled = true;
			} else {
				Preferences.getInstance().setBoolean("noGhost", true);
				Settings.ghostEnabled = false;
			}
		}
		// Returns true for every toggle, including one that matches none of the four fields.
		return true;
	}

	@Override
	public void resumeScene() {
		super.resumeScene();
		if (Settings.musicEnabled) {
			// Fetched again on every resume while music is on, replacing any earlier reference,
			// before being played.
			menuMusic = ResourceManager.getInstance().getMusic(
					"sfx/menus/music.ogg");
			try {
				menuMusic.a(true);
				ResourceManager.getInstance().playMusic(menuMusic);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the track whatever the music flag says; onStop routes here as well.
		ResourceManager.getInstance().stopMusic(menuMusic);
	}

	@Override
	public void onStop() {
		onPause();
	}

	@Override
	public void unloadResources() {
	}
}
