/*
 * Passes 24 to PlainTrack, so its length is GameConfig.stageLengths[23].
 */
package com.bellanor.farmracer.track;

/** Stage 24: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class HillTrack2 extends PlainTrack {
  public HillTrack2() {
    super(24);
  }
}
