/*
 * Integer codes for image pixel layouts, from GRAY8 (0) to BGR888 (5).
 */
package com.sensetime.ssidmobile.sdk.liveness.silent.model;

/**
 * <p> Pixel format </p>
 */
public @interface STPixelFormat {
  int GRAY8 = 0;
  int YUV420P = 1;
  int NV12 = 2;
  int NV21 = 3;
  int BGRA8888 = 4;
  int BGR888 = 5;
}
