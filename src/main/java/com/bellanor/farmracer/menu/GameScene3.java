/*
 * Builds and runs a side-scrolling ride scene: createScene lays out a background, a strip of
 * grass, trees and props, two road strips, two dirt strips, rows of rocks, three jumps, two edge
 * bodies in a physics world and a DriverRagdoll. createScene relies on the music tracks that
 * loadResources fetched. Touches are dropped until b(...) has run once and sets ready. The first
 * accepted touch sets started, swaps intro music for the main track, hands the physics world to
 * a(...) and kicks the racer. After that, the per-frame a(float) recycles jumps and shifts the
 * ground strips, and disposeScene tears everything down.
 */
package com.bellanor.farmracer.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.accomplishments.physics.ContactHandler;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.obstacles.Daisy;
import com.bellanor.farmracer.obstacles.MiniPlank1Obstacle;
import com.bellanor.farmracer.obstacles.MiniPlank2Obstacle;
import com.bellanor.farmracer.obstacles.MiniPlank3Obstacle;
import com.bellanor.farmracer.obstacles.Mushroom1;
import com.bellanor.farmracer.obstacles.Mushroom2;
import com.bellanor.farmracer.obstacles.Mushroom3;
import com.bellanor.farmracer.obstacles.Mushroom4;
import com.bellanor.farmracer.obstacles.OrangeBush;
import com.bellanor.farmracer.obstacles.Tree1;
import com.bellanor.farmracer.obstacles.Tree2;
import com.bellanor.farmracer.screenshot.Jump;
import com.bellanor.farmracer.screenshot.JumpRecycleTask;
import com.bellanor.farmracer.utils.ParallaxLayer;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.DriverRagdoll;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.f.b_2;

/**
 * Main gameplay scene: physics world, scrolling terrain, jumps and obstacles.
 */
public final class GameScene3 extends BaseScene implements org.andengine.c.d.c {
	/**
	 * Public so PhysicsAttachTask can read it and pass it to b(...).
	 */
	public PhysicsWorld physicsWorld;
	public DriverRagdoll racer;
	private org.andengine.b.a.c camera;
	private SoundHandle[] yeehawSounds;
	/**
	 * Used only for picking yeehaw sounds; createTerrain and populateLayer each make their own
	 * local Random.
	 */
	private final Random random = new Random();
	/**
	 * Set to true only by the first accepted touch and never reset in this class. a(float),
	 * resumeScene, onPause and onEnter all branch on it.
	 */
	public boolean started;
	/**
	 * Gathers every sprite, layer and prop built by createScene and its helpers, so disposeScene
	 * can call a() on each one.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	public GameOverScene hud;
	private boolean ready;
	/**
	 * Holds three jumps after createTerrain; the frame update recycles them through
	 * JumpRecycleTask rather than creating new ones.
	 */
	private Jump[] jumps;
	private org.andengine.a.b.a_2 musicTrack;
	private org.andengine.a.b.a_2 introTrack;
	public org.andengine.c.f.a.c foregroundLayer;
	private org.andengine.c.f.a.c dirtLayerLeft;
	private org.andengine.c.f.a.c roadLayerLeft;
	private org.andengine.c.f.a.c dirtLayerRight;
	private org.andengine.c.f.a.c roadLayerRight;
	
	public GameScene3() {
		super(12);
	}

	@Override
	public final void createScene() {

		// Move the camera far away while the scene is built
		final org.andengine.b.a.c cam = GameContext.getInstance().activity.camera;
		cam.x = 100000.0f;
		cam.y = 100000.0f;
		cam.l();
		cam.a(-400.0f, 9.223372E18f, 1200.0f);
		cam.a(true);
		
		AdManager.getInstance().pause();
		AdManager.getInstance();
		
		entities = new ArrayList<org.andengine.c.a_2>();
		started = false;
		
		yeehawSounds = new SoundHandle[3];
		
		// Loads yeehaw0.ogg through yeehaw2.ogg. The touch handler picks one with
		// random.nextInt(3), so this count and that bound must change together.
		for(int i = 0; i < 3; ++i) {
			yeehawSounds[i] = new SoundHandle("sfx/game/yeehaw" + i + ".ogg");
		}

		// Add background
		final b_2 background = new b_2(0, 0, ResourceManager.getInstance().getRegion("MENU_BACKGROUND"), GameContext.getInstance().activity.u());
		entities.add(background);
		background.d(3f / 2f, 2000f / 1280f);
		// Each offset is half the gap between 1280 × 800 and the background's o() and p(), taken
		// after the d(1.5, 1.5625) call above.
		background.g_((1280.0f - background.o()) / 2.0f, (800.0f - background.p()) / 2.0f);
		
		E.a();
		E = new org.andengine.c.d.a.d(background);

		// Setup greens
		org.andengine.c.f.a.c greensLayer = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("GREENS"), 76, GameContext.getInstance().activity.u());
		entities.add(greensLayer);
		// populateLayer adds 71 children to this layer: 20 grass tiles, 3 + 3 trees and nine prop
		// kinds of 5 each.
		populateLayer(greensLayer);
		
		// Setup road (2 separate layers for bottom parallax effect)
		roadLayerLeft = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("ROAD"), 30, GameContext.getInstance().activity.u());
		entities.add(roadLayerLeft);
		// Tiles sit at x = i × 64, so tiles 0..29 span 0 to 1920 and the right strip's 30..59 span
		// 1920 to 3840. The 30 passed to each layer equals its tile count.
		for (int i = 0; i < 30; ++i) {
			final b_2 road = new b_2(i * 64, 690, ResourceManager.getInstance().getRegion("GAME_ROAD"), GameContext.getInstance().activity.u());
			entities.add(road);
			roadLayerLeft.b(road);
		}
		
		roadLayerRight = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("ROAD"), 30, GameContext.getInstance().activity.u());
		entities.add(roadLayerRight);
		for (int i = 30; i < 60; ++i) {
			final b_2 road = new b_2(i * 64, 690, ResourceManager.getInstance().getRegion("GAME_ROAD"), GameContext.getInstance().activity.u());
			entities.add(road);
			roadLayerRight.b(road);
		}
		
		// Setup dirt (2 separate layers for bottom parallax effect)
		dirtLayerLeft = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("DIRT"), 45, GameContext.getInstance().activity.u());
		entities.add(dirtLayerLeft);
		// 15 columns × 128 gives a strip 1920 wide, with rows at y 700, 828 and 956. That makes 15
		// × 3 = 45 tiles, equal to the 45 passed to the layer.
		for (int x = 0; x < 15; ++x) {
			for (int y = 0; y < 3; ++y) {  // 3 layers deep (128px each)
				final b_2 dirt = new b_2(x * 128, 700 + y * 128, ResourceManager.getInstance().getRegion("GAME_DIRT"), GameContext.getInstance().activity.u());
				entities.add(dirt);
				dirtLayerLeft.b(dirt);
			}
		}
		
		dirtLayerRight = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("DIRT"), 45, GameContext.getInstance().activity.u());
		entities.add(dirtLayerRight);
		for (int x = 15; x < 30; ++x) {
			for (int y = 0; y < 3; ++y) {  // 3 layers deep (128px each)
				final b_2 dirt = new b_2(x * 128, 700 + y * 128, ResourceManager.getInstance().getRegion("GAME_DIRT"), GameContext.getInstance().activity.u());
				entities.add(dirt);
				dirtLayerRight.b(dirt);
			}
		}
				
		// camera is the same activity camera as cam above; its x moves here from 100000 to 50000.
		camera = GameContext.getInstance().activity.camera;
		camera.x = 50000.0f;
		
		// Setup scrolling foreground
		foregroundLayer = new org.andengine.c.f.a.c(
				0,
				0,
				ResourceManager.getInstance().getTextureSource("GAME1"),
				258,
				GameContext.getInstance().activity.u());
		entities.add(foregroundLayer);

		// Greens with parallax
		ParallaxLayer greensParallax = new ParallaxLayer(camera);
		greensParallax.K_();
		// 5600 is the width of the 20 grass tiles at 280 each, the same span over which
		// populateLayer scatters props with nextInt(5600).
		greensParallax.addChild(new ParallaxLayer.ScrollTile(greensLayer, 5600));
		a_(greensParallax);
		entities.add(greensParallax);
		
		// Add ready image
		hud = new GameOverScene();
		entities.add(hud);

		camera.a(hud);

		// Setup physics
		physicsWorld = new PhysicsWorld(new Vector2(2.5f, 5.0f));
		physicsWorld.g();
		
		// Must stay after both physicsWorld and foregroundLayer are created, because createTerrain
		// uses both.
		createTerrain();

		a_(foregroundLayer);

		// Rocks with parallax
		org.andengine.c.f.a.c rocksLayer = new org.andengine.c.f.a.c(0, 0, ResourceManager.getInstance().getTextureSource("GREENS"), 50, GameContext.getInstance().activity.u());
		entities.add(rocksLayer);
		addRocks(rocksLayer);
		ParallaxLayer rocksParallax = new ParallaxLayer(camera);
		rocksParallax.K_();
		// 1400 is 10 rock columns × 140, the width that addRocks lays out.
		rocksParallax.addChild(new ParallaxLayer.ScrollTile(rocksLayer, 1400));
		a_(rocksParallax);
		entities.add(rocksParallax);
		a_(roadLayerLeft);
		a_(roadLayerRight);
		a_(dirtLayerLeft);
		a_(dirtLayerRight);
		
		// Add the racer
		racer = new DriverRagdoll();
		a_(racer);
		this.camera.a(racer.torso, 300f);
		physicsWorld.a(new ContactHandler());

		// Any exception from these track calls, including one from a track that loadResources
		// could not fetch, is printed and setup continues.
		try {
			musicTrack.a(true);
			introTrack.a(true);
			ResourceManager.getInstance().resumeMusic(introTrack);
		} catch(final Exception e) {
			e.printStackTrace();
		}

		D = this;
	}
	
	private void addRocks(org.andengine.c.f.a.c layer) {
		// Add 50 rocks in 2D formation
		for (int i = 0; i < 10; ++i)  // 10 columns wide
		{
			for(int j = 0; j < 5; ++j) // 5 rows
			{
				// Row j sits at y = -67 - 67j, so the rows run from -67 up to -335 at j = 4. 10 ×
				// 5 = 50 sprites, equal to the 50 given to the rocks layer.
				final b_2 rockSprite = new b_2(i * 140, -67 + (-j * 67), ResourceManager.getInstance().getRegion("GAME_ROCKS"), GameContext.getInstance().activity.u());
				entities.add(rockSprite);
				layer.b(rockSprite);
			}
		}
	}
	
	/**
	 * Precondition: physicsWorld and foregroundLayer must already exist. createScene calls this
	 * only after building both.
	 */
	private void createTerrain() {
		// Create the jumps
		this.jumps = new Jump[3];
		// Jump 0 is fixed at (1500, 700). Jumps 1 and 2 sit at x 2300 and 3100 with y from 490 to
		// 889, and only those two get the ramp.d() and base.d() calls.
		this.jumps[0] = new Jump(1500,700);
		
		Random random = new Random();
		for(int i = 1; i < 3; ++i) {
			this.jumps[i] = new Jump(1500 + i * 800, 490 + random.nextInt(400));
			this.jumps[i].ramp.d();
			this.jumps[i].base.d();
		}
		// The jumps are drawn on the foreground layer, which scrolls with the world.
		for(int i = 0; i < 3; ++i) {
			foregroundLayer.b(this.jumps[i].ramp);
			foregroundLayer.b(this.jumps[i].base);
		}
		
		// Create the top boundary and the road line
		final FixtureDef groundFix = org.andengine.d.a.a.d.a(0.5f, 0.1f, 0.5f, false, (short)8, (short)(1 | 2 | 8), (short)0);
		final Body groundBod = org.andengine.d.a.a.d.a(physicsWorld, 0, -2, 1.0E7f, -2, groundFix);
		// The road edge lies at y 690, the same row the road sprites use. Both edges run on as far
		// as the wrapping road sprites, so a fall or a flight off the top ends the run.
		final Body roadBod = org.andengine.d.a.a.d.a(physicsWorld, 0, 690, 1.0E7f, 690, groundFix);

		groundBod.setBullet(true);
		roadBod.setBullet(true);
		
		// Both edges share one FixtureDef and the same extra user data, 0, so any code that reads
		// that value treats them alike.
		PhysicsWorld.setExtraUserData(groundBod, 0);
		PhysicsWorld.setExtraUserData(roadBod, 0);
	}

	private void populateLayer(org.andengine.c.f.a.c layer) {
		// Add grass sprites (horizontal strip at bottom)
		final Random random = new Random();
		for(int i = 0; i < 20; ++i) {
			final b_2 sprite = new b_2(i * 280, 631, ResourceManager.getInstance().getRegion("GAME_GRASS"), GameContext.getInstance().activity.u());
			entities.add(sprite);
			layer.b(sprite);
		}
		
		for(int i = 0; i < 3; ++i) {
			// Trees alternate every 1000: Tree1 at 0, 2000 and 4000, Tree2 at 1000, 3000 and 5000.
			// The last argument is 0 or 1 from nextInt(2).
			Tree1 plane = new Tree1(i * 2000, 458, 1f, 0f, random.nextInt(2)); 
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 3; ++i) {
			Tree2 plane = new Tree2(i * 2000 + 1000, 428, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			// nextInt(5600) gives x from 0 to 5599, inside the span the greens parallax scrolls
			// over. Only y differs between prop kinds.
			OrangeBush plane = new OrangeBush(random.nextInt(5600), 628, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			Daisy plane = new Daisy(random.nextInt(5600), 643, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			Mushroom1 plane = new Mushroom1(random.nextInt(5600), 648, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			Mushroom2 plane = new Mushroom2(random.nextInt(5600), 641, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			Mushroom3 plane = new Mushroom3(random.nextInt(5600), 638, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			Mushroom4 plane = new Mushroom4(random.nextInt(5600), 644, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			MiniPlank1Obstacle plane = new MiniPlank1Obstacle(random.nextInt(5600), 658, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			MiniPlank2Obstacle plane = new MiniPlank2Obstacle(random.nextInt(5600), 660, 1f, 0f, random.nextInt(2)); 
			entities.add(plane);
			layer.b(plane);
		}
		
		for(int i = 0; i < 5; ++i) {
			MiniPlank3Obstacle plane = new MiniPlank3Obstacle(random.nextInt(5600), 662, 1f, 0f, random.nextInt(2));
			entities.add(plane);
			layer.b(plane);
		}
	}

	@Override
	public final void a(float secondsElapsed) {
		super.a(secondsElapsed);
		if(!started)
			return;

		// Move jumps that fell behind the camera to a new height
		for(int i = 0; i < jumps.length; ++i) {
			if(jumps[i].ramp.A_() + 110.0f < camera.c()) {
				final Jump jump = jumps[i];
				// The flag keeps a jump from queuing another JumpRecycleTask on later frames while one is
				// already pending. The new y falls from 490 to 889, the same range createTerrain
				// uses.
				if(!jump.repositioning) {
					jump.repositioning = true;
					// Draws from the jump's own random, not the scene's field.
					final float newY = jump.random.nextInt(400) + 490.0f;
					jump.scheduler.a(new JumpRecycleTask(jump, newY));
				}
			}
		}

		// Wrap the ground layers once they are behind the camera
		if(dirtLayerLeft.A_() + 1920.0f < camera.c())
			dirtLayerLeft.c(dirtLayerLeft.A_() + 1920.0f);
		// All four strips use the same test and new value, A_() + 1920, where 1920 is one strip's
		// width (30 × 64 for road, 15 × 128 for dirt). For example, a strip at 0 is handed 1920
		// once camera.c() passes 1920.
		if(dirtLayerRight.A_() + 1920.0f < camera.c())
			dirtLayerRight.c(dirtLayerRight.A_() + 1920.0f);
		if(roadLayerLeft.A_() + 1920.0f < camera.c())
			roadLayerLeft.c(roadLayerLeft.A_() + 1920.0f);
		if(roadLayerRight.A_() + 1920.0f < camera.c())
			roadLayerRight.c(roadLayerRight.A_() + 1920.0f);
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void disposeScene() {
		c();
		V();
		
		ResourceManager.getInstance().stopMusic(musicTrack);
		ResourceManager.getInstance().stopMusic(introTrack);
		
		// Undoes the camera.a(racer.torso, 300f) call made in createScene.
		camera.a(null, 0.0f);

		camera.o.z();
		camera.o.T();
		camera.o.S();
		hud.a();
		
		// Destroy physics
		if (physicsWorld != null) {
			physicsWorld.a();
			physicsWorld.c();
			final ArrayList<Body> bodyHolder = new ArrayList<Body>();
			final ArrayList<Joint> jointHolder = new ArrayList<Joint>();
			
			// Joints are copied into a separate list so the world's collection is not changed
			// while it is being iterated. Joints go before bodies because Box2D destroys a body's
			// joints along with the body.
			for(final Joint curJoint : physicsWorld.f())
				jointHolder.add(curJoint);
			for(final Joint curJoint : jointHolder)
				physicsWorld.a(curJoint);
			jointHolder.clear();
			
			// Bodies are copied out the same way before each one is removed.
			for(final Body curBody : physicsWorld.e())
				bodyHolder.add(curBody);
			for(final Body curBody : bodyHolder)
				physicsWorld.a(curBody);
			bodyHolder.clear();
			
			physicsWorld.d();
		}

		z();
		
		T();
		
		// Dispose all created entities
		for(int i = 0; i < entities.size(); ++i)
		entities.get(i).a();
		entities.clear();
		
		// Ramps and bases were added only to foregroundLayer, never to entities, so they need this
		// separate pass.
		for(int i = 0; i < jumps.length; ++i) {
			jumps[i].ramp.a();
			jumps[i].base.a();
		}
		
		S();
	}

	@Override
	public final void loadResources() {
		// Prepare music
		try {
			// If getMusic throws, the fields keep their previous values, which are null on the
			// first load. onEnter checks for that null.
			musicTrack = ResourceManager.getInstance().getMusic("sfx/game/ingamemusic.ogg");
			introTrack = ResourceManager.getInstance().getMusic("sfx/game/ingameintro.ogg");
		} catch(final Exception e) {
			e.printStackTrace();
		}

		// Load one background
		ResourceManager.getInstance().unloadBackground();	
		// Unloading first means only the newly picked background index stays loaded.
		ResourceManager.getInstance().loadBackground(GameProgress.getInstance().getRandomBackgroundIndex());
		
		ResourceManager.getInstance().loadTractorSounds();

		ResourceManager.getInstance().loadUpgradeTextures();

		ResourceManager.getInstance().loadGreenTextures();
		
		ResourceManager.getInstance().loadGameTextures();
	}

	@Override
	public final void onBackPressed() {
		GameContext.getInstance().setScene(1);
	}

	@Override
	public final void onFrame() {
		GameContext.getInstance();
		GameContext.refresh();
		GameContext.getInstance().activity.a(new SceneStarter(hud));
	}

	@Override
	public final boolean a(final org.andengine.input.a.a_2 e) {
		if(!e.f())
			return true;

		// Ignore touches until the scene has been drawn
		if(!ready)
			return true;

		// Check to see if level is started
		if(!started) {
			// Start game and normal music
			started = true;
			
			ResourceManager.getInstance().stopMusic(introTrack);
			ResourceManager.getInstance().resumeMusic(musicTrack);
			
			// Reached once, on the first touch that passes both checks. PhysicsAttachTask makes a
			// b(...) call with this same world.
			GameScene3.this.a(physicsWorld);
			if(GameScene3.this.hud.currentScene != null)
				GameScene3.this.hud.currentScene.fadeIn();
			racer.kick();
		} else {
			// Later touches also kick. A sound plays only while racer.crashed is false, and
			// nextInt(3) picks index 0, 1 or 2.
			racer.kick();
			
			// Play sound effect
			if(!racer.crashed)
				ResourceManager.getInstance().playSound(yeehawSounds[random.nextInt(3)]);
		}

		return true;
	}

	@Override
	public final void b(org.andengine.opengl.util.c e, org.andengine.b.a.b a) {
		super.b(e, a);

		if(!ready)
			ready = true;
	}

	@Override
	public final void resumeScene() {
		super.resumeScene();
		introTrack = ResourceManager.getInstance().getMusic("sfx/game/ingameintro.ogg");
		musicTrack = ResourceManager.getInstance().getMusic("sfx/game/ingamemusic.ogg");
		try {
			musicTrack.a(true);
			introTrack.a(true);

			// Only resume music when no pause or quit child scene is shown
			if(!v() || (w().av != "AXO_PAUSE" && w().av != "AXO_QUITGAME")) {
				if(started)	ResourceManager.getInstance().resumeMusic(musicTrack);
				else ResourceManager.getInstance().resumeMusic(introTrack);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if(started)ResourceManager.getInstance().stopMusic(musicTrack);
		else ResourceManager.getInstance().stopMusic(introTrack);
	}

	@Override
	public final void onEnter() {
		super.onEnter();
		try {
			if(started && musicTrack != null)
				ResourceManager.getInstance().playMusic(musicTrack);
			else if(introTrack != null)
				ResourceManager.getInstance().playMusic(introTrack);
		} catch(final Exception e) {
			e.printStackTrace();
		}
	}
}
