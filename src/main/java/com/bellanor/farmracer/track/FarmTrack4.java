/*
 * Passes 11 to PlainTrack, so its length is GameConfig.stageLengths[10].
 */
package com.bellanor.farmracer.track;

/** Stage 11: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class FarmTrack4 extends PlainTrack {
  public FarmTrack4() {
    super(11);
  }
}
