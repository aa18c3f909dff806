package com.brivitro.ztohand.ui.scanner.unrippedsign.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.base.ScannerPresenter;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignItemListener;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of the unripped-sign scan page: each new bill is listed with its electronic waybill
 * (QUERY_SAFE_ORDER); a bill without one must be signed by photo. The list (at most 100 bills) is
 * signed for the receiver chosen on the page.
 */
public class UnRippedSignScanPresenter extends ScannerPresenter<SignAdapterEntity, SignItemListener> {

    static final int MAX_BILLS = 100;

    private String receiver = "";
    /**
     * The receiver sheet is folded away; while it is open it covers the scanner and scans wait.
     */
    private boolean collapsed;

    public UnRippedSignScanPresenter(SignItemListener view) {
        super(view);
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver == null ? "" : receiver;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * The "do not ask again" flag of the confirm is kept per employee.
     */
    public String getHintKeySuffix() {
        return AccountUtil.getOnlineEmpCode();
    }

    public void searchBill(String billCode, Bitmap bitmap, boolean fromScan) {
        handleBillCode(billCode, bitmap, fromScan);
    }

    public boolean hasScannedData() {
        return !items.isEmpty();
    }

    /**
     * A bill without an electronic waybill can only be signed by a photo of its paper waybill.
     */
    public boolean needTakePhoto() {
        for (SignAdapterEntity item : items) {
            if (item.getSafeOrderInfo() == null) {
                return true;
            }
        }
        return false;
    }

    public void clearData() {
        items.clear();
        mView.fillRecyclerView(items);
    }

    /**
     * Asks again for the waybill of a row (after its photo sign failed, say).
     */
    public void reloadItem(SignAdapterEntity entity) {
        if (entity != null) {
            queryOrders(Collections.singletonList(entity));
        }
    }

    @Override
    protected void handleBillCode(String code, Bitmap bitmap, boolean fromScan) {
        List<String> codes = new ArrayList<>();
        codes.add(code);
        handleBillCodes(codes, bitmap, fromScan);
    }

    @Override
    protected void handleBillCodes(List<String> codes, Bitmap bitmap, boolean fromScan) {
        if (!collapsed) {
            mView.toast(R.string.choose_receiver);
            mView.reScan(500);
            return;
        }
        List<SignAdapterEntity> added = new ArrayList<>();
        for (String code : codes) {
            if (!RuleUtil.allBillRule(code)) {
                SoundUtil.play(com.brivitro.scanner.R.raw.wrong);
                mView.toast(R.string.error_waybill_not);
            } else if (isBillCodeScanned(code)) {
                SoundUtil.play(com.brivitro.scanner.R.raw.repeat);
                mView.toast(getString(R.string.billCode_repeat, code));
            } else if (items.size() >= MAX_BILLS) {
                mView.toast(getString(R.string.unripped_max_bills, MAX_BILLS));
                break;
            } else {
                SignAdapterEntity entity = new SignAdapterEntity();
                entity.setBillcode(code);
                entity.setScanTime(System.currentTimeMillis());
                entity.setScanner(fromScan);
                entity.setSelected(true);
                items.add(0, entity);
                added.add(entity);
            }
        }
        mView.fillRecyclerView(items);
        if (!added.isEmpty()) {
            queryOrders(added);
        }
        mView.reScan(added.isEmpty() ? 500 : 0);
    }

    private void queryOrders(final List<SignAdapterEntity> rows) {
        List<String> billCodes = new ArrayList<>();
        for (SignAdapterEntity row : rows) {
            billCodes.add(row.getBillcode());
        }
        SafeOrderApi.getInstance().querySafeOrders(billCodes, new NetCallback<Response<List<SafeOrderInfo>>>() {
            @Override
            public void onSuccess(Response<List<SafeOrderInfo>> response) {
                if (!response.isSuccess()) {
                    mView.toast(response.getMessage());
                    return;
                }
                if (response.getResult() != null) {
                    for (SafeOrderInfo order : response.getResult()) {
                        for (SignAdapterEntity row : rows) {
                            if (row.getBillcode().equals(order.getBillCode())) {
                                row.setSafeOrderInfo(order);
                            }
                        }
                    }
                }
                mView.refreshList();
            }

            @Override
            public void onFail(int code, String message) {
                mView.toast(message);
            }
        });
    }

    @Override
    public boolean isBillCodeScanned(String billCode) {
        for (SignAdapterEntity item : items) {
            if (TextUtils.equals(billCode, item.getBillcode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> getCheckedBillCodes() {
        List<String> checked = new ArrayList<>();
        for (SignAdapterEntity item : items) {
            if (item.isSelected()) {
                checked.add(item.getBillcode());
            }
        }
        return checked;
    }

    @Override
    public int getCheckedCount() {
        return getCheckedBillCodes().size();
    }

    @Override
    public void setAllSelected(boolean isAll) {
        for (SignAdapterEntity item : items) {
            item.setSelected(!isAll);
        }
        mView.fillRecyclerView(items);
    }

    /**
     * Scanned rows live only on the page; the page drops the row itself.
     */
    @Override
    public void removeBill(String billCode) {
        if (!isBillCodeScanned(billCode)) {
            mView.toast(R.string.repeat_delete_hint);
        }
    }
}
