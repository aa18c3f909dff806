/*
 * Declares what a goods-type entry for one bill must offer: reading and setting the bill code,
 * showing order, express type and value-added entries, a busy flag, a checked flag, clearing input
 * and restoring itself from a saved Android Bundle.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.selectgoodstype;

import android.os.Bundle;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

public interface BatchGoodsTypeView {

    String getBillCode();
    void setBillCode(String billCode);

    void setProcessing(boolean isProcessing);

    void setSelectedGoodsType(String goodsTypCode);
    boolean isChecked();
    void clearInput();

    void setOrderCode(String orderCode);

    void setExpressType(String expressType);

    void setValueAddedList(List<ValueAddedInfo> data);

    void restoreState(Bundle savedInstanceState);
}
