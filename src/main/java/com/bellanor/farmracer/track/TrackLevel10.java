/*
 * Passes 21 to PlainTrack, so its length is GameConfig.stageLengths[20].
 */
package com.bellanor.farmracer.track;

/** Stage 21: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel10 extends PlainTrack {
  public TrackLevel10() {
    super(21);
  }
}
