/*
 * Builds and runs the menu and upgrade scene. createScene makes sure vehicle 0 is unlocked and
 * owned, then builds the background, the panes, two decorated slots, the upgrade menu, a
 * navigation arrow, the panels and the tractor view, saves progress and loops the music that
 * loadResources fetched. Every created object is recorded in one fixed array, so disposeScene can
 * release them one by one. onValue remembers the highlighted item, and onLeave restores it
 * together with the money display.
 */
package com.bellanor.farmracer.menu;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.callbacks.ValueListener;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.upgrade.MainMenuPanel;
import com.bellanor.farmracer.upgrade.MoneyPanel;
import com.bellanor.farmracer.upgrade.NavArrow;
import com.bellanor.farmracer.upgrade.TractorMenuPanel;
import com.bellanor.farmracer.upgrade.TractorView;
import com.bellanor.farmracer.upgrade.UpgradeMenu;
import com.bellanor.farmracer.upgrade.UpgradeScreen;
import com.bellanor.farmracer.utils.SoundHandle;

import org.andengine.c.b_2;
import org.andengine.c.c.i;
import org.andengine.c.f.a_2;
import org.andengine.c.f.a.c;

/**
 * Implements ValueListener; the scene passes itself to UpgradeMenu, and selections arrive through
 * onValue.
 */
public final class SceneMenu extends BaseScene implements
		ValueListener {
	// Current upgrade item highlighted
	private int selectedIndex = -1;
	
	// Upgrade screen objects
	private MoneyPanel moneyPanel;
	private TractorMenuPanel tractorPanel;
	private MainMenuPanel menuPanel;
	private TractorView tractorView;
	private UpgradeScreen upgradeScreen;
	private UpgradeMenu upgradeMenu;
	
	// Common menu objects
	private org.andengine.a.b.a_2 music;
	private b_2[] entities;
	SoundHandle clickSound;
	/**
	 * Next free slot in entities; createScene resets it to 0 before adding anything.
	 */
	private int entityCount;

	public SceneMenu() {
		super(3);
	}

	/**
	 * There is no bounds check, so the total number of addEntity calls must match the array size
	 * set in createScene.
	 */
	private void addEntity(b_2 e) {
		entities[entityCount] = e;
		entityCount++;
	}

	@Override
	public void createScene() {
		entityCount = 0;
		
		// On a first run the starting vehicle is granted; saveToFile below persists it.
		if(!GameProgress.getInstance().isVehicleUnlocked(0))
		{
			GameProgress.getInstance().unlockVehicle(0);
			GameProgress.getInstance().setVehicleOwned(0, true);
		}

		org.andengine.b.a.c camera = GameContext.getInstance().activity.camera;
		camera.a(false);
		camera.z = 10.0f;
		camera.c(1.0f);
		camera.l();

		AdManager.getInstance().placeAdLayout(false);

		E.a();

		// Exactly 36 entries are filled: 3 backgrounds and panes, 13 per addSlot call times 2,
		// then upgrade menu, arrow, 4 panels and the tractor view. disposeScene walks all 36, so
		// adding or removing an entity means changing this size.
		entities = new b_2[36];
		clickSound = new SoundHandle("sfx/menus/button.ogg");
		
		org.andengine.opengl.c.d.b bgRegion = ResourceManager.getInstance().getRegion(
				"MENU_BACKGROUND");
		org.andengine.c.f.b_2 bg = new org.andengine.c.f.b_2(0, 0,
				bgRegion, GameContext.getInstance().activity.u());
		addEntity(bg);
		bg.d(1.5f, 250.f / 160.f);
		bg.g_((1280 - bg.o()) / 2, (800 - bg.p()) / 2);
				
		E = new org.andengine.c.d.a.d(bg);
		
		i topPane = new i(0, 0, 1280, 124, GameContext
				.getInstance().activity.u());
		addEntity(topPane);
		topPane.j(0.5f);
		a_(topPane);

		i bottomPane = new i(0, 124, 1280,
				18, GameContext.getInstance().activity.u());
		addEntity(bottomPane);
		bottomPane.b(0.596078431f, 0.403921569f, 0.223529412f);
		a_(bottomPane);

		// Two slots at x 50 and x 670, each adding 13 entities.
		addSlot(50);
		addSlot(670);

		addEntity(upgradeMenu = new UpgradeMenu(this));
		a_(upgradeMenu);

		final int stagesFinished = GameProgress.getInstance().getStagesFinished();
		// The arrow gets 2 once at least one stage is finished, otherwise 0.
		final int start = stagesFinished > 0 ? 2 : 0;

		NavArrow arrow = new NavArrow(1090, start) {
			@Override
			public boolean a(org.andengine.input.a.a_2 e) {
				if (e.f()) {
					if (stagesFinished > 0) {
						ResourceManager.getInstance().playSound(clickSound);
						if (!ResourceManager.getInstance().isSceneLoaded(11)) {
							GameContext.getInstance().setNextScene(11);
							GameContext.getInstance().setScene(5);
						} else {
							GameContext.getInstance().setScene(11);
						}
					} else {
						ResourceManager.getInstance().playSound(clickSound);
						RaceState.getInstance().setStage(0);
						GameContext.getInstance().setNextScene(2);
						GameContext.getInstance().setScene(5);
					}
				}
				return true;
			}
		};
		addEntity(arrow);
		a_(arrow);
		a(arrow);

		addEntity(moneyPanel = new MoneyPanel());
		a_(moneyPanel);

		addEntity(tractorPanel = new TractorMenuPanel());
		a_(tractorPanel);

		addEntity(menuPanel = new MainMenuPanel());
		a_(menuPanel);

		addEntity(upgradeScreen = new UpgradeScreen());
		a_(upgradeScreen);		
		
		tractorView = new TractorView(50, 250, GameProgress.getInstance()
				.getVehicle(), true);
		addEntity(tractorView);
		a_(tractorView);

		// Starts on tab 0; onLeave later reselects from selectedIndex.
		upgradeMenu.selectTab(0);

		GameContext.getInstance().saveToFile();
		
		// music stays null if loading failed in loadResources; the exception is caught here, so
		// the scene still opens without music.
		try {
			music.a(true);
			ResourceManager.getInstance().playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one slot at (x, 250) from the "UPGRADE" texture source and hands it 12 decoration
	 * pieces through slot.b. Each piece also goes into entities, so one call uses 13 array
	 * entries.
	 */
	private void addSlot(float x) {
		c slot = new c(x, 250,
				ResourceManager.getInstance().getTextureSource("UPGRADE"),
				13,
				GameContext.getInstance().activity.u());
		addEntity(slot);
		slot.b_(0.81f);
		a_(slot);
		
		a_2 right = new a_2(0, 0,
				ResourceManager.getInstance().getRegion(
						"DIALOG_CANVAS"),
				GameContext.getInstance().activity.u());
		addEntity(right);
		right.g_(right.o() - 60, right.p() * 4 - 72);
		right.k(-right.p());
		right.b_(2);
		slot.b(right);

		a_2 right2 = new a_2(0, 0,
				ResourceManager.getInstance().getRegion(
						"DIALOG_CANVAS"),
				GameContext.getInstance().activity.u());
		addEntity(right2);
		// Its y is taken from right, so right must be positioned first.
		right2.g_(right2.o() - 60, right.f() - 10);
		right2.b_(2);
		slot.b(right2);

		a_2 left = new a_2(
				16,
				79,
				ResourceManager.getInstance()
						.getRegion("DIALOG_LOGVERTICAL"),
				GameContext.getInstance().activity.u());
		addEntity(left);
		slot.b(left);

		a_2 right3 = new a_2(599, 64,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGVERTICAL"),
				GameContext.getInstance().activity.u());
		addEntity(right3);
		slot.b(right3);

		a_2 upper2Left = new a_2(
				26,
				9,
				ResourceManager.getInstance()
						.getRegion("DIALOG_UPPERPIECE"),
				GameContext.getInstance().activity.u());
		upper2Left.f(-5);
		addEntity(upper2Left);
		slot.b(upper2Left);

		a_2 upper2Right = new a_2(614, 2,
				ResourceManager.getInstance().getRegion(
						"DIALOG_UPPERPIECE"),
				GameContext.getInstance().activity.u());
		addEntity(upper2Right);
		slot.b(upper2Right);

		a_2 upperLeft = new a_2(0, 0,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGHORIZONTAL"),
				GameContext.getInstance().activity.u());
		addEntity(upperLeft);
		slot.b(upperLeft);

		a_2 halfLogLeft = new a_2(
				14,
				251,
				ResourceManager.getInstance()
						.getRegion("DIALOG_LOGHALF"),
				GameContext.getInstance().activity.u());
		addEntity(halfLogLeft);
		slot.b(halfLogLeft);

		a_2 halfLogRight = new a_2(598, 232,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGHALF"),
				GameContext.getInstance().activity.u());
		addEntity(halfLogRight);
		slot.b(halfLogRight);

		a_2 bottomRight = new a_2(21, 376,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOWERPIECE"),
				GameContext.getInstance().activity.u());
		addEntity(bottomRight);
		slot.b(bottomRight);
		
		a_2 bottomLeft = new a_2(674, 384,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOWERPIECE"),
				GameContext.getInstance().activity.u());
		bottomLeft.e(-bottomLeft.o());
		addEntity(bottomLeft);
		slot.b(bottomLeft);
		
		a_2 logHorizontal = new a_2(0, 418,
				ResourceManager.getInstance().getRegion(
						"DIALOG_LOGHORIZONTAL"),
				GameContext.getInstance().activity.u());
		logHorizontal.k(-logHorizontal.p());
		addEntity(logHorizontal);
		slot.b(logHorizontal);
	}

	@Override
	public void disposeScene() {
		ResourceManager.getInstance().stopMusic(music);

		z();

		int i = 0;
		while (i < entities.length) {
			entities[i].S();
			entities[i].a();
			i++;
		}

		T();

		S();
		// Only asks the JVM to collect the released objects.
		System.gc();
	}

	@Override
	public void loadResources() {
		// A music failure is only printed, and the textures still load.
		try {
			music = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ResourceManager.getInstance().loadMenuTextures();
		ResourceManager.getInstance().loadUpgradeTextures();
	}

	@Override
	public void onValue(int index) {
		upgradeScreen.selectItem(index);		
		selectedIndex = index;
	}

	@Override
	public void onBackPressed() {
		if (v()) {
			r();
		} else {
			// Switches to scene 1 when v() is false.
			GameContext.getInstance().setScene(1);
		}
	}

	@Override
	public void onLeave() {
		super.onLeave();
		// Copied before onValue runs, which rewrites selectedIndex. If item 3 was chosen, the
		// money is refreshed, and then item 3 and tab 3 are reselected. If nothing was chosen, -1
		// is passed to both.
		final int selectedIndexSave = selectedIndex;		
		moneyPanel.updateMoney();
		onValue(selectedIndexSave);
		upgradeMenu.selectTab(selectedIndexSave);		
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
		// Delegates to onPause so the music stops.
		onPause();
	}

	@Override
	public void resumeScene() {
		super.resumeScene();
		// Fetched again on every resume; only looping and playback are inside the try.
		music = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
		try {
			music.a(true);
			ResourceManager.getInstance().playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();		
		// Stops the current music after the base pause handling.
		ResourceManager.getInstance().stopMusic(music);
	}
}
