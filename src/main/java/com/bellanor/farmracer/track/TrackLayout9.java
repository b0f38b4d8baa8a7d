/*
 * Passes 31 to PlainTrack, so its length is GameConfig.stageLengths[30].
 */
package com.bellanor.farmracer.track;

/** Stage 31: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLayout9 extends PlainTrack {
  public TrackLayout9() {
    super(31);
  }
}
