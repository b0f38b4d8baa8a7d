/*
 * Passes 29 to PlainTrack, so its length is GameConfig.stageLengths[28].
 */
package com.bellanor.farmracer.track;

/** Stage 29: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLayout8 extends PlainTrack {
  public TrackLayout8() {
    super(29);
  }
}
