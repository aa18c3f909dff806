package com.brivitro.voip.home;

import android.app.Activity;

/**
 * 网络电话首页
 */
public interface VoipHomePresenter {

    void initData();

    /** 点了开通 VoLTE */
    void onVolteClick(Activity activity);
}
