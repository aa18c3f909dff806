package com.brivitro.base.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.titlestyle.ITitleStyle;

/**
 * 业务页面的基类：可用 setTitleStyle 给标题栏换一种样式（见 TitleStyleProvider），默认用标准蓝色标题栏
 */
public abstract class ZZTBusinessActivity extends ZZTActivity {
    private ITitleStyle titleStyle;

    /**
     * 标题栏样式；null 为标准样式
     */
    protected ITitleStyle setTitleStyle() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        titleStyle = setTitleStyle();
        if (titleStyle != null) {
            titleStyle.setTheme(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar(String title, boolean showBack) {
        super.initTitleBar(title, showBack);
        if (titleStyle != null) {
            titleStyle.setTitleBar(this, title, null);
            if (showBack) {
                titleStyle.setHomeAsUpIndicator(this, 0);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (titleStyle != null) {
            titleStyle.setOptionMenu(this, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
}
