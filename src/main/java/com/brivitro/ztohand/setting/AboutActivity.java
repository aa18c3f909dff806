package com.brivitro.ztohand.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.base.router.RouterConfig;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.Util;
import com.evrovel.zto.sys.R;

/**
 * 关于：应用名称和版本
 */
@Route(path = RouterConfig.ACTIVITY_ABOUT)
public class AboutActivity extends ZZTActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar("关于");
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + Util.getVersionName());
    }
}
