package com.brivitro.ztohand.ui.scanner.delivery;

import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;

import java.util.List;

/**
 * Status of DeliveryPresenter's new rows (BILLS_STATUS): kept with the rows, which are listed again.
 */
class BillStatusCallback implements WaybillQueryApi.WaybillCallback {

  private final DeliveryPresenter presenter;

  BillStatusCallback(DeliveryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onTypeQuerySuccess(List<HistoryBean> waybillTypeList) {
    if (waybillTypeList != null) {
      presenter.applyHistory(waybillTypeList);
      presenter.reloadDeliveries();
    }
  }

  @Override public void onTypeQueryFail(String msg) {
    presenter.getDeliveryView().toast(msg);
  }
}
