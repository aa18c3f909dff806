/*
 * Collects waybill codes from the scanner into the list held by the bound BillRepository and shows
 * that list. Each scan batch goes through addBill, which checks the code rule, removes duplicates
 * and stops at 50 entries. The codes that were added are then submitted through uploadBills, the
 * list view is refreshed and scanning restarts after 200 ms. bindManager has to run before
 * initView, because the adapter wraps the repository's list only if one is already bound. Cancel
 * and confirm both notify the ExitListener and then finish the hosting activity.
 */
package com.brivitro.ztohand.realname.country;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.fragment.ScanBaseFragment;
import com.brivitro.ztohand.realname.model.BillRepository;
import com.brivitro.ztohand.realname.model.data.ReqReceiverPhone;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.common_ugly.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryScanFragment extends ScanBaseFragment<String> {
    /**
     * Called by onCancel and onConfirm just before the activity is finished.
     */
    public interface ExitListener {
        void onExit();
    }

    protected ListView listView;
    protected BillRepository billRepository;

    /**
     * Holds the last duplicate that was announced, so repeated scans of one stored code beep and
     * toast only once in a row.
     */
    protected String lastRepeatedCode;
    public BaseListAdapter<ZheJiangItemBean> adapter;
    protected ExitListener exitListener;

    public void bindManager(BillRepository repository, ExitListener exitListener) {
        this.billRepository = repository;
        this.exitListener = exitListener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_scanby_country;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = mRootView.findViewById(R.id.realName_gj_lv);
        // The adapter shares the repository's own list, so adding through getBills() shows up
        // after notifyDataSetChanged. Without a repository or list it gets a separate empty list.
        adapter = new BillListAdapter(getActivity(), billRepository == null || billRepository.getBills() == null ? new ArrayList<>() : billRepository.getBills());
        listView.setAdapter(adapter);
    }

    @Override
    public void onScanResult(String data, Bitmap bitmap) {
    }

    /**
     * Returns the new item only when the code was added, and null when it was rejected for any
     * reason. The size is checked before adding, so a list of 49 still accepts one more code and
     * reaches 50.
     */
    public ZheJiangItemBean addBill(String data, boolean showDuplicationHint) {
        if (billRepository.getBills().size() < 50) {
            if (!RuleUtil.allBillRule(data)) {
                SoundUtil.play(com.brivitro.voip.R.raw.wrong);
                toast("不符合运单号规则");
            } else {
                if (!billRepository.containsBill(data)) {
                    ZheJiangItemBean billData = new ZheJiangItemBean();
                    billData.setBillCode(data);
                    // Inserting at index 0 keeps the newest code at the top of the list.
                    billRepository.getBills().add(0, billData);
                    return billData;
                } else if (showDuplicationHint) {
                    // With A already stored, scanning A twice gives one hint. Scanning B and then
                    // A again gives a hint for each, because lastRepeatedCode changes in between.
                    if (!data.equals(lastRepeatedCode)) {
                        lastRepeatedCode = data;
                        SoundUtil.play(com.brivitro.voip.R.raw.repeat);
                        toast("单号" + data + "已存在");
                    }
                }
            }
        } else {
            // At the limit the list is refreshed and scanning is restarted here. onScanResults
            // restarts it again afterwards.
            toast("最多提交50条");
            adapter.notifyDataSetChanged();
            restartScanDelayed(200);
        }

        return null;
    }

    @Override
    public void onScanResults(List<String> datas, Bitmap bitmap) {
        // Nothing can be stored without a repository, so scanning just resumes.
        if (billRepository == null) {
            restartScanDelayed(200);
            return;
        }
        List<String> validBills = new ArrayList<>();
        for (String data : datas) {
            // Duplicate hints are only shown for single-code scans. Batches get the summary toast
            // instead.
            ZheJiangItemBean billData = addBill(data, datas.size() == 1);
            if (billData != null)
                validBills.add(data);
        }
        // If 3 codes are scanned and 2 are added, the toast reports 2 added and 1 existing. The
        // second number counts every code that was not added, whatever the reason.
        if (datas.size() > 1 && !validBills.isEmpty())
            toast("本次添加" + validBills.size() + "个单号," + (datas.size() - validBills.size()) + "个单号已存在");

        uploadBills(validBills);
        adapter.notifyDataSetChanged();
        restartScanDelayed(200);
    }

    /**
     * Does nothing for an empty list. Otherwise it plays the success sound and submits all the
     * codes in one ReqReceiverPhone request, with the reply handled by CountryScanFragment$1.
     */
    public void uploadBills(List<String> validBills) {
        if (validBills.size() != 0) {
            SoundUtil.play(com.brivitro.voip.R.raw.right);
            ReqReceiverPhone receiverPhone = new ReqReceiverPhone();
            receiverPhone.setBillCodes(validBills);
            billRepository.submitReceiverPhone(receiverPhone, new CountryScanFragment$1(this));
        }
    }

    @Override
    public void onCancel() {
        if (exitListener != null)
            exitListener.onExit();
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onConfirm() {
        if (exitListener != null)
            exitListener.onExit();
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Scan errors are ignored.
     */
    @Override
    public void onScanError(Exception e) {

    }
}
