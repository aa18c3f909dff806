package com.brivitro.ztohand.web.newweb;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.web.WebLauncher;
import com.evrovel.zto.sys.R;

/**
 * 新版 H5 容器页面（路由 {@link WebLauncher#ROUTE}）：以启动参数建 {@link XWebFragment}，返回键交给它
 */
@Route(path = WebLauncher.ROUTE)
public class XWebActivity extends BaseActivity {

    private XWebFragment webFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_xweb;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        webFragment = (XWebFragment) getSupportFragmentManager().findFragmentById(R.id.xweb_container);
        if (webFragment == null) {
            webFragment = new XWebFragment();
            webFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.xweb_container, webFragment).commitNow();
        }
    }

    public XWebFragment getWebFragment() {
        return webFragment;
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.isAdded()) {
            webFragment.handleBackPress();
        } else {
            super.onBackPressed();
        }
    }
}
