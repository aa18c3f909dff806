package com.brivitro.ztohand.data.bean;

import android.text.TextUtils;

import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.HandToSend;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.delivery.problemparts.api.entity.TagInfo;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.ArrayList;
import java.util.List;

/**
 * 发件扫描列表的一项：单号、业务员、班次（车签/班次号）、物品、运单状态、第三方单号、包号、
 * 扫描时的经纬度、标签、代理点和增值服务；从存库的 HandToSend 读回时各项按存库时的写法还原
 */
public class ToSendDataBean implements IBaseShowBean {

    private String billCode;
    private String salesManName;
    private String salesManCode;
    private String classesCode;
    private String classesName;
    private String goods;
    private String billCodeStatus;
    private String thirdCode;
    private String bagNumber;
    private String lat;
    private String lng;
    private TagInfo tagInfo;
    private AgentStation agentStation;
    private boolean checked;
    private List<Vas.Entity> vasList = new ArrayList<>();

    /**
     * 新扫到的单号：取当前的录入信息（业务员、班次、物品、三段码）与单号的增值服务
     */
    public ToSendDataBean(ToSendInfoBean info, String billCode, List<Vas.Entity> vasEntitys) {
        this.billCode = billCode;
        if (info.getSalesMan() != null) {
            salesManCode = info.getSalesMan().getEmpCode();
            salesManName = info.getSalesMan().getRealName();
        }
        if (info.getClasses() != null) {
            classesCode = info.getClasses().getCode();
            classesName = info.getClasses().getName();
        }
        goods = info.getGoods();
        thirdCode = info.getThirdCode();
        if (vasEntitys != null) {
            vasList = vasEntitys;
        }
    }

    public ToSendDataBean(HandToSend handToSend) {
        billCode = handToSend.getBill_code();
        salesManName = handToSend.getReal_name();
        salesManCode = handToSend.getEmp_code();
        classesCode = handToSend.getCar_sign();
        classesName = handToSend.getClass_num();
        goods = handToSend.getGood_name();
        billCodeStatus = handToSend.getExpressStatus();
        thirdCode = handToSend.getThird_code();
        bagNumber = handToSend.getBagNumber();
        lat = handToSend.getLat();
        lng = handToSend.getLng();
        List<Vas.Entity> stored = JsonUtil.toList(Vas.Entity.class, handToSend.getVasJson());
        if (stored != null) {
            vasList = stored;
        }
        if (!TextUtils.isEmpty(handToSend.getTagInfo())) {
            tagInfo = JsonUtil.fromJson(handToSend.getTagInfo(), TagInfo.class);
        }
        if (!TextUtils.isEmpty(handToSend.getStationCode())) {
            agentStation = new AgentStation();
            agentStation.setStationCode(handToSend.getStationCode());
            agentStation.setAddress(handToSend.getAddress());
            agentStation.setStationName(handToSend.getStationName());
            agentStation.setStationId(handToSend.getStationId());
            agentStation.setComCode(handToSend.getComCode());
        }
    }

    @Override
    public String getBillCode() {
        return billCode;
    }

    public String getSalesManName() {
        return salesManName;
    }

    public String getSalesManCode() {
        return salesManCode;
    }

    public String getClassesCode() {
        return classesCode;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getGoods() {
        return goods;
    }

    public String getBillCodeStatus() {
        return billCodeStatus;
    }

    public String getStatus() {
        return billCodeStatus;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    public AgentStation getAgentStation() {
        return agentStation;
    }

    public void setAgentStation(AgentStation agentStation) {
        this.agentStation = agentStation;
    }

    public List<Vas.Entity> getVasList() {
        return vasList;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
