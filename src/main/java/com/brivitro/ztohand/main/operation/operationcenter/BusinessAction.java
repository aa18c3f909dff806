package com.brivitro.ztohand.main.operation.operationcenter;

import android.app.Activity;
import android.content.Intent;

import com.brivitro.ztohand.api.entity.response.VerifySmsXBipCardResponse;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.web.WebLauncher;

/**
 * 业务操作：首页九宫格与业务中心里的一项（标题、图标、打开的页面或 H5），以及按分区排列的条目。
 */
public class BusinessAction {

    /**
     * 一项业务操作。needVerify：打开前账号须通过真人核验（网络电话与部分 H5 页不需要）
     */
    public static class ActionInfo {
        private final int titleRes;
        private final int iconRes;
        private final Class<? extends Activity> target;
        private final String url;
        private final boolean needVerify;

        public ActionInfo(int titleRes, int iconRes, Class<? extends Activity> target) {
            this(titleRes, iconRes, target, null, true);
        }

        public ActionInfo(int titleRes, int iconRes, Class<? extends Activity> target, boolean needVerify) {
            this(titleRes, iconRes, target, null, needVerify);
        }

        /**
         * 以 target 页面（旧版 H5 容器）打开 url
         */
        public ActionInfo(int titleRes, int iconRes, Class<? extends Activity> target, String url) {
            this(titleRes, iconRes, target, url, true);
        }

        /**
         * 以新版 H5 容器打开 url
         */
        public ActionInfo(int titleRes, int iconRes, String url, boolean needVerify) {
            this(titleRes, iconRes, null, url, needVerify);
        }

        private ActionInfo(int titleRes, int iconRes, Class<? extends Activity> target, String url, boolean needVerify) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.target = target;
            this.url = url;
            this.needVerify = needVerify;
        }

        /**
         * 保存“我的应用”时用的键：标题资源
         */
        public int getKey() {
            return titleRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public Class<? extends Activity> getTarget() {
            return target;
        }

        public String getUrl() {
            return url;
        }

        public boolean isNeedVerify() {
            return needVerify;
        }
    }

    /**
     * 业务中心的一项：分区标题（颜色、文字）或一项操作
     */
    public static class Item {
        public final int color;
        public final String title;
        public final ActionInfo actionInfo;

        public Item(int color, String title) {
            this.color = color;
            this.title = title;
            this.actionInfo = null;
        }

        public Item(ActionInfo actionInfo) {
            this.color = 0;
            this.title = null;
            this.actionInfo = actionInfo;
        }

        public boolean isHeader() {
            return actionInfo == null;
        }
    }

    private BusinessAction() {
    }

    /**
     * 打开操作；需要真人核验而账号还未通过时先核验，通过后再打开
     */
    public static void launch(final ActionInfo info, final Activity activity) {
        if (info == null || activity == null) {
            return;
        }
        if (info.isNeedVerify() && RealPersonManager.needFaceVerify()) {
            RealPersonManager.startVerify(activity, new RealPersonManager.VerifyCallback() {
                @Override
                public void noVerify() {
                }

                @Override
                public void verifyFailed(VerifySmsXBipCardResponse response, boolean isIpValid, boolean justRetry) {
                }

                @Override
                public void verifySuccess() {
                    open(info, activity);
                }
            });
            return;
        }
        open(info, activity);
    }

    private static void open(ActionInfo info, Activity activity) {
        String title = activity.getString(info.getTitleRes());
        if (info.getTarget() == null) {
            WebLauncher.open(activity, title, info.getUrl());
            return;
        }
        Intent intent = new Intent(activity, info.getTarget());
        if (info.getUrl() != null) {
            intent.putExtra("title", title);
            intent.putExtra("url", info.getUrl());
        }
        activity.startActivity(intent);
    }
}
