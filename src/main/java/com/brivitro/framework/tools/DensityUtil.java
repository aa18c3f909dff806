package com.brivitro.framework.tools;

/**
 * dp 与像素换算，同 {@link DimenUtils}
 */
public class DensityUtil extends DimenUtils {
}
