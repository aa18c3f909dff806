package com.brivitro.ztohand.ui.scanner.delivery;

import android.text.TextUtils;

import com.brivitro.ztohand.ui.scanner.base.OperateView;
import com.brivitro.ztohand.ui.scanner.delivery.thirdcode.ThirdCodeBean;

/**
 * The delivery scan's operate panel: the courier the scans are made for, and the third code
 * (typed or picked) the new rows carry.
 */
public class DeliveryOperatePresenter {

    private final OperateView view;
    private String salesManId;
    private String salesManName;
    private ThirdCodeBean thirdCode;

    public DeliveryOperatePresenter(OperateView view) {
        this.view = view;
    }

    public String getSalesManId() {
        return salesManId;
    }

    public void setSalesManId(String salesManId) {
        this.salesManId = salesManId;
    }

    public String getSalesManName() {
        return salesManName;
    }

    public void setSalesManName(String salesManName) {
        this.salesManName = salesManName;
    }

    public ThirdCodeBean getThirdCode() {
        return thirdCode;
    }

    /**
     * A third code picked from the list.
     */
    public void selectThirdCode(ThirdCodeBean bean) {
        thirdCode = bean;
        view.notifyThirdCode(bean);
    }

    /**
     * A third code typed into the panel (checked by checkCode first).
     */
    public void inputCode(String code) {
        selectThirdCode(new ThirdCodeBean(code.trim(), code.trim()));
    }

    public boolean checkCode(String code) {
        return !TextUtils.isEmpty(code) && !TextUtils.isEmpty(code.trim());
    }

    public void clear() {
        selectThirdCode(null);
    }
}
