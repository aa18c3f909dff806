package com.brivitro.toolbox.widget.decoration;

import android.content.Context;

/**
 * 列表项之间的间隔（颜色、高度），同 {@link com.brivitro.base.ui.recyclerView.CommonDecoration}
 */
public class SpaceItemDecoration extends com.brivitro.base.ui.recyclerView.CommonDecoration {
    public SpaceItemDecoration(Context context, int colorRes, int space) {
        super(context, colorRes, space);
    }
}
