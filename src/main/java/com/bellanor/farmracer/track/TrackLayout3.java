/*
 * Passes 5 to PlainTrack, so its length is GameConfig.stageLengths[4].
 */
package com.bellanor.farmracer.track;

/** Stage 5: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLayout3 extends PlainTrack {
  public TrackLayout3() {
    super(5);
  }
}
