/*
 * Passes 3 to PlainTrack, so its length is GameConfig.stageLengths[2].
 */
package com.bellanor.farmracer.track;

/** Stage 3: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel12 extends PlainTrack {
  public TrackLevel12() {
    super(3);
  }
}
