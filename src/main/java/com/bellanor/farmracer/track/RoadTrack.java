/*
 * Passes 16 to PlainTrack, so its length is GameConfig.stageLengths[15].
 */
package com.bellanor.farmracer.track;

/** Stage 16: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class RoadTrack extends PlainTrack {
  public RoadTrack() {
    super(16);
  }
}
