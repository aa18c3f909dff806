/*
 * Loads pickup-task channel filter options, reshapes them for the multi-grid filter popup and
 * records analytics when a sort filter is chosen. loadChannelFilters hands the server result to
 * the attached view, and buildFilterItems turns such a result into flat popup items.
 * onFilterSelected maps the tab title and the sort value to event names before logging.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.text.TextUtils;

import com.brivitro.base.api.FilterDataBean;
import com.brivitro.base.api.ZtoCallback;
import com.brivitro.base.api.ZtoResponse;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskChannelFilterBean;
import com.brivitro.ztohand.pickup.task.api.entity.PickupTaskChannelFilterItemBean;
import com.brivitro.ztohand.ui.widget.dropdown.MultiGridFilterPopWindow;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PendingPickupPresenter extends NewBasePresenter<PickupTaskFilterView> {

    public PendingPickupPresenter(PickupTaskFilterView iBaseView) {
        super(iBaseView);
    }

    public void loadChannelFilters(){
        // Only onSuccess is overridden, and the result is dropped when mView is null.
        PickupTaskApi.queryUnprocessedListOperation(new ZtoCallback<PickupTaskChannelFilterBean>() {
            @Override
            public void onSuccess(Call call, ZtoResponse<PickupTaskChannelFilterBean> ztoResponse) {
                if (mView != null) {
                    mView.loadChannelFiltersSuccess(ztoResponse.getDataResult());
                }
            }
        });
    }

    /**
     * Flattens the groups into one list: each group that has values adds a header item (flag
     * true), then one item per value (flag false). Every item carries the group key as a string
     * and the group name. Example: a group with two values yields three items.
     */
    public List<MultiGridFilterPopWindow.FilterItem> buildFilterItems(PickupTaskChannelFilterBean respond){
        List<MultiGridFilterPopWindow.FilterItem> items = new ArrayList<>();
        // A null response or an empty group list yields an empty list, never null.
        if(respond == null || CollectionUtil.isEmpty(respond.getDetailDTOList())){
            return items;
        }
        for (PickupTaskChannelFilterItemBean pickupTaskChannelFilterItemBean : respond.getDetailDTOList()) {
            // Groups that are null or have no values add nothing, not even a header.
            if(pickupTaskChannelFilterItemBean == null || CollectionUtil.isEmpty(pickupTaskChannelFilterItemBean.getDetail())){
                continue;
            }
            items.add(new MultiGridFilterPopWindow.FilterItem(pickupTaskChannelFilterItemBean.getKey() + "", true, pickupTaskChannelFilterItemBean.getName()));
            for (FilterDataBean filterDataBean : pickupTaskChannelFilterItemBean.getDetail()) {
                if(filterDataBean == null){
                    continue;
                }
                MultiGridFilterPopWindow.FilterValue filterValue = new MultiGridFilterPopWindow.FilterValue();
                filterValue.setTitle(filterDataBean.getTitle());
                filterValue.setValue(filterDataBean.getValue());
                items.add(new MultiGridFilterPopWindow.FilterItem(pickupTaskChannelFilterItemBean.getKey() + "", false, pickupTaskChannelFilterItemBean.getName(), filterValue));
            }
        }
        return items;
    }

    /**
     * filterDataBean and its value must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    public void onFilterSelected(String tabName,FilterDataBean filterDataBean) {
        UMLogEvent.onTwoStageEvent(getPageEventId(tabName),getSortEventValue(filterDataBean.getValue()));
    }

    /**
     * Only the tab titles "待处理" and "散件已打" map to an event id; any other title gives null.
     */
    private String getPageEventId(String title){
        String pageEventId = null;
        if(TextUtils.equals("待处理", title)){
            pageEventId = "page_pending_handle_sort_filter";
        }else if(TextUtils.equals("散件已打", title)){
            pageEventId = "page_scattered_printed_sort_filter";
        }
        return pageEventId;
    }

    private String getSortEventValue(String value){
        String sortEventValue = null;
        // order 0 正序 1逆序 2距离优先
        switch (value){
            case "0":
                sortEventValue = "positive_time_sequence";
                break;
            case "1":
                sortEventValue = "reverse_time_order";
                break;
            case "2":
                sortEventValue = "distance_first";
                break;
        }
        return sortEventValue;
    }
}
