/*
 * Passes 25 to PlainTrack, so its length is GameConfig.stageLengths[24].
 */
package com.bellanor.farmracer.track;

/** Stage 25: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLayout7 extends PlainTrack {
  public TrackLayout7() {
    super(25);
  }
}
