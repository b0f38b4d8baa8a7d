/*
 * Caches and hands out the game's textures, named atlas regions, font, sound effects and music
 * through one lazily created shared instance. Each texture loader is guarded by its own boolean
 * flag. It builds an atlas from an XML description, registers regions under string keys in the
 * shared `regions` map and records the backing texture in `textureSources`, so later callers look
 * assets up by those same keys. Sound effects load in a chain: loadTractorSounds queues the first
 * batch of four, and the overridden completion callback of the effects pool queues each following
 * batch until it sets `soundsReady`. Music objects are created on demand by getMusic and cached by
 * asset path until unloadAllMusic releases them.
 */
package com.bellanor.farmracer.accomplishments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.SoundPool;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.R;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.utils.BlankSprite;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.HashMap;

/**
 * Holds every asset map, load flag and pool itself. Callers obtain it through getInstance rather
 * than constructing their own, so all screens share one cache.
 */
public final class ResourceManager 
{
	/**
	 * Created on the first getInstance call and returned unchanged by every later call.
	 */
	static ResourceManager instance;
	
	/* load graphic resources */
	public HashMap<String, org.andengine.opengl.c.a_2> textureSources;
	/**
	 * Region lookup shared by all loaders. Keys from different loaders live in one namespace, so a
	 * later put under an existing key replaces the earlier region.
	 */
	public HashMap<String, org.andengine.opengl.c.d.b> regions;
	/**
	 * Reassigned by each atlas loader (upgrade, green, game, menu), so after several loads it
	 * refers only to the most recently built atlas.
	 */
	public org.andengine.e.j.e atlas;
	
	/* load flags and sound pools */
	public boolean fontLoaded, gameTexturesLoaded, upgradeTexturesLoaded, menuTexturesLoaded,
					soundsReady = false, spareFlag, backgroundLoaded, greenTexturesLoaded, tractorSoundsLoaded = false;
	/**
	 * The effects pool is built with 20 and carries the batch callback. The idle pool is built
	 * with 2 and receives only assets whose names end in "_idle.ogg", so its completions never
	 * advance the batch chain.
	 */
	org.andengine.a.c.c sfxPool, idleSfxPool;	
	
	/**
	 * Created in loadGameTextures as a square of GameConfig.bufferSize in RGB_565. The screenshot
	 * texture's draw callback copies whatever this bitmap holds, scaled to the canvas, at the
	 * moment the callback runs.
	 */
	public Bitmap screenshotBitmap;
	/**
	 * Decoded from the drawable resource during loadGameTextures; this class only stores it.
	 */
	public Bitmap polaroidBitmap;
	
	/**
	 * Assigned by loadFont. It stays null until that method has run.
	 */
	public org.andengine.opengl.a.a_2 font;
		
	HashMap<String, Object> extras;
	/**
	 * Cache keyed by asset path. getMusic fills it, and unloadMusic and unloadAllMusic empty it.
	 */
	HashMap<String, org.andengine.a.b.a_2> music;
	/**
	 * Keyed by the exact path string passed to loadSound. Sounds from both pools share this one
	 * map.
	 */
	public HashMap<String, org.andengine.a.c.a_2> sounds;

	/**
	 * Reused by the screenshot draw callback on every call instead of a new Rect per draw.
	 */
	private final Rect viewRect;
	
	// batched sound loading state
	private int soundLoadStage;
	/**
	 * Values taken from the four loadSound results of the current batch. The completion callback
	 * compares each reported sound ID against these slots.
	 */
	private int[] soundIds = new int[4];
	/**
	 * One flag per slot of soundIds, set when that slot's completion is reported and cleared again
	 * when a batch finishes.
	 */
	private boolean[] soundLoaded = new boolean[4];
	
	/**
	 * Sets up empty caches and both pools. No asset is loaded here; the loader methods do that
	 * when called.
	 */
	public ResourceManager()
	{
		// initialize sound ids
		for(int i = 0; i < 4; i++)
		{
			// Placeholder until loadTractorSounds assigns the first real batch.
			soundIds[i] = -9999;
			soundLoaded[i] = false;
		}
		
		textureSources = new HashMap<String, org.andengine.opengl.c.a_2>();
		regions = new HashMap<String, org.andengine.opengl.c.d.b>();
		
		extras = new HashMap<String, Object>();
		music = new HashMap<String, org.andengine.a.b.a_2>();
		sounds = new HashMap<String, org.andengine.a.c.a_2>();
		
		// soundsReady and tractorSoundsLoaded are omitted here because their declarations already
		// set them to false.
		fontLoaded = gameTexturesLoaded = upgradeTexturesLoaded 
				   = menuTexturesLoaded = spareFlag = backgroundLoaded = greenTexturesLoaded = false;
		
		// sounds are loaded in batches of four; the next batch starts once all four of the current one have loaded
		sfxPool = new org.andengine.a.c.c(20)
		{
			// Runs once per sample that the effects pool finishes loading, including sounds loaded
			// outside the chain. Those match no slot and so leave the flags unchanged.
			@Override
			public void onLoadComplete(final SoundPool pSoundPool, final int pSoundID, final int pStatus)
			{
			    // The base pool handling runs first; only then is the report matched against the
			    // current batch.
			    super.onLoadComplete(pSoundPool, pSoundID, pStatus);
			    if(pSoundID == soundIds[0]) soundLoaded[0] = true;
			    else if(pSoundID == soundIds[1]) soundLoaded[1] = true;
			    else if(pSoundID == soundIds[2]) soundLoaded[2] = true;
			    else if(pSoundID == soundIds[3]) soundLoaded[3] = true;
			    // The stage advances only when all four slots are marked. For example, after
			    // loadTractorSounds queues stage 0 (ignition, off, bump0, bump1), the fourth
			    // completion raises soundLoadStage to 1 and queues bump2, mpready, mpbeep0 and
			    // mpbeep1.
			    if(soundLoaded[0] == true && soundLoaded[1] == true && soundLoaded[2] == true && soundLoaded[3] == true)
			    {
			    	soundLoadStage++;
			    	// Flags are cleared before the next batch is queued, so completions of the new
			    	// batch start from an empty set.
			    	for(int i = 0; i < 4; i++) soundLoaded[i] = false;
			    	// Stages 1 to 13 each queue four files. Together with the four files of stage
			    	// 0, the chain issues 56 loads before stage 14.
			    	switch(soundLoadStage)
			    	{
			    	case 1:
			    		soundIds[0] = loadSound("sfx/game/bump2.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/mpready.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/mpbeep0.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/mpbeep1.ogg").d;
			    		break;
			    	case 2:
			    		soundIds[0] = loadSound("sfx/game/bump6.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/suspension0.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/suspension1.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/cratehit.ogg").d;
			    		break;
			    	case 3:
			    		soundIds[0] = loadSound("sfx/game/wood0.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/wood1.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/wood2.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/wood3.ogg").d;
			    		break;
			    	case 4:
			    		soundIds[0] = loadSound("sfx/game/wood4.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/wood5.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/hay.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/horseshoe.ogg").d;
			    		break;
			    	case 5:
			    		soundIds[0] = loadSound("sfx/game/fuel.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/horse.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/photo.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/pain0.ogg").d;
			    		break;
			    	case 6:
			    		soundIds[0] = loadSound("sfx/game/pain1.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/pain2.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/pain3.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/yeehaw0.ogg").d;
			    		break;
			    	case 7:
			    		soundIds[0] = loadSound("sfx/game/yeehaw1.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/yeehaw2.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/explosion.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/moo.ogg").d;
			    		break;
			    	case 8:
			    		soundIds[0] = loadSound("sfx/game/egg.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/squish.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/chicken.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/metal0.ogg").d;
			    		break;
			    	case 9:
			    		soundIds[0] = loadSound("sfx/game/metal1.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/glasshit.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/glassbreak.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/donkey.ogg").d;
			    		break;
			    	case 10:
			    		soundIds[0] = loadSound("sfx/game/mud.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/gravel0.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/gravel1.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/gravelhit.ogg").d;
			    		break;
			    	case 11:
			    		soundIds[0] = loadSound("sfx/game/rocks.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/trash.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/stone0.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/stone1.ogg").d;
			    		break;
			    	case 12:
			    		soundIds[0] = loadSound("sfx/game/stone2.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/pig.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/unlock.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/fire.ogg").d;
			    		break;
			    	case 13:
			    		soundIds[0] = loadSound("sfx/game/sack.ogg").d;
			    		soundIds[1] = loadSound("sfx/game/bump3.ogg").d;
			    		soundIds[2] = loadSound("sfx/game/bump4.ogg").d;
			    		soundIds[3] = loadSound("sfx/game/bump5.ogg").d;
			    		break;
			    	case 14:
			    		// loadSound returns the cached object here and starts no new load. Slots 1
			    		// to 3 are pre-marked, and with no break control continues straight into
			    		// case 15.
			    		soundIds[0] = loadSound("sfx/game/fire.ogg").d;
			    		for(int i = 1; i < 4; i++) soundLoaded[i] = true;
			    		// fire.ogg is cached since batch 12 and reports no second completion: go on.
			    	case 15:
			    		// Reached at stage 14 or 15. The flag stays true until loadTractorSounds
			    		// resets it, and that reset happens only on its first call.
			    		soundsReady = true;
			    		break;
			    	}
			    }
		    }
		};
		
		// No callback override, so idle loops load independently of the batch chain.
		idleSfxPool = new org.andengine.a.c.c(2);
		
		viewRect = new Rect(0, 0, 0, 0);
	}
	
	/**
	 * Builds the instance on first use. Any later call returns that same object without re-running
	 * the constructor.
	 */
	public static ResourceManager getInstance()
	{
		if(instance == null) instance = new ResourceManager();
		return instance;
	}
	
	/**
	 * Returns null for a name that no loader has registered, as HashMap.get does for a missing
	 * key.
	 */
	public org.andengine.opengl.c.d.b getRegion(String aRegion)
	{
		try { return regions.get(aRegion); } 
		catch (Exception pE) { pE.printStackTrace(); }
		return null;
	}
	
	// texture loaders
	public void loadFont()
	{
		// The flag is set only after the texture and font steps succeed. A caught exception leaves
		// it false, so a later call retries the whole load.
		if(fontLoaded) return;
		
		// load the fonts....
		org.andengine.opengl.a.b.a("font/");		
		// The font texture and the font are built from "alpha.ttf" in the activity's assets, under
		// the folder set on the previous line.
		org.andengine.opengl.c.a.a.a_2 fontTexture = new org.andengine.opengl.c.a.a.a_2(GameContext.getInstance().activity.v(), org.andengine.opengl.c.f.b);
		font = org.andengine.opengl.a.b.a(GameContext.getInstance().activity.w(), fontTexture, GameContext.getInstance().activity.getAssets(), "alpha.ttf");
		try 
		{
			// An exception in either call skips setting fontLoaded; the partly built font stays in
			// the field.
			font.b.g();
			font.a_4.a(font);
			fontLoaded = true;
		} 
		catch (Exception pE) { pE.printStackTrace(); }
	}
	
	/**
	 * Accepts null, so callers may pass the result of a map lookup directly even when the key is
	 * absent.
	 */
	public static void unloadTexture(org.andengine.opengl.c.a_2 aTexture)
	{
		if(aTexture != null) aTexture.h();
	}
	
	/**
	 * The two menu sounds are requested before the try block, so they load even when the atlas
	 * build fails. Repeated calls get the cached entries back from loadSound.
	 */
	public void loadUpgradeTextures()
	{
		if(upgradeTexturesLoaded) return;
		
		// load sounds
		loadSound("sfx/menus/engine.ogg");
		loadSound("sfx/menus/upgrade.ogg");
		
		try
		{	
			// The atlas is described by gfx/game/xanttexture0.xml with image paths relative to
			// gfx/game/. The built object's b field becomes `atlas`, and its a field is stored
			// later as the "UPGRADE" texture source.
			org.andengine.e.j.a_2 builder = new org.andengine.e.j.b(GameContext.getInstance().activity.getAssets(), GameContext.getInstance().activity.v()).a("gfx/game/xanttexture0.xml", "gfx/game/");
			builder.a();
			atlas = builder.b;	
			
			// add the regions
			regions.put("GAME_FIRSTTRACTOR_CHASIS", atlas.a(60));
			regions.put("GAME_FIRSTTRACTOR_CHIMNEY", atlas.a(61));
			regions.put("GAME_FIRSTTRACTOR_WHEEL_0", atlas.a(62));
			
			regions.put("GAME_SECONDTRACTOR_CHASIS", atlas.a(63));
			regions.put("GAME_SECONDTRACTOR_CHIMNEY", atlas.a(64));
			regions.put("GAME_SECONDTRACTOR_WHEEL_0", atlas.a(65));
			
			regions.put("GAME_THIRDTRACTOR_CHASIS", atlas.a(66));
			regions.put("GAME_THIRDTRACTOR_CHIMNEY", atlas.a(64));
			regions.put("GAME_THIRDTRACTOR_WHEEL_0", atlas.a(67));
			
			regions.put("GAME_FOURTHTRACTOR_CHASIS", atlas.a(68));
			regions.put("GAME_FOURTHTRACTOR_CHIMNEY", atlas.a(69));
			regions.put("GAME_FOURTHTRACTOR_WHEEL_0", atlas.a(70));
			
			regions.put("GAME_FIFTHTRACTOR_CHASIS", atlas.a(71));
			regions.put("GAME_FIFTHTRACTOR_CHIMNEY", atlas.a(53));
			regions.put("GAME_FIFTHTRACTOR_WHEEL_0", atlas.a(72));
			
			regions.put("UPGRADE_ICONLAYER", atlas.a(29));
			regions.put("UPGRADE_ICONENGINE", atlas.a(27));
			regions.put("UPGRADE_ICONFUEL", atlas.a(28));
			regions.put("UPGRADE_ICONTIRES", atlas.a(33));
			regions.put("UPGRADE_ICONTRANSMISSIONS", atlas.a(34));
			regions.put("UPGRADE_ICONSPRING", atlas.a(32));
			regions.put("UPGRADE_ICONPAPER", atlas.a(30));
			regions.put("UPGRADE_ICONSAFETY", atlas.a(31));
			
			regions.put("UPGRADE_CHAIN", atlas.a(2));
			regions.put("UPGRADE_SMOKE", atlas.a(53));
			regions.put("UPGRADE_ARROW", atlas.a(0));
			regions.put("UPGRADE_ARROW2", atlas.a(1));
			regions.put("UPGRADE_SIGNBOARD", atlas.a(52));
			regions.put("GAME_SPEEDOMETER", atlas.a(54));
			regions.put("GAME_NEEDLE", atlas.a(45));
			regions.put("GAME_FUELGAUGE", atlas.a(23));
			regions.put("GAME_HELP", atlas.a(24));
			regions.put("GAME_ENGINESTART", atlas.a(19));
			
			regions.put("DIALOG_CANVAS", atlas.a(5));
			regions.put("DIALOG_LOGHALF", atlas.a(6));
			regions.put("DIALOG_LOGHORIZONTAL", atlas.a(7));
			regions.put("DIALOG_LOGVERTICAL", atlas.a(8));
			regions.put("DIALOG_LOWERPIECE", atlas.a(9));
			regions.put("DIALOG_UPPERPIECE", atlas.a(10));
			
			regions.put("UPGRADE_HORSESHOE", atlas.a(26));
			regions.put("UPGRADE_TIMER", atlas.a(57));
			regions.put("UPGRADE_ROUNDEDBUTTON", atlas.a(55));
			regions.put("UPGRADE_UPGRADEBOARD", atlas.a(59));
			regions.put("UPGRADE_X", atlas.a(75));
			regions.put("UPGRADE_TICK", atlas.a(56));
			regions.put("UPGRADE_RELOADICON", atlas.a(49));
			regions.put("UPGRADE_LEADERBOARDICON", atlas.a(35));
			
			regions.put("UPGRADE_MULTIPLAYICON", atlas.a(44));
			regions.put("UPGRADE_FLAG", atlas.a(22));
			regions.put("UPGRADE_CUP", atlas.a(3));
			regions.put("UPGRADE_ONEPIXEL", atlas.a(46));
			regions.put("UPGRADE_PLAYICON", atlas.a(48));
			regions.put("UPGRADE_MENULINE", atlas.a(37));
			
			regions.put("UPGRADE_PAUSEICON", atlas.a(47));
			regions.put("UPGRADE_SHAREICON", atlas.a(51));
			regions.put("UPGRADE_SELECTOR", atlas.a(50));
			regions.put("UPGRADE_EGG", atlas.a(18));
			regions.put("GAME_DRIVER_HEAD", atlas.a(13));
			regions.put("GAME_DRIVER_TORSO", atlas.a(16));
			regions.put("GAME_DRIVER_PELVIS", atlas.a(14));
			regions.put("GAME_DRIVER_UPPERARM", atlas.a(17));
			regions.put("GAME_DRIVER_FOREARM", atlas.a(12));
			regions.put("GAME_DRIVER_THIGH", atlas.a(15));
			regions.put("GAME_DRIVER_CALF", atlas.a(11));
			regions.put("UPGRADE_TRACTORICON", atlas.a(58));
			regions.put("UPGRADE_WRENCH", atlas.a(74));
			regions.put("UPGRADE_HONEYDROP", atlas.a(25));
			
			regions.put("UPGRADE_MUD", atlas.a(43));
			regions.put("GAME_DANDELIONSEED", atlas.a(4));
			regions.put("GAME_MINIVEHICLE0", atlas.a(38));
			regions.put("GAME_MINIVEHICLE1", atlas.a(39));
			regions.put("GAME_MINIVEHICLE2", atlas.a(40));
			regions.put("GAME_MINIVEHICLE3", atlas.a(41));
			regions.put("GAME_MINIVEHICLE4", atlas.a(42));

			regions.put("UPGRADE_EXIT", atlas.a(21));
			
			regions.put("UPGRADE_VOTE", atlas.a(73));
			regions.put("UPGRADE_ERROR", atlas.a(20));
			regions.put("UPGRADE_MAILBOX", atlas.a(36));
			
			// Recorded only after every region is registered. The flag set on the next line is
			// what stops a second call from rebuilding the atlas.
			textureSources.put("UPGRADE", builder.a);
			upgradeTexturesLoaded = true;
		} 
		catch (org.andengine.e.j.a.a pE) { pE.printStackTrace(); }
		catch (Exception pE) { pE.printStackTrace(); }
	}
	
	/**
	 * Does nothing for a name that was never loaded. Any exception from the lookup, removal or
	 * release is swallowed.
	 */
	public void unloadSound(String sound)
	{
		if(this.sounds.containsKey(sound))
			try
			{
				org.andengine.a.c.a_2 s = this.sounds.get(sound);
				// The entry is removed before the release call, so even if release throws, the
				// name is gone and a later loadSound creates a fresh sound.
				this.sounds.remove(sound);
				s.j();
			}
			catch(Exception e) {}
	}
	
	/**
	 * Returns the cached sound for a known path and creates one otherwise. On failure it returns
	 * null and caches nothing, so the next call with that path tries again.
	 */
	public org.andengine.a.c.a_2 loadSound(String sound)
	{
		if(!this.sounds.containsKey(sound))
		{
			// The pool is chosen by name suffix: "sfx/game/tractor0_idle.ogg" goes to idleSfxPool,
			// and "sfx/game/bump0.ogg" goes to sfxPool.
			try
			{
				// idle loops get their own pool
				org.andengine.a.c.a_2 snd = org.andengine.a.c.b.a(sound.endsWith("_idle.ogg") ? idleSfxPool : sfxPool, GameContext.getInstance().activity, sound);
				this.sounds.put(sound, snd );
				return snd;
			}
			catch (Exception e) { e.printStackTrace(); }
		}
		else
		{
			try { return this.sounds.get(sound); } 
			catch(Exception e) {}
		}
		return null;
	}
	
	/**
	 * Returns true only when playback is started and its call returns nonzero. False means a null
	 * handle, a name missing from the cache, the sound's e flag being false, the activity's
	 * x().a() reading zero or less, or an exception.
	 */
	public boolean playSound(SoundHandle sht)
	{
		if(sht == null) return false;
		if(sht.sound == null)
		{
			// The looked-up sound is stored in the handle, so later calls with the same handle
			// skip the map lookup.
			sht.sound = getSound(sht.name);
			if(sht.sound == null) return false;
		}
		if(!sht.sound.e) return false;
		try 
		{ 
			// setSfxMuted writes 0.0f or 1.0f through this same x() object.
			if(GameContext.getInstance().activity.x().a() <= 0) return false;
			return (sht.sound.f() != 0); 
		} 
		catch (Exception pE) { pE.printStackTrace(); }
		return false;
	}
	
	/**
	 * Unlike playSound, it never resolves the handle by name. A handle whose sound is still null
	 * is simply left alone.
	 */
	public static void stopSound(SoundHandle sht)
	{
		if(sht == null) return;
		if(sht.sound == null) return;
		if(!sht.sound.e) return;
		try { sht.sound.i(); } 
		catch (Exception pE) { pE.printStackTrace(); }
	}
	
	/**
	 * A pure lookup that never triggers loading. It returns null for a path not yet passed to
	 * loadSound.
	 */
	public org.andengine.a.c.a_2 getSound(String sound)
	{
		if(this.sounds.containsKey(sound))
			return this.sounds.get(sound);
		return null;
	}
	
	/**
	 * The idle loop is requested on every call before the flag check. The batch chain, by
	 * contrast, starts only on the first call.
	 */
	public void loadTractorSounds()
	{
		// load the idle sound
		loadSound("sfx/game/tractor0_idle.ogg");
		if(tractorSoundsLoaded == true) return;
		tractorSoundsLoaded = true;
		// Cleared before the first batch is queued. It becomes true again only when the completion
		// callback reaches stage 14.
		soundsReady = false;
		
		// start the first batch; the following batches are started from onLoadComplete
		soundLoadStage = 0;
		// These four values are what the completion callback waits for. All four must report
		// before stage 1 is queued.
		soundIds[0] = loadSound("sfx/game/tractor0_ignition.ogg").d;
    	soundIds[1] = loadSound("sfx/game/tractor0_off.ogg").d;
    	soundIds[2] = loadSound("sfx/game/bump0.ogg").d;
    	soundIds[3] = loadSound("sfx/game/bump1.ogg").d;
	}
	
	/**
	 * Only the builder's own exception type is caught here, so any other exception reaches the
	 * caller and greenTexturesLoaded stays false.
	 */
	public void loadGreenTextures()
	{
		if(greenTexturesLoaded) return;
		
		try
		{	
			// The atlas comes from gfx/game/greens.xml, and its texture is stored under "GREENS".
			org.andengine.e.j.a_2 builder = new org.andengine.e.j.b(GameContext.getInstance().activity.getAssets(), GameContext.getInstance().activity.v()).a("gfx/game/greens.xml", "gfx/game/");
			builder.a();
			atlas = builder.b;	
							
			regions.put("GAME_TREE1", atlas.a(23));
			regions.put("GAME_TREE2", atlas.a(24));
			regions.put("GAME_GRASS", atlas.a(11));
			regions.put("GAME_GRASS2", atlas.a(12));
			regions.put("GAME_MINIPLANK1", atlas.a(16));
			regions.put("GAME_MINIPLANK2", atlas.a(17));
			regions.put("GAME_MINIPLANK3", atlas.a(18));
			regions.put("GAME_HOUSE", atlas.a(13));
			regions.put("GAME_TRIBALHOUSE", atlas.a(14));
			regions.put("GAME_HAYHOUSE", atlas.a(15));
			regions.put("GAME_MUSHROOM1", atlas.a(19));
			regions.put("GAME_MUSHROOM2", atlas.a(20));
			regions.put("GAME_MUSHROOM3", atlas.a(21));
			regions.put("GAME_MUSHROOM4", atlas.a(22));
			regions.put("GAME_ORANGEBUSH", atlas.a(25));
			regions.put("GAME_BARN", atlas.a(1));
			regions.put("GAME_SCARECROW", atlas.a(27));
			regions.put("GAME_SCARECROW2", atlas.a(28));
			regions.put("GAME_TREE3", atlas.a(33));
			regions.put("GAME_TREE4", atlas.a(34));
			regions.put("GAME_CLIF", atlas.a(7));
			regions.put("GAME_TREE5", atlas.a(35));
			regions.put("GAME_BARN2", atlas.a(2));
			regions.put("GAME_CARROT", atlas.a(6));
			regions.put("GAME_SHOVEL", atlas.a(29));
			regions.put("GAME_TALLGRASS", atlas.a(31));
			regions.put("GAME_STUMP", atlas.a(30));
			regions.put("GAME_TREE6", atlas.a(36));
			regions.put("GAME_TREE7", atlas.a(37));
			regions.put("GAME_BIGWELL", atlas.a(3));
			regions.put("GAME_DAISY", atlas.a(8));
			regions.put("GAME_FLOWER", atlas.a(10));
			regions.put("GAME_TOMATOPLANT", atlas.a(32));
			regions.put("GAME_TREE8", atlas.a(38));
			regions.put("GAME_TREE9", atlas.a(39));
			regions.put("GAME_BROWNWINDMILL", atlas.a(4));
			regions.put("GAME_BROWNWINDMILL_WING", atlas.a(5));
			regions.put("GAME_DANDELION", atlas.a(9));
			regions.put("GAME_ROCKS", atlas.a(26));
			regions.put("GAME_ALPHAPLANK", atlas.a(0));

			textureSources.put("GREENS", builder.a);
			greenTexturesLoaded = true;
		} 
		catch (org.andengine.e.j.a.a pE) { pE.printStackTrace(); }
	}
	
	/**
	 * Builds the main game atlas and also creates a separate screenshot texture, whose content is
	 * drawn from screenshotBitmap instead of being read from a file.
	 */
	public void loadGameTextures()
	{
		if(gameTexturesLoaded) return;
		
		try
		{	
			// The atlas comes from gfx/game/xanttexture1.xml, and its texture is stored under
			// "GAME1" once the screenshot setup has also succeeded.
			org.andengine.e.j.a_2 builder = new org.andengine.e.j.b(GameContext.getInstance().activity.getAssets(), GameContext.getInstance().activity.v()).a("gfx/game/xanttexture1.xml", "gfx/game/");
			builder.a();
			atlas = builder.b;	
			
			regions.put("GAME_STONE0", atlas.a(99));
			regions.put("GAME_WOODDENCRATE_TOPPLANK", atlas.a(28));
			regions.put("GAME_WOODDENCRATE_BOTTOMPLANK", atlas.a(26));
			regions.put("GAME_WOODDENCRATE_SIDEPLANK", atlas.a(27));
			regions.put("GAME_ONEPIXEL", atlas.a(73));
			regions.put("GAME_SMOKEEFFECT", atlas.a(36));
			regions.put("GAME_GREENSMOKE", atlas.a(54));
			regions.put("GAME_BARREL", atlas.a(2));
			regions.put("GAME_BARREL_P1", atlas.a(3));
			regions.put("GAME_BARREL_P2", atlas.a(4));
			regions.put("GAME_BARREL_P3", atlas.a(5));
			regions.put("GAME_HAYBALL", atlas.a(56));
			regions.put("GAME_STRAW", atlas.a(101));
			regions.put("GAME_FRUIT_APPLE", atlas.a(52));
			regions.put("GAME_SIGNBOARD", atlas.a(95));
			regions.put("GAME_HORSEBODY", atlas.a(59));
			regions.put("GAME_HORSEEYE", atlas.a(60));
			regions.put("GAME_HORSELEG", atlas.a(61));
			regions.put("GAME_HORSETAIL", atlas.a(62));
			regions.put("GAME_DIRTLAYER", atlas.a(37));
			regions.put("GAME_WHEELDIRT", atlas.a(118));
			regions.put("GAME_COIN5", atlas.a(20));
			regions.put("GAME_COIN100", atlas.a(17));
			regions.put("GAME_COIN500", atlas.a(21));
			regions.put("GAME_COIN2K", atlas.a(19));
			regions.put("GAME_COIN5K", atlas.a(22));
			regions.put("GAME_COIN10K", atlas.a(18));
			regions.put("GAME_CANISTER", atlas.a(53));
			regions.put("GAME_FENCE", atlas.a(46));
			regions.put("GAME_WINDMILLHOUSE", atlas.a(121));
			regions.put("GAME_WINDMILL1", atlas.a(122));
			regions.put("GAME_SIGNBOARDPLANK", atlas.a(96));
			regions.put("GAME_SIGNBOARDPOLE", atlas.a(97));
			regions.put("GAME_FLAG", atlas.a(49));
			regions.put("GAME_CUP", atlas.a(32));
			regions.put("GAME_PLANK", atlas.a(79));
			regions.put("GAME_PLANK2", atlas.a(80));
			regions.put("GAME_PLANK3", atlas.a(81));
			regions.put("GAME_PLANK4", atlas.a(82));
			regions.put("GAME_POINTYPOLE", atlas.a(83));
			regions.put("GAME_EXPLOSION", atlas.a(43));
			regions.put("GAME_EXPLOSIVEBARREL", atlas.a(44));
			regions.put("GAME_TOXICBARREL", atlas.a(105));
			regions.put("GAME_EXPLOSIVEPARTICLE", atlas.a(45));
			regions.put("GAME_SUNFLOWER", atlas.a(102));
			regions.put("GAME_COWHEAD", atlas.a(24));
			regions.put("GAME_COWBODY", atlas.a(23));
			regions.put("GAME_COWTAIL", atlas.a(25));
			regions.put("GAME_HAY", atlas.a(55));
			regions.put("GAME_BANANA", atlas.a(1));
			regions.put("GAME_BASKET", atlas.a(7));
			regions.put("GAME_EGG", atlas.a(41));
			regions.put("GAME_POTATO", atlas.a(84));
			regions.put("GAME_ROCK", atlas.a(89));
			regions.put("GAME_ROCK2", atlas.a(90));
			regions.put("GAME_ORANGE", atlas.a(74));
			regions.put("GAME_FENCE2", atlas.a(47));
			regions.put("GAME_DARKCRATE", atlas.a(33));
			regions.put("GAME_DARKCRATEPLANK", atlas.a(34));
			regions.put("GAME_BARRELROLL", atlas.a(6));
			regions.put("GAME_WELL", atlas.a(116));
			regions.put("GAME_CHAIR", atlas.a(13));
			regions.put("GAME_WINDMILLTOWER", atlas.a(119));
			regions.put("GAME_WINDMILLWING", atlas.a(120));
			regions.put("GAME_PUMPKIN", atlas.a(85));
			regions.put("GAME_PUMPKINPEDUNCLE", atlas.a(86));
			regions.put("GAME_PUMPKINPIECE", atlas.a(87));
			regions.put("GAME_SPLAT", atlas.a(98));
			regions.put("GAME_CHICKENHEAD", atlas.a(14));
			regions.put("GAME_CHICKENBODY", atlas.a(15));
			regions.put("GAME_CHICKENLEG", atlas.a(16));

			regions.put("GAME_EPPBOARD", atlas.a(42));
			regions.put("GAME_BELLANOR", atlas.a(123));
			regions.put("GAME_ANVIL", atlas.a(0));
			regions.put("GAME_HONEY", atlas.a(57));
			regions.put("GAME_JAM", atlas.a(63));
			regions.put("GAME_HONEYPARTICLE", atlas.a(58));
			regions.put("GAME_JAMPARTICLE", atlas.a(64));
			regions.put("GAME_TIRE", atlas.a(103));
			regions.put("GAME_WATERMILLPART", atlas.a(114));
			regions.put("GAME_NUT", atlas.a(72));
			regions.put("GAME_BOLTSTONE", atlas.a(8));
			regions.put("GAME_DONKEYHEAD", atlas.a(39));
			regions.put("GAME_DONKEYBODY", atlas.a(38));
			regions.put("GAME_DONKEYTAIL", atlas.a(40));
			regions.put("GAME_SEESAWHOLDER", atlas.a(92));
			regions.put("GAME_SEESAWSTAND", atlas.a(93));
			regions.put("GAME_SEESAWSWING", atlas.a(94));
			regions.put("GAME_WOODDENCRATEDARK_TOPPLANK", atlas.a(31));
			regions.put("GAME_WOODDENCRATEDARK_BOTTOMPLANK", atlas.a(29));
			regions.put("GAME_WOODDENCRATEDARK_SIDEPLANK", atlas.a(27));
			regions.put("GAME_MUD", atlas.a(67));
			regions.put("GAME_DESERTBALL", atlas.a(35));
			regions.put("GAME_ROLLINGROCK", atlas.a(91));
			regions.put("GAME_STONEPARTICLE", atlas.a(100));
			regions.put("GAME_NEWCRATEPLANKH", atlas.a(68));
			regions.put("GAME_NEWCRATEPLANKV", atlas.a(70));
			regions.put("GAME_NEWCRATEPLANK_LIGHTH", atlas.a(69));
			regions.put("GAME_NEWCRATEPLANK_LIGHTV", atlas.a(71));
			regions.put("GAME_TOMATO", atlas.a(104));
			regions.put("GAME_REDSPLAT", atlas.a(88));
			regions.put("GAME_MILKCONTAINER", atlas.a(66));
			regions.put("GAME_LOG", atlas.a(65));
			regions.put("GAME_TRASHCAN", atlas.a(111));
			regions.put("GAME_TRASH_CAN", atlas.a(109));
			regions.put("GAME_TRASH_APPLE", atlas.a(106));
			regions.put("GAME_TRASH_BOX", atlas.a(107));
			regions.put("GAME_TRASH_BULB", atlas.a(108));
			regions.put("GAME_TRASH_FISH", atlas.a(110));
			regions.put("GAME_CHAIN", atlas.a(12));
			regions.put("GAME_CART", atlas.a(10));
			regions.put("GAME_CARTWHEEL", atlas.a(11));
			regions.put("GAME_BUCKET", atlas.a(9));
			regions.put("GAME_WHEELBARROW", atlas.a(117));
			regions.put("GAME_PIGBODY", atlas.a(75));
			regions.put("GAME_PIGEAR", atlas.a(76));
			regions.put("GAME_PIGNOSE", atlas.a(77));
			regions.put("GAME_PIGTAIL", atlas.a(78));
			regions.put("GAME_WEIGHT", atlas.a(115));
			regions.put("GAME_WATERMELON", atlas.a(112));
			regions.put("GAME_WATERMELONPIECE", atlas.a(113));
			regions.put("GAME_FIRE", atlas.a(48));
			
			regions.put("GAME_FLOURSACK", atlas.a(50));
			regions.put("GAME_FLOURSACKPIECE", atlas.a(51));
			
			// screenshot texture, drawn from screenshotBitmap
			org.andengine.opengl.c.a.a.a_2 screenshotTexture = new org.andengine.opengl.c.a.a.a_2(GameContext.getInstance().activity.v(), GameConfig.bufferSize, GameConfig.bufferSize, org.andengine.opengl.c.b.b.RGB_565, org.andengine.opengl.c.f.b);
			// The sprite's draw callback reads screenshotBitmap when it runs, not when it is
			// defined, so assigning the bitmap a few lines below is enough as long as that happens
			// before the callback runs.
			BlankSprite sprite = new BlankSprite(new org.andengine.opengl.c.a.a.a.b(GameConfig.bufferSize, GameConfig.bufferSize)) 
			{
				// Draws the whole bitmap stretched onto the full canvas, or does nothing while the
				// bitmap is null.
				@Override
				public void a(Canvas canvas) throws Exception 
				{
					if(screenshotBitmap != null)
					{
						viewRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
						canvas.drawBitmap(screenshotBitmap, null, viewRect, d);
					}
				}
			};
			// Same square size and RGB_565 format as the screenshot texture created above.
			screenshotBitmap = Bitmap.createBitmap(GameConfig.bufferSize, GameConfig.bufferSize, Bitmap.Config.RGB_565);
			polaroidBitmap = BitmapFactory.decodeResource(GameContext.getInstance().activity.getResources(), R.drawable.polaroid);
			
			// The region is created from the texture and sprite, and the texture's g() is called
			// next. Only after both does the region go into the map.
			org.andengine.opengl.c.d.c tmpRegion = org.andengine.opengl.c.a.a.b.a(screenshotTexture, sprite);
			screenshotTexture.g();
			
			regions.put("GAME_SCREENSHOT", tmpRegion);
			
			// Both texture entries, like the flag, are written only when everything above
			// succeeded. Any exception leaves gameTexturesLoaded false.
			textureSources.put("SCREENSHOT", screenshotTexture);
			textureSources.put("GAME1", builder.a);
			gameTexturesLoaded = true;
		} 
		catch (Exception pE) { pE.printStackTrace(); }		
	}
	
	/**
	 * Requests the button sound first, then builds the menu atlas from gfx/menu/mainmenu.xml and
	 * stores its texture under "MENU".
	 */
	public void loadMenuTextures()
	{
		if(menuTexturesLoaded) return;
		
		// load sounds
		loadSound("sfx/menus/button.ogg");
		
		try
		{	
			org.andengine.e.j.a_2 builder = new org.andengine.e.j.b(GameContext.getInstance().activity.getAssets(), GameContext.getInstance().activity.v()).a("gfx/menu/mainmenu.xml", "gfx/menu/");
			builder.a();
			atlas = builder.b;
			
			// add the regions
			regions.put("MENU_LOGO", atlas.a(14));
			regions.put("MENU_ANDENGINE", atlas.a(1));
			regions.put("MENU_BOX2D", atlas.a(6));
			regions.put("MENU_ICON", atlas.a(12));
			regions.put("MENU_ARROW", atlas.a(2));
			regions.put("MENU_FB", atlas.a(9));
			regions.put("MENU_GP", atlas.a(11));
			regions.put("MENU_TRACTOR", atlas.a(20));
			regions.put("MENU_BOARDLEFT", atlas.a(3));
			regions.put("MENU_BOARDRIGHT", atlas.a(5));
			regions.put("MENU_BOARDPIECE", atlas.a(4));
			regions.put("MENU_SMALLBOARD", atlas.a(18));
			regions.put("MENU_CHAIN", atlas.a(7));
			regions.put("MENU_STAR", atlas.a(19));
			
			regions.put("MENU_ACHIEVEMENTS", atlas.a(0));
			regions.put("MENU_SIGNIN", atlas.a(17));
			regions.put("MENU_GAMEPAD", atlas.a(10));
			regions.put("MENU_TWITTER", atlas.a(21));
			regions.put("MENU_MAILBOX", atlas.a(15));
			regions.put("MENU_LEADERBOARD", atlas.a(13));
			regions.put("MENU_MATCH", atlas.a(16));
			regions.put("MENU_SMOKE", atlas.a(8));
			
			textureSources.put("MENU", builder.a);
			menuTexturesLoaded = true;
		} 
		catch (org.andengine.e.j.a.a pE) { pE.printStackTrace(); }
		catch (Exception pE) { pE.printStackTrace(); }
	}
	
	/**
	 * Releases the three textures created by loadBackground. The region entries stay in `regions`
	 * until the next loadBackground overwrites them.
	 */
	public void unloadBackground()
	{
		// precaution
		if(!backgroundLoaded) return;
		
		// unload the background, dirt and road textures
		try
		{
			unloadTexture(textureSources.get("BACKGROUND"));
			unloadTexture(textureSources.get("DIRT"));
			unloadTexture(textureSources.get("ROAD"));
			textureSources.remove("BACKGROUND");
			// Clearing the flag is what allows the next loadBackground call to proceed.
			backgroundLoaded = false;
		}
		catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * One ID selects three files under gfx/. For example, ID 2 loads backgrounds/background2.png
	 * into a 1024×512 texture, and backgrounds/dirt2.png and road2.png into 128×128 and 64×64
	 * textures. While loaded, a call with a different ID is ignored until unloadBackground runs.
	 */
	public void loadBackground(int backgroundID)
	{
		// no-repeat loading
		if(backgroundLoaded) return;
		
		try
		{
			org.andengine.opengl.c.a.a.b.a("gfx/");
			org.andengine.opengl.c.a.a.a_2 mainTexture = new org.andengine.opengl.c.a.a.a_2(GameContext.getInstance().activity.v(), 1024, 512, org.andengine.opengl.c.b.b.RGBA_8888, org.andengine.opengl.c.f.b);
			org.andengine.opengl.c.d.c tmpRegion  = org.andengine.opengl.c.a.a.b.a(mainTexture, GameContext.getInstance().activity, "backgrounds/background" + backgroundID + ".png");
			mainTexture.g();
			regions.put("MENU_BACKGROUND", tmpRegion);
			textureSources.put("BACKGROUND", mainTexture);
			
			org.andengine.opengl.c.a.a.b.a("gfx/");
			org.andengine.opengl.c.a.a.a_2 dirtTexture = new org.andengine.opengl.c.a.a.a_2(GameContext.getInstance().activity.v(), 128, 128, org.andengine.opengl.c.b.b.RGBA_8888, org.andengine.opengl.c.f.c);
			org.andengine.opengl.c.a.a.a_2 roadTexture = new org.andengine.opengl.c.a.a.a_2(GameContext.getInstance().activity.v(), 64, 64, org.andengine.opengl.c.b.b.RGBA_8888, org.andengine.opengl.c.f.c);
			org.andengine.opengl.c.d.c dirtRegion = org.andengine.opengl.c.a.a.b.a(dirtTexture, GameContext.getInstance().activity, "backgrounds/dirt" + backgroundID + ".png");
			org.andengine.opengl.c.d.c roadRegion = org.andengine.opengl.c.a.a.b.a(roadTexture, GameContext.getInstance().activity, "backgrounds/road" + backgroundID + ".png");
			dirtTexture.g();
			roadTexture.g();
			
			regions.put("GAME_DIRT", dirtRegion);
			regions.put("GAME_ROAD", roadRegion);
			textureSources.put("DIRT", dirtTexture);
			textureSources.put("ROAD", roadTexture);
			
			// save the last background
			GameProgress.getInstance().setLastBackgroundIndex(backgroundID);
			
			backgroundLoaded = true;
		}
		catch (Exception pE) { pE.printStackTrace(); }
	}
	
	/**
	 * Returns null for a key that no loader has stored.
	 */
	public org.andengine.opengl.c.a_2 getTextureSource(String aTextureSource)
	{
		return textureSources.get(aTextureSource);
	}
	
	/**
	 * Scene 1 depends on the menu textures, and scenes 3 and 4 on the upgrade textures. Every
	 * other scene number reports false.
	 */
	public boolean isSceneLoaded(int aScene)
	{
		switch(aScene)
		{
		case 1: return menuTexturesLoaded;
		case 3: return upgradeTexturesLoaded;
		case 4: return upgradeTexturesLoaded;
		default: return false;
		}
	}
	
	// for all sfx
	public void setSfxMuted(boolean shouldMute)
	{
		try { if(shouldMute == true) { sfxPool.a(0.0f); GameContext.getInstance().activity.x().a(0.0f); }
			  else { sfxPool.a(1.0f); GameContext.getInstance().activity.x().a(1.0f); } }
		catch(IllegalStateException e) {}
	}
	
	/**
	 * The same pattern as setSfxMuted, applied to the activity's y() object that getMusic passes
	 * in when creating music.
	 */
	public static void setMusicMuted(boolean shouldMute)
	{
		try { if(shouldMute == true) GameContext.getInstance().activity.y().a(0.0f); 
		 	  else GameContext.getInstance().activity.y().a(1.0f); }
		catch(IllegalStateException e) {}
	}
	
	/**
	 * Each call first checks the "noSound" preference and, if it is set, mutes sound effects as a
	 * side effect. Music objects are then created once per path and cached; a failure returns null
	 * without caching.
	 */
	public org.andengine.a.b.a_2 getMusic(String musicAsset)
	{
		if(Preferences.getInstance().getBoolean("noSound")) getInstance().setSfxMuted(true);
		if(!music.containsKey(musicAsset))
		{
			try { org.andengine.a.b.a_2 m = org.andengine.a.b.b.a(GameContext.getInstance().activity.y(), GameContext.getInstance().activity, musicAsset); music.put(musicAsset, m); return m; } 
			catch(Exception e) { e.printStackTrace(); }
		}
		else
		{
			try { return music.get(musicAsset); } catch(Exception e) {}
		}
		return null;
	}
	
	/**
	 * Does nothing when the "noMusic" preference is set, the asset is null, its l() check is true,
	 * or the activity's y().a() reads zero or less.
	 */
	public static void playMusic(org.andengine.a.b.a_2 musicAsset)
	{
		if(Preferences.getInstance().getBoolean("noMusic")) return;
		if(musicAsset == null) return;
		try { if(!musicAsset.l() && GameContext.getInstance().activity.y().a() > 0) musicAsset.h(); }
		catch(Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Uses the same guards as playMusic, then calls m() followed by f() on the asset.
	 */
	public static void resumeMusic(org.andengine.a.b.a_2 musicAsset)
	{
		if(Preferences.getInstance().getBoolean("noMusic")) return;
		if(musicAsset == null) return;
		try 
		{ 
			if(!musicAsset.l() && GameContext.getInstance().activity.y().a() > 0)
			{ 
				musicAsset.m(); 
				musicAsset.f();
			}
		}
		catch(Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Acts only when l() is true, the opposite of the condition under which playMusic starts the
	 * asset.
	 */
	public static void stopMusic(org.andengine.a.b.a_2 musicAsset)
	{
		if(musicAsset == null) return;
		try { if(!musicAsset.l()) return; else musicAsset.g(); }
		catch(Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Releases the three fixed music paths. clear() then empties the cache, so any entry under
	 * another path is dropped without going through unloadMusic.
	 */
	public void unloadAllMusic()
	{
		unloadMusic("sfx/game/ingameintro.ogg");
		unloadMusic("sfx/game/ingamemusic.ogg");
		unloadMusic("sfx/menus/music.ogg");
		music.clear();
	}
	
	/**
	 * Does nothing for a path not in the cache. The music object is released before its entry is
	 * removed.
	 */
	private void unloadMusic(String musicAsset)
	{
		try 
		{ 
			if(this.music.containsKey(musicAsset))
			{
				music.get(musicAsset).j(); 
				this.music.remove(musicAsset);
			}
		}
		catch (Exception e) { e.printStackTrace(); }
	}
}
