/*
 * Collects everything recorded for one pickup waybill: bill code, marks, bag size, payment method,
 * bill-code source, value-added services, order, sender, receiver, goods, real-name and
 * receive-place data, location and the print source that produced the record. Most setters store
 * their argument as given, but a few convert or filter: payment method and way-bill type take int
 * ids and store them as text, the bill-code source maps an id onto a fixed code, the value-added
 * list is copied into the instance's own list, and a location is dropped when a coordinate is the
 * minimum-double marker. Because setWayBillType reads billCode, the bill code must be set before
 * the way-bill type for ids 0 and 4.
 */
package com.brivitro.ztohand.pickup.api.bean;

import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.entity.common.ZtoAppLocationGis;
import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * The ID_PRINT_SOURCE_* constants are the values meant for printSource, but setPrintSource does
 * not check that a value is one of them.
 */
public class RecordSheet {

    /**
     * @desc : 扫描来源id
     */
    public static final int ID_PRINT_SOURCE_SCAN = 0x1;

    /**
     * @desc : 手输来源id
     */
    public static final int ID_PRINT_SOURCE_MANUAL_INPUT = 0x2;

    /**
     * @desc : 接单got同步来源id
     */
    public static final int ID_PRINT_SOURCE_ENGAGED_ORDER = 0x3;

    /**
     *  @desc: ID_PRINT_SOURCE_PACKAGEPIECES = 0x4：拆零标签来源；
     */
    public static final int ID_PRINT_SOURCE_PACKAGEPIECES = 0x4;


    /**
     *  @desc: ID_PRINT_SOURCE_FIRST_SAVE = 0x5：首次保存来源；
     */
    public static final int ID_PRINT_SOURCE_FIRST_SAVE = 0x5;

    /**
     * @desc: ID_PRINT_SOURCE_QUICK_PRINTING = 0x6: 快速打印来源
     */
    public static final int ID_PRINT_SOURCE_QUICK_PRINTING = 0x6;


    /**
     *  @desc：ID_PRINT_SOURCE_BATCH_SAVE = 0x7：批量保存来源
     */
    public static final int ID_PRINT_SOURCE_BATCH_SAVE = 0x7;

    /**
     * @desc: ID_PRINT_SOURCE_BATCH_PRINTING = 0x8：批量打印来源
     */
    public static final int ID_PRINT_SOURCE_BATCH_PRINTING = 0x8;


    //默认信息
    private int index;
    private String billCode;//运单号
    /**
     * Starts as "1" from the constructor; setValueAddedRepeat replaces it without any check.
     */
    private String valueAddedRepeat;
    private String mark;
    private String bagSize;//袋型
    /**
     * Stored and returned as given, and left out of toString.
     */
    private String fourMark;
    private String paymentMethod;//付款方式
    /**
     * Holds a code string, not the id passed to setBillCoderSource; it defaults to "1".
     */
    private String billCoderSource;
    /**
     * Created once in the constructor and never reassigned: setValueAddedDTOList refills it in
     * place, so a reference obtained from getValueAddedDTOList stays live and sees later updates.
     */
    private List<ValueAddedInfo> valueAddedDTOList;//增值服务

    private PickupOrderInfo orderDTO;

    /**
     * Assigned only by setZtoAppLocationGis when both coordinates are real, so it stays null if
     * every location passed in carried the marker value.
     */
    private ZtoAppLocationGis ztoAppLocationGis;

    /**
     * Stored as a plain string and left out of toString.
     */
    private String twoHourOrderType;

    /**
     * Sets the defaults that differ from Java's: "1" for both valueAddedRepeat and billCoderSource
     * and an empty mutable list for valueAddedDTOList, so getValueAddedDTOList never returns null.
     * index gets 0, the same as its default.
     */
    public RecordSheet() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        index = 0;
        valueAddedRepeat = "1";
        billCoderSource = "1";
        valueAddedDTOList = new ArrayList<>();
    }

    /**
     * 本记录表（单）的打印来源：
     * 0x1：扫描来源；
     * 0x2	：手输来源；
     * 0x3	：接单got同步来源；
     * 0x4	：拆零标签来源；
     * 0x5	：首次保存
     * 0x6	：快速打印来源
     * 0x7  : 批量保存来源
     * 0x8  : 批量打印来源
     *
     */
    private int printSource;

    /********** getter setter *****************************/

    public int getPrintSource() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return printSource;
    }

    /**
     * Meant to be one of the ID_PRINT_SOURCE_* values from 0x1 to 0x8; any int is stored as is.
     */
    public void setPrintSource(int printSource) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.printSource = printSource;
    }

    public PickupOrderInfo getOrderDTO() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderDTO;
    }

    public void setOrderDTO(PickupOrderInfo orderDTO) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.orderDTO = orderDTO;
    }

    private String receiveMethod;

    public String getReceiveMethod() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return receiveMethod;
    }

    public void setReceiveMethod(String receiveMethod) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.receiveMethod = receiveMethod;
    }

    private ReceivePlaceDTO receivePlaceDTO;

    public ReceivePlaceDTO getReceivePlaceDTO() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return receivePlaceDTO;
    }

    public void setReceivePlaceDTO(ReceivePlaceDTO receivePlaceDTO) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.receivePlaceDTO = receivePlaceDTO;
    }

    public int getIndex() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return index;
    }

    /**
     * No range check; the value is whatever the caller last passed, 0 if never set.
     */
    public void setIndex(int index) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.index = index;
    }

    public String getBillCode() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return billCode;
    }

    public void setBillCode(String billCode) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.billCode = billCode;
    }

    public String getMark() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mark;
    }

    public void setMark(String mark) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.mark = mark;
    }

    public String getBagSize() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return bagSize;
    }

    public void setBagSize(String bagSize) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.bagSize = bagSize;
    }

    public String getFourMark() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return fourMark;
    }

    public void setFourMark(String fourMark) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.fourMark = fourMark;
    }

    public String getValueAddedRepeat() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return valueAddedRepeat;
    }

    /**
     * Has a setter but no getter here, and toString leaves it out.
     */
    private ProtocolAcct proCustomerDTO;

    public void setProCustomerDTO(ProtocolAcct proCustomerDTO) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.proCustomerDTO = proCustomerDTO;
    }

    public void setValueAddedRepeat(String valueAddedRepeat) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.valueAddedRepeat = valueAddedRepeat;
    }

    public String getPaymentMethod() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return paymentMethod;
    }

    /**
     * Stores the int id as its decimal text, e.g. 2 becomes "2"; there is no int getter, so
     * readers get the string.
     */
    public void setPaymentMethod(int id) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        paymentMethod = String.valueOf(id);
    }

    public String getBillCoderSource() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return billCoderSource;
    }

    /**
     * Maps the id onto a code instead of storing it: id 1 gives "74", and any other id, such as 0
     * or 2, gives "1", the same as the constructor default.
     */
    public void setBillCoderSource(int id) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        billCoderSource = id == 1 ? "74" : "1";
    }

    public List<ValueAddedInfo> getValueAddedDTOList() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return valueAddedDTOList;
    }

    /**
     * Copies the given entries into the existing list rather than keeping the caller's list, so
     * later changes to the caller's list do not show here. When CollectionUtil.isEmpty reports the
     * argument empty, nothing changes, so this method cannot empty the list; use
     * getValueAddedDTOList().clear() for that.
     */
    public void setValueAddedDTOList(List<ValueAddedInfo> valueAddedDTOList) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!CollectionUtil.isEmpty(valueAddedDTOList)) {
            // Copy first, then clear: if the caller passes the very list returned by
            // getValueAddedDTOList, clearing before copying would empty the source and every entry
            // would be lost.
            List<ValueAddedInfo> entries = new ArrayList<>(valueAddedDTOList);
            this.valueAddedDTOList.clear();
            this.valueAddedDTOList.addAll(entries);
        }
    }

    /**
     * Text form of the way-bill type, written only through setWayBillType(int).
     */
    private String wayBillType;
    /** 业务类型（逐单预检回传） */
    private int busType;

    /**
     * Write-only here: there is no getter, and toString leaves busType out.
     */
    public void setBusType(int busType) {
        this.busType = busType;
    }

    public String getWayBillType() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return wayBillType;
    }

    /**
     * Ids 0 and 4 are resolved from the current bill code: if RuleUtil.isCardBill(billCode) is
     * true the value is "0", otherwise "-1". Any other id is stored as its text, e.g. 3 gives "3".
     * billCode is read at call time, so a later setBillCode does not update this value.
     */
    public void setWayBillType(int id) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (id == 0) {
            wayBillType = String.valueOf(RuleUtil.isCardBill(billCode) ? 0 : -1);
        } else if (id == 4) {
            wayBillType = String.valueOf(RuleUtil.isCardBill(billCode) ? 0 : -1);
        } else {
            wayBillType = String.valueOf(id);
        }
    }

    private String inspectStatus;

    public String getInspectStatus() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return inspectStatus;
    }

    public void setInspectStatus(String inspectStatus) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.inspectStatus = inspectStatus;
    }

    private PickupMemberInfo waybillSender;

    public PickupMemberInfo getWaybillSender() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return waybillSender;
    }

    public void setWaybillSender(PickupMemberInfo waybillSender) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.waybillSender = waybillSender;
    }

    private PickupMemberInfo waybillReceiver;

    public PickupMemberInfo getWaybillReceiver() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return waybillReceiver;
    }

    public void setWaybillReceiver(PickupMemberInfo waybillReceiver) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.waybillReceiver = waybillReceiver;
    }

    private PickupGoodsInfo orderItemDTO;

    public PickupGoodsInfo getOrderItemDTO() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderItemDTO;
    }

    public void setOrderItemDTO(PickupGoodsInfo orderItemDTO) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.orderItemDTO = orderItemDTO;
    }

    private PickupRealNameInfo realNameDTO;

    public PickupRealNameInfo getRealNameDTO() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return realNameDTO;
    }

    public void setRealNameDTO(PickupRealNameInfo realNameDTO) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.realNameDTO = realNameDTO;
    }

    /**
     * 定位信息
     */
    public ZtoAppLocationGis getZtoAppLocationGis() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return ztoAppLocationGis;
    }

    /**
     * 赋值定位信息，经纬度为无效值时不赋值
     */
    public void setZtoAppLocationGis(ZtoAppLocationGis ztoAppLocationGis) {
        // A null argument throws NullPointerException, because getLatitude is called on it before
        // any check. If either latitude or longitude equals the marker, the call is ignored and
        // any earlier stored location is kept; for example, a fix with a real latitude but a
        // marker longitude leaves the previous value in place.
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // "4.9E-324" is Double.MIN_VALUE as text, i.e. no valid coordinate
        if (!"4.9E-324".equals(ztoAppLocationGis.getLatitude()) && !"4.9E-324".equals(ztoAppLocationGis.getLongitude())) {
            this.ztoAppLocationGis = ztoAppLocationGis;
        }
    }

    /**
     * Lists most fields but leaves out fourMark, printSource, busType, proCustomerDTO,
     * ztoAppLocationGis and twoHourOrderType; nested objects and the value-added list print
     * through their own toString.
     */
    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "RecordSheet{" +
                       "index=" + index +
                       ", billCode='" + billCode + '\'' +
                       ", valueAddedRepeat='" + valueAddedRepeat + '\'' +
                       ", mark='" + mark + '\'' +
                       ", bagSize='" + bagSize + '\'' +
                       ", paymentMethod='" + paymentMethod + '\'' +
                       ", billCoderSource='" + billCoderSource + '\'' +
                       ", valueAddedDTOList=" + valueAddedDTOList +
                       ", wayBillType='" + wayBillType + '\'' +
                       ", inspectStatus='" + inspectStatus + '\'' +
                       ", waybillSender=" + waybillSender +
                       ", waybillReceiver=" + waybillReceiver +
                       ", orderDTO=" + orderDTO +
                       ", orderItemDTO=" + orderItemDTO +
                       ", realNameDTO=" + realNameDTO +
                       ", receiveMethod='" + receiveMethod + '\'' +
                       ", receivePlaceDTO=" + receivePlaceDTO +
                       '}';
    }

    public String getTwoHourOrderType() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return twoHourOrderType;
    }

    /**
     * Stored as given, with no check against any set of order types.
     */
    public void setTwoHourOrderType(String twoHourOrderType) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.twoHourOrderType = twoHourOrderType;
    }
}
