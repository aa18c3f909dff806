package com.brivitro.toolbox.util;

/**
 * 尺寸换算，同 {@link DensityUtils}
 */
public class DensityUtil extends DensityUtils {
    protected DensityUtil() {
    }
}
