package com.bellanor.farmracer.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.dialogs.MinigameUnlockScene;
import com.bellanor.farmracer.dialogs.UpgradeDialog;
import com.bellanor.farmracer.upgrade.NavArrow;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.ArrayList;

import org.andengine.c.a.q;
import org.andengine.c.f.b_2;

public final class MenuScene extends BaseScene {

	/**
	 * Holds the entities that disposeScene releases. The unlock layer's own pieces go into
	 * layer.entities instead.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	
	/**
	 * Set by loadResources and again by resumeScene. If getMusic throws in loadResources the field
	 * stays null, and the NullPointerException from music.a(true) in createScene is caught and
	 * printed.
	 */
	private org.andengine.a.b.a_2 music;
	
	/**
	 * Built in createScene and handed to BaseScene.runTask with item 0.
	 */
	private MinigameUnlockScene layer;
	
	public MenuScene() {
		super(10);
	}
	
	@Override
	public void createScene() {
		org.andengine.b.a.c engine = GameContext.getInstance().activity.camera;
		engine.c(1.0f);
		engine.a(false);
		engine.l();
			
		// AdManager.pause runs on every menu build, before any entity is created.
		AdManager.getInstance().pause();
		AdManager.getInstance();

		//Menu background
		entities = new ArrayList<org.andengine.c.a_2>();
		
		E.a();
		
		b_2 menuBackground = new b_2(0, 0, ResourceManager.getInstance().getRegion("MENU_BACKGROUND"), GameContext.getInstance().activity.u());
		entities.add(menuBackground);
		
		menuBackground.d(1.5f, 1.5625f);
		// Centred as in LoadingScene: x = (1280 − o())/2 and y = (800 − p())/2.
		menuBackground.g_((1280-menuBackground.o())/2, (800-menuBackground.p())/2);
		this.E = new org.andengine.c.d.a.d(menuBackground);

		//Overlay
		org.andengine.c.c.i bg = new org.andengine.c.c.i(0, 0, 1280, 800, GameContext.getInstance().activity.u());
		entities.add(bg);
		bg.a(org.andengine.e.d.a.a);
		a_(bg);
		bg.j(0.65f);
		
		// Place menu item "texts"
		org.andengine.c.a_2 container = new org.andengine.c.a_2();
		entities.add(container);
		a_(container);

		org.andengine.c.f.a_2 lady = new org.andengine.c.f.a_2(50, 30, ResourceManager.getInstance().getRegion("MENU_ICON"), GameContext.getInstance().activity.u());
		container.a_(lady);
		entities.add(lady);
		
		org.andengine.c.g.b_2 titleText = new org.andengine.c.g.b_2(20, 30, ResourceManager.getInstance().font, "Farm Tractor Racing", GameContext.getInstance().activity.u());
		entities.add(titleText);
		titleText.b_(0.5f);
		titleText.a(org.andengine.e.d.a.b_3);
		container.a_(titleText);
		
		org.andengine.c.g.b_2 copyrightText = new org.andengine.c.g.b_2(340, 35, ResourceManager.getInstance().font, "Copyright Sample Studio, 2014-2015", GameContext.getInstance().activity.u());
		entities.add(copyrightText);
		copyrightText.b_(0.45f);
		copyrightText.a(org.andengine.e.d.a.b_3);
		container.a_(copyrightText);

		org.andengine.c.f.a_2 studioLogo = new org.andengine.c.f.a_2(1100, 50, ResourceManager.getInstance().getRegion("MENU_LOGO"), GameContext.getInstance().activity.u());
		container.a_(studioLogo);
		entities.add(studioLogo);
		
		// The credit blocks sit at y 150, 200, 300 and 900, with "Powered by" and the two logos at
		// 1200 and 1300. These are all children of container and lie well past the 800 height of
		// the overlay rectangle.
		org.andengine.c.g.b_2 creditEntry = new org.andengine.c.g.b_2(0, 150, ResourceManager.getInstance().font,
				"DESIGN, PROGRAMMING & GRAPHICS\n\t\t\tSample Studio", GameContext.getInstance().activity.u());
		creditEntry.b_(0.4f);
		creditEntry.a(org.andengine.e.d.a.b_3);
		container.a_(creditEntry);
		entities.add(creditEntry);
		
		org.andengine.c.g.b_2 creditEntry1 = new org.andengine.c.g.b_2(-260, 300, ResourceManager.getInstance().font,
				"MUSIC\n\t\t\tBama Country by Sam Sample @www.music.example\n\t\t\t\t\tOx And Mouse Melody by Alex Example, Pond5", GameContext.getInstance().activity.u());
		creditEntry1.b_(0.4f);
		creditEntry1.a(org.andengine.e.d.a.b_3);
		container.a_(creditEntry1);
		entities.add(creditEntry1);
		
		org.andengine.c.g.b_2 artCredits = new org.andengine.c.g.b_2(-312, 200, ResourceManager.getInstance().font,
				"PARTS AND DERIVATIVES OF LICENSED ART FROM ARTISTS @CRESTOCK\n\t\t\tartist01, artist02, artist03, artist04,\n\t\t\tartist05" +
				", artist06, artist07, artist08,\n\t\t\tartist09, artist10, artist11, artist12,\n\t\t\tartist13, artist14, artist15, artist16,\n" +
				"\t\t\tartist17, artist18, artist19, artist20,\n\t\t\tartist21, artist22, artist23, artist24,\n\t\t\tartist25, artist26, artist27, artist28,\n" +
				"\t\t\tartist29, artist30, artist31, artist32,\n\t\t\tartist33, artist34, artist35, artist36,\n\t\t\tartist37, artist38, artist39, artist40, artist41", GameContext.getInstance().activity.u());
		artCredits.b_(0.4f);
		artCredits.a(org.andengine.e.d.a.b_3);
		entities.add(artCredits);
		container.a_(artCredits);
		
		org.andengine.c.g.b_2 thanks = new org.andengine.c.g.b_2(-370, 900, ResourceManager.getInstance().font,
				"SPECIAL THANKS TO\n\t\t\tmy darling for her patience and understanding\n\t\t\tmy son for making me step away from the computer once in a while\n\t\t\tall the individuals who were contributing ideas", GameContext.getInstance().activity.u());
		thanks.b_(0.4f);
		thanks.a(org.andengine.e.d.a.b_3);
		container.a_(thanks);
		entities.add(thanks);
		
		org.andengine.c.g.b_2 poweredByText = new org.andengine.c.g.b_2(0, 1200, ResourceManager.getInstance().font,
				"Powered by", GameContext.getInstance().activity.u());
		poweredByText.b_(0.4f);
		poweredByText.a(org.andengine.e.d.a.b_3);
		// Only x is recomputed, as (1280 − o())/2 after b_ has run, so the formula uses whatever
		// o() returns at that point.
		poweredByText.c((1280-poweredByText.o())/2);
		container.a_(poweredByText);
		entities.add(poweredByText);
		
		org.andengine.c.f.a_2 andLogo = new org.andengine.c.f.a_2(500, 1300, ResourceManager.getInstance().getRegion("MENU_ANDENGINE"), GameContext.getInstance().activity.u());
		container.a_(andLogo);
		entities.add(andLogo);
		
		org.andengine.c.f.a_2 box2dLogo = new org.andengine.c.f.a_2(700, 1300, ResourceManager.getInstance().getRegion("MENU_BOX2D"), GameContext.getInstance().activity.u());
		container.a_(box2dLogo);
		entities.add(box2dLogo);
		
		org.andengine.c.g.b_2 policyButton = new org.andengine.c.g.b_2(950, 730, ResourceManager.getInstance().font,
				"Privacy policy", GameContext.getInstance().activity.u());
		entities.add(policyButton);
		policyButton.b_(0.4f);
		policyButton.b((float)(0x24)/(float)0xff, (float)(0x4f)/(float)0xff, (float)(0x6d)/(float)0xff);
		a_(policyButton);
		
		//underline
		org.andengine.c.c.f line = new org.andengine.c.c.f(1085, 795, 1270, 795, GameContext.getInstance().activity.u());
		entities.add(line);
		line.l();
		line.b((float)(0x24)/(float)0xff, (float)(0x4f)/(float)0xff, (float)(0x6d)/(float)0xff);
		a_(line);
		
		final Intent googleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-studio.example/privacy-policy.html"));
		
		// The rectangle spans x 1085 to 1280 and y 730 to 800 (1085 + 195, 730 + 70). Its a
		// override starts the privacy-policy intent only when touchEvent.f() is true, and it
		// returns true for every event.
		org.andengine.c.c.i clicker = new org.andengine.c.c.i(1085, 730, 195, 70, GameContext.getInstance().activity.u()) {
			@Override
			public boolean a(org.andengine.input.a.a_2 touchEvent) {
				if (touchEvent.f()) {
							GameContext.getInstance().activity.startActivity(googleIntent);
				}
				return true;
			}
		};
		entities.add(clicker);
		a_(clicker);
		clicker.b(false);
		a(clicker);
				
		// The arrow exists only on API 19 and above. disposeScene tears down camera.o under the
		// same check, so the two checks must change together.
		if (Build.VERSION.SDK_INT >= 19) {
			org.andengine.b.a.a.a parallax = new org.andengine.b.a.a.a();
			entities.add(parallax);
			GameContext.getInstance().activity.camera.a(parallax);
			
			// Like the clicker, it returns true for every event and requests scene 1 only when f()
			// is true.
			NavArrow navArrow = new NavArrow(0, 3) {
				@Override
				public boolean a(org.andengine.input.a.a_2 touchEvent) {
					if (touchEvent.f()) {
						GameContext.getInstance().setScene(1);
					}
					return true;
				}
			};
			entities.add(navArrow);
			parallax.a_(navArrow);
			a(navArrow);
		}
		
		// The layer gets its own entity list, filled with a dim rectangle, the dialog, the gamepad
		// sprite and two labels, plus a button sound.
		layer = new MinigameUnlockScene();
		layer.entities = new ArrayList<org.andengine.c.a_2>();
		org.andengine.c.c.i dim = new org.andengine.c.c.i(0, 0, 1280, 800, GameContext.getInstance().activity.u());
		dim.b(0.1f, 0.07f, 0.05f, 0.85f);
		layer.a_(dim);
		layer.entities.add(dim);
		
		UpgradeDialog rect = new UpgradeDialog(290, 150, 1, layer, 2);
		layer.entities.add(rect);
		layer.clickSound = new SoundHandle("sfx/menus/button.ogg");
		layer.a(rect.addOptionButton(0, 500, 400));
		rect.addLabelSprite("UPGRADE_TICK", 520, 425);
		
		org.andengine.c.f.a_2 gamepad = new org.andengine.c.f.a_2(200, 305, ResourceManager.getInstance().getRegion("MENU_GAMEPAD"), GameContext.getInstance().activity.u());
		// Constructed at x 200 but moved straight to the centred x, (1280 − o())/2.
		gamepad.c((1280-gamepad.o())/2);
		layer.entities.add(gamepad);
		
		// rect is added before gamepad and the labels, so they follow it in the layer's child
		// order.
		layer.a_(rect);
		
		layer.a_(gamepad);
		org.andengine.c.g.b_2 minigameLabel = new org.andengine.c.g.b_2(0, 30, ResourceManager.getInstance().font,
				"MINI GAME UNLOCKED!", GameContext.getInstance().activity.u());
		layer.entities.add(minigameLabel);
		minigameLabel.a(org.andengine.e.d.a.b_3);
		minigameLabel.b_(0.5f);
		minigameLabel.g_((1280-minigameLabel.o())/2, 220);
		layer.a_(minigameLabel);
		
		org.andengine.c.g.b_2 minigameLabel1 = new org.andengine.c.g.b_2(0, 400, ResourceManager.getInstance().font,
				"access the game from main menu", GameContext.getInstance().activity.u());
		layer.entities.add(minigameLabel1);
		minigameLabel1.b((float)(0x5a)/(float)0xff, (float)(0x35)/(float)0xff, (float)(0x0a)/(float)0xff);
		minigameLabel1.b_(0.4f);
		minigameLabel1.c((1280-minigameLabel1.o())/2);
		layer.a_(minigameLabel1);

		// An exception here is printed and setup carries on to the container listener below.
		try {
			music.a(true);
			ResourceManager.getInstance();
			ResourceManager.getInstance().playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The third element carries a listener whose scene callback shows the unlock layer only
		// when "minigameunlocked" is false and "minigamecounter" is exactly 7. A counter of 6 or 8
		// shows nothing.
		container.a(new q(
				new org.andengine.c.a.c(1),
				new org.andengine.c.a.m(),
				new org.andengine.c.a.c(1, new org.andengine.c.a.i.a() {

					@Override
					public void a(org.andengine.e.h.h scene, Object data) {
						if (!Preferences.getInstance().getBoolean("minigameunlocked") && Preferences.getInstance().getInt("minigamecounter") == 7) {
							runTask(layer, 0);
						}
					}

					@Override
					public void a(Object data) {}
				})
				)
		);
	}

	@Override
	public void disposeScene() {
		ResourceManager.getInstance();
		ResourceManager.getInstance().stopMusic(music);
		z();
	
		//Dispose all entities
		if (Build.VERSION.SDK_INT >= 19) {
			GameContext.getInstance().activity.camera.o.z();
			GameContext.getInstance().activity.camera.o.T();
			GameContext.getInstance().activity.camera.o.S();
		}

		// Same order as LoadingScene: S() then a() for each entity, then the list is cleared so
		// nothing is visited twice.
		for (int i=0; i<entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		
		T();
		this.S();
		
		System.gc();
	}

	@Override
	public void loadResources() {
		try {
			music = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		ResourceManager.getInstance().loadFont();
		ResourceManager.getInstance().loadMenuTextures();
		ResourceManager.getInstance().loadUpgradeTextures();
	}

	@Override
	public void onBackPressed() {
		if (this.v()) {
			postFinish();
		} else {
			GameContext.getInstance().setScene(1);
		}
	}

	@Override
	public void resumeScene() {
		super.resumeScene();
		music = ResourceManager.getInstance().getMusic("sfx/menus/music.ogg");
		try {
			music.a(true);
			ResourceManager.getInstance();
			ResourceManager.getInstance().playMusic(music);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		ResourceManager.getInstance();
		ResourceManager.getInstance().stopMusic(music);
	}
	
	@Override
	public void onStop() {
		this.onPause();
	}

	@Override
	public void onStart() {}
	
}
