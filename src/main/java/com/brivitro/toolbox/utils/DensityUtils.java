package com.brivitro.toolbox.utils;

/**
 * 尺寸换算，同 {@link com.brivitro.toolbox.util.DensityUtils}
 */
public class DensityUtils extends com.brivitro.toolbox.util.DensityUtils {
    protected DensityUtils() {
    }
}
