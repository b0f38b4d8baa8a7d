/*
 * Passes 23 to PlainTrack, so its length is GameConfig.stageLengths[22].
 */
package com.bellanor.farmracer.track;

/** Stage 23: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class FarmLevel extends PlainTrack {
  public FarmLevel() {
    super(23);
  }
}
