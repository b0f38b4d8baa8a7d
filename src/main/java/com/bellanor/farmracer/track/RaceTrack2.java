/*
 * Passes 42 to PlainTrack, so its length is GameConfig.stageLengths[41].
 */
package com.bellanor.farmracer.track;

/** Stage 42: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class RaceTrack2 extends PlainTrack {
  public RaceTrack2() {
    super(42);
  }
}
