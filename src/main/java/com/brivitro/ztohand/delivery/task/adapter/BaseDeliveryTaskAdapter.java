package com.brivitro.ztohand.delivery.task.adapter;

import android.widget.LinearLayout;

import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 待派任务：收件人、电话、地址、增值服务图标，可勾选（一键签收、问题件、短信、智能外呼）
 */
public class BaseDeliveryTaskAdapter extends DeliveryTaskAdapter {

    protected final boolean checkable;

    public BaseDeliveryTaskAdapter(boolean checkable) {
        super(R.layout.item_delivery_task);
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DeliveryTaskBean bean = (DeliveryTaskBean) item;
        super.convert(helper, item);
        bindReceiver(helper, bean);
        helper.setGone(R.id.checkParent, true);
        helper.setChecked(R.id.cb_check, bean.isChecked());
        List<AddServiceBean> services = bean.getAddService() == null ? new ArrayList<>() : new ArrayList<>(bean.getAddService());
        bindStarUnionFlag(helper, bean, services);
        addServiceIcons((LinearLayout) helper.getView(R.id.ll_vas), services);
    }

    protected void bindReceiver(BaseViewHolder helper, DeliveryTaskBean bean) {
        helper.setText(R.id.tv_bill_code, bean.getBillCode())
                .setText(R.id.tv_consignee_name, bean.getConsigneeName())
                .setText(R.id.tv_consignee_mobile, bean.getConsigneeMobile())
                .setText(R.id.tv_consignee_address, bean.getConsigneeAddress());
        helper.setGone(R.id.receiverInfo, true);
    }
}
