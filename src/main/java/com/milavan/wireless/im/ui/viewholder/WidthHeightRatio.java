package com.milavan.wireless.im.ui.viewholder;

/**
 * The width/height ratios an image message is drawn in.
 */
public enum WidthHeightRatio {
    WIDTH_3_HEIGHT_4(3f / 4f),
    WIDTH_9_HEIGHT_16(9f / 16f),
    WIDTH_4_HEIGHT_3(4f / 3f),
    WIDTH_16_HEIGHT_9(16f / 9f),
    WIDTH_EQUALITY_HEIGHT(1f);

    private final float value;

    WidthHeightRatio(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    /** The ratio closest to an image's width/height; a ratio that is no number (no size) is square. */
    public static WidthHeightRatio nearest(float ratio) {
        if (Float.isNaN(ratio) || Float.isInfinite(ratio)) {
            return WIDTH_EQUALITY_HEIGHT;
        }
        WidthHeightRatio nearest = WIDTH_EQUALITY_HEIGHT;
        for (WidthHeightRatio r : values()) {
            if (Math.abs(r.value - ratio) < Math.abs(nearest.value - ratio)) {
                nearest = r;
            }
        }
        return nearest;
    }
}
