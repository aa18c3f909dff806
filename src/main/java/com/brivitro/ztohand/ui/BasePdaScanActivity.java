package com.brivitro.ztohand.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.ZZTBusinessActivity;
import com.brivitro.base.ui.titlestyle.ITitleStyle;
import com.brivitro.base.ui.titlestyle.TitleStyleProvider;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.pda.device.PdaScanManager;

/**
 * 可用扫描枪输入单号的页面：自带扫描头的 PDA 上，扫描枪的单号（及把枪键盘输入，事件 600）在页面
 * 前台时交给 onScanGunResult；标题取 getToolbarTitle，getTitleType 为白色标题时用白色标题栏
 */
public abstract class BasePdaScanActivity extends ZZTBusinessActivity {

    /** 白色标题栏 */
    public static final int TITLE_TYPE_WHITE = 66050;

    private boolean resumed;
    private PdaScanManager.ScanListener scanListener;

    protected int getTitleType() {
        return 0;
    }

    /**
     * 标题；0 为不设标题栏标题
     */
    @StringRes
    protected int getToolbarTitle() {
        return 0;
    }

    @Override
    protected ITitleStyle setTitleStyle() {
        return getTitleType() == TITLE_TYPE_WHITE ? TitleStyleProvider.newWhiteCloseStyleTitle() : null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getToolbarTitle() != 0) {
            initTitleBar(getToolbarTitle());
        }
        if (PadUtil.isOriginalPda(this) && PdaScanManager.getInstance().init(this)) {
            scanListener = result -> {
                if (resumed) {
                    onScanGunResult(result);
                }
            };
            PdaScanManager.getInstance().addScanListener(scanListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        if (scanListener != null) {
            PdaScanManager.getInstance().removeScanListener(scanListener);
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (event.getCode() == 600 && resumed && event.getData() != null) {
            onScanGunResult(event.getData().toString());
        }
    }

    /**
     * 扫描枪扫到的单号
     */
    public void onScanGunResult(String code) {
    }

    /**
     * 打开/关闭扫描枪出码
     */
    protected void setScanEnabled(boolean scanEnabled) {
        PdaScanManager.getInstance().setScanEnabled(scanEnabled);
    }

    /**
     * 返回键被页面处理时返回 true
     */
    protected boolean interceptBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }
}
