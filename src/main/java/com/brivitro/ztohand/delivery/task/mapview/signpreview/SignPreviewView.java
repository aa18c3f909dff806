package com.brivitro.ztohand.delivery.task.mapview.signpreview;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;

import java.util.List;

/**
 * View for previewing the waybills picked on the map before signing or deleting them; the
 * presenter reads the selection counts back from it.
 */
public interface SignPreviewView extends IBaseView {
    void showSearchResults(List<DeliveryTaskBean> tasks);

    void showMatchedTasks(List<DeliveryTaskBean> tasks);

    void showEmptyState();

    void setSelectedCount(int count);

    int getSelectedCount();

    int getTotalCount();

    void setTotalCount(int count);

    void showListState();

    void enterSelectMode();

    boolean isSelectMode();

    void clearSelectMode();

    void refreshList();

    void hideSearchBar();

    void showNoWaybillHint();

    void startSign(AllSignEntity... entries);
}
