package com.brivitro.ztohand.main.home;

import android.widget.TextView;

import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.common.bean.EpidemicItemBean;
import com.brivitro.ztohand.ui.widget.marqueeview.MarqueeView;

/**
 * 点疫情滚动条：打开最近一次拉到的疫情详情。
 */
class EpidemicItemClickListener implements MarqueeView.OnItemClickListener {
    private final HomeFragment fragment;

    EpidemicItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        EpidemicItemBean bean = JsonUtil.fromJson(ShareManager.getInstance().getString("KEY_EPIDEMIC_INFO"), EpidemicItemBean.class);
        if (bean != null) {
            fragment.showEpidemic(bean);
        }
    }
}
