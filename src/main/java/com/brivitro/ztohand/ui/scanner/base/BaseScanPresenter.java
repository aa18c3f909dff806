/*
 * Presenter base for scan screens that filters single and batch scan results. Each handler clears
 * needReScan, drops codes that fail RuleUtil.allBillRule or that isRepeat flags, plays a sound and
 * toasts a summary. When nothing usable is left, it sets needReScan and calls mView.reScan. Batch
 * handlers first dedupe the incoming list in place through removeDuplicates, so they edit the
 * caller's list. The bag handler can also pair one waybill with one non-waybill code, keeping the
 * pair in bagNumberMap until clearBagNumbers runs.
 */
package com.brivitro.ztohand.ui.scanner.base;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brivitro.base.app.Log;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.base.ScanListView;
import com.brivitro.scanner.base.ScannerPresenter;
import com.brivitro.sso.R;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.entity.response.SalesManEntity;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.net.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @describe basePresenter
 */
public abstract class BaseScanPresenter<P, T extends ScanListView> extends ScannerPresenter<P, T> {

    protected ApiClient apiClient = ApiClient.getInstance();
    protected DBRepository dbRepository = DBRepository.getInstance();

    public BaseScanPresenter(T view) {
        super(view);
    }

    /**
     * Set true whenever a handler rejects the scan and asks the view to rescan; each handler
     * clears it first.
     */
    protected boolean needReScan = false;

    /** 上次播放重复提示的时间 */
    protected long lastScanTime;
    /**
     * Paired with lastScanTime so a repeat warning for the same code is not replayed within three
     * seconds.
     */
    protected String lastBillCode = "";

    /**
     * 登录人员信息
     */
    protected String empCode;
    protected String realName;
    /**
     * Starts from the default salesman; the instance initializer below copies its code and name
     * into empCode and realName.
     */
    protected SalesManEntity salesMan = new SalesManEntity().getDefault();

    {
        //默认为初始数据
        empCode = salesMan.getEmpCode();
        realName = salesMan.getRealName();
    }

    /**
     * Updates the plain fields and the salesMan entity together so they stay in step.
     */
    public void setSalesMan(String empCode, String realName) {
        this.empCode = empCode;
        this.realName = realName;
        salesMan.setEmpCode(this.empCode);
        salesMan.setRealName(this.realName);
    }

    public String getEmpCode2() {
        return empCode;
    }

    public String getRealName() {
        return realName;
    }

    @Override
    public boolean hasItems() {
        return dataList.size() > 0;
    }

    /**
     * Hook for the bag path when the paired waybill is already a repeat; it does nothing here.
     */
    public void onBagScanned(String billCode) {

    }

    @Override
    protected void handleBillCode(String code, Bitmap bitmap, boolean isSaveImg) {
        // Cleared first so a value left from an earlier scan does not survive an accepted code.
        needReScan = false;
        if (!RuleUtil.allBillRule(code)) {
            SoundUtil.play(R.raw.wrong);
            mView.toast(com.evrovel.zto.sys.R.string.error_waybill_not);
            needReScan = true;
            mView.reScan();
        } else {
            Log.d("---扫描---单扫：", "------billCode:" + code);
            if (isRepeat(code)) {
                Log.d("---扫描---单扫：", "------重复:" + code);
                //添加延迟，防止重复播放
                if (System.currentTimeMillis() - lastScanTime > 3 * 1000 || !code.equals(lastBillCode)) {
                    Log.d("---扫描---单扫：", "------播放重复语音:" + code);
                    SoundUtil.play(R.raw.repeat);
                    mView.toast(getString(com.evrovel.zto.sys.R.string.billCode_repeat, code));
                    lastScanTime = System.currentTimeMillis();
                    lastBillCode = code;
                }
                // The rescan request happens on every repeat, even when the sound is suppressed.
                needReScan = true;
                mView.reScan();
            }
        }
    }

    @Override
    protected void handleBillCodes(List<String> codes, Bitmap bitmap, boolean isSaveImg) {
        needReScan = false;
        if (CollectionUtil.isEmpty(codes)) {
            needReScan = true;
            mView.reScan();
        } else {
            int totalCount = codes.size();
            int irregularCount = 0;
            int repeatCount = 0;

            // removeDuplicates edits codes in place and returns that same list, so codes itself is
            // deduped from here on.
            List<String> billCodeList = removeDuplicates(codes);

            // In-batch duplicates count as repeats, e.g. [A, B, A] gives total 3 and repeatCount
            // 1.
            repeatCount += totalCount - billCodeList.size();
            // Walking from the end keeps the indices of unvisited entries stable as items are
            // removed.
            int i = codes.size() - 1;
            while (i >= 0) {
                String billCode = codes.get(i);
                if (!RuleUtil.allBillRule(billCode)) {
                    codes.remove(billCode);
                    irregularCount++;
                } else if (isRepeat(billCode)) {
                    codes.remove(i);
                    repeatCount++;
                }
                i--;
            }
            if (irregularCount > 0) {
                SoundUtil.play(R.raw.wrong);
            }
            // The accepted count is what remains after both kinds of reject; e.g. 5 scanned with 1
            // in-batch duplicate, 1 invalid and 1 already scanned shows 2, 1, 2.
            mView.toast(mView.obtainContext().getString(com.evrovel.zto.sys.R.string.batchScanTip, (totalCount - irregularCount - repeatCount), irregularCount, repeatCount));
            if (CollectionUtil.isEmpty(codes)) {
                needReScan = true;
                mView.reScan();
            }
        }
    }

    /**
     * 批量扫描处理-（带物品包）
     */
    protected void handleBagBillCodes(List<String> codes, Bitmap bitmap, boolean isBag) {
        // Bag pairing is only attempted when the recycle_bags_client_switch config switch is on.
        boolean reuseBaoDaiHao = SwitchConfig.getInstance().getSwitch("recycle_bags_client_switch");
        Log.d("BAO-DAI-HAO", "----bagNumberSwitch---" + reuseBaoDaiHao + "---scan--billcodes--" + JsonUtil.toJson(codes));
        needReScan = false;
        if (CollectionUtil.isEmpty(codes)) {
            needReScan = true;
            mView.reScan();
        } else {

            //总的单号
            int totalCount = codes.size();
            //错误的单号
            int irregularCount = 0;
            //重复的单号
            int repeatCount = 0;

            List<String> billCodeList = removeDuplicates(codes);
            repeatCount += totalCount - billCodeList.size();
            //判断扫描物品包
            if (isBag && reuseBaoDaiHao && codes.size() == 2 && checkBagNumber(codes)) {

                //判断是否为重复单号
                String newBillCode = findValidBillCode(codes);
                // checkBagNumber guarantees only one code passes the bill rule, so
                // findValidBillCode returns the waybill it stored as the map key.
                if (isRepeat(newBillCode)) {
                    onBagScanned(newBillCode);
                    //防止又播报声音，扫描错误或者播报重复
                    codes.clear();
                    needReScan = true;
                    mView.reScan();
                    // Reported as one repeat and nothing accepted, since the list was emptied.
                    mView.toast(mView.obtainContext().getString(com.evrovel.zto.sys.R.string.batchScanTip, 0, 0, 1));
                } else {
                    //非重复的情况下，要remove掉保单号，保证保单号不上传
                    codes.remove(bagNumberMap.get(newBillCode));
                    // The bag number was just removed, leaving only the waybill in codes; the
                    // invalid count is 0 because the other code was taken as a bag number.
                    mView.toast(mView.obtainContext().getString(com.evrovel.zto.sys.R.string.batchScanTip, (totalCount - 0 - repeatCount), 0, repeatCount));
                }

            } else {

                // Same backward filter as handleBillCodes, used whenever bag pairing does not
                // apply.
                int i = codes.size() - 1;
                while (i >= 0) {
                    String billCode = codes.get(i);
                    if (!RuleUtil.allBillRule(billCode)) {
                        codes.remove(billCode);
                        irregularCount++;
                    } else if (isRepeat(billCode)) {
                        codes.remove(i);
                        repeatCount++;
                    }
                    i--;
                }
                if (irregularCount > 0) {
                    SoundUtil.play(R.raw.wrong);
                }
                mView.toast(mView.obtainContext().getString(com.evrovel.zto.sys.R.string.batchScanTip, (totalCount - irregularCount - repeatCount), irregularCount, repeatCount));
                if (CollectionUtil.isEmpty(codes)) {
                    needReScan = true;
                    mView.reScan();
                }
            }
        }
    }

    /**
     * 在两个单号中筛选出合法的运单号
     */
    private String findValidBillCode(List<String> codes) {
        // Returns the first code that passes the bill rule, or an empty string when none does.
        for (String billCode : codes) {
            if (RuleUtil.allBillRule(billCode)) {
                //返回第一个合法的单号
                return billCode;
            }
        }
        return "";
    }

    private boolean checkBagNumber(List<String> rawResult) {
        // Locks the presenter so concurrent calls do not interleave their checks and map writes.
        synchronized (this) {

            if (rawResult == null || rawResult.size() != 2) {
                return false;
            }

            String billCode = "";
            String baodaihao = "";

            // A code passing the bill rule becomes billCode and any other becomes baodaihao; if
            // both pass, baodaihao stays empty and the check fails.
            for (String code : rawResult) {
                if (RuleUtil.allBillRule(code)) {
                    billCode = code;
                    continue;
                }
                baodaihao = code;
            }

            // Requires one waybill and one distinct other code: [waybill, bag] passes, while two
            // waybills or two non-waybills fail.
            if (TextUtils.isEmpty(billCode) || TextUtils.isEmpty(baodaihao) || billCode.equals(baodaihao)) {
                return false;
            }

            // 记录运单号与包袋号的对应关系
            bagNumberMap.put(billCode, baodaihao);
            Log.d("BAO-DAI-HAO", "---checkBagNumber---billcode--" + billCode + "---baodaihao----" + baodaihao);


            return true;
        }
    }


    /**
     * 一次批量扫描中，对重复单号的处理
     */
    protected List<String> removeDuplicates(List<String> rawResult) {
        // Keeps first-occurrence order; contains scans linearly, so cost grows quadratically with
        // batch size.
        List<String> ts = new ArrayList<>();
        for (String t : rawResult) {
            if (!ts.contains(t)) {
                ts.add(t);
            }
        }
        // Overwrites the caller's list so it holds only the distinct codes.
        rawResult.clear();
        rawResult.addAll(ts);
        return rawResult;
    }

    /**
     * Maps each waybill to its paired bag number; entries stay until clearBagNumbers is called.
     */
    protected ConcurrentHashMap<String, String> bagNumberMap = new ConcurrentHashMap<>();

    public void clearBagNumbers() {
        if (bagNumberMap != null) {
            bagNumberMap.clear();
        }
    }

}
