/*
 * Passes 17 to PlainTrack, so its length is GameConfig.stageLengths[16].
 */
package com.bellanor.farmracer.track;

/** Stage 17: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel14 extends PlainTrack {
  public TrackLevel14() {
    super(17);
  }
}
