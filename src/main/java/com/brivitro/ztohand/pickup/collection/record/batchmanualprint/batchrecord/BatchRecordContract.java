/*
 * Lists what the logic side of the batch manual record screen must offer. It covers the record
 * items and how many are selected, the default and per-row senders, real-name info and per-row
 * goods info. It also switches the header, footer, submit and print controls, shows messages, and
 * restores from a saved Bundle.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord;

import android.os.Bundle;

import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchRecordItem;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchSelectGoodsInfoEntity;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

import java.util.List;

/**
 * 批量手工记录P 提供方法
 */
public interface BatchRecordContract {

    int getSelectedCount();

    void setRecordItem(BatchRecordItem recordItem);

    void removeItem(BatchRecordItem recordItem);

    /**
     * The position picks one record row; setGoodsInfoAt works the same way for goods info.
     */
    void setSenderAt(int position, CustomerEditRequest sender);

    void reset();

    void restoreState(Bundle savedInstanceState);

    void setSender(CustomerEditRequest sender);

    void setSenderList(List<CustomerEditRequest> senders);

    void setRealNameInfo(RealNameBean realNameInfo);

    void setGoodsInfoAt(int position, BatchSelectGoodsInfoEntity goodsInfoEntity);

    boolean isItemChecked(int position);

    void setHeaderVisible(boolean visible);

    void setFooterEnabled(boolean enabled);

    void setSubmitEnabled(boolean enabled);

    void setPrintEnabled(boolean enabled);

    void showMessage(String msg);
}
