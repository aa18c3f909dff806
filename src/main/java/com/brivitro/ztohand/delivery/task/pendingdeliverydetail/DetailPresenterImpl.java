package com.brivitro.ztohand.delivery.task.pendingdeliverydetail;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.io.Serializable;

public class DetailPresenterImpl implements DetailPresenter {

    private final PendingDeliveryDetailView view;
    private DeliveryTaskBean data;

    public DetailPresenterImpl(PendingDeliveryDetailView view) {
        this.view = view;
    }

    @Override
    public void setData(Serializable data) {
        if (!(data instanceof DeliveryTaskBean)) {
            view.closePage();
            return;
        }
        this.data = (DeliveryTaskBean) data;
        view.bindDeliveryTask(this.data);
    }

    @Override
    public DeliveryTaskBean getData() {
        return data;
    }

    @Override
    public void payOnline(DeliveryTaskBean bean) {
        WebLauncher.open(view.obtainContext(), "", WebUrls.COLLECT_PAY_URL + "?billCode=" + bean.getBillCode());
    }

    @Override
    public void onSendRequestClicked() {
        view.showSendPopup();
    }
}
