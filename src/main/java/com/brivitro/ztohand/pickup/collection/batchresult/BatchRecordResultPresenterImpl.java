package com.brivitro.ztohand.pickup.collection.batchresult;

import android.os.Bundle;

import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.collection.record.PickupDataMapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The batch result: how many waybills were saved (and printed), the first few of them, the
 * services of the first one, and "send more" with the same sender.
 */
public class BatchRecordResultPresenterImpl implements BatchRecordResultPresenter {

    /** Waybills shown before "see all". */
    static final int COLLAPSED = 3;

    private final BatchRecordResultView view;
    private final List<LudanRequest> requests = new ArrayList<>();
    private boolean printed;

    public BatchRecordResultPresenterImpl(BatchRecordResultView view) {
        this.view = view;
    }

    public List<LudanRequest> getRequests() {
        return requests;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadData(Bundle extras) {
        requests.clear();
        printed = extras != null && extras.getBoolean("isPrint", false);
        Serializable data = extras == null ? null : extras.getSerializable("data");
        if (data instanceof List) {
            for (Object o : (List<Object>) data) {
                if (o instanceof LudanRequest) {
                    requests.add((LudanRequest) o);
                }
            }
        }
        view.showTitle(printed ? R.string.pickup_batch_result_printed : R.string.pickup_batch_result_saved);
        int failed = 0;
        if (printed) {
            for (LudanRequest request : requests) {
                if (!request.isPrintSuccess()) {
                    failed++;
                }
            }
        }
        view.setResultText(printed
                ? view.obtainContext().getString(R.string.pickup_batch_result_print_text, requests.size(), requests.size() - failed, failed)
                : view.obtainContext().getString(R.string.pickup_batch_result_save_text, requests.size()));
        view.setPrintFailFormVisible(printed && failed > 0);
        if (!requests.isEmpty() && requests.get(0).getJsonData() != null) {
            view.showValueAddedInfo(requests.get(0).getJsonData().getValueAddedInfos());
        }
        onOperateToggled(true);
    }

    @Override
    public void onSendMore() {
        if (requests.isEmpty()) {
            view.navigateToRecord(null);
            return;
        }
        JsonData first = requests.get(0).getJsonData();
        CustomerEditRequest sender = new CustomerEditRequest();
        if (first != null) {
            sender.setName(first.getSender());
            sender.setPhone(first.getSenderPhone());
            sender.setProCode(first.getSenderPrivinceCode());
            sender.setProfullname(first.getSendPro());
            sender.setCityCode(first.getSenderCityCode());
            sender.setCityfullname(first.getSendCity());
            sender.setCountyCode(first.getSenderDistCode());
            sender.setCountyfullname(first.getSendCounty());
            sender.setCustomerAddress(first.getSenderAddres());
        }
        view.navigateToRecord(PickupDataMapper.toDaiChuLiItem(sender, null, null));
    }

    @Override
    public void onOperateToggled(boolean expanded) {
        if (expanded || requests.size() <= COLLAPSED) {
            view.showCollapsedList(new ArrayList<>(requests.subList(0, Math.min(COLLAPSED, requests.size()))));
        } else {
            view.showExpandedList(new ArrayList<>(requests));
        }
    }
}
