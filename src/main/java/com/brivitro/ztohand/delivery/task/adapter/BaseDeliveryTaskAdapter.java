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
    /** 分组显示：第 0 层为分组，其下为分组的任务 */
    protected boolean groupMode;

    public BaseDeliveryTaskAdapter(boolean checkable) {
        super(R.layout.item_delivery_task);
        this.checkable = checkable;
    }

    /** 分组显示时各分组是否都已全选（点分组头时刷新） */
    protected boolean isAllParentChecked;

    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }

    @Override
    public List<DeliveryTaskBean> getData() {
        return super.getData();
    }

    @Override
    public void toggleSelectAll() {
        updateSelectAll();
    }

    @Override
    public boolean isAllChecked() {
        return isAllParentsChecked();
    }

    @Override
    public List<DeliveryTaskBean> getCheckedItems() {
        return getCheckedTasks();
    }

    /** 全选/全不选 */
    public void updateSelectAll() {
        super.toggleSelectAll();
    }

    public boolean isAllParentsChecked() {
        return super.isAllChecked();
    }

    public List<DeliveryTaskBean> getCheckedTasks() {
        return super.getCheckedItems();
    }

    /**
     * 展开分组：把分组的任务插到分组头后面
     */
    public int expand(int position, boolean animate) {
        List<DeliveryTaskBean> subItems = getData().get(position).getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        getData().addAll(position + 1, subItems);
        notifyItemRangeInserted(position + 1 + getHeaderLayoutCount(), subItems.size());
        return subItems.size();
    }

    /**
     * 收起分组：去掉分组头后面的任务行
     */
    public int collapse(int position, boolean animate) {
        int count = 0;
        while (position + 1 < getData().size() && getData().get(position + 1).getLevel() != 0) {
            getData().remove(position + 1);
            count++;
        }
        if (count > 0) {
            notifyItemRangeRemoved(position + 1 + getHeaderLayoutCount(), count);
        }
        return count;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        super.convert(helper, item);
        bindItem(helper, (DeliveryTaskBean) item);
    }

    /**
     * 一行待派任务
     */
    protected void bindItem(BaseViewHolder helper, DeliveryTaskBean bean) {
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
