package com.sensetime.ssidmobile.sdk.liveness.silent.model;

/**
 * <p> Image orientation </p>
 */
public @interface STImageOrientation {
  /**
   * Values run 0–3 in the order up, left, down, right.
   */
  int UP = 0;
  int LEFT = 1;
  int DOWN = 2;
  int RIGHT = 3;
}
