package com.brivitro.ztohand.delivery.task.api.data;

import com.brivitro.base.utils.ConfigUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 分组显示的一组派件任务（同一地址分组）：第 0 层，子项为该组的任务
 */
public class DeliveryTaskParentBean extends DeliveryTaskBean {
    private String addressGroup;
    private List<DeliveryTaskBean> deliveryResponses;

    public DeliveryTaskParentBean() {
        setLevel(0);
    }

    /**
     * 云端开关：待派页签按分组显示
     */
    public static boolean switchOnGroupTaskDisplay() {
        return ConfigUtil.getSwitchState("delivery_group_task_client_switch");
    }

    public String getAddressGroupWithCount() {
        return addressGroup + "（" + (getSubItems() == null ? 0 : getSubItems().size()) + "）";
    }

    public void setSubTaskList(List<DeliveryTaskBean> list) {
        setSubItems(list == null ? new ArrayList<>() : list);
    }

    public boolean isAllSubTaskChecked() {
        return allChecked(getSubItems());
    }

    public boolean isAllResponseTaskChecked() {
        return allChecked(deliveryResponses);
    }

    public void setGroupItemChecked(boolean checked) {
        setChecked(checked);
        if (getSubItems() != null) {
            for (DeliveryTaskBean bean : getSubItems()) {
                bean.setChecked(checked);
            }
        }
    }

    private static boolean allChecked(List<DeliveryTaskBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return false;
        }
        for (DeliveryTaskBean bean : beans) {
            if (!bean.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public String getAddressGroup() {
        return this.addressGroup;
    }

    public List<DeliveryTaskBean> getDeliveryResponses() {
        return this.deliveryResponses;
    }

    public void setAddressGroup(final String addressGroup) {
        this.addressGroup = addressGroup;
    }

    public void setDeliveryResponses(final List<DeliveryTaskBean> deliveryResponses) {
        this.deliveryResponses = deliveryResponses;
    }
}
