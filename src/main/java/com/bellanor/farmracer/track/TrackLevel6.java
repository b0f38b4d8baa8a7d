/*
 * Passes 7 to PlainTrack, so its length is GameConfig.stageLengths[6].
 */
package com.bellanor.farmracer.track;

/** Stage 7: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel6 extends PlainTrack {
  public TrackLevel6() {
    super(7);
  }
}
