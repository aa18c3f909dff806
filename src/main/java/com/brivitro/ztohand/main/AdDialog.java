package com.brivitro.ztohand.main;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivitro.ztohand.api.entity.response.MainADResponse;
import com.brivitro.ztohand.web.WebLauncher;
import com.evrovel.zto.sys.R;

/**
 * 首页广告弹窗：展示广告图，点击图片打开广告详情页，点关闭按钮关掉。
 */
public class AdDialog extends Dialog {

    public AdDialog(final Activity activity, final MainADResponse ad) {
        super(activity, R.style.StartAdDialog);
        setContentView(R.layout.dialog_main_ad);
        setCanceledOnTouchOutside(false);
        ImageView ivAd = findViewById(R.id.iv_ad);
        Glide.with(activity).load(ad.getUrl()).into(ivAd);
        ivAd.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(ad.getDetailUrl())) {
                dismiss();
                WebLauncher.openPage(activity, "", ad.getDetailUrl());
            }
        });
        View close = findViewById(R.id.iv_ad_close);
        close.setOnClickListener(v -> dismiss());
    }
}
