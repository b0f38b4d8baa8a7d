/*
 * Passes 10 to PlainTrack, so its length is GameConfig.stageLengths[9].
 */
package com.bellanor.farmracer.track;

/** Stage 10: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class FarmTrack3 extends PlainTrack {
  public FarmTrack3() {
    super(10);
  }
}
