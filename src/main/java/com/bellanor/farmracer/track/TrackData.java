/*
 * Abstract track description: subclasses fill its public geometry arrays and size fields, and may
 * override the default time limit and friction.
 */
package com.bellanor.farmracer.track;

public abstract class TrackData {
  public float[][] terrainPoints;
  public float[][][] objectSets;
  public float[][] boundaryPoints;
  public float[][][] extraObjectSets;
  public int sceneWidth;
  public int sceneHeight;
  public int rowCount;
  public int columnCount;
  public int stepCount;
  public int cursor = 0;

  protected final void setTerrainPoints(float[][] points) {
    terrainPoints = points;
  }

  protected final void setObjectSets(float[][][] sets) {
    objectSets = sets;
  }

  protected final void setExtraObjectSets(float[][][] sets) {
    extraObjectSets = sets;
  }

  protected final void setBoundaryPoints(float[][] points) {
    boundaryPoints = points;
  }

  /**
   * Default of 60000; TrackLevel8 overrides it with 10000, while getFriction stays 0.75 for it.
   */
  public float getTimeLimit() {
    return 60000;
  }

  public float getFriction() {
    return 0.75f;
  }
}
