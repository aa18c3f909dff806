package com.brivitro.ztohand.web.newweb;

import android.app.Activity;

import com.brivitro.ztohand.utils.ShareHelper;
import com.brivitro.ztohand.web.bean.ShareBean;

/**
 * H5 的本地分享：以系统分享发出标题、文字与链接
 */
public class ShareDialogAct {

    public static void toShare(Activity activity, ShareBean bean) {
        ShareHelper.getInstance().share(activity, bean.getTitle(), bean.getContent(), bean.getUrl());
    }
}
