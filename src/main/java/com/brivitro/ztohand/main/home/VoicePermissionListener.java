package com.brivitro.ztohand.main.home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.ztohand.utils.VoiceRecognizer;

/**
 * 录音权限已授予：语音输入，识别出的文字交给搜索页搜索。
 */
class VoicePermissionListener implements Runnable {
    private final HomeFragment fragment;

    VoicePermissionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        new VoiceRecognizer(fragment.getActivity(), (dialog, text) ->
                ARouter.getInstance().build("/main/home/search").withString("search", text).navigation(fragment.getActivity()))
                .startRecognizing("1000");
    }
}
