/*
 * Passes 44 to PlainTrack, so its length is GameConfig.stageLengths[43].
 */
package com.bellanor.farmracer.track;

/** Stage 44: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class Track3 extends PlainTrack {
  public Track3() {
    super(44);
  }
}
