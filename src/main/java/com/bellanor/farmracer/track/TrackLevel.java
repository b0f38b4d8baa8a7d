/*
 * Passes 33 to PlainTrack, so its length is GameConfig.stageLengths[32].
 */
package com.bellanor.farmracer.track;

/** Stage 33: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel extends PlainTrack {
  public TrackLevel() {
    super(33);
  }
}
