package com.brivitro.ztohand.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.api.entity.response.MainADResponse;
import com.evrovel.zto.sys.R;

/**
 * 启动广告：有缓存的启动页广告时先展示它，倒计时“跳过 N”，结束（或点跳过）后打开原本要去的页面；
 * 没有广告时直接打开。
 */
public class StartAdvertisingActivity extends BaseActivity {

    /** 启动页广告的缓存（首页拉取广告时写入） */
    public static final String KEY_START_AD = "KEY_START_AD";
    private static final String EXTRA_TARGET = "target_intent";
    private static final long SHOW_MILLIS = 3000L;

    TextView tvCountDown;
    private StartAdvertisingActivity$1 countDown;
    private Intent target;
    private boolean targetStarted;

    /**
     * 经广告页打开 target；from 由调用方自行关闭
     */
    public static void start(Intent target, Activity from) {
        MainADResponse ad = JsonUtil.fromJson(ShareManager.getInstance().getString(KEY_START_AD), MainADResponse.class);
        if (ad == null || TextUtils.isEmpty(ad.getUrl())) {
            from.startActivity(target);
            return;
        }
        Intent intent = new Intent(from, StartAdvertisingActivity.class);
        intent.putExtra(EXTRA_TARGET, target);
        from.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_start_advertising;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        target = getIntent().getParcelableExtra(EXTRA_TARGET);
        tvCountDown = findViewById(R.id.tv_count_down);
        ImageView ivAd = findViewById(R.id.iv_ad);
        MainADResponse ad = JsonUtil.fromJson(ShareManager.getInstance().getString(KEY_START_AD), MainADResponse.class);
        if (ad != null) {
            Glide.with(this).load(ad.getUrl()).into(ivAd);
        }
        tvCountDown.setOnClickListener(v -> finish());
        countDown = new StartAdvertisingActivity$1(this, SHOW_MILLIS, 1000L);
        countDown.start();
    }

    @Override
    public void finish() {
        if (countDown != null) {
            countDown.cancel();
        }
        if (!targetStarted && target != null) {
            targetStarted = true;
            startActivity(target);
        }
        super.finish();
    }
}
