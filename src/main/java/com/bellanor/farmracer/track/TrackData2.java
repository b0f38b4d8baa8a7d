/*
 * Passes 43 to PlainTrack, so its length is GameConfig.stageLengths[42].
 */
package com.bellanor.farmracer.track;

/** Stage 43: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackData2 extends PlainTrack {
  public TrackData2() {
    super(43);
  }
}
