/*
 * Defines one concrete track by building fixed arrays as instance fields and copying their
 * references into the inherited TrackData fields in the constructor. The ground outline, one list
 * of bounds points, five object groups and an empty extra group make up its content, and nothing
 * is computed at run time. Grid and scene sizes are set as constants. The time limit is cut to
 * 10000 from the inherited 60000, while friction keeps its inherited 0.75.
 */
package com.bellanor.farmracer.track;

public final class TrackLevel8 extends TrackData {
  /**
   * Ground outline as x,y pairs with x rising from 0 to 10000; after reaching 10000,508 it drops
   * to 10000,1100 and then runs back along y 1100 to x 5005, so the list ends below the surface
   * rather than returning to x 0.
   */
  private float[][] groundPoints = new float[][]{new float[]{0, 289}, new float[]{489, 291}, new float[]{970, 292}, new float[]{1039, 301}, new float[]{1114, 330}, new float[]{1168, 373}, new float[]{1213, 415}, new float[]{1315, 490}, new float[]{1389, 517}, new float[]{1522, 538}, new float[]{1693, 546}, new float[]{1828, 537}, new float[]{1918, 513}, new float[]{2007, 477}, new float[]{2037, 466}, new float[]{2085, 465}, new float[]{2119, 475}, new float[]{2148, 496}, new float[]{2194, 513}, new float[]{2290, 535}, new float[]{2338, 528}, new float[]{2421, 508}, new float[]{2503, 472}, new float[]{2572, 436}, new float[]{2632, 410}, new float[]{2686, 380}, new float[]{2764, 360}, new float[]{2841, 360}, new float[]{2891, 372}, new float[]{2945, 396}, new float[]{2994, 429}, new float[]{3064, 477}, new float[]{3132, 553}, new float[]{3187, 610}, new float[]{3256, 649}, new float[]{3358, 678}, new float[]{3481, 696}, new float[]{3619, 705}, new float[]{3721, 703}, new float[]{3834, 703}, new float[]{3991, 699}, new float[]{4050, 679}, new float[]{4128, 640}, new float[]{4177, 604}, new float[]{4224, 582}, new float[]{4270, 577}, new float[]{4303, 577}, new float[]{4329, 586}, new float[]{4383, 606}, new float[]{4422, 634}, new float[]{4480, 673}, new float[]{4528, 693}, new float[]{4650, 736}, new float[]{4726, 753}, new float[]{4812, 771}, new float[]{4882, 774}, new float[]{4915, 774}, new float[]{5005, 772}, new float[]{5094, 757}, new float[]{5166, 723}, new float[]{5230, 684}, new float[]{5286, 657}, new float[]{5353, 642}, new float[]{5424, 642}, new float[]{5448, 645}, new float[]{5551, 682}, new float[]{5614, 717}, new float[]{5701, 730}, new float[]{5803, 729}, new float[]{5874, 720}, new float[]{5944, 693}, new float[]{5995, 679}, new float[]{6061, 676}, new float[]{6105, 684}, new float[]{6193, 714}, new float[]{6250, 735}, new float[]{6319, 742}, new float[]{6396, 732}, new float[]{6493, 699}, new float[]{6546, 679}, new float[]{6582, 658}, new float[]{6640, 661}, new float[]{6687, 682}, new float[]{6715, 715}, new float[]{6772, 739}, new float[]{6822, 739}, new float[]{6918, 703}, new float[]{6951, 675}, new float[]{7028, 642}, new float[]{7098, 646}, new float[]{7187, 634}, new float[]{7247, 606}, new float[]{7291, 606}, new float[]{7408, 640}, new float[]{7588, 681}, new float[]{7746, 703}, new float[]{7905, 705}, new float[]{8082, 711}, new float[]{8295, 714}, new float[]{8437, 712}, new float[]{8557, 709}, new float[]{8748, 681}, new float[]{8814, 634}, new float[]{8903, 582}, new float[]{9040, 530}, new float[]{9114, 516}, new float[]{9222, 508}, new float[]{9390, 504}, new float[]{9622, 508}, new float[]{9879, 508}, new float[]{10000, 508}, new float[]{10000, 1100}, new float[]{5005, 1100}};
  /**
   * Three points, each with a third value of 0; the first two share x 5005 and match the ground
   * point 5005,772 and the ground's closing point 5005,1100, and the third continues along y 1100
   * to x 0.
   */
  private float[][] boundsPoints = new float[][]{new float[]{5005, 772, 0}, new float[]{5005, 1100, 0}, new float[]{0, 1100, 0}};
  /**
   * Five object groups, each a list of rows that begin with an integer-valued type code followed
   * by an x,y position in the ground's coordinate range. The first group uses only code 8 and has
   * 41 rows, one of them at negative x before the ground starts. Rows differ in length: most have
   * six values, but several rows in the third group, both rows of the fourth and the single row of
   * the fifth have five, so code reading them cannot assume a fixed width.
   */
  private float[][][] objectData = new float[][][]{new float[][]{new float[]{8, 150, 231.89664F, 1, 0, 0}, new float[]{8, 435.1172F, 232.4025F, 1, 0, 0}, new float[]{8, 707.46094F, 234.61832F, 1, 1, 0}, new float[]{8, 988.60156F, 309.59195F, 1, 30, 0}, new float[]{8, -130.00012F, 232.27043F, 1, 0, 0}, new float[]{8, 1226.2045F, 462.50793F, 1, 30, 0}, new float[]{8, 1392.46F, 479.38837F, 1, 5, 0}, new float[]{8, 1665.288F, 479.97833F, 1, -6, 0}, new float[]{8, 1781.4512F, 459.05664F, 1, -15, 0}, new float[]{8, 2064.1172F, 457.72186F, 1, 16, 0}, new float[]{8, 2300.378F, 440.05624F, 1, -20, 0}, new float[]{8, 2495.4414F, 356.25372F, 1, -22, 0}, new float[]{8, 2759.3914F, 355.87762F, 1, 20, 0}, new float[]{8, 2814.8965F, 377.58585F, 1, 30, 0}, new float[]{8, 3037.7734F, 538.7589F, 1, 41, 0}, new float[]{8, 3259.7266F, 626.7179F, 1, 10, 0}, new float[]{8, 3533.2422F, 644.9093F, 1, 0, 0}, new float[]{8, 3818.789F, 646.2296F, 1, 0, 0}, new float[]{8, 3983.3125F, 581.2921F, 1, -25, 0}, new float[]{8, 4252.2266F, 581.2345F, 1, 23, 0}, new float[]{8, 4508.9062F, 679.49524F, 1, 17, 0}, new float[]{8, 4776.836F, 714.66223F, 1, 0, 0}, new float[]{8, 5034.578F, 654.92883F, 1, -25, 0}, new float[]{8, 5309.711F, 617.34094F, 1, 10, 0}, new float[]{8, 5561.2344F, 689.42786F, 1, 20, 0}, new float[]{8, 5724.3906F, 666.963F, 1, -10, 0}, new float[]{8, 6006.5625F, 660.93665F, 1, 13, 0}, new float[]{8, 6271.289F, 669.5646F, 1, -13, 0}, new float[]{8, 6570.0312F, 659.74426F, 1, 20, 0}, new float[]{8, 6788.3984F, 639.2521F, 1, -19, 0}, new float[]{8, 7034.9688F, 580.7765F, 0.84947973F, -9, 0}, new float[]{8, 7297.8906F, 589.1642F, 1, 13, 0}, new float[]{8, 7573.1875F, 640.7755F, 1, 6, 0}, new float[]{8, 7850.508F, 650.756F, 1, 2, 0}, new float[]{8, 8128.867F, 654.81165F, 1, 0, 0}, new float[]{8, 8407.578F, 650.004F, 1, -3, 0}, new float[]{8, 8646.289F, 591.62805F, 1, -30, 0}, new float[]{8, 8907.258F, 483.71207F, 1, -13, 0}, new float[]{8, 9192.227F, 451.11734F, 1, 0, 0}, new float[]{8, 9470, 448.382F, 1, 0, 0}, new float[]{8, 9753, 448.78726F, 1, 0, 0}}, new float[][]{new float[]{9, 773.16406F, 66.107574F, 1, 0, 0}, new float[]{10, 1565.8516F, 288.71304F, 1, 0, 0}, new float[]{9, 2445.2969F, 204.85757F, 1, -27, 0}, new float[]{10, 3678.6328F, 443.62222F, 1, 0, 0}, new float[]{9, 5765.4766F, 480.0021F, 1, -18, 0}, new float[]{10, 6549.578F, 436.1886F, 0.8200002F, 15, 0}, new float[]{9, 7929.7656F, 480.6427F, 1, 3, 0}, new float[]{10, 8064.703F, 448.60464F, 1, 0, 0}, new float[]{10, 9270.43F, 242.44058F, 1, 0, 0}, new float[]{9, 9137.227F, 276.08316F, 1, -1, 0}, new float[]{10, 9420, 248.37808F, 1, 0, 0}, new float[]{9, 9520, 273.02164F, 1, 0, 0}, new float[]{17, 3390.9688F, 654.6416F, 1, 9, 0}, new float[]{18, 3434.9688F, 659.6416F, 1, 10, 0}, new float[]{19, 3497.9688F, 670.6416F, 1, 0, 0}}, new float[][]{new float[]{1, 3599.8425F, 637.61096F, 1, 0.44077617F}, new float[]{5, 4305.358F, 573.0675F, 1, 169.9057F}, new float[]{6, 2769.3958F, 279.6769F, 1, 0, 0}, new float[]{7, 5638.4375F, 692.7628F, 1, 0, 0}, new float[]{2, 7071.7886F, 597.2128F, 1, -119.04446F}, new float[]{11, 1402.3438F, 408.07315F, 1, 10}, new float[]{14, 8389.592F, 414.73206F, 1, 0, 0}, new float[]{15, 8406.0625F, 321.68515F, 1, 359, 0}, new float[]{16, 1721.4062F, 503.64062F, 1, -5, 0}, new float[]{16, 1798.494F, 499.03088F, 1, -3, 0}, new float[]{16, 1798.0878F, 496.79684F, 1, -11, 0}, new float[]{16, 1836.5791F, 486.23718F, 1, -19, 0}, new float[]{16, 1873.1364F, 474.3531F, 1, -16, 0}, new float[]{16, 1910.4563F, 463.30603F, 1, -16, 0}, new float[]{16, 1947.4547F, 451.10767F, 1, -20, 0}, new float[]{16, 1983.1653F, 438.37488F, 1, -20, 0}, new float[]{16, 4867.9688F, 737.6416F, 1, 0, 0}, new float[]{16, 4906.9688F, 737.6416F, 1, 0, 0}, new float[]{16, 4945.9688F, 737.6416F, 1, 0, 0}, new float[]{21, 734.27454F, 190.16257F, 1, 0, 0}, new float[]{21, 821.46204F, 191.60103F, 1, 0, 1}, new float[]{20, 726.85657F, 194.47847F, 1, 0, 0}, new float[]{22, 759.6378F, 201.24654F, 1, 0, 0}, new float[]{21, 9442.857F, 404.24652F, 1, 0, 0}, new float[]{21, 9532.857F, 405.24652F, 1, 0, 1}, new float[]{20, 9436.857F, 412.24652F, 1, 0, 0}, new float[]{23, 9470.63F, 418.13568F, 1, 0, 0}, new float[]{11, 2466.666F, 356.66663F, 1, -18.999998F}, new float[]{11, 2566.6665F, 316.66663F, 1, -19.999998F}, new float[]{11, 4446.666F, 509.6665F, 1, 19.999998F}, new float[]{11, 4536.666F, 546.66656F, 1, 19.999998F}, new float[]{11, 6586.663F, 566.6664F, 1, 0}, new float[]{11, 8736.665F, 526.66656F, 1, -19.999998F}, new float[]{11, 8826.67F, 486.6665F, 1, -19.999998F}, new float[]{11, 8934.665F, 454.6664F, 1, -9.999999F}, new float[]{24, 5371.1704F, 545.302F, 1, 0}}, new float[][]{new float[]{1, 2066.375F, 441.26837F, 1, -0.99214023F}, new float[]{1, 2064.98F, 390.24405F, 1, -0.925053F}}, new float[][]{new float[]{3, 5743.578F, 656.39075F, 1, 0}}};
  /**
   * Empty, so extraObjectSets holds a zero-length array rather than null for this track.
   */
  private float[][][] extraObjectData = new float[0][][];

  public TrackLevel8() {
    // Fixed grid constants; columnCount 41 matches the number of rows in the first object group.
    rowCount = 70;
    columnCount = 41;
    stepCount = 15;
    // The arrays are already built here because field initializers run before the constructor
    // body, so these assignments never store null. They assign the inherited fields directly
    // instead of using the protected setters, and both names then refer to the same arrays.
    terrainPoints = groundPoints;
    objectSets = objectData;
    boundaryPoints = boundsPoints;
    extraObjectSets = extraObjectData;
    // sceneWidth 61 and sceneHeight 56 depend on no other field, so their place in the constructor
    // does not matter.
    sceneWidth = 61;
    sceneHeight = 56;
  }

  /**
   * Final override that shortens the limit to 10000 from the base 60000; the class is also final,
   * so no subclass can change it again.
   */
  @Override
  public final float getTimeLimit() {
    return 10000;
  }
}
