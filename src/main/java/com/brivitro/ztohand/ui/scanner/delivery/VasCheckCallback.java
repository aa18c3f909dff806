package com.brivitro.ztohand.ui.scanner.delivery;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.ui.scanner.vas.VasHandleCallBack;
import com.brivitro.ztohand.ui.scanner.vas.callback.VasListListener;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.ArrayList;
import java.util.List;

/**
 * The value-added-service check of DeliveryPresenter's scans: the bills it kept become rows, whose
 * status is then asked for; the page scans again.
 */
class VasCheckCallback implements VasHandleCallBack, VasListListener {

  private final DeliveryPresenter presenter;
  private final String[] billCodes;

  VasCheckCallback(DeliveryPresenter presenter, String[] billCodes) {
    this.presenter = presenter;
    this.billCodes = billCodes;
  }

  @Override public void onVasList(List<Vas> vasList) {
    presenter.checkBagNumber(vasList);
    List<String> kept = new ArrayList<>();
    for (Vas vas : vasList) {
      kept.add(vas.getBillCode());
    }
    if (!kept.isEmpty()) {
      presenter.uploadBills(kept);
    }
  }

  @Override public void onCheckSuccess(ArrayList<String> checkedBills, boolean hasIllegal) {
    presenter.getDeliveryView().reScan(checkedBills.size() < billCodes.length ? 500 : 0);
  }

  @Override public void onCheckFail(ArrayList<String> errorMsgs) {
    presenter.getDeliveryView().toast(errorMsgs == null || errorMsgs.isEmpty()
        ? presenter.getDeliveryView().obtainContext().getString(R.string.error_waybill_not) : errorMsgs.get(0));
    presenter.getDeliveryView().reScan(500);
  }

  @Override public void onNoWeight() {
    presenter.getDeliveryView().reScan();
  }
}
