/*
 * Passes 26 to PlainTrack, so its length is GameConfig.stageLengths[25].
 */
package com.bellanor.farmracer.track;

/** Stage 26: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class RaceTrack4 extends PlainTrack {
  public RaceTrack4() {
    super(26);
  }
}
