/*
 * Passes 15 to PlainTrack, so its length is GameConfig.stageLengths[14].
 */
package com.bellanor.farmracer.track;

/** Stage 15: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLayout6 extends PlainTrack {
  public TrackLayout6() {
    super(15);
  }
}
