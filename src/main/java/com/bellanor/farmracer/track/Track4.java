/*
 * Passes 20 to PlainTrack, so its length is GameConfig.stageLengths[19].
 */
package com.bellanor.farmracer.track;

/** Stage 20: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class Track4 extends PlainTrack {
  public Track4() {
    super(20);
  }
}
