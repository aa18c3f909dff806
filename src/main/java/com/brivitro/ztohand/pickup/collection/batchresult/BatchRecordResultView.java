package com.brivitro.ztohand.pickup.collection.batchresult;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

/** The result of saving or printing several waybills at once, as its presenter fills it. */
public interface BatchRecordResultView extends IBaseView {

    void showTitle(int idResource);

    void setResultText(CharSequence charSequence);

    void showValueAddedInfo(List<ValueAddedInfo> valueAddedInfoList);

    /** The first few waybills, with a "see all" toggle. */
    void showCollapsedList(List<LudanRequest> ludanRequestList);

    void showExpandedList(List<LudanRequest> ludanRequestList);

    void refreshList();

    /** Offers the list of labels that failed to print. */
    void setPrintFailFormVisible(boolean visible);

    /** "Send more": a new record with the same sender. */
    void navigateToRecord(DaiChuLiItem daiChuLiItem);
}
