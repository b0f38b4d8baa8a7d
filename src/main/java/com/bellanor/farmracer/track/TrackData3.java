/*
 * Passes 19 to PlainTrack, so its length is GameConfig.stageLengths[18].
 */
package com.bellanor.farmracer.track;

/** Stage 19: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackData3 extends PlainTrack {
  public TrackData3() {
    super(19);
  }
}
