package com.brivitro.toolbox.util;

/**
 * 分段着色的文字，同 {@link com.brivitro.ztohand.utils.ColorTextBuilder}
 */
public class ColorTextBuilder extends com.brivitro.ztohand.utils.ColorTextBuilder {
}
