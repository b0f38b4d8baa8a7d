/*
 * Passes 45 to PlainTrack, so its length is GameConfig.stageLengths[44].
 */
package com.bellanor.farmracer.track;

/** Stage 45: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel4 extends PlainTrack {
  public TrackLevel4() {
    super(45);
  }
}
