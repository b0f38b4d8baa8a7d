/*
 * Keeps the player's career progress as keys in the shared Preferences store: the selected
 * vehicle, per-vehicle upgrade levels capped at 10, vehicle and stage unlock and ownership flags,
 * per-stage best times and distances, the balance and ghost recordings. Static getters and setters
 * read and write those keys directly. The instance methods handle the balance, the background
 * choice and the cloud copy. addMoney commits the new balance and, for a signed-in player,
 * serializes all progress to JSON bytes and hands them to a SnapshotSaveCallback. restore merges a
 * JSON string back in, mostly keeping whichever side shows more progress, then commits once.
 */
package com.bellanor.farmracer.curves;

import com.google.android.gms.games.a_2;
import com.google.gson.Gson;
import com.bellanor.farmracer.FarmRacerActivity;
import com.bellanor.farmracer.SnapshotSaveCallback;
import com.bellanor.farmracer.accomplishments.GameContext;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameProgress {

	// ----------------------------------------------------------------------
	// Fields
	// ----------------------------------------------------------------------

	private static GameProgress instance = null;

	/**
	 * Only getRandomBackgroundIndex draws from it.
	 */
	private final Random random;

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------
	public GameProgress() {
		random = new Random();

	}

	// ----------------------------------------------------------------------
	// Public Methods
	// ----------------------------------------------------------------------
	public static GameProgress getInstance() {
		if (instance == null) {
			instance = new GameProgress();
		}
		return instance;
	}

	public static int getVehicle() {
		// An unset key reads as 0, so vehicle 0 is the default selection.
		return Preferences.getInstance().getInt("VEHICLE");
	}

	public static void setVehicle(int value) {
		Preferences.getInstance().setInt("VEHICLE", value);
	}

	public static int getTires(int vehicle) {
		int tires = Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":" + "TIRES");
		// A stored level above 10 is reported as 10, so a stored 13 reads as 10, and an unset key
		// reads as 0. The engine, transmission, fuel, spring and safety getters apply the same
		// cap.
		if (tires <= 10) {
			return tires;
		}
		return 10;
	}

	/**
	 * Like the other no-argument stat getters, this reads the level of the vehicle stored under
	 * VEHICLE.
	 */
	public static int getTires() {
		return getTires(getVehicle());
	}

	public final synchronized long getMoney() {
		// A stored balance of zero or below is reported as 0.
		if (Preferences.getInstance().getLong("BALANCE") > 0) {
			return Preferences.getInstance().getLong("BALANCE");
		} else {
			return 0;
		}
	}

	/**
	 * Adds amount to the balance, floors the result at 0 and commits it at once. For example, a
	 * balance of 500 and an amount of -800 give 0.
	 */
	public final synchronized long addMoney(long amount) {
		long funds;
		funds = getMoney();
		// An amount at or below -999999999 skips both storing and uploading and returns 0, leaving
		// the stored balance as it was.
		if (amount > -999999999) {
			funds += amount;
			if (funds < 0) {
				funds = 0;
			}
			Preferences prefs = Preferences.getInstance();
			Preferences.ensureEditor();
			prefs.editor.putLong("BALANCE", funds);
			// This commit goes through the shared editor, so it also writes any values that other
			// callers queued there without committing.
			prefs.editor.commit();
			
			GameContext context = GameContext.getInstance();
			FarmRacerActivity act = context.activity;
			// Upload the updated progress to the cloud snapshot.
			if (act.isSignedIn()) {
				// Any exception while building or sending the snapshot is printed and swallowed,
				// so the balance committed above stands either way.
				try {
					String snapshotName= FarmRacerActivity.getSnapshotName();
					// Serialization runs after the commit, so the snapshot already carries the new
					// balance.
					byte [] data = GameProgress.getInstance().serialize();
					// The result of this call gets a SnapshotSaveCallback built from the activity
					// and the serialized bytes.
					a_2.l.a(act.getApiClient(), snapshotName , true).a(new SnapshotSaveCallback(act,data));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
		} else {
			funds = 0;
		}
		return funds;
	}

	/**
	 * Queues the value without committing; it reaches disk only when a later commit on the shared
	 * editor runs, as at the end of restore.
	 */
	private synchronized void setMoney(long value) {
		Preferences.getInstance().setLong("BALANCE", value);
	}

	public static int getEngine(int vehicle) {
		int engine = Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":" + "ENGINE");
		if (engine <= 10) {
			return engine;
		}
		return 10;
	}

	public static int getEngine() {
		return getEngine(getVehicle());
	}

	public static int getTransmission(int vehicle) {
		int transmission = Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":" + "TRANSMISSION");
		if (transmission <= 10) {
			return transmission;
		}
		return 10;
	}

	public static int getTransmission() {
		return getTransmission(getVehicle());
	}

	public static int getFuel(int vehicle) {
		int fuel = Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":" + "FUEL");
		if (fuel <= 10) {
			return fuel;
		}
		return 10;
	}

	public static int getFuel() {
		return getFuel(getVehicle());
	}

	public static int getSpring(int vehicle) {
		int spring = Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":" + "SPRING");
		if (spring <= 10) {
			return spring;
		}
		return 10;
	}

	public static int getSpring() {
		return getSpring(getVehicle());
	}

	public static int getSafety(int vehicle) {
		int safety = Preferences.getInstance().getInt("VEHICLE:" + vehicle + ":" + "SAFETY");
		if (safety <= 10) {
			return safety;
		}
		return 10;
	}

	public static int getSafety() {
		return getSafety(getVehicle());
	}

	public static boolean isVehicleUnlocked(int vehicle) {
		return Preferences.getInstance().getBoolean("VEHICLEUNLOCKED:" + vehicle);
	}

	public static void unlockVehicle(int vehicle) {
		// The unlock flag is queued without a commit and is written by the next commit on the
		// shared editor.
		Preferences.getInstance().setBoolean("VEHICLEUNLOCKED:" + vehicle, true, false);
	}

	public static boolean isVehicleOwned(int vehicle) {
		return Preferences.getInstance().getBoolean("VEHICLEOWNED:" + vehicle);
	}

	/**
	 * This only ever sets the flag to true; restore clears it directly through Preferences when
	 * the cloud copy says false.
	 */
	public static void setVehicleOwned(int vehicle, boolean commitNow) {
		Preferences.getInstance().setBoolean("VEHICLEOWNED:" + vehicle, true, commitNow);
	}

	public static int getLastSelectionIndex() {
		return Preferences.getInstance().getInt("LASTSELECTIONINDEX");
	}

	public static void setLastSelectionIndex(int index) {
		Preferences.getInstance().setInt("LASTSELECTIONINDEX", index);
	}

	public static long getUpgradeCost(int stat) {
		// Cost of the next level of the stat for the current vehicle; 0 once at level 10.
		int currentLevel = getStatValue(stat);
		// For example, an engine at level 3 on vehicle 2 costs upgradeCosts[2][4][0]. A stat
		// already at 10, or an unknown stat index, costs 0.
		if (currentLevel < 10) {
			// Row currentLevel+1 is the next level, so each vehicle row needs entries up to index
			// 10.
			return FuelTable.upgradeCosts[GameProgress.getVehicle()][currentLevel + 1][stat];
		} else {
			return 0;
		}
	}

	/**
	 * Maps stat index 0..5 to the engine, transmission, tires, fuel, spring and safety of the
	 * current vehicle. Any other index reports 10, so it counts as fully upgraded.
	 */
	public static int getStatValue(int stat) {
		switch (stat) {
		case 0:
			return getEngine(getVehicle());
		case 1:
			return getTransmission(getVehicle());
		case 2:
			return getTires(getVehicle());
		case 3:
			return getFuel(getVehicle());
		case 4:
			return getSpring(getVehicle());
		case 5:
			return getSafety(getVehicle());
		default:
			return 10;
		}
	}
	
	public static void saveGhost(int stage, Ghost stageGhost) {
		Gson googleGson = new Gson();
		// The ghost is stored as Gson JSON under GHOST:<stage> and committed at once; a later save
		// for the same stage replaces it.
		String serializedJSON = googleGson.toJson(stageGhost);
		Preferences.getInstance().setString("GHOST:" + stage, serializedJSON);
	}

	public static Ghost loadGhost(int stage) {
		String serializedJSON = Preferences.getInstance().getString("GHOST:" + stage);
		// Returns null when nothing has been saved for the stage; otherwise Gson rebuilds the
		// public fields, including the frame list.
		if (serializedJSON != null) {
			Gson googleGson = new Gson();
			return googleGson.fromJson(serializedJSON, Ghost.class);
		}
		return null;
	}

	public static int getStagesFinished() {
		return Preferences.getInstance().getInt("STAGESFINISHED");
	}

	public static boolean isStageFinished(int stageIndex) {
		return Preferences.getInstance().getBoolean("STAGEFINISHED:" + stageIndex);
	}

	public static void setStageFinished(int stageIndex, boolean commitNow) {
		Preferences.getInstance().setBoolean("STAGEFINISHED:" + stageIndex, true, commitNow);
	}

	public static float getMaxLevelDistance(int stageIndex) {
		// Reads as 0 when no distance has been stored for the stage.
		return Preferences.getInstance().getFloat("MAXLEVELDISTANCE:" + stageIndex);
	}

	public static boolean updateMaxLevelDistance(int stageIndex, float distance, boolean commitNow) {
		// Stores only a strictly larger distance and reports whether it did. A stored 120.0 with
		// 150.5 gives true; 120.0 again gives false.
		if (distance > getMaxLevelDistance(stageIndex)) {
			Preferences.getInstance().setFloat("MAXLEVELDISTANCE:" + stageIndex, distance, commitNow);
			return true;
		}
		return false;
	}

	public static float getBestRaceTime(int stageIndex) {
		return Preferences.getInstance().getFloat("BESTRACETIME:" + stageIndex);
	}

	public static boolean updateBestRaceTime(int stageIndex, float time, boolean commitNow) {
		float bestTime = getBestRaceTime(stageIndex);
		// A stored 0 means no time yet, so the first time is always accepted; after that, only a
		// strictly shorter time replaces it. A best of 30.2 with 28.7 gives true; 31 gives false.
		if (time < bestTime || bestTime == 0) {
			Preferences.getInstance().setFloat("BESTRACETIME:" + stageIndex, time, commitNow);
			return true;
		} else {
			return false;
		}
	}

	public static boolean isStageUnlocked(int stageIndex) {
		return Preferences.getInstance().getBoolean("STAGEUNLOCKED:" + stageIndex);
	}

	public static void setStageUnlocked(int stageIndex, boolean commitNow) {
		Preferences.getInstance().setBoolean("STAGEUNLOCKED:" + stageIndex, true, commitNow);
	}

	public final int getRandomBackgroundIndex() {
		int index = Preferences.getInstance().getInt("LASTBACKGROUNDINDEX");
		// A stored 0..5 is returned unchanged, including 0 when the key is unset. Anything else,
		// such as 7 or -1, is replaced by a random 0..4, which is not stored.
		if (index < 0 || index > 5) {
			index = random.nextInt(5);
		}
		return index;
	}

	public static void setLastBackgroundIndex(int value) {
		Preferences.getInstance().setInt("LASTBACKGROUNDINDEX", value);
	}

	public static void setLastLevelPackPage(int value) {
		Preferences.getInstance().setInt("LASTLEVELPACKSPAGE", value);
	}

	public static int getLastLevelPackPage() {
		return Preferences.getInstance().getInt("LASTLEVELPACKSPAGE");
	}

	// Builds the JSON save data uploaded to the cloud snapshot.
	private byte[] serialize() {
		// JSON keys drop the colons used in preference keys, so VEHICLE:2:ENGINE is written as
		// VEHICLE2ENGINE; restore reads back the same names.
		JSONObject root = new JSONObject();
        try
        {            
            // Covers vehicles 0..4. Upgrade levels go through the capped getters, so no value
            // above 10 is written.
            for (int vehicleIndex = 0; vehicleIndex < 5; vehicleIndex++)
            {
                root.put("VEHICLE"+vehicleIndex +"TIRES", getTires(vehicleIndex));
                root.put("VEHICLE" + vehicleIndex + "ENGINE", getEngine(vehicleIndex));
                root.put("VEHICLE" + vehicleIndex + "TRANSMISSIONS", getTransmission(vehicleIndex));
                root.put("VEHICLE" + vehicleIndex + "FUEL", getFuel(vehicleIndex));
                root.put("VEHICLE" + vehicleIndex + "SPRING", getSpring(vehicleIndex));
                root.put("VEHICLE" + vehicleIndex + "SAFETY", getSafety(vehicleIndex));
                root.put("VEHICLEUNLOCKED"+vehicleIndex, isVehicleUnlocked(vehicleIndex));
                root.put("VEHICLEOWNED"+vehicleIndex, isVehicleOwned(vehicleIndex));
            }
       
                // MONEY comes from getMoney, so it is never negative.
                root.put("MONEY", getMoney());
                root.put("STAGESFINISHED", getStagesFinished());
                // Covers stages 0..46, the same range that RaceState.setStage clamps to.
                for (int levelIndex = 0; levelIndex < 47; levelIndex++)
                {
                    root.put("STAGEFINISHED" + levelIndex, isStageFinished(levelIndex));
                    root.put("STAGEUNLOCKED" + levelIndex, isStageUnlocked(levelIndex));
                    // JSONObject rejects NaN or infinite numbers with a JSONException, which makes
                    // serialize return null.
                    root.put("BESTRACETIME" + levelIndex, getBestRaceTime(levelIndex));
                    root.put("MAXLEVELDISTANCE" + levelIndex, getMaxLevelDistance(levelIndex));
                }
                root.put("NOTFIRSTPLAY", Preferences.getInstance().getBoolean("notfirstplay"));
                root.put("MULTIPLAYERSCORE", getMultiplayerScore());
                root.put("DATAFROMOLDCLOUD", Preferences.getInstance().getBoolean("DATAFROMOLDCLOUD"));
          
        }
        catch (JSONException ex)
        {
           ex.printStackTrace();
            return null;
        }
        // String.getBytes encodes with the platform default charset.
        return root.toString().getBytes();
	}
	
	// Merges JSON save data from the cloud into the local preferences.
	public final void restore(String data) {
		// data must be non-null; a blank string leaves every key untouched.
		if (!data.trim().equals(""))
        {
                JSONObject root;
                // A JSONException stops the merge where it happens and skips the final commit.
                // This includes a missing STAGESFINISHED or MONEY key, since both are read without
                // an isNull check. Values already queued in the shared editor stay there until the
                // next commit elsewhere.
                try {
					root = new JSONObject(data);
					
					 // Upgrade levels only rise: a cloud level is queued when it exceeds the local
					 // one. Cloud 7 over local 5 stores 7, while cloud 4 keeps 5.
					 for (int vehicleIndex = 0; vehicleIndex < 5; vehicleIndex++)
	                    {
	                            if (!root.isNull("VEHICLE" + vehicleIndex + "TIRES"))
	                            {
	                                final int cloudValue = root.getInt("VEHICLE"+ vehicleIndex + "TIRES");
	                                // Tires compare against the raw stored value; the other stats
	                                // compare against the getters capped at 10.
	                                final int localValue = Preferences.getInstance().getInt("VEHICLE:" + vehicleIndex + ":" + "TIRES");
	                                if (cloudValue > localValue)
	                                {
	                                    Preferences.getInstance().setIntDeferred("VEHICLE:" + vehicleIndex + ":" + "TIRES", cloudValue);
	                                }
	                            }
	                            
	                            if (!root.isNull("VEHICLE" + vehicleIndex + "ENGINE"))
	                            {
	                                final int cloudValue = root.getInt("VEHICLE" + vehicleIndex + "ENGINE");
	                                final int localValue = GameProgress.getEngine(vehicleIndex);
	                                if (cloudValue > localValue)
	                                {
	                                    Preferences.getInstance().setIntDeferred("VEHICLE:" + vehicleIndex + ":" + "ENGINE", cloudValue);
	                                }
	                            }
	                            if (!root.isNull("VEHICLE" + vehicleIndex + "TRANSMISSIONS"))
	                            {
	                                final int cloudValue = root.getInt("VEHICLE" + vehicleIndex + "TRANSMISSIONS");
	                                final int localValue = GameProgress.getTransmission(vehicleIndex);
	                                if (cloudValue > localValue)
	                                {
	                                    // The JSON field is named TRANSMISSIONS, but the value
	                                    // goes under the TRANSMISSION preference key that
	                                    // getTransmission reads.
	                                    Preferences.getInstance().setIntDeferred("VEHICLE:" + vehicleIndex + ":" + "TRANSMISSION", cloudValue);
	                                }
	                            }
	                            if (!root.isNull("VEHICLE" + vehicleIndex + "FUEL"))
	                            {
	                                final int cloudValue = root.getInt("VEHICLE" + vehicleIndex + "FUEL");
	                                final int localValue = GameProgress.getFuel(vehicleIndex);
	                                if (cloudValue > localValue)
	                                {
	                                    Preferences.getInstance().setIntDeferred("VEHICLE:" + vehicleIndex + ":" + "FUEL", cloudValue);
	                                }
	                            }
	                            if (!root.isNull("VEHICLE" + vehicleIndex + "SPRING"))
	                            {
	                                final int cloudValue = root.getInt("VEHICLE" + vehicleIndex + "SPRING");
	                                final int localValue = GameProgress.getSpring(vehicleIndex);
	                                if (cloudValue > localValue)
	                                {
	                                    Preferences.getInstance().setIntDeferred("VEHICLE:" + vehicleIndex + ":" + "SPRING", cloudValue);
	                                }
	                            }
	                            if (!root.isNull("VEHICLE" + vehicleIndex + "SAFETY"))
	                            {
	                                final int cloudValue = root.getInt("VEHICLE" + vehicleIndex + "SAFETY");
	                                final int localValue = GameProgress.getSafety(vehicleIndex);
	                                if (cloudValue > localValue)
	                                {
	                                    Preferences.getInstance().setIntDeferred("VEHICLE:" + vehicleIndex + ":" + "SAFETY", cloudValue);
	                                }
	                            }

	                            // Unlock flags merge by OR: a cloud true sets the local flag, and
	                            // a cloud false leaves it as it is.
	                            if (!root.isNull("VEHICLEUNLOCKED" + vehicleIndex))
	                            {
	                                final boolean cloudValue = root.getBoolean("VEHICLEUNLOCKED" + vehicleIndex);
	                                final boolean localValue = GameProgress.isVehicleUnlocked(vehicleIndex);
	                                if (cloudValue && !localValue)
	                                {
	                                    GameProgress.unlockVehicle(vehicleIndex);
	                                }
	                            }

	                            // Ownership follows the cloud both ways: true sets a missing flag,
	                            // and false clears the local one.
	                            if (!root.isNull("VEHICLEOWNED" + vehicleIndex))
	                            {                  
	                                final boolean cloudValue = root.getBoolean("VEHICLEOWNED" + vehicleIndex);
	                                final boolean localValue = GameProgress.isVehicleOwned(vehicleIndex);
	                                if (cloudValue && !localValue)
	                                {
	                                    setVehicleOwned(vehicleIndex, false);
	                                }
	                                else if(!cloudValue)
	                                {
	                                    Preferences.getInstance().setBoolean("VEHICLEOWNED:" + vehicleIndex, false, false);
	                                }
	                            }
	                    }
					 
					  // The finished-stage count keeps the larger value. Any cloud count above 0
					  // marks the game as played through the two-argument setBoolean, which
					  // commits at once.
					  final int stagesFinished = root.getInt("STAGESFINISHED");
	                    if (stagesFinished > GameProgress.getStagesFinished())
	                    {
	                    	Preferences.getInstance().setIntDeferred("STAGESFINISHED", stagesFinished);
	                    }

	                    if (stagesFinished > 0)
	                    {
	                    	Preferences.getInstance().setBoolean("notfirstplay", true);
	                    }

	                    // Per-stage finished and unlocked flags for stages 0..46 merge by OR, like
	                    // the vehicle unlocks.
	                    for (int levelIndex = 0; levelIndex < 47; levelIndex++)
	                    {
	                        if (!root.isNull("STAGEFINISHED" + levelIndex))
	                        {
	                            final boolean cloudValue = root.getBoolean("STAGEFINISHED"+ levelIndex);
	                            final boolean localValue = GameProgress.isStageFinished(levelIndex);
	                            if (cloudValue && !localValue)
	                            {
	                                GameProgress.setStageFinished(levelIndex, false);
	                            }
	                        }
	                        if (!root.isNull("STAGEUNLOCKED" + levelIndex))
	                        {
	                            final boolean cloudValue = root.getBoolean("STAGEUNLOCKED" + levelIndex);
	                            final boolean localValue = GameProgress.isStageUnlocked(levelIndex);
	                            if (cloudValue && !localValue)
	                            {
	                                GameProgress.setStageUnlocked(levelIndex, false);
	                            }
	                        }
	                        if (!root.isNull("BESTRACETIME" + levelIndex))
	                        {
	                            final float cloudValue = (float) root.getDouble("BESTRACETIME" + levelIndex);
	                            final float localValue = GameProgress.getBestRaceTime(levelIndex);
	                            // A cloud time of 1 or less is ignored; otherwise the shorter time
	                            // wins, with a local 0 meaning no time. For example, a cloud 42.5
	                            // is stored over a local 0 or 45.0.
	                            if (cloudValue > 1 && (cloudValue < localValue || localValue == 0))
	                            {
	                                GameProgress.updateBestRaceTime(levelIndex, cloudValue, false);
	                            }
	                        }
	                        if (!root.isNull("MAXLEVELDISTANCE"+ levelIndex))
	                        {
	                            final float cloudValue = (float) root.getDouble("MAXLEVELDISTANCE"+ levelIndex);
	                            final float localValue = GameProgress.getMaxLevelDistance(levelIndex);
	                            // Distances keep the larger positive value.
	                            if (cloudValue > 0 && cloudValue > localValue)
	                            {
	                                GameProgress.updateMaxLevelDistance(levelIndex, cloudValue, false);
	                            }
	                        }
	                    }
	                    if (!root.isNull("NOTFIRSTPLAY"))
	                    {
	                     boolean cloudValue = root.getBoolean("NOTFIRSTPLAY");

	                    boolean localValue = Preferences.getInstance().getBoolean("notfirstplay");
	                        if (cloudValue  &&  !localValue)
	                        {
	                        	Preferences.getInstance().setBoolean("notfirstplay", false, false);
	                            
	                       }
	                    }
	                    // Money is not merged: any difference makes the cloud balance replace the
	                    // local one, up or down, queued until the commit below.
	                    final long money = root.getLong("MONEY");
	                    if (money != getMoney())
	                    {
	                        setMoney(money);
	                    }
	                    if (!root.isNull("MULTIPLAYERSCORE"))
	                    {
	                        final long cloudValue = root.getLong("MULTIPLAYERSCORE");
	                        final long localValue = getMultiplayerScore();
	                        // The multiplayer score keeps the larger value, queued without a
	                        // commit.
	                        if (cloudValue > localValue)
	                        {
	                            Preferences.getInstance().setLong("MULTIPLAYERSCORE", cloudValue); 
	                        }
	                    }
		                    
	                    if (!root.isNull("DATAFROMOLDCLOUD"))
	                    {
	                     boolean cloudValue = root.getBoolean("DATAFROMOLDCLOUD");
	                        // This flag only ever turns on from the cloud, and that write commits
	                        // at once.
	                        if (cloudValue)
	                        {
	                            Preferences.getInstance().setBoolean("DATAFROMOLDCLOUD", true);
	                        }
	                    }
	                    // One commit writes every value queued above, including the balance from
	                    // setMoney and the multiplayer score.
	                    Preferences.ensureEditor();
	                    Preferences.getInstance().editor.commit();
	                    
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
        }
	}
	private static long getMultiplayerScore() {
		return Preferences.getInstance().getLong("MULTIPLAYERSCORE");
	}
}
