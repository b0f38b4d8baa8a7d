/*
 * Passes 36 to PlainTrack, so its length is GameConfig.stageLengths[35].
 */
package com.bellanor.farmracer.track;

/** Stage 36: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel2 extends PlainTrack {
  public TrackLevel2() {
    super(36);
  }
}
