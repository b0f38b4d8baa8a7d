/*
 * Maps a number from 1 to 47 to a newly built TrackData subtype, one class per number, and returns
 * null for every other number. Each call constructs a fresh object through a no-argument
 * constructor, so two calls with the same number give two separate instances and share no state
 * through this class. The numbering does not follow the class names: 1 gives TrackLevel8 while
 * TrackLevel itself sits at 33, so callers must go by this table.
 */
package com.bellanor.farmracer.accomplishments;

import com.bellanor.farmracer.track.TrackData;
import com.bellanor.farmracer.track.TrackLevel13;
import com.bellanor.farmracer.track.TrackLevel;
import com.bellanor.farmracer.track.RaceTrack;
import com.bellanor.farmracer.track.TrackLayout;
import com.bellanor.farmracer.track.TrackLevel2;
import com.bellanor.farmracer.track.TrackLayout2;
import com.bellanor.farmracer.track.Track;
import com.bellanor.farmracer.track.TrackCourse;
import com.bellanor.farmracer.track.TrackLevel3;
import com.bellanor.farmracer.track.Track2;
import com.bellanor.farmracer.track.LevelLayout;
import com.bellanor.farmracer.track.RaceTrack2;
import com.bellanor.farmracer.track.TrackData2;
import com.bellanor.farmracer.track.Track3;
import com.bellanor.farmracer.track.TrackLevel4;
import com.bellanor.farmracer.track.TrackLevel5;
import com.bellanor.farmracer.track.RaceTrack3;
import com.bellanor.farmracer.track.TrackLayout3;
import com.bellanor.farmracer.track.FarmTrack;
import com.bellanor.farmracer.track.TrackLevel6;
import com.bellanor.farmracer.track.FarmTrack2;
import com.bellanor.farmracer.track.TrackLevel7;
import com.bellanor.farmracer.track.RoadTrack;
import com.bellanor.farmracer.track.TrackLevel14;
import com.bellanor.farmracer.track.HillTrack;
import com.bellanor.farmracer.track.TrackData3;
import com.bellanor.farmracer.track.FarmTrack5;
import com.bellanor.farmracer.track.Track4;
import com.bellanor.farmracer.track.TrackLevel10;
import com.bellanor.farmracer.track.TrackLevel11;
import com.bellanor.farmracer.track.FarmLevel;
import com.bellanor.farmracer.track.HillTrack2;
import com.bellanor.farmracer.track.TrackLayout7;
import com.bellanor.farmracer.track.RaceTrack4;
import com.bellanor.farmracer.track.FarmRaceTrack;
import com.bellanor.farmracer.track.TerrainLevel;
import com.bellanor.farmracer.track.TrackLayout8;
import com.bellanor.farmracer.track.TrackLevel12;
import com.bellanor.farmracer.track.RaceTrack5;
import com.bellanor.farmracer.track.TrackLayout9;
import com.bellanor.farmracer.track.TrackLevel8;
import com.bellanor.farmracer.track.FarmTrack3;
import com.bellanor.farmracer.track.FarmTrack4;
import com.bellanor.farmracer.track.TrackLayout4;
import com.bellanor.farmracer.track.TrackLayout5;
import com.bellanor.farmracer.track.TrackLevel9;
import com.bellanor.farmracer.track.TrackLayout6;

public final class HandlerFactory {
	static HandlerFactory instance;

	/**
	 * Creates the instance lazily on the first call and keeps it for later calls; create is static
	 * and does not use it.
	 */
	public static HandlerFactory getInstance() {
		if (instance == null) {
			instance = new HandlerFactory();
		}
		return instance;
	}
	
	/**
	 * The numbers run from exactly 1 through 47 with no gaps, and 0, negatives and 48 or more fall
	 * through to the null return. A new track takes the next free number, since a duplicate case
	 * label does not compile.
	 */
	public static TrackData create(int number){
		switch(number){
		case 1:	return new TrackLevel8();
		case 2:	return new FarmTrack5();
		case 3:	return new TrackLevel12();
		case 4:	return new TrackLevel3();
		case 5:	return new TrackLayout3();
		case 6:	return new FarmTrack();
		case 7:	return new TrackLevel6();
		case 8:	return new FarmTrack2();
		case 9:	return new TrackLevel7();
		case 10:return new FarmTrack3();
		case 11:return new FarmTrack4();
		case 12:return new TrackLayout4();
		case 13:return new TrackLayout5();
		case 14:return new TrackLevel9();
		case 15:return new TrackLayout6();
		case 16:return new RoadTrack();
		case 17:return new TrackLevel14();
		case 18:return new HillTrack();
		case 19:return new TrackData3();
		case 20:return new Track4();
		case 21:return new TrackLevel10();
		case 22:return new TrackLevel11();
		case 23:return new FarmLevel();
		case 24:return new HillTrack2();
		case 25:return new TrackLayout7();
		case 26:return new RaceTrack4();
		case 27:return new FarmRaceTrack();
		case 28:return new TerrainLevel();
		case 29:return new TrackLayout8();
		case 30:return new RaceTrack5();
		case 31:return new TrackLayout9();
		// From 32 onward the table lists classes whose names carry lower or no numeric suffix, for
		// example 33 TrackLevel, 34 RaceTrack and 35 TrackLayout.
		case 32:return new TrackLevel13();
		case 33:return new TrackLevel();
		case 34:return new RaceTrack();
		case 35:return new TrackLayout();
		case 36:return new TrackLevel2();
		case 37:return new TrackLayout2();
		case 38:return new Track();
		case 39:return new TrackCourse();
		case 40:return new Track2();
		case 41:return new LevelLayout();
		case 42:return new RaceTrack2();
		case 43:return new TrackData2();
		case 44:return new Track3();
		case 45:return new TrackLevel4();
		case 46:return new TrackLevel5();
		case 47:return new RaceTrack3();
		}
		// Unknown numbers give null rather than an exception, so callers must check the result
		// before using it.
		return null;
	}

}
