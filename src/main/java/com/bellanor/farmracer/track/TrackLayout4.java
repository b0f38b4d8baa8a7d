/*
 * Passes 12 to PlainTrack, so its length is GameConfig.stageLengths[11].
 */
package com.bellanor.farmracer.track;

/** Stage 12: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLayout4 extends PlainTrack {
  public TrackLayout4() {
    super(12);
  }
}
