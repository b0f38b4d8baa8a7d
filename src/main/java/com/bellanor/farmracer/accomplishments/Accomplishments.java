/*
 * Keeps the player's accomplishment progress in memory and copies it to and from the shared
 * Preferences store. Each accomplishment is either a boolean that recordEvent sets or an int count
 * that recordEvent raises up to a fixed cap. Each one also has a Posted flag that recordEvent
 * clears and that reset sets true. A separate array of 47 long scores and a parallel array of 47
 * posted flags sit alongside the fixed fields. The constructor fills defaults through reset, load
 * then overwrites them from stored keys, and save writes every accomplishment back under the same
 * keys, so the key strings in save and load must stay in step.
 */
package com.bellanor.farmracer.accomplishments;

import com.google.gson.Gson;
import com.bellanor.farmracer.curves.Preferences;

/**
 * The shared object is reached through getInstance. Because the constructor is public, separate
 * instances can also exist, and each one starts from reset defaults.
 */
public final class Accomplishments {

    private static String name = "Accomplishments";

    /**
     * Holds the object handed out by getInstance; it stays null until the first call.
     */
    private static Accomplishments instance;
    private static boolean initialized;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards. A
     * freshly made instance holds only reset defaults, so stored progress appears only after load
     * has been called on it.
     */
    public static Accomplishments getInstance() {
        if (instance == null) {
            instance = new Accomplishments();
        }
        return instance;
    }

    // Current accomplishment values, each stored under its own preference key.
    public boolean firstBlood;
    /**
     * Each accomplishment pairs a value with a Posted flag. reset leaves the flag true, meaning
     * nothing is pending, and recordEvent sets it false whenever it touches the value.
     */
    public boolean firstBloodPosted;

    /**
     * Count fields are bounded only by recordEvent, which stops this one at 3. Since the field is
     * public, a direct write from elsewhere is not held to that range.
     */
    public int iCanRideCount;
    public boolean iCanRidePosted;

    public int onTheInternetsCount;
    public boolean onTheInternetsPosted;

    /**
     * recordEvent code 3 stops this count at 9.
     */
    public int nineLivesCount;
    public boolean nineLivesPosted;

    public boolean fasterMyself;
    public boolean fasterMyselfPosted;

    public boolean imABird;
    public boolean imABirdPosted;

    public boolean fullThrottle;
    public boolean fullThrottlePosted;

    public boolean tractorCollector;
    public boolean tractorCollectorPosted;

    public int farmNeedsMeCount;
    public boolean farmNeedsMePosted;

    /**
     * The Posted partner of this count is named raceCountPosted rather than following the pattern
     * of the other fields. Its keys are gp:racecount and gp:racecountposted.
     */
    public int raceCount;
    public boolean raceCountPosted;

    public int frequentFlyerCount;
    public boolean frequentFlyerPosted;

    public int masterRacerCount;
    public boolean masterRacerPosted;

    public boolean mechanic;
    public boolean mechanicPosted;

    public boolean moneyMakingCrops;
    public boolean moneyMakingCropsPosted;

    public boolean backToTheRoots;
    public boolean backToTheRootsPosted;

    public boolean fullCollapse;
    public boolean fullCollapsePosted;

    public boolean drivesMe;
    public boolean drivesMePosted;

    /**
     * recordEvent code 17 stops this count at 300, and halloweenCount has the same cap.
     */
    public int theRegoesMyLaunchCount;
    public boolean theRegoesMyLaunchPosted;

    public int halloweenCount;
    public boolean halloweenPosted;

    public int honeyCount;
    public boolean honeyPosted;

    public boolean iCanFly;
    public boolean iCanFlyPosted;

    public boolean withMeToTheSky;
    public boolean withMeToTheSkyPosted;

    public int dragonflyCount;
    public boolean dragonflyPosted;

    public int waterbombCount;
    public boolean waterbombPosted;

    public boolean gotThemAll;
    public boolean gotThemAllPosted;

    public int speedySnailCount;
    public boolean speedySnailPosted;

    public int tireOnFireCount;
    public boolean tireOnFirePosted;

    public boolean betOnThisHorse;
    public boolean betOnThisHorsePosted;

    /**
     * No recordEvent case changes this score; only reset, load and save handle it. load applies no
     * zero rule to it, so a stored 0 keeps whatever Posted flag was stored.
     */
    public long multiplayerScore;
    public boolean multiplayerScorePosted;
    
    /**
     * Handled the same way as multiplayerScore: reset sets it to 0 and marks it posted, and save
     * and load copy it under its own two keys.
     */
    public long hiddenGameScore;
    public boolean hiddenGameScorePosted;

    // Scores, stored together as one JSON array.
    public long scores[] = new long[47];
    // Indicates whether these scores have been posted yet.
    public boolean postedScores[] = new boolean[47];

    /**
     * Runs reset so that both arrays are filled and every Posted flag is true before any load
     * replaces them.
     */
    public Accomplishments() {
        reset();
    }

    /**
     * Writes the score arrays first, then each accomplishment as a value key plus a Posted key.
     * Counts go through setIntDeferred, while booleans and flags go through setBoolean. The key
     * strings here must match those read in load exactly; otherwise the value comes back from an
     * unrelated key on the next load.
     */
    public final void save() {
        // The whole array goes under one key. load reads it back as a string and parses it with
        // Gson as long[], so whatever setLongArray stores must parse as a JSON array of numbers.
        Preferences.getInstance().setLongArray("gp:score", scores);
        Preferences.getInstance().setBooleanArray("gp:posted", postedScores);

        Preferences.getInstance().setLong("gp:multiplayerscore", multiplayerScore);
        Preferences.getInstance().setBoolean("gp:multiplayerscoreposted",
                multiplayerScorePosted, false);
        
        Preferences.getInstance().setLong("gp:hiddengamescore", hiddenGameScore);
        Preferences.getInstance().setBoolean("gp:hiddengamescoreposted",
                hiddenGameScorePosted, false);

        Preferences.getInstance().setBoolean("gp:firstblood", firstBlood, false);
        Preferences.getInstance().setBoolean("gp:firstbloodposted", firstBloodPosted, false);

        // Count fields are written with setIntDeferred and read back in load with getInt under the
        // same key.
        Preferences.getInstance().setIntDeferred("gp:icanridecount", iCanRideCount);
        Preferences.getInstance().setBoolean("gp:icanrideposted", iCanRidePosted, false);

        Preferences.getInstance().setIntDeferred("gp:ontheinternetscount", onTheInternetsCount);
        Preferences.getInstance().setBoolean("gp:ontheinternetsposted",
                onTheInternetsPosted, false);

        Preferences.getInstance().setIntDeferred("gp:ninelivescount", nineLivesCount);
        Preferences.getInstance().setBoolean("gp:ninelivesposted", nineLivesPosted, false);

        Preferences.getInstance().setBoolean("gp:fastermyself", fasterMyself, false);
        Preferences.getInstance().setBoolean("gp:fastermyselfposted", fasterMyselfPosted, false);

        Preferences.getInstance().setBoolean("gp:imabird", imABird, false);
        Preferences.getInstance().setBoolean("gp:imabirdposted", imABirdPosted, false);

        Preferences.getInstance().setBoolean("gp:fullthrottle", fullThrottle, false);
        Preferences.getInstance().setBoolean("gp:fullthrottleposted", fullThrottlePosted, false);

        Preferences.getInstance().setBoolean("gp:tractorcollector", tractorCollector, false);
        Preferences.getInstance().setBoolean("gp:tractorcollectorposted",
                tractorCollectorPosted, false);

        Preferences.getInstance().setIntDeferred("gp:farmneedsmecount", farmNeedsMeCount);
        Preferences.getInstance().setBoolean("gp:farmneedsmeposted", farmNeedsMePosted, false);

        Preferences.getInstance().setIntDeferred("gp:racecount", raceCount);
        Preferences.getInstance().setBoolean("gp:racecountposted", raceCountPosted, false);

        Preferences.getInstance().setIntDeferred("gp:frequentflyercount", frequentFlyerCount);
        Preferences.getInstance().setBoolean("gp:frequentflyerposted", frequentFlyerPosted, false);

        Preferences.getInstance().setIntDeferred("gp:masterracercount", masterRacerCount);
        Preferences.getInstance().setBoolean("gp:masterracerposted", masterRacerPosted, false);

        Preferences.getInstance().setBoolean("gp:mechanic", mechanic, false);
        Preferences.getInstance().setBoolean("gp:mechanicposted", mechanicPosted, false);

        Preferences.getInstance().setBoolean("gp:moneymakingcrops", moneyMakingCrops, false);
        Preferences.getInstance().setBoolean("gp:moneymakingcropsposted",
                moneyMakingCropsPosted, false);

        Preferences.getInstance().setBoolean("gp:backtotheroots", backToTheRoots, false);
        Preferences.getInstance().setBoolean("gp:backtotherootsposted",
                backToTheRootsPosted, false);

        // Several keys do not follow their field names: fullCollapse uses gp:flappysawyer,
        // drivesMe uses gp:mustbeaglitch, withMeToTheSky uses gp:jetpack and gotThemAll uses
        // gp:gotemall. Renaming one of these keys on both sides would stop load from finding
        // values already stored under the old key.
        Preferences.getInstance().setBoolean("gp:flappysawyer", fullCollapse, false);
        Preferences.getInstance().setBoolean("gp:flappysawyerposted", fullCollapsePosted, false);

        Preferences.getInstance().setBoolean("gp:mustbeaglitch", drivesMe, false);
        Preferences.getInstance().setBoolean("gp:mustbeaglitchposted", drivesMePosted, false);

        Preferences.getInstance().setIntDeferred("gp:theregoesmylaunchcount",
                theRegoesMyLaunchCount);
        Preferences.getInstance().setBoolean("gp:theregoesmylaunchposted",
                theRegoesMyLaunchPosted, false);

        Preferences.getInstance().setIntDeferred("gp:halloweencount", halloweenCount);
        Preferences.getInstance().setBoolean("gp:halloweenposted", halloweenPosted, false);

        Preferences.getInstance().setIntDeferred("gp:honeycount", honeyCount);
        Preferences.getInstance().setBoolean("gp:honeyposted", honeyPosted, false);

        Preferences.getInstance().setBoolean("gp:icanfly", iCanFly, false);
        Preferences.getInstance().setBoolean("gp:icanflyposted", iCanFlyPosted, false);
        
        Preferences.getInstance().setIntDeferred("gp:dragonflycount", dragonflyCount);
        Preferences.getInstance().setBoolean("gp:dragonflyposted", dragonflyPosted, false);

        Preferences.getInstance().setIntDeferred("gp:waterbombcount", waterbombCount);
        Preferences.getInstance().setBoolean("gp:waterbombposted", waterbombPosted, false);

        Preferences.getInstance().setIntDeferred("gp:speedysnailcount", speedySnailCount);
        Preferences.getInstance().setBoolean("gp:speedysnailposted", speedySnailPosted, false);

        Preferences.getInstance().setIntDeferred("gp:tireonfirecount", tireOnFireCount);
        Preferences.getInstance().setBoolean("gp:tireonfireposted", tireOnFirePosted, false);

        Preferences.getInstance().setBoolean("gp:betonthishorse", betOnThisHorse, false);
        Preferences.getInstance().setBoolean("gp:betonthishorseposted",
                betOnThisHorsePosted, false);

        Preferences.getInstance().setBoolean("gp:jetpack", withMeToTheSky, false);
        Preferences.getInstance().setBoolean("gp:jetpackposted", withMeToTheSkyPosted, false);

        Preferences.getInstance().setBoolean("gp:gotemall", gotThemAll, false);
        // Only this call passes true as the third argument; every earlier setBoolean call in save
        // passes false. Adding writes after it changes which call is last to carry that true.
        Preferences.getInstance().setBoolean("gp:gotemallposted", gotThemAllPosted, true);
    }

    /**
     * Overwrites fields from stored keys without calling reset first. Every scalar field takes
     * whatever getInt, getLong or getBoolean returns, including for keys never written. Score
     * slots not covered by a stored array keep their current values.
     */
    public final void load() {
        // Called before each of the two array reads, which fetch their JSON text through
        // getString.
        Preferences.getInstance().ensureEditor();

        String scoresJson = Preferences.getInstance().getString("gp:score");
        long[] scores = null;
        if (scoresJson != null) {
            // Gson throws on text that does not parse as an array of longs. The exception leaves
            // load part way through, and the fields after this point are not read.
            scores = new Gson().fromJson(scoresJson, long[].class);
        }
        // A missing key leaves scores null, as does stored text that Gson parses to null. In both
        // cases the copy is skipped and the current values stay.
        if (scores != null) {
            // Copies element by element into the fixed 47-slot array rather than replacing it, so
            // the length stays 47. A stored array of 50 drops its last 3 values. A stored array of
            // 10 fills slots 0 to 9 and leaves slots 10 to 46 as they were, which is 99999 right
            // after construction.
            for (int i = 0; i < this.scores.length; i++) {
                if (i < scores.length) {
                    this.scores[i] = scores[i];
                }
            }
        }

        Preferences.getInstance().ensureEditor();

        String postedScoresJson = Preferences.getInstance().getString("gp:posted");
        boolean[] postedScores = null;
        if (postedScoresJson != null) {
            postedScores = new Gson().fromJson(postedScoresJson, boolean[].class);
        }
        if (postedScores != null) {
            // Same copy as for scores: stored flags beyond slot 46 are ignored, and slots past a
            // shorter stored array keep their current flag, which is true after reset.
            for (int i = 0; i < this.postedScores.length; i++) {
                if (i < postedScores.length) {
                    this.postedScores[i] = postedScores[i];
                }
            }
        }

        // Read with no zero check, unlike the count fields below.
        this.multiplayerScore = Preferences.getInstance().getLong("gp:multiplayerscore");
        this.multiplayerScorePosted = Preferences.getInstance().getBoolean(
                "gp:multiplayerscoreposted");
        
        this.hiddenGameScore = Preferences.getInstance().getLong("gp:hiddengamescore");
        this.hiddenGameScorePosted = Preferences.getInstance().getBoolean(
                "gp:hiddengamescoreposted");

        // Boolean accomplishments keep their stored Posted flag as is. A stored true value with a
        // false flag therefore stays pending after load.
        firstBlood = Preferences.getInstance().getBoolean("gp:firstblood");
        firstBloodPosted = Preferences.getInstance().getBoolean("gp:firstbloodposted");
        iCanRideCount = Preferences.getInstance().getInt("gp:icanridecount");
        iCanRidePosted = Preferences.getInstance().getBoolean("gp:icanrideposted");
        // Example: a stored count of 0 with posted false comes back as posted true, while a count
        // of 2 with posted false stays false. Each count field loaded below applies the same rule
        // right after its two reads.
        if (iCanRideCount == 0) {
            // A zero count has nothing to post.
            iCanRidePosted = true;
        }
        onTheInternetsCount = Preferences.getInstance().getInt("gp:ontheinternetscount");
        onTheInternetsPosted = Preferences.getInstance().getBoolean("gp:ontheinternetsposted");
        if (onTheInternetsCount == 0) {
            onTheInternetsPosted = true;
        }
        nineLivesCount = Preferences.getInstance().getInt("gp:ninelivescount");
        nineLivesPosted = Preferences.getInstance().getBoolean("gp:ninelivesposted");
        if (nineLivesCount == 0) {
            nineLivesPosted = true;
        }
        fasterMyself = Preferences.getInstance().getBoolean("gp:fastermyself");
        fasterMyselfPosted = Preferences.getInstance().getBoolean("gp:fastermyselfposted");
        imABird = Preferences.getInstance().getBoolean("gp:imabird");
        imABirdPosted = Preferences.getInstance().getBoolean("gp:imabirdposted");
        fullThrottle = Preferences.getInstance().getBoolean("gp:fullthrottle");
        fullThrottlePosted = Preferences.getInstance().getBoolean("gp:fullthrottleposted");
        tractorCollector = Preferences.getInstance().getBoolean("gp:tractorcollector");
        tractorCollectorPosted = Preferences.getInstance().getBoolean("gp:tractorcollectorposted");

        farmNeedsMeCount = Preferences.getInstance().getInt("gp:farmneedsmecount");
        farmNeedsMePosted = Preferences.getInstance().getBoolean("gp:farmneedsmeposted");
        if (farmNeedsMeCount == 0) {
            farmNeedsMePosted = true;
        }
        raceCount = Preferences.getInstance().getInt("gp:racecount");
        raceCountPosted = Preferences.getInstance().getBoolean("gp:racecountposted");
        if (raceCount == 0) {
            raceCountPosted = true;
        }
        frequentFlyerCount = Preferences.getInstance().getInt("gp:frequentflyercount");
        frequentFlyerPosted = Preferences.getInstance().getBoolean("gp:frequentflyerposted");
        if (frequentFlyerCount == 0) {
            frequentFlyerPosted = true;
        }
        masterRacerCount = Preferences.getInstance().getInt("gp:masterracercount");
        masterRacerPosted = Preferences.getInstance().getBoolean("gp:masterracerposted");
        if (masterRacerCount == 0) {
            masterRacerPosted = true;
        }
        mechanic = Preferences.getInstance().getBoolean("gp:mechanic");
        mechanicPosted = Preferences.getInstance().getBoolean("gp:mechanicposted");
        moneyMakingCrops = Preferences.getInstance().getBoolean("gp:moneymakingcrops");
        moneyMakingCropsPosted = Preferences.getInstance().getBoolean("gp:moneymakingcropsposted");
        backToTheRoots = Preferences.getInstance().getBoolean("gp:backtotheroots");
        backToTheRootsPosted = Preferences.getInstance().getBoolean("gp:backtotherootsposted");
        // The field names and key names differ here and at the next pair; the keys must match the
        // ones written in save.
        fullCollapse = Preferences.getInstance().getBoolean("gp:flappysawyer");
        fullCollapsePosted = Preferences.getInstance().getBoolean("gp:flappysawyerposted");
        drivesMe = Preferences.getInstance().getBoolean("gp:mustbeaglitch");
        drivesMePosted = Preferences.getInstance().getBoolean("gp:mustbeaglitchposted");

        theRegoesMyLaunchCount = Preferences.getInstance().getInt("gp:theregoesmylaunchcount");
        theRegoesMyLaunchPosted = Preferences.getInstance().getBoolean(
                "gp:theregoesmylaunchposted");
        if (theRegoesMyLaunchCount == 0) {
            theRegoesMyLaunchPosted = true;
        }
        halloweenCount = Preferences.getInstance().getInt("gp:halloweencount");
        halloweenPosted = Preferences.getInstance().getBoolean("gp:halloweenposted");
        if (halloweenCount == 0) {
            halloweenPosted = true;
        }
        honeyCount = Preferences.getInstance().getInt("gp:honeycount");
        honeyPosted = Preferences.getInstance().getBoolean("gp:honeyposted");
        if (honeyCount == 0) {
            honeyPosted = true;
        }
        iCanFly = Preferences.getInstance().getBoolean("gp:icanfly");
        iCanFlyPosted = Preferences.getInstance().getBoolean("gp:icanflyposted");
        dragonflyCount = Preferences.getInstance().getInt("gp:dragonflycount");
        dragonflyPosted = Preferences.getInstance().getBoolean("gp:dragonflyposted");
        if (dragonflyCount == 0) {
            dragonflyPosted = true;
        }
        waterbombCount = Preferences.getInstance().getInt("gp:waterbombcount");
        waterbombPosted = Preferences.getInstance().getBoolean("gp:waterbombposted");
        if (waterbombCount == 0) {
            waterbombPosted = true;
        }
        // Read under the gp:jetpack and gp:gotemall keys, the same as in save.
        withMeToTheSky = Preferences.getInstance().getBoolean("gp:jetpack");
        withMeToTheSkyPosted = Preferences.getInstance().getBoolean("gp:jetpackposted");
        gotThemAll = Preferences.getInstance().getBoolean("gp:gotemall");
        gotThemAllPosted = Preferences.getInstance().getBoolean("gp:gotemallposted");
        speedySnailCount = Preferences.getInstance().getInt("gp:speedysnailcount");
        speedySnailPosted = Preferences.getInstance().getBoolean("gp:speedysnailposted");
        if (speedySnailCount == 0) {
            speedySnailPosted = true;
        }
        tireOnFireCount = Preferences.getInstance().getInt("gp:tireonfirecount");
        tireOnFirePosted = Preferences.getInstance().getBoolean("gp:tireonfireposted");
        if (tireOnFireCount == 0) {
            tireOnFirePosted = true;
        }
        betOnThisHorse = Preferences.getInstance().getBoolean("gp:betonthishorse");
        betOnThisHorsePosted = Preferences.getInstance().getBoolean("gp:betonthishorseposted");

    }

    /**
     * Restores the fresh state: every score slot 99999, every count 0, every boolean false and
     * every Posted flag true, so nothing is pending. The loop bound comes from postedScores.length
     * but also indexes scores, which works only while both arrays have the same length.
     */
    private void reset() {
        for (int i = 0; i < postedScores.length; i++) {
            scores[i] = 99999;
            postedScores[i] = true;
        }

        multiplayerScore = 0;
        multiplayerScorePosted = true;
        
        hiddenGameScore = 0;
        hiddenGameScorePosted = true;

        firstBlood = false;
        firstBloodPosted = true;
        iCanRideCount = 0;
        iCanRidePosted = true;
        onTheInternetsCount = 0;
        onTheInternetsPosted = true;
        nineLivesCount = 0;
        nineLivesPosted = true;
        fasterMyself = false;
        fasterMyselfPosted = true;
        imABird = false;
        imABirdPosted = true;
        fullThrottle = false;
        fullThrottlePosted = true;
        tractorCollector = false;
        tractorCollectorPosted = true;

        farmNeedsMeCount = 0;
        farmNeedsMePosted = true;
        raceCount = 0;
        raceCountPosted = true;
        frequentFlyerCount = 0;
        frequentFlyerPosted = true;
        masterRacerCount = 0;
        masterRacerPosted = true;
        mechanic = false;
        mechanicPosted = true;
        moneyMakingCrops = false;
        moneyMakingCropsPosted = true;
        backToTheRoots = false;
        backToTheRootsPosted = true;
        fullCollapse = false;
        fullCollapsePosted = true;
        drivesMe = false;
        drivesMePosted = true;
        theRegoesMyLaunchCount = 0;
        theRegoesMyLaunchPosted = true;
        halloweenCount = 0;
        halloweenPosted = true;
        honeyCount = 0;
        honeyPosted = true;
        iCanFly = false;
        iCanFlyPosted = true;
        dragonflyCount = 0;
        dragonflyPosted = true;
        waterbombCount = 0;
        waterbombPosted = true;
        withMeToTheSky = false;
        withMeToTheSkyPosted = true;
        speedySnailCount = 0;
        speedySnailPosted = true;
        tireOnFireCount = 0;
        tireOnFirePosted = true;
        betOnThisHorse = false;
        betOnThisHorsePosted = true;
        gotThemAll = false;
        gotThemAllPosted = true;
    }

    /** Records that the accomplishment with the given code has been achieved and marks it
     * as not yet posted. Counted accomplishments are incremented up to their limit.
     * Returns true if the code was recognized and processed.
     */
    public final boolean recordEvent(int code) {
        // Cases 0 to 27 each return true. The cap check compares with less-than before
        // incrementing, so a count reaches its cap exactly and then stays there. Example for code
        // 1: counts 0, 1 and 2 become 1, 2 and 3. A fourth call leaves the count at 3 but still
        // sets iCanRidePosted false, so a capped event marks the same value as pending again.
        // Nothing is persisted here; the change lasts across a restart only after save is called.
        switch (code) {
            case 0: {
                firstBlood = true;
                firstBloodPosted = false;
                return true;
            }
            case 1: {
                // Cap of 3. The caps for the counted cases after this one, in case order, are 3,
                // 9, 5, 100, 100, 35, 300, 300, 100, 10, 50, 10 and 10.
                if (iCanRideCount < 3) {
                    iCanRideCount++;
                }
                iCanRidePosted = false;
                return true;
            }
            case 2: {
                if (onTheInternetsCount < 3) {
                    onTheInternetsCount++;
                }
                onTheInternetsPosted = false;
                return true;
            }
            case 3: {
                // Example: a count of 8 becomes 9, and further calls leave it at 9 while clearing
                // the flag each time.
                if (nineLivesCount < 9) {
                    nineLivesCount++;
                }
                nineLivesPosted = false;
                return true;
            }
            case 4: {
                fasterMyself = true;
                fasterMyselfPosted = false;
                return true;
            }
            case 5: {
                imABird = true;
                imABirdPosted = false;
                return true;
            }
            case 6: {
                fullThrottle = true;
                fullThrottlePosted = false;
                return true;
            }
            case 7: {
                tractorCollector = true;
                tractorCollectorPosted = false;
                return true;
            }
            case 8: {
                if (farmNeedsMeCount < 5) {
                    farmNeedsMeCount++;
                }
                farmNeedsMePosted = false;
                return true;
            }
            case 9: {
                if (raceCount < 100) {
                    raceCount++;
                }
                raceCountPosted = false;
                return true;
            }
            case 10: {
                if (frequentFlyerCount < 100) {
                    frequentFlyerCount++;
                }
                frequentFlyerPosted = false;
                return true;
            }
            case 11: {
                if (masterRacerCount < 35) {
                    masterRacerCount++;
                }
                masterRacerPosted = false;
                return true;
            }
            case 12: {
                mechanic = true;
                mechanicPosted = false;
                return true;
            }
            case 13: {
                moneyMakingCrops = true;
                moneyMakingCropsPosted = false;
                return true;
            }
            case 14: {
                backToTheRoots = true;
                backToTheRootsPosted = false;
                return true;
            }
            case 15: {
                fullCollapse = true;
                fullCollapsePosted = false;
                return true;
            }
            case 16: {
                drivesMe = true;
                drivesMePosted = false;
                return true;
            }
            case 17: {
                // Each counted case stops at its own cap, so repeated events cannot push a count
                // past it toward int overflow.
                if (theRegoesMyLaunchCount < 300) {
                    theRegoesMyLaunchCount++;
                }
                theRegoesMyLaunchPosted = false;
                return true;
            }
            case 18: {
                if (halloweenCount < 300) {
                    halloweenCount++;
                }
                halloweenPosted = false;
                return true;
            }
            case 19: {
                if (honeyCount < 100) {
                    honeyCount++;
                }
                honeyPosted = false;
                return true;
            }
            case 20: {
                iCanFly = true;
                iCanFlyPosted = false;
                return true;
            }
            case 21: {
                if (dragonflyCount < 10) {
                    dragonflyCount++;
                }
                dragonflyPosted = false;
                return true;
            }
            case 22: {
                if (waterbombCount < 50) {
                    waterbombCount++;
                }
                waterbombPosted = false;
                return true;
            }
            case 23: {
                withMeToTheSky = true;
                withMeToTheSkyPosted = false;
                return true;
            }
            // Sets only gotThemAll itself; no case here checks other accomplishments to decide
            // this one.
            case 24: {
                gotThemAll = true;
                gotThemAllPosted = false;
                return true;
            }
            case 25: {
                if (speedySnailCount < 10) {
                    speedySnailCount++;
                }
                speedySnailPosted = false;
                return true;
            }
            case 26: {
                if (tireOnFireCount < 10) {
                    tireOnFireCount++;
                }
                tireOnFirePosted = false;
                return true;
            }
            case 27: {
                betOnThisHorse = true;
                betOnThisHorsePosted = false;
                return true;
            }
            // Any code outside 0 to 27, negatives included, changes no field and returns false, so
            // a false result means nothing was recorded.
            default: {
                // Unknown code.
                return false;
            }
        }
    }

}
