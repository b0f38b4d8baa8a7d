/*
 * Passes 4 to PlainTrack, so its length is GameConfig.stageLengths[3].
 */
package com.bellanor.farmracer.track;

/** Stage 4: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel3 extends PlainTrack {
  public TrackLevel3() {
    super(4);
  }
}
