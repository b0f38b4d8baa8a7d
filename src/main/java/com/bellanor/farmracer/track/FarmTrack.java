/*
 * Passes 6 to PlainTrack, so its length is GameConfig.stageLengths[5].
 */
package com.bellanor.farmracer.track;

/** Stage 6: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class FarmTrack extends PlainTrack {
  public FarmTrack() {
    super(6);
  }
}
