package com.brivitro.scanner.base;

import android.graphics.Bitmap;

import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.R;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描列表页的通用单号检查：不合规则的单号报错重扫，列表中已有的报重复；
 * 通过检查的单号交给 onBillCodesScanned。
 */
public abstract class ScanPresenter<P, V extends ScanListView> extends ScannerPresenter<P, V> {

    /** 上次报重复的时间与单号：3 秒内同一单号只报一次 */
    protected long lastRepeatTime;
    protected String lastRepeatCode = "";

    public ScanPresenter(V view) {
        super(view);
    }

    @Override
    protected void handleBillCode(String code, Bitmap bitmap, boolean isSaveImg) {
        if (!RuleUtil.allBillRule(code)) {
            SoundUtil.play(R.raw.wrong);
            mView.toast(R.string.error_waybill_not);
            mView.reScan();
            return;
        }
        if (isRepeat(code)) {
            if (System.currentTimeMillis() - lastRepeatTime > 3000 || !code.equals(lastRepeatCode)) {
                SoundUtil.play(R.raw.repeat);
                mView.toast(getString(R.string.billCode_repeat, code));
                lastRepeatTime = System.currentTimeMillis();
                lastRepeatCode = code;
            }
            mView.reScan();
            return;
        }
        List<String> codes = new ArrayList<>();
        codes.add(code);
        onBillCodesScanned(codes, bitmap, isSaveImg);
    }

    @Override
    protected void handleBillCodes(List<String> codes, Bitmap bitmap, boolean isSaveImg) {
        List<String> accepted = new ArrayList<>();
        int irregular = 0;
        int repeat = 0;
        for (String code : codes) {
            if (!RuleUtil.allBillRule(code)) {
                irregular++;
            } else if (accepted.contains(code) || isRepeat(code)) {
                repeat++;
            } else {
                accepted.add(code);
            }
        }
        if (irregular > 0) {
            SoundUtil.play(R.raw.wrong);
        }
        mView.toast(getString(R.string.batchScanTip, accepted.size(), irregular, repeat));
        if (accepted.isEmpty()) {
            mView.reScan();
        } else {
            onBillCodesScanned(accepted, bitmap, isSaveImg);
        }
    }

    /**
     * 通过检查的新单号（至少一个）；处理完要 reScan 继续扫描
     */
    protected abstract void onBillCodesScanned(List<String> billCodes, Bitmap bitmap, boolean isSaveImg);
}
