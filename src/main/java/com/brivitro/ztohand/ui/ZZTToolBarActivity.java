package com.brivitro.ztohand.ui;

import android.view.Menu;
import android.view.MenuItem;

import com.brivitro.base.ui.ZZTBusinessActivity;
import com.brivitro.base.ui.titlestyle.ITitleStyle;
import com.brivitro.base.ui.titlestyle.TitleStyleProvider;

/**
 * 带标题栏菜单的业务页：getTitleType 为 TITLE_TYPE_WHITE（66050）时用白色标题栏；
 * getOptionsMenuId 给出菜单时放到标题栏右侧，点击交给 optionsItemSelected；返回箭头关闭页面
 */
public abstract class ZZTToolBarActivity extends ZZTBusinessActivity {

    /** 白色标题栏 */
    public static final int TITLE_TYPE_WHITE = 66050;
    /** 标准标题栏 */
    public static final int TITLE_TYPE_DEFAULT = 66049;

    protected int getTitleType() {
        return TITLE_TYPE_DEFAULT;
    }

    /**
     * 标题栏菜单；0 为没有
     */
    protected int getOptionsMenuId() {
        return 0;
    }

    protected void optionsItemSelected(int id) {
    }

    @Override
    protected ITitleStyle setTitleStyle() {
        return getTitleType() == TITLE_TYPE_WHITE ? TitleStyleProvider.newWhiteCloseStyleTitle() : null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getOptionsMenuId() != 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        optionsItemSelected(item.getItemId());
        return super.onOptionsItemSelected(item);
    }
}
