/*
 * Builds the request body for a pre-record sheet by turning a flat builder into nested order and
 * waybill forms. A caller creates a Build with a pickup-mode code, chains its setters, and calls
 * create(). create() hands the builder to the constructor, which copies the track, fills an
 * OrderFormV1 with sender and receiver PickupMemberInfo objects and payment fields, and fills a
 * WaybillFormV1. That waybill gets the bill code, the bill source and the value-added list
 * converted by ValueAddedUtil.toRequests. The no-arg constructor instead leaves everything null
 * for the setters to fill.
 */
package com.brivitro.ztohand.pickup.api.bean;

import android.text.TextUtils;

import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.AccessGuard;

public class PreRecordSheetRequest {

    /**
     * 揽件方式：1-人工揽件
     */
    public static final String TRACK_MANUAL_PICKUP = "1";

    /**
     * 揽件方式：2-补录
     */
    public static final String TRACK_SUPPLEMENT_PICKUP = "2";

    /**
     * 揽件方式：3-两小时揽件
     */
    public static final String TRACK_TWOHOUR_PICKUP = "3";

    /**
     * 揽件方式
     */
    private String track;

    /**
     * Filled only by the Build constructor or setOrder; it stays null after the no-arg
     * constructor.
     */
    private OrderFormV1 order;
    /**
     * Filled only by the Build constructor or setWaybill; it stays null after the no-arg
     * constructor.
     */
    private WaybillFormV1 waybill;

    public PreRecordSheetRequest() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Copies every builder value into freshly created nested objects. Changing the builder
     * afterwards does not touch this request's order or waybill forms, apart from anything they
     * share by reference.
     */
    public PreRecordSheetRequest(Build build) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null builder gives a request whose track, order and waybill are all null, rather than
        // an exception.
        if (build == null) {
            return;

        }
        // The track goes through the public setter, the same path a caller of the no-arg
        // constructor would use.
        setTrack(build.getTrack());
        OrderFormV1 orderForWeb = new OrderFormV1();
        // An empty or null order code is skipped, so OrderFormV1 keeps its own value for that
        // field instead of being handed an empty string.
        if (!TextUtils.isEmpty(build.getOrderCode())) {
            orderForWeb.setOrderCode(build.getOrderCode());
        }
        // The partner fields are copied with no emptiness check, so null or empty values from the
        // builder pass straight through.
        orderForWeb.setPartnerId(build.getPartnerId());
        orderForWeb.setPartnerIdSumUpValue(build.getPartnerIdSumUpValue());

        // Sender details are copied field by field as given; any that were never set arrive as
        // null.
        PickupMemberInfo senderForWeb = new PickupMemberInfo();
        senderForWeb.setName(build.getSenderName());
        senderForWeb.setCity(build.getSenderCity());
        senderForWeb.setDistrict(build.getSenderDistrict());
        senderForWeb.setProvince(build.getSenderProvince());
        senderForWeb.setAddress(build.getSenderAddress());
        senderForWeb.setMobile(build.getSenderMobile());
        orderForWeb.setSender(senderForWeb);

        // Receiver details follow the same one-to-one copy as the sender, including nulls for
        // fields never set.
        PickupMemberInfo receiverForWeb = new PickupMemberInfo();
        receiverForWeb.setName(build.getReceiverName());
        receiverForWeb.setCity(build.getReceiverCity());
        receiverForWeb.setDistrict(build.getReceiverDistrict());
        receiverForWeb.setProvince(build.getReceiverProvince());
        receiverForWeb.setAddress(build.getReceiverAddress());
        receiverForWeb.setMobile(build.getReceiverMobile());
        orderForWeb.setReceiver(receiverForWeb);

        // These two values are never null here, because Build starts them as "" and its setters
        // refuse empty input. Each is therefore either "" or the last non-empty value set.
        orderForWeb.setPrePayAmount(build.getPrePayAmount());
        orderForWeb.setOrderPaymentType(build.getOrderPaymentType());
        // The order is attached only after its sender, receiver and payment fields are filled in.
        setOrder(orderForWeb);

        WaybillFormV1 waybillForWeb = new WaybillFormV1();
        // Same rule as the order code: an empty or null bill code never overwrites the
        // WaybillFormV1 value.
        if (!TextUtils.isEmpty(build.getBillCode())) {
            waybillForWeb.setBillCode(build.getBillCode());
        }
        // This is "74", "1", or null when setBillCoderSource was never called on the builder.
        waybillForWeb.setBillCoderSource(build.getBillCoderSource());
        // The builder's ValueAddedInfo list is converted here, at construction, so entries added
        // to that list after create() are not picked up.
        waybillForWeb.setWaybillValueAddedList(ValueAddedUtil.toRequests(build.getWaybillValueAddedList()));
        setWaybill(waybillForWeb);
    }

    public String getTrack() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return track;

    }

    public OrderFormV1 getOrder() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return order;

    }

    public WaybillFormV1 getWaybill() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return waybill;

    }

    public void setTrack(String track) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.track = track;

    }

    public void setOrder(OrderFormV1 order) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.order = order;

    }

    public void setWaybill(WaybillFormV1 waybill) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.waybill = waybill;

    }

    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The nested order and waybill are printed through their own toString implementations.
        return "PreRecordSheetRequest{" +
                "track='" + track + '\'' +
                ", order=" + order +
                ", waybill=" + waybill +
                '}';

    }

    /**
     * A fluent builder whose setters return this so calls can be chained. Its fields are
     * package-private, so code in the same package can also read and write them directly and
     * bypass the setter rules.
     */
    public static class Build {

        String track;
        String billCode;
        String orderCode;
        String partnerId;
        String partnerIdSumUpValue;
        String billCoderSource;
        List<ValueAddedInfo> waybillValueAddedList;

        String receiverAddress;
        String receiverCity;
        String receiverDistrict;
        String receiverMobile;
        String receiverName;

        String senderAddress;
        String senderCity;
        String senderDistrict;
        String senderMobile;
        String senderName;

        String receiverProvince;
        String senderProvince;
        /**
         * These two start as "" rather than null, and their setters only ever replace them with
         * non-empty text.
         */
        String orderPaymentType = "";
        String prePayAmount = "";

        /**
         * The track can only be given here, because Build has no track setter. The pickup mode is
         * therefore fixed for the builder's whole life.
         */
        public Build(String track) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            this.track = track;

        }

        public String getOrderCode() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return orderCode;

        }

        /**
         * Stored as given, empty or null included; the request constructor is what skips an empty
         * order code.
         */
        public Build setOrderCode(String orderCode) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.orderCode = orderCode;
            return this;

        }

        public String getPartnerId() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return partnerId;

        }

        public Build setPartnerId(String partnerId) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.partnerId = partnerId;
            return this;

        }

        public String getPartnerIdSumUpValue() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return partnerIdSumUpValue;

        }

        public Build setPartnerIdSumUpValue(String partnerIdSumUpValue) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.partnerIdSumUpValue = partnerIdSumUpValue;
            return this;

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
         * The int flag becomes the string code stored on the waybill. For example,
         * setBillCoderSource(1) stores "74", while setBillCoderSource(0), (2) or (-1) all store
         * "1".
         */
        public Build setBillCoderSource(int billCoderSource) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            this.billCoderSource = billCoderSource == 1 ? "74" : "1";
            return this;

        }

        public String getTrack() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return track;

        }

        public String getBillCode() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return billCode;

        }

        /**
         * Stored as given; the request constructor skips an empty bill code, so setting "" acts
         * the same as never setting one.
         */
        public Build setBillCode(String billCode) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.billCode = billCode;
            return this;

        }

        public List<ValueAddedInfo> getWaybillValueAddedList() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return waybillValueAddedList;
        }

        /**
         * The list is stored by reference without copying, so changes the caller makes to it
         * before create() are what gets converted.
         */
        public Build setWaybillValueAddedList(List<ValueAddedInfo> waybillValueAddedList) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.waybillValueAddedList = waybillValueAddedList;
            return this;
        }

        public String getReceiverAddress() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiverAddress;
        }

        public Build setReceiverAddress(String receiverAddress) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.receiverAddress = receiverAddress;
            return this;
        }

        public String getReceiverCity() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiverCity;
        }

        public Build setReceiverCity(String receiverCity) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.receiverCity = receiverCity;
            return this;
        }

        public String getReceiverDistrict() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiverDistrict;
        }

        public Build setReceiverDistrict(String receiverDistrict) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.receiverDistrict = receiverDistrict;
            return this;
        }

        public String getReceiverMobile() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiverMobile;
        }

        public Build setReceiverMobile(String receiverMobile) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.receiverMobile = receiverMobile;
            return this;
        }

        public String getReceiverName() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiverName;
        }

        public Build setReceiverName(String receiverName) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.receiverName = receiverName;
            return this;
        }

        public String getReceiverProvince() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiverProvince;
        }

        public Build setReceiverProvince(String receiverProvince) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.receiverProvince = receiverProvince;
            return this;
        }

        public String getSenderAddress() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return senderAddress;
        }

        public Build setSenderAddress(String senderAddress) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.senderAddress = senderAddress;
            return this;
        }

        public String getSenderCity() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return senderCity;
        }

        public Build setSenderCity(String senderCity) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.senderCity = senderCity;
            return this;
        }

        public String getSenderDistrict() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return senderDistrict;
        }

        public Build setSenderDistrict(String senderDistrict) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.senderDistrict = senderDistrict;
            return this;
        }

        public String getSenderMobile() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return senderMobile;
        }

        public Build setSenderMobile(String senderMobile) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.senderMobile = senderMobile;
            return this;
        }

        public String getSenderName() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return senderName;
        }

        public Build setSenderName(String senderName) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.senderName = senderName;
            return this;
        }

        public String getSenderProvince() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return senderProvince;
        }

        public Build setSenderProvince(String senderProvince) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            this.senderProvince = senderProvince;
            return this;
        }

        public String getOrderPaymentType() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return orderPaymentType;
        }

        /**
         * Empty or null input is ignored and the earlier value is kept. setOrderPaymentType("2")
         * followed by setOrderPaymentType("") leaves "2", and a lone setOrderPaymentType(null)
         * leaves "".
         */
        public Build setOrderPaymentType(String orderPaymentType) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            if (!TextUtils.isEmpty(orderPaymentType)) {
                this.orderPaymentType = orderPaymentType;

            }
            return this;
        }

        public String getPrePayAmount() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return prePayAmount;
        }

        /**
         * Same keep-previous rule as the payment type: setPrePayAmount("10") then
         * setPrePayAmount(null) still yields "10".
         */
        public Build setPrePayAmount(String prePayAmount) {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            if (!TextUtils.isEmpty(prePayAmount)) {
                this.prePayAmount = prePayAmount;

            }
            return this;
        }

        @Override
        public String toString() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Shows the track, codes, value-added list and both addresses. The partner fields,
            // bill source, payment type and prepay amount are not included.
            return "Build{" +
                    "track='" + track + '\'' +
                    ", billCode='" + billCode + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", waybillValueAddedList=" + waybillValueAddedList +
                    ", receiverAddress='" + receiverAddress + '\'' +
                    ", receiverCity='" + receiverCity + '\'' +
                    ", receiverDistrict='" + receiverDistrict + '\'' +
                    ", receiverMobile='" + receiverMobile + '\'' +
                    ", receiverName='" + receiverName + '\'' +
                    ", receiverProvince='" + receiverProvince + '\'' +
                    ", senderAddress='" + senderAddress + '\'' +
                    ", senderCity='" + senderCity + '\'' +
                    ", senderDistrict='" + senderDistrict + '\'' +
                    ", senderMobile='" + senderMobile + '\'' +
                    ", senderName='" + senderName + '\'' +
                    ", senderProvince='" + senderProvince + '\'' +
                    '}';
        }

        /**
         * Each call builds a new request from the builder's current state, so the builder can be
         * adjusted and create() called again for another request.
         */
        public PreRecordSheetRequest create() {
            if (this == null) {
                AccessGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return new PreRecordSheetRequest(this);

        }
    }
}
