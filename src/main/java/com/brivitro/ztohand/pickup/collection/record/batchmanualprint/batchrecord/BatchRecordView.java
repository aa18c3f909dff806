/*
 * Lists what the batch record screen must do on top of IBaseView. It holds sender, real-name and
 * goods info, fills or empties the record list, and toggles the header, footer, submit and print
 * controls. It also shows the total fee and opens the sender picker or address book.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchRecordItem;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchSelectGoodsInfoEntity;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

import java.util.List;

public interface BatchRecordView extends IBaseView {

    /**
     * MatchManualRecordHeader.showSender calls this with each sender it displays, null included.
     */
    void setSender(CustomerEditRequest sender);

    void setRealNameInfo(RealNameBean realNameInfo);

    void setGoodsInfo(BatchSelectGoodsInfoEntity goodsInfo);

    void showGoodsInfo(BatchSelectGoodsInfoEntity goodsInfo);

//    设置数据
    void setSenderList(List<BatchRecordItem> items);

    void showEmptyState();

    void setHeaderVisible(boolean visible);

    void setFooterEnabled(boolean enabled);

    void setSubmitEnabled(boolean enabled);

    void setPrintEnabled(boolean enabled);

    boolean isItemChecked(int position);

    void refreshList();

    /**
     * MatchManualRecordHeader.showRealNameInfo calls this before redrawing, null included.
     */
    void saveRealName(RealNameBean bean);

    void saveSenderList(List<CustomerEditRequest> senders);

    void showTotalFee(double fee);

    void openSenderPicker();

    void openSenderBook();

}
