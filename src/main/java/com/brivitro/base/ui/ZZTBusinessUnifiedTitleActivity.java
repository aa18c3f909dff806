package com.brivitro.base.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivitro.ui.R;

/**
 * 统一标题栏的业务页面：页面布局上方自动加上标题栏（toolbar / toolbar_title / toolbar_right）
 */
public abstract class ZZTBusinessUnifiedTitleActivity extends ZZTBusinessActivity {

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.base_layout_title_bar, root, true);
        View content = inflater.inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }
}
