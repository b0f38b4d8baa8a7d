/*
 * Passes 34 to PlainTrack, so its length is GameConfig.stageLengths[33].
 */
package com.bellanor.farmracer.track;

/** Stage 34: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class RaceTrack extends PlainTrack {
  public RaceTrack() {
    super(34);
  }
}
