package com.brivitro.toolbox.android.recyclerview;

import android.content.Context;

/**
 * 列表分割线，同 {@link com.brivitro.base.ui.recyclerView.CommonDecoration}
 */
public class CommonDecoration extends com.brivitro.base.ui.recyclerView.CommonDecoration {
    public CommonDecoration(Context context, int colorRes, int height) {
        super(context, colorRes, height);
    }
}
