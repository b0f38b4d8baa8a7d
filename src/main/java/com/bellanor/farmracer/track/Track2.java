/*
 * Passes 40 to PlainTrack, so its length is GameConfig.stageLengths[39].
 */
package com.bellanor.farmracer.track;

/** Stage 40: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class Track2 extends PlainTrack {
  public Track2() {
    super(40);
  }
}
