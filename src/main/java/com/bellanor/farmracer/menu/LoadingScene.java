/*
 * Builds the loading screen and reports when loading finishes. loadResources must run before
 * createScene, because createScene looks up the regions and the LOADING texture source that
 * loadResources registers in ResourceManager. createScene lays out a background, a LOADING...
 * label, a group of clouds and a gauge, and one random tip, recording entities in a list that
 * disposeScene walks. The scene passes itself to a new org.andengine.c.a.c built with 0.1f, and
 * its two a callbacks set GameContext.startTimeMillis and call onLoadingFinished.
 */
package com.bellanor.farmracer.menu;

import android.graphics.Color;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.g.b_2;

public final class LoadingScene extends BaseScene implements org.andengine.c.a.i.a {

	/**
	 * Filled by createScene and emptied by disposeScene. The cloud sprites go only into clouds,
	 * while the gauge is recorded here as well.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	/**
	 * createScene shows one entry picked with Random.nextInt(tips.length), so with eight entries
	 * the index runs from 0 to 7.
	 */
	private final String[] tips = {
			"Landing on your front wheel might save Sawyer from injuries.", 
			"Upgrading transmissions will make your tractor easier to control.", 
			"Sawyer is awesome. Right?", 
			"Yeeehaa!", 
			"Who's the fastest farmer?",
			"You can disable your ghost in the settings.",
			"Sawyer has more lives than a cat.",
			"Did I see Sawyer flapping once? No, it cannot be."
	};

	/**
	 * Corner coordinates of the 1280x800 area, read in pairs as (0,0), (1280,0), (1280,800) and
	 * (0,800). Only the gradient fallback uses them.
	 */
	private final float[] vertexX = {0, 1280, 1280, 0};	
	private final float[] vertexY = {0, 0, 800, 800};	
	
	public LoadingScene() {
		super(5);
	}
	
	@Override
	public void onStart() {}

	@Override
	public void createScene() {
		
		E.a();
		
		org.andengine.b.a.c engine = GameContext.getInstance().activity.camera;
		engine.c(1.0f);
		engine.a(false);
		engine.l();
	
		//Menu background
		entities = new ArrayList<org.andengine.c.a_2>();
		
		org.andengine.opengl.c.d.b backgroundRegion = ResourceManager.getInstance().getRegion("MENU_BACKGROUND");
		if (backgroundRegion == null) {
			// No menu background loaded yet: fall back to the gradient
			org.andengine.c.c.e gradient = new org.andengine.c.c.e(0, 0, vertexX, vertexY, ResourceManager.getInstance().getRegion("LOADING_GRADIENT"), GameContext.getInstance().activity.u());
			entities.add(gradient);
			a_(gradient);
		} else {
			// With a menu background present, the layout copies MenuScene's, using the same d
			// factors and the same centring.
			org.andengine.c.f.a_2 background = new org.andengine.c.f.a_2(0, 0, backgroundRegion, GameContext.getInstance().activity.u());
			entities.add(background);
			background.d(1.5f, 1.5625f);
			// x is (1280 − o())/2 and y is (800 − p())/2, so an o() of 1000 gives x = 140.
			background.g_((1280-background.o())/2, (800-background.p())/2);
			this.E = new org.andengine.c.d.a.d(background);
			
			org.andengine.c.c.i overlay = new org.andengine.c.c.i(0, 0, 1280, 800, GameContext.getInstance().activity.u());
			entities.add(overlay);
			overlay.a(org.andengine.e.d.a.a);
			overlay.j(0.25f);
			a_(overlay);
			
			org.andengine.c.c.i band = new org.andengine.c.c.i(0, 250, 1280, 300, GameContext.getInstance().activity.u());
			entities.add(band);
			band.a(org.andengine.e.d.a.a);
			band.j(0.75f);
			a_(band);
		}
		
		b_2 loadingText = new b_2(0, 0, ResourceManager.getInstance().font, "LOADING...", GameContext.getInstance().activity.u());
		entities.add(loadingText);
		loadingText.b_(0.45f);
		// Each byte is divided by 255 to give a component between 0 and 1, for example 0x24 = 36
		// gives about 0.141. MenuScene's privacy text uses the same triple.
		loadingText.b((float)(0x24)/(float)0xff, (float)(0x4f)/(float)0xff, (float)(0x6d)/(float)0xff);
		// Same centring formula as the background, shifted 10 to the right.
		loadingText.g_((1280-loadingText.o())/2+10, 420);
		a_(loadingText);

		
		// Built from the LOADING texture source that loadResources stores from pack.a. The sprites
		// below are passed to clouds.b rather than to the scene.
		org.andengine.c.f.a.c clouds = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("LOADING"), 10, GameContext.getInstance().activity.u());
		entities.add(clouds);
		a_(clouds);
		
		org.andengine.c.f.a_2 cloud1 = new org.andengine.c.f.a_2(100, 100, ResourceManager.getInstance().getRegion("LOADING_CLOUD1"), GameContext.getInstance().activity.u());
		clouds.b(cloud1);
		
		org.andengine.c.f.a_2 cloud11 = new org.andengine.c.f.a_2(1000, 200, ResourceManager.getInstance().getRegion("LOADING_CLOUD1"), GameContext.getInstance().activity.u());
		// cloud11 and cloud21 reuse their partners' regions with d(-1f, 1f), while cloud31 gets
		// f(-45) instead.
		cloud11.d(-1f, 1f);
		clouds.b(cloud11);
		
		org.andengine.c.f.a_2 cloud2 = new org.andengine.c.f.a_2(300, 50, ResourceManager.getInstance().getRegion("LOADING_CLOUD2"), GameContext.getInstance().activity.u());
		clouds.b(cloud2);
		
		org.andengine.c.f.a_2 cloud21 = new org.andengine.c.f.a_2(1100, 100, ResourceManager.getInstance().getRegion("LOADING_CLOUD2"), GameContext.getInstance().activity.u());
		cloud21.d(-1f, 1f);
		clouds.b(cloud21);
		
		org.andengine.c.f.a_2 cloud3 = new org.andengine.c.f.a_2(700, 300, ResourceManager.getInstance().getRegion("LOADING_CLOUD3"), GameContext.getInstance().activity.u());
		clouds.b(cloud3);
		
		org.andengine.c.f.a_2 cloud31 = new org.andengine.c.f.a_2(900, 150, ResourceManager.getInstance().getRegion("LOADING_CLOUD3"), GameContext.getInstance().activity.u());
		cloud31.f(-45);
		clouds.b(cloud31);
		
		org.andengine.c.f.a_2 gauge = new org.andengine.c.f.a_2(608, 368, ResourceManager.getInstance().getRegion("LOADING_GAUGE"), GameContext.getInstance().activity.u());
		entities.add(gauge);
		clouds.b(gauge);
		
		Random r = new Random();
		b_2 tipText = new b_2(0, 0, ResourceManager.getInstance().font, tips[r.nextInt(tips.length)], GameContext.getInstance().activity.u());
		entities.add(tipText);
		tipText.g_((1280-tipText.o())/2, 600);
		tipText.b_(0.5f);
		tipText.b((float)(0x5b)/(float)0xff, (float)(0x41)/(float)0xff, (float)(0x19)/(float)0xff);
		a_(tipText);
			
		// This scene is the listener given to the 0.1f object, which is how the two a callbacks
		// below get called.
		a(new org.andengine.c.a.c(0.1f, this));
	}

	@Override
	public void disposeScene() {
		//Dispose all entities
		for (int i=0; i<entities.size(); i++) {
			entities.get(i).S();
			entities.get(i).a();
		}
		entities.clear();
		
		T();
		this.S();
	}
	
	@Override
	public void loadResources() {
		// The font loads on every call, but the texture pack and the gradient load only while
		// spareFlag is false. The flag is set as the last step of the try, so a failure before it
		// leaves the flag false and the next call retries the whole block.
		ResourceManager.getInstance().loadFont();
		ResourceManager resources = ResourceManager.getInstance();
		if (!resources.spareFlag) {
			try {
				org.andengine.e.j.a_2 pack = new org.andengine.e.j.b(GameContext.getInstance().activity.getAssets(),
						GameContext.getInstance().activity.v()).a("gfx/loading/loadingtexture.xml", "gfx/loading/");
				pack.a();
				resources.atlas = pack.b;
				// Atlas indexes 0 to 3 become the keys that createScene looks up.
				resources.regions.put("LOADING_CLOUD1", resources.atlas.a(0));
				resources.regions.put("LOADING_CLOUD2", resources.atlas.a(1));
				resources.regions.put("LOADING_CLOUD3", resources.atlas.a(2));
				resources.regions.put("LOADING_GAUGE", resources.atlas.a(3));
				
				// Vertical gradient texture for the fallback background
				org.andengine.opengl.c.a.a.a_2 gradientTexture = new org.andengine.opengl.c.a.a.a_2(GameContext.getInstance().activity.v(),
						2, 512, org.andengine.opengl.c.b.b.RGBA_8888, org.andengine.opengl.c.f.f);
				// The source has the same 2x512 size as the texture, and the gradient runs from
				// rgb(5, 186, 233) to white, top to bottom.
				org.andengine.opengl.c.a.a.a.b emptySource = new org.andengine.opengl.c.a.a.a.b(2, 512);
				org.andengine.opengl.c.d.c gradientRegion = org.andengine.opengl.c.d.d.a(gradientTexture,
						new org.andengine.opengl.c.a.a.a.a.c(emptySource, new org.andengine.opengl.c.a.a.a.a.a.b(),
						Color.rgb(5, 186, 233), Color.rgb(255, 255, 255),
						org.andengine.opengl.c.a.a.a.a.c.a.TOP_TO_BOTTOM));
				gradientTexture.g();
				resources.regions.put("LOADING_GRADIENT", gradientRegion);
				resources.textureSources.put("LOADING", pack.a);
				resources.textureSources.put("LOADING_TEXTURE", gradientTexture);
				resources.spareFlag = true;
			} catch (org.andengine.e.j.a.a e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void a(org.andengine.e.h.h scene, Object data) {
		GameContext.getInstance().onLoadingFinished();
	}

	@Override
	public void a(Object data) {
		GameContext.getInstance().startTimeMillis = System.currentTimeMillis();
	}

}
