/*
 * Holds the race in progress in a lazily created singleton. It tracks the stage, laps, timing
 * counters, the horseshoes and air bonus gathered so far, finish flags and a one-shot pending
 * token.
 */
package com.bellanor.farmracer.curves;

public final class RaceState {

	// ----------------------------------------------------------------------
	// Fields
	// ----------------------------------------------------------------------
	private static RaceState instance;
	
	public int stageIndex = 0;//Para identificar el número de fase.
	public int lapIndex;
	public int lapCount;
	public String name;
	
	public long timeStamp = 0;
	public int counter = 0;
	private int flags = 0;
	private long pausedTime = 0;
	public long horseshoes = 0;
	public long airBonus = 0;
	
	public boolean finished = false;
	public boolean failed = false;
	public boolean started = false;
	
	public String pendingToken;

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------
	public RaceState() {
		stageIndex = 0;
		timeStamp = 0;
		counter = 0;
		flags = 0;
		finished = false;
		failed = false;
		started = false;
		pendingToken = null;
	}

	// ----------------------------------------------------------------------
	// Public Methods
	// ----------------------------------------------------------------------
	public static RaceState getInstance() {
		if (instance == null) {
			instance = new RaceState();
		}
		return instance;
	}

	/**
	 * Clamps the stage to 0..46, the 47 stages that GameProgress saves. For example, 50 becomes 46
	 * and -3 becomes 0. Horseshoes and air bonus restart for the new stage.
	 */
	public synchronized final void setStage(int index) {
		pausedTime = 0;
		horseshoes = 0;
		airBonus = 0;
		if (0 <= index) {
			if (index > (47 - 1)) {
				index = 46;
			}
		} else {
			index = 0;
		}
		stageIndex = index;
	}

	/**
	 * Sets the stage to -9, outside the 0..46 range that setStage allows, and clears the per-stage
	 * counters. Laps, the finished, failed and started flags and the token are left as they are.
	 */
	public final void invalidate() {
		stageIndex = (-9);
		pausedTime = 0;
		horseshoes = 0;
		airBonus = 0;
	}

	/**
	 * delta may be negative, and the total has no floor.
	 */
	public final void addHorseshoes(int delta) {
		horseshoes += delta;
	}

	public final void addAirBonus(long bonusDelta) {
		airBonus += bonusDelta;
	}
	/**
	 * Returns true only once per token, because a match clears pendingToken: a second call with
	 * the same token gets false. A null pending token or a mismatch also gives false.
	 */
	public final boolean consumePending(String token) {
		try {
			if (pendingToken == null) {
				return false;
			} else {
				if (pendingToken.equals(token)) {
					pendingToken = null;
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public final boolean hasPending() {
		return pendingToken != null;
	}
}
