/*
 * Pairs the batch pickup screen's view callbacks with its presenter operations. The presenter
 * works on the PickupModel list the view passes in, editing it in place, and reports back through
 * showPickupList, refreshList, showAreaWarning or closePage.
 */
package com.brivitro.ztohand.pickup.collection.batch;

import android.content.Intent;

import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.ztohand.api.entity.other.PickupModel;

import java.util.List;

/**
 * Description: 批量收件
 */
public interface BatchContract {

    interface BatchView extends IOldBaseView {

        void showPickupList(List<PickupModel> list);

        void refreshList();

        void closePage();

        /**
         * The presenter passes the server-allowed bill codes here, with showScan true when called
         * from receiveAll and false from receiveLocally.
         */
        void showAreaWarning(String message, int areaType, List<String> billCodes, boolean showScan);

        void setEmployee(String empCode, String empName);

        void resetView();
    }

    interface BatchPresenterApi extends IBasePresenter {

        void removeUnchecked(List<PickupModel> tempList);

        void receiveAll(List<PickupModel> tempList);

        void receiveSelected(List<PickupModel> tempList, List<String> invalidBillCodes);

        void receiveLocally(List<PickupModel> tempList);

        void applyWeight(List<PickupModel> tempList, String weightStr);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * A non-empty invalidBillCodes limits the upload to checked rows whose codes it lists;
         * otherwise every checked row is sent.
         */
        void uploadScanData(List<PickupModel> pickupList, List<String> invalidBillCodes);
    }
}
