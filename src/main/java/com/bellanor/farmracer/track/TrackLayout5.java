/*
 * Passes 13 to PlainTrack, so its length is GameConfig.stageLengths[12].
 */
package com.bellanor.farmracer.track;

/** Stage 13: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLayout5 extends PlainTrack {
  public TrackLayout5() {
    super(13);
  }
}
