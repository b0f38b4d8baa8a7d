/*
 * Gives stage 14 a PlainTrack by passing 14 to the PlainTrack constructor.
 */
package com.bellanor.farmracer.track;

/** Stage 14: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel9 extends PlainTrack {
  public TrackLevel9() {
    super(14);
  }
}
