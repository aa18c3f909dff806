package com.brivitro.voip.home;

import android.app.Activity;

import com.brivitro.toolbox.prefs.PrefsUtil;

/**
 * 网络电话首页：没有开通过 VoLTE 时提示开通；开通为给运营商发短信（10086，KTVOLTE）
 */
public class VoipHomePresenterImpl implements VoipHomePresenter {

    static final String KEY_VOLTE_OPENED = "_voip_volte_opened";

    private final VoipHomeView view;

    public VoipHomePresenterImpl(VoipHomeView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.setVolteVisible(!PrefsUtil.getBoolean(KEY_VOLTE_OPENED));
    }

    @Override
    public void onVolteClick(Activity activity) {
        PrefsUtil.putBoolean(KEY_VOLTE_OPENED, true);
        view.sendSms("10086", "KTVOLTE");
        view.setVolteVisible(false);
    }
}
