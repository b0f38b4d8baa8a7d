/*
 * Passes 37 to PlainTrack, so its length is GameConfig.stageLengths[36].
 */
package com.bellanor.farmracer.track;

/** Stage 37: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLayout2 extends PlainTrack {
  public TrackLayout2() {
    super(37);
  }
}
