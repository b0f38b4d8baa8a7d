/*
 * Sets every TrackData field once in the constructor. Subclasses only choose the stage number, and
 * the time limit is the stage length itself.
 */
package com.bellanor.farmracer.track;

import com.bellanor.farmracer.GameConfig;

/**
 * The plainest track the race accepts, for the stages whose layout the first commit lacks: flat
 * ground from x 0 to the stage's length (GameConfig.stageLengths, which the finish is measured
 * against), a wall at the end, five empty object groups and batch capacities of 1.
 */
public abstract class PlainTrack extends TrackData {
  private static final float GROUND_Y = 600f;
  private static final float BOTTOM_Y = 1100f;
  private final float length;

  /** stage is the 1-based number HandlerFactory maps to the subclass. */
  protected PlainTrack(int stage) {
    // Stage 1 reads index 0. A stage outside 1 to the array's size throws
    // ArrayIndexOutOfBoundsException.
    length = GameConfig.stageLengths[stage - 1];
    // Example: length 8000 gives split 4000 and a middle ground point at 6000. The ground lies at
    // y 600, with the outline's bottom at 1100.
    float split = length / 2;
    // Six points split at index 1 (sceneWidth - 4); sceneWidth + sceneHeight - 4 = 6.
    terrainPoints = new float[][]{{0, GROUND_Y}, {split, GROUND_Y}, {(split + length) / 2, GROUND_Y},
        {length, GROUND_Y}, {length, BOTTOM_Y}, {split, BOTTOM_Y}};
    boundaryPoints = new float[][]{{split, GROUND_Y, 0}, {split, BOTTOM_Y, 0}, {0, BOTTOM_Y, 0}};
    sceneWidth = 5;
    sceneHeight = 5;
    objectSets = new float[][][]{{}, {}, {}, {}, {}};
    extraObjectSets = new float[0][][];
    rowCount = 1;
    columnCount = 1;
    stepCount = 1;
  }

  @Override
  public float getTimeLimit() {
    return length;
  }
}
