/*
 * Builds and runs one race stage. createScene turns the stage's TrackData into static physics
 * bodies and four textured ground strips, spawns level objects and the chosen tractor, and
 * prepares the quit dialog and the instructions overlay. Touches steer the tractor by screen half,
 * and each update scales the zoom with tractor velocity unless cameraLocked is set. The playing
 * flag, set only by startRound, picks the intro or the ambient track across pause, resume and
 * enter. disposeScene removes joints, bodies and entities. loadResources fills the music fields
 * that createScene and the pause and resume paths read.
 */
package com.bellanor.farmracer.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.bellanor.farmracer.ads.AdManager;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.curves.Settings;
import com.bellanor.farmracer.entities.ObjectGroup;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.entities.PhysicsSprite;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.EntityFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.HandlerFactory;
import com.bellanor.farmracer.accomplishments.ComponentFactory;
import com.bellanor.farmracer.managers.ObjectFactory;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.accomplishments.ShapeFactory;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.accomplishments.physics.ContactHandler;
import com.bellanor.farmracer.entity.DonkeySprite;
import com.bellanor.farmracer.entity.PigSprite;
import com.bellanor.farmracer.entity.HorseSprite;
import com.bellanor.farmracer.entity.CowSprite;
import com.bellanor.farmracer.entity.ChickenSprite;
import com.bellanor.farmracer.dialogs.InstructionsScene;
import com.bellanor.farmracer.dialogs.OverlayScene;
import com.bellanor.farmracer.dialogs.RaceEndScene;
import com.bellanor.farmracer.dialogs.UpgradeDialog;
import com.bellanor.farmracer.track.TrackData;
import com.bellanor.farmracer.utils.GroundGroup;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.FirstTractor;
import com.bellanor.farmracer.vehicles.FourthTractor;
import com.bellanor.farmracer.vehicles.SecondTractor;
import com.bellanor.farmracer.vehicles.ThirdTractor;
import com.bellanor.farmracer.vehicles.TractorVehicle;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.f.b_2;

public final class GameScene2 extends BaseScene implements org.andengine.c.d.c
{	
	private Random random;
	/**
	 * Loaded in loadResources and reloaded in resumeScene; the ambient track is used once playing
	 * is true.
	 */
	private org.andengine.a.b.a_2 ambientMusic;
	/**
	 * Used before startRound; startRound stops it.
	 */
	private org.andengine.a.b.a_2 introMusic;
	
	private RaceEndScene raceEndScene;
	
	/**
	 * Recomputed on each update from the tractor's horizontal velocity and kept within 0.8 to 1.2.
	 */
	private float zoom = 1.0f;
	/**
	 * Tutorial counters for the callback in createScene: speed is the last absolute speed sum and
	 * distanceSum accumulates it over the counted steps.
	 */
	float speed, distanceSum;
	int stepCount;
	
	/**
	 * X of the first boundary point. Points in the bottom dirt and road strips are stored relative
	 * to it, and those strips are created at startX.
	 */
	private float startX;
	/**
	 * Number of road points written by createGround.
	 */
	private int pointCount;
	private InstructionsScene instructions;
	
	/**
	 * Collects the objects made for this scene so that disposeScene can call a() on each one and
	 * then clear the list.
	 */
	private ArrayList<org.andengine.c.a_2> entities;
	
	/**
	 * Copied from RaceState.finished. When set, tractor.renderer is not passed to a_, the
	 * slow-step hint logic runs, and a back press with no overlay returns without opening the quit
	 * dialog.
	 */
	boolean tutorialMode;
	
	/**
	 * Zero-based stage index. HandlerFactory receives levelIndex + 1.
	 */
	private int levelIndex = 0;
	/**
	 * Shared by every ground body in createGround. createScene overwrites its friction per level
	 * before createGround runs.
	 */
	private final FixtureDef groundFixture = org.andengine.d.a.a.d.a(2.0f, 0.0f, 0.75f, false, (short) 1, (short) 15, (short) 1);
	
	public PhysicsWorld physicsWorld;
	
	/**
	 * objectSets[2] of the level goes here, objectSets[0] into greensLayer and objectSets[1] into
	 * farGreensLayer.
	 */
	public org.andengine.c.f.a.c gameLayer;
	public org.andengine.c.f.a.c greensLayer;
	public org.andengine.c.f.a.c farGreensLayer;
	
	/**
	 * Set false at the end of createScene and true only in startRound. It gates steering,
	 * suspension checks and the choice of music track.
	 */
	public boolean playing;			//True if the game has started
	public TrackData level;				//The current level being played
	public GameScene hud; 		//HUD scene
	public boolean cameraLocked;	//When true, the zoom no longer follows the tractor speed
	
	/**
	 * The activity's camera, stored once createScene runs.
	 */
	org.andengine.b.a.c camera;
	/**
	 * Nulled in disposeScene. The update skips zoom while it is null.
	 */
	Vehicle tractor;
	
	public GameScene2() { super(2); }
	
	@Override
	public void createScene()
	{
		cameraLocked = false;
		
		org.andengine.b.a.c gameCamera = GameContext.getInstance().activity.camera;
		gameCamera.x = 100000.0f;
		gameCamera.y = 100000.0f;
		gameCamera.l();
		
		AdManager.getInstance().pause();
	    AdManager.getInstance();
	    entities = new ArrayList<org.andengine.c.a_2>();
		
		quadX = new float[4];
		quadY = new float[4];
		
		groundGroup = new GroundGroup();
		
		// Tracks are looked up by a one-based number, so stage index 0 loads track 1.
		levelIndex = RaceState.getInstance().stageIndex;
		
		level = HandlerFactory.getInstance().create(levelIndex + 1);
		// Event 14 is recorded only on stage 0, and only when the stored maximum distance for
		// entry 34 is exactly 100.
		if (levelIndex == 0)
		{
			if (GameProgress.getInstance().getMaxLevelDistance(34) == 100.0f)
			{
				boolean recorded = Accomplishments.getInstance().recordEvent(14);
				// queueAchievement14(true) runs only when recordEvent returns true.
				if (recorded) GameContext.getInstance().activity.queueAchievement14(true);
			}
		}
		
		random = new Random();
		
		/* Place the background in the camera. */
		E.a();
		b_2 background = new b_2(0, 0, ResourceManager.getInstance().getRegion("MENU_BACKGROUND"), GameContext.getInstance().activity.u());
		entities.add(background);
		background.d(1.5f, 1.5625f);
		// Placed at ((1280 − o())/2, (800 − p())/2) after scaling. If o() returned 1000, x would
		// be 140.
		background.g_((1280-background.o())/2, (800 - background.p())/2);
		E = new org.andengine.c.d.a.d(background);
		
		camera = GameContext.getInstance().activity.camera;
		camera.x = 50000.0f;
		
		
		
		physicsWorld = new PhysicsWorld(new Vector2(0.0f, 8.69f));
		physicsWorld.g();
		
		// A negative stage index passes 20000 as the second argument. Otherwise the level's time
		// limit is passed.
		if
		(
			levelIndex < 0
		)
		{
			camera.a(-2000, 20000, 1400);
		}
		else
		{
			camera.a(-2000, level.getTimeLimit(), 1400);
		}
		
		camera.a(true);

		/* Create the layers. */
		gameLayer = new org.andengine.c.f.a.c(ResourceManager.getInstance().getTextureSource("GAME1"), level.rowCount, GameContext.getInstance().activity.u());
		entities.add(gameLayer);

		greensLayer = new org.andengine.c.f.a.c(ResourceManager.getInstance().getTextureSource("GREENS"), level.columnCount, GameContext.getInstance().activity.u());
		entities.add(greensLayer);
		
		farGreensLayer = new org.andengine.c.f.a.c(ResourceManager.getInstance().getTextureSource("GREENS"), level.stepCount, GameContext.getInstance().activity.u());
		entities.add(farGreensLayer);

		tutorialMode = RaceState.getInstance().finished;
		
		hud = new GameScene();
		// Box2D copies fixture values when each fixture is created, so the friction must be set
		// before createGround for the ground bodies to use it.
		groundFixture.friction = level.getFriction();
		
		//Build the track bodies and ground outlines
		createGround();
		
		// Both layers go through a_ before spawnLevelObjects fills them. greensLayer follows only
		// after the tractor.
		a_(farGreensLayer);
		a_(gameLayer);
		spawnLevelObjects();
		gameLayer.U();
		
		
		// Local variable that shadows the field until the assignment below.
		Vehicle tractor = null;
		
		/* Place the tractor body on the road. */
		switch (GameProgress.getInstance().getVehicle())
		{
			case 0:
				tractor = new FirstTractor(level.terrainPoints[0][1]-152.0f, physicsWorld);
				break;
			case 1:
				tractor = new SecondTractor(level.terrainPoints[0][1]-152.0f, physicsWorld);
				break;
			case 2:
				tractor = new ThirdTractor(level.terrainPoints[0][1]-158.0f, physicsWorld);
				break;
			case 3:
				tractor = new FourthTractor(level.terrainPoints[0][1]-156.0f, physicsWorld);
				break;
			case 4:
				tractor = new TractorVehicle(level.terrainPoints[0][1]-152.0f, physicsWorld);
				break;
			default:
				tractor = new FirstTractor(level.terrainPoints[0][1]-160.0f, physicsWorld);
				break;
		}
		this.tractor = tractor;
		

		
		// The renderer is skipped in tutorialMode and when it is null.
		if (!tutorialMode && tractor.renderer != null) a_(tractor.renderer);
		a_(tractor.getParts());
		a_(tractor);
		
		a_(greensLayer);
		
		// The spark and dust effects are attached only when Settings.dirtEnabled is set.
		if (Settings.dirtEnabled)
		{
			a_(tractor.sparkEffect);
			a_(tractor.leftDust);
			a_(tractor.rightDust);
		}
		
		entities.add(tractor);
			
		//Set up ground
		/* Attach the four ground objects. */
		
		//Create 2 terrain layers, and two road layers.
		dirtTopX[level.sceneWidth - 3] = level.boundaryPoints[0][0];
		dirtTopY[level.sceneWidth - 3] = level.boundaryPoints[0][1];
		dirtTopX[level.sceneWidth - 2] = level.boundaryPoints[1][0];
		dirtTopY[level.sceneWidth - 2] = level.boundaryPoints[1][1];
		dirtTopX[level.sceneWidth - 1] = level.boundaryPoints[2][0];
		dirtTopY[level.sceneWidth - 1] = level.boundaryPoints[2][1];
		
		// roadTop holds sceneWidth - 1 points. Its last two sit 20 past the largest road y and
		// run back to x 0, closing the strip.
		roadTopX[level.sceneWidth - 3] = startX;
		roadTopY[level.sceneWidth - 3] = roadMaxY + 20.0f;
		// roadBottom closes 20 past dirtMaxY, which createGround raised using the bottom road
		// points. Its second-last point reuses the previous x, and its last point goes to relative
		// x 0.
		roadBottomX[level.sceneHeight - 2] = roadBottomX[level.sceneHeight - 3];
		roadBottomY[level.sceneHeight - 2] = dirtMaxY + 20.0f;
		
		pointCount++;
		
		roadTopX[level.sceneWidth - 2] = 0;
		roadTopY[level.sceneWidth - 2] = roadMaxY + 20.0f;
		roadBottomX[level.sceneHeight - 1] = 0;
		roadBottomY[level.sceneHeight - 1] = dirtMaxY + 20.0f;
		
		//Dirt hills - long and flowing
		org.andengine.c.c.e dirtTop = new org.andengine.c.c.e(0, 16, dirtTopX, dirtTopY, ResourceManager.getInstance().getRegion("GAME_DIRT"), GameContext.getInstance().activity.u());
		entities.add(dirtTop);
		org.andengine.c.c.e dirtBottom = new org.andengine.c.c.e(startX, 16, dirtBottomX, dirtBottomY, ResourceManager.getInstance().getRegion("GAME_DIRT"), GameContext.getInstance().activity.u());
		entities.add(dirtBottom);
		org.andengine.c.c.e roadTop = new org.andengine.c.c.e(0, 0, roadTopX, roadTopY, ResourceManager.getInstance().getRegion("GAME_ROAD"), GameContext.getInstance().activity.u());
		entities.add(roadTop);
		org.andengine.c.c.e roadBottom = new org.andengine.c.c.e(startX, 0, roadBottomX, roadBottomY, ResourceManager.getInstance().getRegion("GAME_ROAD"), GameContext.getInstance().activity.u());
		entities.add(roadBottom);
		
		// All four strips are grouped and passed to a_ once, as one group.
		groundGroup.a_(roadTop);
		groundGroup.a_(roadBottom);
		groundGroup.a_(dirtTop);
		groundGroup.a_(dirtBottom);
		a_(groundGroup);
		entities.add(groundGroup);
		
		entities.add(hud);
		camera.a(hud);
		camera.a(tractor.getParts().torso, 300.0f);
		
		// Runs on each call of this handler and moves the HUD marker. While playing it checks
		// suspension, and in tutorialMode it counts slow steps.
		a(new org.andengine.b.b.c.b(0.25f, true, new org.andengine.b.b.c.a()
		{
	        @Override
	        public void a(final org.andengine.b.b.c.b pTimerHandler)
	        {
	        	if (hud != null)
	        	{
	        		float f = GameScene2.this.tractor.getX();
					if (playing)
					{
						GameScene2.this.tractor.checkSuspension();
					}
					// The marker position is the distance divided by smokeScale, minus 10.
					hud.background.smokeSprite.c(f / hud.background.smokeScale - 10.0f);
					
	        		// With speed 0 on every call and camera.c() above 400, stepCount climbs from 0
	        		// to 8. At 8 the hint branch runs because the sum is under 16. The count then
	        		// climbs to 16, where the else branch adds score 2, sets stepCount back to 8
	        		// and halves the sum, so the cycle repeats every 8 calls. Any call with a
	        		// speed above 4 zeroes both counters.
	        		if (playing && tutorialMode)
					{
	        			speed = Math.abs(GameScene2.this.tractor.getSpeedSum());
	        			if (speed > 4.0f)
	        			{
	        				stepCount = 0;
	        				distanceSum = 0.0f;
	        				return;
	        			}
						if (stepCount == 8 && distanceSum < 16.0f && camera.c() > 400.0f)
						{
							++stepCount;
							distanceSum += speed;
							
							//Show the type 2 hint unless it is already showing
							try
							{
								if (!hud.finished && !hud.stateRequested && (hud.pendingState == null || hud.pendingState.result != 2 || !hud.pendingState.G()))
								{
									ComponentFactory.getInstance();
									hud.pendingState = ComponentFactory.create(2, hud);
									hud.entities.add(hud.pendingState);
									hud.applyPendingState();
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						else if (stepCount < 16 && camera.c() > 400.0f)
						{
							++stepCount;
							distanceSum += speed;
						}
						else
						{
							// This branch also runs whenever camera.c() is 400 or less. Then it
							// only resets stepCount to 8 and halves the sum, with no score added.
							if (camera.c() > 400.0f && distanceSum < 16.0f && !hud.finished) hud.addScore(2);
							stepCount = 8;
							distanceSum /= 2;
						}
					}
	        	}
	        }
		}));
		
		physicsWorld.a(new ContactHandler());
		playing = false;

		// Serves as the quit confirmation tagged AXO_QUITGAME. onBackPressed opens it when no
		// overlay is involved.
		raceEndScene = new RaceEndScene();
		// Given its own list so that the dialog's children below are tracked with it.
		raceEndScene.entities = new ArrayList<>();
		
		
		org.andengine.c.c.i o = new org.andengine.c.c.i(0, 0, 1280, 800, GameContext.getInstance().activity.u());
		o.b(0.1f, 0.07f, 0.05f, 0.9f);
		raceEndScene.a_(o);
		raceEndScene.entities.add(o);
		
		UpgradeDialog upgradeDialog = new UpgradeDialog(290.0f, 150.0f, 1, raceEndScene, 4);
		raceEndScene.entities.add(upgradeDialog);
		raceEndScene.a_(upgradeDialog);
		
		
		// The cast throws ClassCastException unless GameContext's current scene is already a
		// GameScene2 when createScene runs.
		raceEndScene.gameScene = (GameScene2)GameContext.getInstance().currentScene;
		raceEndScene.av = "AXO_QUITGAME";
        raceEndScene.sound = new SoundHandle("sfx/menus/button.ogg");
        // Option buttons 0 and 1 sit at x 100 and 500. The tick and X labels sit 20 to the right
        // of each.
        raceEndScene.a(upgradeDialog.addOptionButton(0, 100, 400));
        raceEndScene.a(upgradeDialog.addOptionButton(1, 500, 400));
        upgradeDialog.addLabelSprite("UPGRADE_TICK", 120, 425);
        upgradeDialog.addLabelSprite("UPGRADE_X", 520, 420);
        
        org.andengine.c.g.b_2 quitText = new org.andengine.c.g.b_2(90, 50, ResourceManager.getInstance().font, "Do you really want\nto quit?", new org.andengine.c.g.c(org.andengine.e.b_2.b), GameContext.getInstance().activity.u());
        // Centred horizontally as (1280 − o())/2 at y 250.
        quitText.g_((1280.0f - quitText.o())/2, 250);
        quitText.a(org.andengine.e.d.a.b_3);
        quitText.b_(0.6f);
        raceEndScene.a_(quitText);
        raceEndScene.entities.add(quitText);
		
        entities.add(raceEndScene);

        //Wait until two seconds have passed since start-up, at most ten times.
        int counter = 10;
  		// Blocks for at most 10 × 200 ms = 2 s. It stops early once 2 s have passed since
  		// startTimeMillis, or on an interrupt.
  		while ((System.currentTimeMillis() - GameContext.getInstance().startTimeMillis) < 2000 && counter > 0)
  		{
  			counter--;
  			try {Thread.sleep(200);} catch (InterruptedException e) {e.printStackTrace();break;}
  		}
        
        //Give the player some directions.
  		instructions = new InstructionsScene();
  		instructions.createEntities();
  		entities.add(instructions);
  		
        // If loadResources failed, the music fields are null and the resulting exception is only
        // printed.
        try
        {
        	ambientMusic.a(true);
        	introMusic.a(true);
        	ResourceManager.getInstance();
            ResourceManager.resumeMusic(introMusic);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        D = this;
	}
	
	private GroundGroup groundGroup;
	
	/**
	 * Refreshes GameContext and posts a StateEnterTask for the HUD to the activity. Instructions
	 * are shown only while the HINT_SHOWN preference is false and the race is not finished.
	 */
	@Override
	public void onFrame()
	{
		GameContext.getInstance();
		GameContext.refresh();
		
		GameContext.getInstance().activity.a(new StateEnterTask(this.hud));

		if
		(
			!Preferences.getInstance().getBoolean("HINT_SHOWN") &&
			!RaceState.getInstance().finished
		)
		{
			showHint();
		}
	}
	
	/**
	 * Clears the HUD's hintShown flag before the instructions overlay runs.
	 */
	public void showHint()
	{
		hud.hintShown = false;
		
		runTask(instructions, 0);
	}
	
	/**
	 * When v() holds, w().av picks the path. AXO_TUTORIAL and AXO_PLAYERS_LEFT go to scene 1,
	 * AXO_GAMEFINISH to scene 3 and AXO_GAMEFINISH_MP to scene 13. Any other tag pauses ads, calls
	 * postFinish, restarts the engine and replays music through onEnter. When v() does not hold,
	 * the quit dialog opens, unless tutorialMode is set.
	 */
	@Override
	public void onBackPressed()
	{
		if (v() && w().av == "AXO_TUTORIAL")
    	{
    		GameContext.getInstance().setScene(1);
    	}
    	else if (v() && w().av == "AXO_GAMEFINISH")
    	{
    		GameContext.getInstance().setScene(3);
    	}
    	else if (v() && w().av == "AXO_GAMEFINISH_MP")
    	{
    		GameContext.getInstance().setScene(13);
    	}
    	else if (v() && w().av == "AXO_PLAYERS_LEFT")
    	{
    		GameContext.getInstance().setScene(1);
    	}
    	else if (v() && w().av != "AXO_GAMEFINISH" && w().av != "AXO_GAMEFINISH_MP")
    	{
    		AdManager.getInstance().pause();
    		camera.o.b(true);
    		this.postFinish();
    		
    		Vehicle.getInstance().startEngine();
    		
    		this.onEnter();
    	}
    	else
    	{
    		if (tutorialMode) return;

    		camera.o.b(false);
    		this.runTask(raceEndScene, 0);
    	}
    }
	
	/**
	 * Sets 0 to 2 are added as sprites to greensLayer, farGreensLayer and gameLayer, set 3 becomes
	 * physics shapes and set 4 becomes animals. Sets 0 to 3 are read only if present, but set 4 is
	 * read without a check, so objectSets must hold at least five sets.
	 */
	private void spawnLevelObjects()
	{
		if (level.objectSets.length > 0)
		{
			for (int i = 0; i < level.objectSets[0].length; ++i)
			{
				PhysicsSprite it = EntityFactory.getInstance().create(level.objectSets[0][i]);
				greensLayer.b(it);
				entities.add(it);
			}
		}
		
		if (level.objectSets.length > 1)
		{
			for (int i = 0; i < level.objectSets[1].length; ++i)
			{
				PhysicsSprite it = EntityFactory.getInstance().create(level.objectSets[1][i]);
				farGreensLayer.b(it);
				entities.add(it);
			}
		}
		
		if (level.objectSets.length > 2)
		{
			for (int i = 0; i < level.objectSets[2].length; ++i)
			{
				PhysicsSprite it = EntityFactory.getInstance().create(level.objectSets[2][i]);
				gameLayer.b(it);
				entities.add(it);
			}
		}
		
		if (level.objectSets.length > 3)
		{
			for (int i = 0; i < level.objectSets[3].length; ++i)
			{
				PhysicsBody shape = ShapeFactory.getInstance().create(level.objectSets[3][i]);
				entities.add(shape);
				a_(shape);
			}
		}

		// Each row of set 4 holds a type code, an x and a y, with an optional sixth value.
		int length = level.objectSets[4].length;
		for (int i = 0; i < length; ++i)
		{
			ObjectFactory.getInstance();
			float[] data = level.objectSets[4][i];
			
			//The first value selects the object type, the next two its position
			ObjectGroup obj;
			// Codes 3, 7, 8, 10 and 15 map to horse, cow, chicken, donkey and pig, and any other
			// code is skipped. The row {8, 120, 300} yields a ChickenSprite at (120, 300) with no
			// step or layer.
			switch ((int)data[0])
			{
				case 3:
					obj = new HorseSprite(data[1], data[2]);
					break;
				case 7:
					obj = new CowSprite(data[1], data[2]);
					break;
				case 8:
					obj = new ChickenSprite(data[1], data[2]);
					break;
				case 10:
					obj = new DonkeySprite(data[1], data[2]);
					break;
				case 15:
					obj = new PigSprite(data[1], data[2]);
					break;
				default:
					obj = null;
					break;
			}
			// The sixth value is used both as the step and, truncated, as the layer. The row {7,
			// 400, 250, 0, 0, 2.0} gives a cow with step 2.0 and layer 2.
			if (obj != null && data.length > 5) obj.setStep(data[5]);
			
			if (obj != null && data.length > 5)
			{
				obj.setLayer((int)data[5]);
			}
			
			if (obj != null)
			{
				entities.add(obj);
				a_(obj);
			}
		}
		
		// Runs after all spawns. It covers the background, the three layers and every spawned
		// object, but not the tractor or the ground strips, which are added later in createScene.
		for (int i = 0; i < entities.size(); ++i)
		{
			if (entities.get(i) instanceof PhysicsBody)
			{
				((PhysicsBody)entities.get(i)).setup();
			}
			else if (entities.get(i) instanceof PhysicsEntity)
			{
				((PhysicsEntity)entities.get(i)).restoreCollisionCategory();
			}
		}
	}
	
	/**
	 * Stops both music tracks and the engine, resets the camera and the HUD, and empties the
	 * physics world. It then calls a() on each collected entity and drops the references.
	 */
	@Override
	public void disposeScene()
	{
		c();
		V();
		ResourceManager.getInstance();
		ResourceManager.stopMusic(ambientMusic);
		ResourceManager.getInstance();
		ResourceManager.stopMusic(introMusic);
		
		Vehicle.getInstance().stopEngine();

		/* Reset the camera position. */
		camera.a(null, 0.0f);
		camera.o.z();
		camera.o.T();
		camera.o.S();
		
		hud.a();
		
		if (physicsWorld != null)
		{
			physicsWorld.a();
			
			physicsWorld.c();
			
			// Joints and bodies are first copied into local lists, so removal never runs while the
			// world's own collection is being iterated. All joints are removed before any body.
			ArrayList<Body> bodies = new ArrayList<Body>();
			ArrayList<Joint> joints = new ArrayList<Joint>();
			
			for (Joint joint : physicsWorld.f()) joints.add(joint);
			for (Joint joint : joints) physicsWorld.a(joint);
			joints.clear();
			
			for (Body body : physicsWorld.e()) bodies.add(body);
			for (Body body : bodies) physicsWorld.a(body);
			bodies.clear();
			
			physicsWorld.d();
		}
		z();
		T();

		for (int i = 0; i < entities.size(); ++i)
		{
			entities.get(i).a();
		}
		tractor = null;
		entities.clear();
		 
		random = null;
		
		S();
	}

	/**
	 * If loading the music fails, the exception is printed and the fields stay null. Later callers
	 * guard against that with null checks or try blocks.
	 */
	@Override
	public void loadResources()
	{
		try
		{
			ambientMusic = ResourceManager.getInstance().getMusic("sfx/game/ingamemusic.ogg");
			introMusic = ResourceManager.getInstance().getMusic("sfx/game/ingameintro.ogg");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Stages 0 to 7 share background 0, and stages 8 to 15 share background 1. The background
		// is reloaded only when this index differs from the stored one.
		int backgroundIndex = RaceState.getInstance().stageIndex/8;

		if (backgroundIndex != GameProgress.getInstance().getRandomBackgroundIndex())
		{
			//Reload the background for this stage
			ResourceManager.getInstance().unloadBackground();
			ResourceManager.getInstance().loadBackground(backgroundIndex);
		}
		ResourceManager.getInstance().loadTractorSounds();
		ResourceManager.getInstance().loadUpgradeTextures();
		ResourceManager.getInstance().loadGreenTextures();
		ResourceManager.getInstance().loadGameTextures();

		ResourceManager rm = ResourceManager.getInstance();
		
		//Wait for the sounds, at most about four seconds
		int counter = 20;
		do
		{
			try {Thread.sleep(200);} catch (InterruptedException e) {e.printStackTrace();}
		} while (!rm.soundsReady && counter-- > 0);

	}
	
	/**
	 * The top arrays have sceneWidth slots (sceneWidth − 1 for the road), and the bottom arrays
	 * have sceneHeight slots. createScene writes the closing points after createGround.
	 */
	private float[] dirtTopX;
	private float[] dirtBottomX;
	private float[] dirtTopY;
	private float[] dirtBottomY;
	private float[] roadTopX;
	private float[] roadTopY;
	private float[] roadBottomX;
	private float[] roadBottomY;
	/**
	 * Both maxima start at the first boundary y and only grow. roadMaxY takes top road points, and
	 * dirtMaxY takes bottom road points.
	 */
	private float roadMaxY;
	private float dirtMaxY;
	
	/**
	 * Adds a left wall and a 1 × 1 static body at the first terrain point. It then walks every
	 * terrain point to fill the dirt strips, and every point except the last two to fill the road
	 * strips and build one ground body per segment.
	 */
	private void createGround()
	{
		//Left wall
		org.andengine.d.a.a.d.a(physicsWorld, 1.0f, -200.0f, 1.0f, 800.0f, groundFixture);
	
		dirtTopX = new float[level.sceneWidth];
		dirtTopY = new float[level.sceneWidth];
		dirtBottomX = new float[level.sceneHeight];
		dirtBottomY = new float[level.sceneHeight];
		roadTopX = new float[level.sceneWidth - 1];
		roadTopY = new float[level.sceneWidth - 1];
		roadBottomX = new float[level.sceneHeight];
		roadBottomY = new float[level.sceneHeight];
		
		// Every ground body gets this same Integer 0 as user data and 0 as extra user data.
		Integer groundId = 0;
		pointCount = 0;
		
		/* Static body at the first track point. */
		Body trackSegment = org.andengine.d.a.a.d.a(physicsWorld, level.terrainPoints[0][0], level.terrainPoints[0][1], 1, 1, BodyDef.BodyType.StaticBody, groundFixture);
		PhysicsWorld.setExtraUserData(trackSegment, 0);
		trackSegment.setUserData(groundId);

		startX = level.boundaryPoints[0][0];
		roadMaxY = level.boundaryPoints[0][1];
		dirtMaxY = level.boundaryPoints[0][1];
		int top = 0;
		// Points before sceneWidth - 3 go to dirtTop, and later ones to dirtBottom at index top
		// - sceneWidth + 4, with x relative to startX. Slot 0 repeats the previous point so the
		// two halves join. With sceneWidth 10, points 0–6 fill dirtTop, point 6 is also
		// dirtBottom[0], and point 7 lands in dirtBottom[1].
		for (int i = 0; i < level.terrainPoints.length; ++i)
		{
			if (top < level.sceneWidth - 3)
			{
				dirtTopX[top] = level.terrainPoints[i][0];
				dirtTopY[top] = level.terrainPoints[i][1];
			}
			else
			{
				if (top == level.sceneWidth - 3)
				{
					dirtBottomX[0] = level.terrainPoints[i - 1][0] - startX;
					dirtBottomY[0] = level.terrainPoints[i - 1][1];
				}
				dirtBottomX[top - level.sceneWidth + 4] = level.terrainPoints[i][0] - startX;
				dirtBottomY[top - level.sceneWidth + 4] = level.terrainPoints[i][1];
			}
			
			++top;
			
			// With 12 terrain points, i runs from 0 to 9, giving 10 road points and 10 segment
			// bodies. The last body joins points 9 and 10.
			if (i < level.terrainPoints.length - 2)
			{
				quadX[0] = level.terrainPoints[i][0]; quadY[0] = level.terrainPoints[i][1] + 16.0f;
				quadX[1] = level.terrainPoints[i + 1][0]; quadY[1] = level.terrainPoints[i + 1][1] + 16.0f;
				quadX[2] = level.terrainPoints[i + 1][0]; quadY[2] = level.terrainPoints[i + 1][1];
				quadX[3] = level.terrainPoints[i][0]; quadY[3] = level.terrainPoints[i][1];
				
				// Road points split like the dirt points: before sceneWidth − 3 they go to
				// roadTop, and after that they go to roadBottom relative to startX, with slot 0
				// repeating the previous point.
				if (pointCount < level.sceneWidth - 3)
				{
					roadTopX[pointCount] = level.terrainPoints[i][0];
					roadTopY[pointCount] = level.terrainPoints[i][1];
					
					if (roadTopY[pointCount] > roadMaxY) roadMaxY = roadTopY[pointCount];
				}
				else
				{
					if (pointCount == level.sceneWidth - 3)
					{
						roadBottomX[0] = level.terrainPoints[i - 1][0] - startX;
						roadBottomY[0] = level.terrainPoints[i - 1][1];
					}
					roadBottomX[pointCount - level.sceneWidth + 4] = level.terrainPoints[i][0] - startX;
					roadBottomY[pointCount - level.sceneWidth + 4] = level.terrainPoints[i][1];
					
					if (level.terrainPoints[i][1] > dirtMaxY) dirtMaxY = level.terrainPoints[i][1];
				}
				++pointCount;

				// Built from points i and i + 1, each with y shifted by 2.
				Body trackSegment1 = org.andengine.d.a.a.d.a
				(
					physicsWorld,
					quadX[3],
					quadY[3] + 2.0f,
					quadX[2],
					quadY[2] + 2.0f,
					groundFixture
				);
				PhysicsWorld.setExtraUserData(trackSegment1, 0);
				trackSegment1.setUserData(groundId);
			}
		}
	}
	
	private float[] quadX;
	private float[] quadY;
	
	/**
	 * Posts b(physicsWorld) to the activity as a Runnable rather than calling it on the current
	 * thread.
	 */
	public void resetPhysicsWorld()
	{
		GameContext.getInstance().activity.a(new Runnable()
		{	
			@Override
			public void run()
			{
				b(physicsWorld);
			}
		});
	}
	
	/**
	 * Events with a nonzero c() are consumed and ignored. f() coasts while playing, and any other
	 * unlisted event coasts even when not playing. For e() or g(), the touch x becomes event.a() −
	 * camera.i() + 640: with camera.i() at 2000 and a touch at 2100 this gives 740, which is in
	 * the right half and drives forward. Every event returns true.
	 */
	@Override
	public boolean a(org.andengine.input.a.a_2 event)
	{
		if (event.c() != 0) return true;
		
		if (event.f())
		{
			if (playing)
			{
				tractor.coast();
			}
			return true;
		}
		else if (event.e() || event.g())
		{
			if (playing)
			{
				final float sx = event.a() - camera.i() + 640.0f;
				
				if (sx > 640.0f
				&& !tractor.forward)
				{
					tractor.drive(true);
				}
				else if (sx <= 640.0f
				&& !tractor.reverse)
				{
					tractor.reverseDrive();
				}
			}
		}
		else
		{
			tractor.coast();
		}
		
		return true;
	}
	
	/**
	 * Zoom is |vx| / 800 + 0.7, clamped. A vx of 240 gives 1.0, 0 gives 0.7 raised to 0.8, and 600
	 * gives 1.45 capped at 1.2.
	 */
	@Override
	public void a(float pSecondsElapsed)
	{
		if (tractor != null)
		{
			if (!cameraLocked)
			{
				zoom = Math.abs(tractor.getVelocityX() / 800.0f);
				
				zoom = zoom + 0.7f;
				
				if (zoom > 1.2f)
				{
					zoom = 1.2f;
				}
				else if (zoom < 0.8f)
				{
					zoom = 0.8f;
				}
				camera.b(zoom);
			}
		}
		
		super.a(pSecondsElapsed);

	}
	
	@Override
	public void onStart() { }
	
	/**
	 * Outside play this does nothing, not even the superclass call. During play it pauses, opens
	 * pause menu 0, then stops.
	 */
	@Override
	public void onStop()
	{
		if (!playing) return;
		
		this.onPause();
		this.hud.openPause(0);
		super.onStop();
	}
	
	/**
	 * Only the first call has an effect. It stops the intro track, and the callback given with 1.5
	 * resumes the ambient track, before a(physicsWorld).
	 */
	public void startRound()
	{
		if (playing) return;
		playing = true;
		
		Vehicle.getInstance().startDriving();
		ResourceManager.getInstance();
		ResourceManager.stopMusic(introMusic);
		
        a(new org.andengine.c.a.c(1.5f, new org.andengine.c.a.i.a()
        {
            @Override
            public void a(org.andengine.e.h.h pSprite, Object pData)
            {
            	ResourceManager.getInstance();
            	ResourceManager.resumeMusic(ambientMusic);
            }

            @Override
            public void a(Object pData)
            {

            }
        }));
        
        a(physicsWorld);
	}
	
	/**
	 * A finished race leaves at once: to scene 1 when lapIndex is 0, otherwise to scene 11.
	 * Otherwise both tracks are reloaded and the one matching playing resumes, unless v() holds
	 * with w().av set to AXO_PAUSE or AXO_QUITGAME.
	 */
	@Override
	public void resumeScene()
	{
		super.resumeScene();
		
		if (RaceState.getInstance().finished)
		{
			if (RaceState.getInstance().lapIndex == 0)
			{
				GameContext.getInstance().setScene(1);
			}
			else GameContext.getInstance().setScene(11);
			return;
		}
		
		introMusic = ResourceManager.getInstance().getMusic("sfx/game/ingameintro.ogg");
		ambientMusic = ResourceManager.getInstance().getMusic("sfx/game/ingamemusic.ogg");
		
		try
		{
			ambientMusic.a(true);
			introMusic.a(true);
			
			if (!v() || (w().av != "AXO_PAUSE" && w().av != "AXO_QUITGAME"))
		    {
		        if (playing) ResourceManager.getInstance().resumeMusic(ambientMusic);
		        else ResourceManager.getInstance().resumeMusic(introMusic);
		    }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stops only the track that matches playing.
	 */
	@Override
	public void onPause()
    {
		super.onPause();
		
		if (playing)
		{
			ResourceManager.getInstance();
			ResourceManager.stopMusic(ambientMusic);
		}
		else
		{
			ResourceManager.getInstance();
			ResourceManager.stopMusic(introMusic);
		}
    }
    
	/**
	 * Plays the ambient track if playing and it is loaded, otherwise the intro track if it is
	 * loaded.
	 */
	@Override
    public void onEnter()
    {
    	super.onEnter();
    	
    	try
		{
    		if (playing && ambientMusic != null)
        	{
    			ResourceManager.getInstance();
        		ResourceManager.playMusic(ambientMusic);
        	}
    		else if (introMusic != null)
    		{
    			ResourceManager.getInstance();
        		ResourceManager.playMusic(introMusic);
    		}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
	
	/**
	 * A null overlay is ignored. Tags other than AXO_INSTRUCTIONS and AXO_GAMEFINISH pause the
	 * engine and place the ad layout. AXO_GAMEFINISH only pauses the engine. AXO_INSTRUCTIONS or a
	 * null tag does neither before the superclass runs the overlay.
	 */
	@Override
	public void runTask(OverlayScene overlayScene, final int index)
	{
		if (overlayScene == null) return;
		
		if ((overlayScene.av != null && overlayScene.av != "AXO_INSTRUCTIONS" && overlayScene.av != "AXO_GAMEFINISH"))
		{
			Vehicle.getInstance().pauseEngine();
			AdManager.getInstance().placeAdLayout(true);
		}
		else if (overlayScene.av != null && overlayScene.av != "AXO_INSTRUCTIONS")
		{
			Vehicle.getInstance().pauseEngine();
		}
		
		super.runTask(overlayScene, index);
	}
}
