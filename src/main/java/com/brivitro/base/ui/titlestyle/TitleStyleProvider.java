package com.brivitro.base.ui.titlestyle;

import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivitro.base.ui.ZZTBusinessActivity;
import com.brivitro.base.utils.LightStatusBarUtil;
import com.brivitro.ui.R;

/**
 * 标题栏样式
 */
public final class TitleStyleProvider {
    private TitleStyleProvider() {
    }

    /**
     * 白底深色字、左侧为关闭（×）的标题栏，状态栏白底深色图标
     */
    public static ITitleStyle newWhiteCloseStyleTitle() {
        return new ITitleStyle() {
            @Override
            public void setTheme(ZZTBusinessActivity activity) {
                activity.getWindow().setStatusBarColor(Color.WHITE);
                LightStatusBarUtil.setLightStatusBar(activity);
            }

            @Override
            public Menu setOptionMenu(Context context, Menu menu) {
                return menu;
            }

            @Override
            public void setTitleBar(ZZTBusinessActivity activity, String title, String subTitle) {
                View toolbar = activity.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    toolbar.setBackgroundColor(Color.WHITE);
                }
                TextView titleView = activity.findViewById(R.id.toolbar_title);
                if (titleView != null) {
                    titleView.setTextColor(activity.getResources().getColor(R.color.UI_C_333333));
                    titleView.setText(title);
                }
                if (toolbar instanceof Toolbar && subTitle != null) {
                    ((Toolbar) toolbar).setSubtitle(subTitle);
                }
            }

            @Override
            public void setHomeAsUpIndicator(ZZTBusinessActivity activity, int mBtnLeftRes) {
                View toolbar = activity.findViewById(R.id.toolbar);
                if (toolbar instanceof Toolbar) {
                    ((Toolbar) toolbar).setNavigationIcon(mBtnLeftRes != 0 ? mBtnLeftRes : R.drawable.base_ic_close);
                }
            }
        };
    }
}
