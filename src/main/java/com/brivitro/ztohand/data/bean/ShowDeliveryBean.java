/*
 * Holds one delivery row for display, built from a type, waybill and sanDuanMa, with status, tag,
 * agent station, bag number and value-added service entries filled in later through setters. The
 * checked flag comes from IBaseShowBean, and getBillCode exposes the waybill as the row key.
 * Equality and hashing depend only on the waybill, so two beans with the same waybill count as one
 * in sets and list lookups.
 */
package com.brivitro.ztohand.data.bean;

import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.delivery.problemparts.api.entity.TagInfo;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.ArrayList;
import java.util.List;

public class ShowDeliveryBean implements IBaseShowBean {

    private int type;
    private boolean isChecked;
    private String waybill;
    private String sanDuanMa;
    private String status;
    private TagInfo tagInfo;
    private AgentStation agentStation;
    private String bagNumber;

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    /**
     * Starts empty and has no setter, so the list is never null; getVasList hands out this live
     * list, so a caller's changes land in the bean.
     */
    private List<Vas.Entity> vasList = new ArrayList<>();

    public ShowDeliveryBean(int type, String waybill, String sanDuanMa) {
        this.type = type;
        this.waybill = waybill;
        this.sanDuanMa = sanDuanMa;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }

    public AgentStation getAgentStation() {
        return agentStation;
    }

    public void setAgentStation(AgentStation agentStation) {
        this.agentStation = agentStation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public String getSanDuanMa() {
        return sanDuanMa;
    }

    public void setSanDuanMa(String sanDuanMa) {
        this.sanDuanMa = sanDuanMa;
    }

    @Override
    public String getBillCode() {
        return waybill;
    }

    public List<Vas.Entity> getVasList() {
        return vasList;
    }

    public void addVasList(Vas.Entity entity) {
        vasList.add(entity);
    }

    /**
     * Appends the entries in order; a list that CollectionUtil.isEmpty reports as empty adds
     * nothing.
     */
    public void addVasList(List<Vas.Entity> list) {
        if (!CollectionUtil.isEmpty(list)) {
            vasList.addAll(list);
        }
    }

    /**
     * Two beans are equal when their waybills match, whatever their other fields; any other type
     * goes to Object.equals, which compares references.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }

        if (obj instanceof ShowDeliveryBean) {
            return this.getBillCode().equals(((ShowDeliveryBean) obj).getBillCode());
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Matches equals: the same waybill gives the same hash, and a null waybill hashes to 0.
     */
    @Override
    public int hashCode() {
        return waybill == null ? 0 : waybill.hashCode();
    }

    /**
     * tagInfo and agentStation are left out of this text.
     */
    @Override
    public String toString() {
        return "ShowDeliveryBean{" +
                "type=" + type +
                ", isChecked=" + isChecked +
                ", waybill='" + waybill + '\'' +
                ", sanDuanMa='" + sanDuanMa + '\'' +
                ", status='" + status + '\'' +
                ", bagNumber='" + bagNumber + '\'' +
                ", vasList=" + vasList +
                '}';
    }
}
