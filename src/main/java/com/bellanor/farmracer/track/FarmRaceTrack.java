/*
 * Passes 27 to PlainTrack, so its length comes from GameConfig.stageLengths[26].
 */
package com.bellanor.farmracer.track;

/** Stage 27: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class FarmRaceTrack extends PlainTrack {
  public FarmRaceTrack() {
    super(27);
  }
}
