package com.brivitro.ztohand.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.utils.AppUpdateHelper;
import com.evrovel.zto.sys.R;

import java.util.Locale;

/**
 * 新版本提示：普通升级（可稍后）、强制升级（只能升级）、倒计时升级（倒计时结束后强制）。
 * “立即升级”走版本检查与下载。
 */
public class UpgradeDialog extends Dialog {

    public static final int TYPE_UPGRADE = 0;
    public static final int TYPE_MUST_UPGRADE = 1;
    public static final int TYPE_COUNTDOWN = 2;

    private final Activity activity;
    private final int type;
    private final TextView tvVersion;
    private final TextView tvContent;
    private final TextView tvCountdown;
    private final View btnLater;
    private CountDownTimer timer;

    public UpgradeDialog(Activity activity, int type) {
        super(activity, R.style.StartAdDialog);
        this.activity = activity;
        this.type = type;
        setContentView(R.layout.dialog_upgrade);
        tvVersion = findViewById(R.id.tv_upgrade_version);
        tvContent = findViewById(R.id.tv_upgrade_content);
        tvCountdown = findViewById(R.id.tv_upgrade_countdown);
        btnLater = findViewById(R.id.btn_upgrade_later);
        btnLater.setVisibility(type == TYPE_MUST_UPGRADE ? View.GONE : View.VISIBLE);
        tvCountdown.setVisibility(type == TYPE_COUNTDOWN ? View.VISIBLE : View.GONE);
        btnLater.setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_upgrade_now).setOnClickListener(v -> upgrade());
    }

    public void setVersion(String version) {
        tvVersion.setText(getContext().getString(R.string.upgrade_version, version));
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * 倒计时（毫秒）结束后只能升级
     */
    public void setCountdown(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long left) {
                long seconds = left / 1000L;
                tvCountdown.setText(getContext().getString(R.string.upgrade_countdown,
                        String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
            }

            @Override
            public void onFinish() {
                btnLater.setVisibility(View.GONE);
                tvCountdown.setText(R.string.upgrade_must);
            }
        }.start();
    }

    private void upgrade() {
        if (type != TYPE_MUST_UPGRADE) {
            dismiss();
        }
        if (activity instanceof BaseActivity) {
            AppUpdateHelper.checkUpdateManually((BaseActivity) activity, true);
        }
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }
}
