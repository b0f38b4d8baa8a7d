/*
 * Passes 46 to PlainTrack, so its length is GameConfig.stageLengths[45].
 */
package com.bellanor.farmracer.track;

/** Stage 46: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel5 extends PlainTrack {
  public TrackLevel5() {
    super(46);
  }
}
