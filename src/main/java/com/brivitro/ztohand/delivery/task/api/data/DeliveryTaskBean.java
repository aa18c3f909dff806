package com.brivitro.ztohand.delivery.task.api.data;

import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 派件任务（一票）：收件人、增值服务、客户标签、签收与联系结果。
 * 分组显示时，分组（DeliveryTaskParentBean）为第 0 层，分组下的任务为第 1 层。
 */
@Getter
@Setter
public class DeliveryTaskBean implements Serializable {

    /** 高频客户标签 */
    public static final String HIGH_FREQUENCY = "1";

    private String billCode;
    private String consigneeName;
    private String consigneeMobile;
    private String consigneeAddress;
    private String scanTimes;
    private String signerNick;
    private String signerMobile;
    private String signerLabel;
    private boolean cSign;
    private boolean ensureSign;
    private List<AddServiceBean> addService;
    private List<CustomTag> customTagList;
    private String userLabel;
    private String highFrequency;
    private Integer starUnionType;
    private String callResultAndMessage;
    private String telContactResult = "";
    private String expressLocation;
    private String cnSessionId;
    private String cnTaskId;
    private AgentReturnExcDTO agentReturnExcDTO;
    private String aoId;
    private String aoName;
    private String aoLat;
    private String aoLng;
    private int boxNum;
    private String salesmanLat;
    private String salesmanLng;
    private String holidayCallAddress;
    private String problemReason;

    private transient boolean checked;
    private transient int position = -1;
    private transient int level = 1;
    private transient boolean expanded;
    private transient List<DeliveryTaskBean> subItems;

    public boolean isCSign() {
        return cSign;
    }

    public boolean needShowHighFrequencyTag() {
        return HIGH_FREQUENCY.equals(highFrequency);
    }

    /**
     * 分组任务：分组下没有子项时建一个空表
     */
    public void initSubTaskItem() {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
    }

    /**
     * 拨打收件人电话的参数（zvoip/action/startVoip 与 CallManager）
     */
    public Map<String, Object> getCallInfo() {
        return callInfo(consigneeMobile);
    }

    /**
     * 拨打签收人电话的参数
     */
    public Map<String, Object> getCustomerCallInfo() {
        return callInfo(signerMobile);
    }

    private Map<String, Object> callInfo(String mobile) {
        Map<String, Object> info = new HashMap<>();
        info.put("_called_number", mobile);
        info.put("_codes", new String[]{billCode});
        return info;
    }

    /**
     * 一键签收的一票：到付（增值类型 1）或代收（2）的金额与是否已付取自增值服务
     */
    static AllSignEntity toAllSignEntity(DeliveryTaskBean bean) {
        AllSignEntity entity = new AllSignEntity();
        entity.setBillCode(bean.getBillCode());
        entity.setSignUser(bean.getConsigneeName());
        List<AddServiceBean> services = new ArrayList<>();
        if (bean.getAddService() != null) {
            for (AddServiceBean service : bean.getAddService()) {
                services.add(service);
                if (service.getVaType() == 1 || service.getVaType() == 2) {
                    entity.setCollectionType(service.getVaType());
                    entity.setPay(service.getPayOk() == 1);
                    try {
                        entity.setCollectionMoney(Double.parseDouble(service.getVal()));
                    } catch (NumberFormatException | NullPointerException e) {
                        entity.setCollectionMoney(0);
                    }
                }
            }
        }
        entity.setBeanList(services);
        return entity;
    }

    public static List<AllSignEntity> bean2AllSignEntity(DeliveryTaskBean... beans) {
        List<AllSignEntity> entities = new ArrayList<>();
        for (DeliveryTaskBean bean : beans) {
            if (bean != null) {
                entities.add(toAllSignEntity(bean));
            }
        }
        return entities;
    }

    /**
     * 代理点退回的异常信息
     */
    @Getter
    @Setter
    public static class AgentReturnExcDTO implements Serializable {
        private String hallName;
        private String hallAddress;
        private String companyName;
        private String excReason;
    }
}
