package com.brivitro.ztohand.delivery.task.api.data;

import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 派件任务（一票）：收件人、增值服务、客户标签、签收与联系结果。
 * 分组显示时，分组（DeliveryTaskParentBean）为第 0 层，分组下的任务为第 1 层。
 */
public class DeliveryTaskBean implements Serializable {
    /**
     * 高频客户标签
     */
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
        info.put("_codes", new String[] {billCode});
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
    public static class AgentReturnExcDTO implements Serializable {
        private String hallName;
        private String hallAddress;
        private String companyName;
        private String excReason;

        public String getHallName() {
            return this.hallName;
        }

        public String getHallAddress() {
            return this.hallAddress;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public String getExcReason() {
            return this.excReason;
        }

        public void setHallName(final String hallName) {
            this.hallName = hallName;
        }

        public void setHallAddress(final String hallAddress) {
            this.hallAddress = hallAddress;
        }

        public void setCompanyName(final String companyName) {
            this.companyName = companyName;
        }

        public void setExcReason(final String excReason) {
            this.excReason = excReason;
        }
    }

    public String getBillCode() {
        return this.billCode;
    }

    public String getConsigneeName() {
        return this.consigneeName;
    }

    public String getConsigneeMobile() {
        return this.consigneeMobile;
    }

    public String getConsigneeAddress() {
        return this.consigneeAddress;
    }

    public String getScanTimes() {
        return this.scanTimes;
    }

    public String getSignerNick() {
        return this.signerNick;
    }

    public String getSignerMobile() {
        return this.signerMobile;
    }

    public String getSignerLabel() {
        return this.signerLabel;
    }

    public boolean isEnsureSign() {
        return this.ensureSign;
    }

    public List<AddServiceBean> getAddService() {
        return this.addService;
    }

    public List<CustomTag> getCustomTagList() {
        return this.customTagList;
    }

    public String getUserLabel() {
        return this.userLabel;
    }

    public String getHighFrequency() {
        return this.highFrequency;
    }

    public Integer getStarUnionType() {
        return this.starUnionType;
    }

    public String getCallResultAndMessage() {
        return this.callResultAndMessage;
    }

    public String getTelContactResult() {
        return this.telContactResult;
    }

    public String getExpressLocation() {
        return this.expressLocation;
    }

    public String getCnSessionId() {
        return this.cnSessionId;
    }

    public String getCnTaskId() {
        return this.cnTaskId;
    }

    public AgentReturnExcDTO getAgentReturnExcDTO() {
        return this.agentReturnExcDTO;
    }

    public String getAoId() {
        return this.aoId;
    }

    public String getAoName() {
        return this.aoName;
    }

    public String getAoLat() {
        return this.aoLat;
    }

    public String getAoLng() {
        return this.aoLng;
    }

    public int getBoxNum() {
        return this.boxNum;
    }

    public String getSalesmanLat() {
        return this.salesmanLat;
    }

    public String getSalesmanLng() {
        return this.salesmanLng;
    }

    public String getHolidayCallAddress() {
        return this.holidayCallAddress;
    }

    public String getProblemReason() {
        return this.problemReason;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public int getPosition() {
        return this.position;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public List<DeliveryTaskBean> getSubItems() {
        return this.subItems;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setConsigneeName(final String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneeMobile(final String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public void setConsigneeAddress(final String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setScanTimes(final String scanTimes) {
        this.scanTimes = scanTimes;
    }

    public void setSignerNick(final String signerNick) {
        this.signerNick = signerNick;
    }

    public void setSignerMobile(final String signerMobile) {
        this.signerMobile = signerMobile;
    }

    public void setSignerLabel(final String signerLabel) {
        this.signerLabel = signerLabel;
    }

    public void setCSign(final boolean cSign) {
        this.cSign = cSign;
    }

    public void setEnsureSign(final boolean ensureSign) {
        this.ensureSign = ensureSign;
    }

    public void setAddService(final List<AddServiceBean> addService) {
        this.addService = addService;
    }

    public void setCustomTagList(final List<CustomTag> customTagList) {
        this.customTagList = customTagList;
    }

    public void setUserLabel(final String userLabel) {
        this.userLabel = userLabel;
    }

    public void setHighFrequency(final String highFrequency) {
        this.highFrequency = highFrequency;
    }

    public void setStarUnionType(final Integer starUnionType) {
        this.starUnionType = starUnionType;
    }

    public void setCallResultAndMessage(final String callResultAndMessage) {
        this.callResultAndMessage = callResultAndMessage;
    }

    public void setTelContactResult(final String telContactResult) {
        this.telContactResult = telContactResult;
    }

    public void setExpressLocation(final String expressLocation) {
        this.expressLocation = expressLocation;
    }

    public void setCnSessionId(final String cnSessionId) {
        this.cnSessionId = cnSessionId;
    }

    public void setCnTaskId(final String cnTaskId) {
        this.cnTaskId = cnTaskId;
    }

    public void setAgentReturnExcDTO(final AgentReturnExcDTO agentReturnExcDTO) {
        this.agentReturnExcDTO = agentReturnExcDTO;
    }

    public void setAoId(final String aoId) {
        this.aoId = aoId;
    }

    public void setAoName(final String aoName) {
        this.aoName = aoName;
    }

    public void setAoLat(final String aoLat) {
        this.aoLat = aoLat;
    }

    public void setAoLng(final String aoLng) {
        this.aoLng = aoLng;
    }

    public void setBoxNum(final int boxNum) {
        this.boxNum = boxNum;
    }

    public void setSalesmanLat(final String salesmanLat) {
        this.salesmanLat = salesmanLat;
    }

    public void setSalesmanLng(final String salesmanLng) {
        this.salesmanLng = salesmanLng;
    }

    public void setHolidayCallAddress(final String holidayCallAddress) {
        this.holidayCallAddress = holidayCallAddress;
    }

    public void setProblemReason(final String problemReason) {
        this.problemReason = problemReason;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }

    public void setSubItems(final List<DeliveryTaskBean> subItems) {
        this.subItems = subItems;
    }
}
