/*
 * Gives stage 9 a PlainTrack by passing 9 to the PlainTrack constructor.
 */
package com.bellanor.farmracer.track;

/** Stage 9: a plain flat track (see PlainTrack); the first commit has no layout for it. */
public final class TrackLevel7 extends PlainTrack {
  public TrackLevel7() {
    super(9);
  }
}
