/*
 * Passes 32 to PlainTrack, so its length is GameConfig.stageLengths[31].
 */
package com.bellanor.farmracer.track;

/** Stage 32: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel13 extends PlainTrack {
  public TrackLevel13() {
    super(32);
  }
}
