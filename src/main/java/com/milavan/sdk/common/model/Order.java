/*
 * Holds one delivery order as a data model that is filled from JSON, where each field's JSONField
 * name maps a server key, and that Android can move between components as a Parcel. It extends
 * Booking, which supplies the carry-out window and booking-type test that isTakePackageOnTime
 * relies on, and Booking's own parcel data always comes before this class's fields. Most members
 * are plain accessors, but a few getters return a default in place of null, and three methods
 * derive values: an on-time check, a formatted pickup duration and the real income. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * Two Orders are equal when their orderId values are equal, whatever their other fields hold, so
 * collections such as a HashSet keep one Order per id.
 */
public class Order extends Booking implements Parcelable {



    /**
     * Candidate values for orderType.
     */
    public static final int ORDERTYPE_GRASP = 10;//抢单
    public static final int ORDERTYPE_COMPANY = 11;

    /**
     * String codes, typed to match validateStatusCode; VALIDATE_STATUS_FINISH alone is an int.
     */
    public static final String VALIDATE_STATUS_FAILED = "0";
    public static final String VALIDATE_STATUS_DOING = "1";
    public static final String VALIDATE_STATUS_SUCCESS = "2";
    public static final int VALIDATE_STATUS_FINISH = 99;

    /**
     * The only field equals and hashCode look at, so changing it on an Order already stored in a
     * hash-based collection leaves it filed under the old hash.
     */
    @JSONField(name = "order_id")
    private String orderId;

    /**
     * 订单类型
     */
    @JSONField(name = "order_type")
    private int orderType;

    /**
     * 服务类型
     */
    @JSONField(name = "time_type")
    private int serviceType;


    /**
     * Written with writeParcelable and read back with Custom's class loader, so a null sender or
     * receiver survives the round trip.
     */
    @JSONField(name="sender")
    private Custom sender;

    @JSONField(name="receiver")
    private Custom receiver;

    /**
     * 包裹寄件地址String
     */
    @JSONField(name = "source_address")
    private String sourceAddress;

    /**
     * 包裹收件地址String
     */
    @JSONField(name = "receiver_address")
    private String receiverAddress;


    /**
     * 包裹详情
     */
    @JSONField(name = "package_detail")
    private String packageDetail;

    /**
     * 包裹类型
     */
    @JSONField(name = "package_type")
    private String packageType;

    /**
     * 包裹图片
     */
    @JSONField(name = "package_image_url")
    private String packageImageUrl;

    /**
     * 运单号
     */
    @JSONField(name = "package_mail_no")
    private String packageMailNo;


    /**
     * 当前包裹对应的快递公司名称
     */
    @JSONField(name = "package_cp_name")
    private String packageCpName;

    /**
     * 价格
     */
    @JSONField(name = "price")
    private double price;

    /**
     * 附加价格
     */
    @JSONField(name = "added_price")
    private double addedPrice;

    /**
     * 实际劳务费
     */
    @JSONField(name = "real_price")
    private double realPrice;

    /**
     * 奖励金额
     */
    @JSONField(name = "reward")
    private double reward;

    /**
     * 奖励描述
     */
    @JSONField(name = "reward_desc")
    private String rewardDesc;

    /**
     * 违规金额
     */
    @JSONField(name = "punishment")
    private double punishment;



    /**
     * Compared with 40 in isAlreadySubmitMailNoStatus; kept as a long, so the parcel uses
     * writeLong and readLong for it.
     */
    @JSONField(name = "order_status")
    private long orderStatus;

    @JSONField(name = "user_id")
    private String userId;

    /**
     * 是否完成
     */
    @JSONField(name = "has_finished")
    private boolean hasFinished;

    /**
     * 是否获得奖励
     */
    @JSONField(name = "have_reward")
    private Boolean haveReword;

    /**
     * 是否显示奖励
     */
    @JSONField(name = "show_reward")
    private Boolean showReward;



    /**
     * 寄件人userId
     */
    @JSONField(name = "sender_id")
    private String senderId;

    /**
     * 申请接单时间
     */
    @JSONField(name = "apply_order_time")
    private Date applyOrderTime;

    /**
     * 创建时间
     */
    @JSONField(name = "create_time")
    private Date createTime;

    /**
     * 取件时间
     */
    @JSONField(name = "take_package_time")
    private Date takePackageTime;

    /**
     * 提交订单号的时间
     */
    @JSONField(name = "submit_mailno_time")
    private Date submitMailnoTime;

    /**
     * 订单状态描述
     */
    @JSONField(name = "order_status_desc")
    private String orderStatusDesc;


    /**
     * 支付状态
     */
    @JSONField(name = "pay_state")
    private int payState;


    /**
     * 包裹点
     */
    @JSONField(name = "poi")
    private String poi;

    /**
     * Carries no JSONField name, but it is still written to and read from the parcel, so removing
     * it means dropping both calls together to keep later fields aligned.
     */
    @Deprecated
    private long predictGotDate;


    /**
     * 审单状态码
     */
    @JSONField(name = "validate_status_code")
    private String validateStatusCode;
    /**
     * 审单状态描述
     */
    @JSONField(name = "validate_status_desc")
    private String validateStatusDesc;

    /**
     * 首重费用
     */
    @JSONField(name = "start_price")
    private float firstWeightPrice;

    /**
     * 首重重量
     */
    @JSONField(name = "start_weight")
    private float firstWeight;

    /**
     * 续重费用
     */
    @JSONField(name = "continued_heavy_price")
    private float addedWeightPrice;

    /**
     * 续重重量
     */
    @JSONField(name = "continued_heavy")
    private float addedWeight;

    /**
     * 来源标签
     */
    @JSONField(name = "source_tag")
    private String sourceTag;

    /**
     * 品牌名称 包裹来源的品名称
     */
    @JSONField(name = "order_source_name")
    private String orderSourceName;

    /**
     * Its setter returns this, so it can be chained after construction.
     */
    @JSONField(name = "courier_can_cancel")
    private boolean courierCanCancel;

    /**
     * Written to the parcel but left out of toString.
     */
    @JSONField(name = "reject_reason")
    private String rejectReason;

    /**
     * 驳回图片地址
     */
    @JSONField(name = "reject_img_url")
    private String rejectImgUrl;

    /**
     * 柜子的开箱码
     */
    @JSONField(name = "box_open_code")
    private String boxOpenCode;

    /**
     * 1为柜子派件，0为普通派件
     */
    @JSONField(name = "send_type_code")
    private int sendTypeCode;

    /**
     * 类型描述
     */
    @JSONField(name = "send_type_desc")
    private String sendTypeDesc;

    /**
     * 驳回包裹的时间
     */
    @JSONField(name = "reject_package_time")
    private Date rejectPackageTime;

    /**
     * 平柜件放入截止时间
     */
    @JSONField(name = "put_in_box_deadline")
    public long putInBoxDeadline;


    public String getValidateStatusCode() {
        return validateStatusCode;
    }

    public void setValidateStatusCode(String validateStatusCode) {
        this.validateStatusCode = validateStatusCode;
    }

    public String getValidateStatusDesc() {
        return validateStatusDesc;
    }

    public void setValidateStatusDesc(String validateStatusDesc) {
        this.validateStatusDesc = validateStatusDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }


    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }


    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getApplyOrderTime() {
        return applyOrderTime;
    }

    public void setApplyOrderTime(Date applyOrderTime) {
        this.applyOrderTime = applyOrderTime;
    }

    public Date getTakePackageTime() {
        return takePackageTime;
    }

    public void setTakePackageTime(Date takePackageTime) {
        this.takePackageTime = takePackageTime;
    }

    public Date getSubmitMailnoTime() {
        return submitMailnoTime;
    }

    public void setSubmitMailnoTime(Date submitMailnoTime) {
        this.submitMailnoTime = submitMailnoTime;
    }

    public Custom getSender() {
        return sender;
    }

    public void setSender(Custom sender) {
        this.sender = sender;
    }

    public Custom getReceiver() {
        return receiver;
    }

    public void setReceiver(Custom receiver) {
        this.receiver = receiver;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public Boolean getShowReward() {
        return showReward;
    }

    public void setShowReward(Boolean showReward) {
        this.showReward = showReward;
    }

    public String getPackageDetail() {
        return packageDetail;
    }

    public void setPackageDetail(String packageDetail) {
        this.packageDetail = packageDetail;
    }

    /**
     * Returns an empty string in place of null, so callers can concatenate or compare without a
     * null check; the stored field and the parcel copy stay null.
     */
    public String getPackageType() {
        return packageType == null ? "" : packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPackageImageUrl() {
        return packageImageUrl;
    }

    public void setPackageImageUrl(String packageImageUrl) {
        this.packageImageUrl = packageImageUrl;
    }

    /**
     * Same null-to-empty rule as getPackageType; an empty mail number also reads as empty.
     */
    public String getPackageMailNo() {
        return packageMailNo == null ? "" : packageMailNo;
    }

    public void setPackageMailNo(String packageMailNo) {
        this.packageMailNo = packageMailNo;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either one yields the fixed
     * placeholder name rather than a blank.
     */
    public String getPackageCpName() {
        return TextUtils.isEmpty(packageCpName) ? "未知物流" : packageCpName;
    }

    public void setPackageCpName(String packageCpName) {
        this.packageCpName = packageCpName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAddedPrice() {
        return addedPrice;
    }

    public void setAddedPrice(double addedPrice) {
        this.addedPrice = addedPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    /**
     * Null becomes an empty string here only; toString still prints the raw null.
     */
    public String getRewardDesc() {
        return rewardDesc == null ? "" : rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public double getPunishment() {
        return punishment;
    }

    public void setPunishment(double punishment) {
        this.punishment = punishment;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A null argument or any object that is not an Order returns false; subclasses of Order also
     * pass the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Order) {
            return orderId.equals(((Order) o).orderId);
        }
        return false;
    }

    /**
     * A null orderId hashes to 0, and otherwise the String hash is used, which matches equals
     * comparing only orderId.
     */
    @Override
    public int hashCode() {
        return orderId == null ? 0 : orderId.hashCode();
    }

    public boolean getHasFinished() {
        return hasFinished;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    /**
     * Boxed Boolean, so it can be null after JSON parsing; a null turns into false once the Order
     * passes through a Parcel.
     */
    public Boolean getHaveReword() {
        return haveReword;
    }

    public void setHaveReword(Boolean haveReword) {
        this.haveReword = haveReword;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payStage) {
        this.payState = payStage;
    }

    /**
     * Returns the raw long as stored, with no conversion to a Date.
     */
    @Deprecated
    public long getPredictGotDate() {
        return predictGotDate;
    }

    public void setPredictGotDate(long predictGotDate) {
        this.predictGotDate = predictGotDate;
    }

    /**
     * No file descriptors are written into the parcel, so the flag mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    /**
     * Decides whether pickup happened, or is still happening, within the allowed time; the times
     * are compared with System.currentTimeMillis, so they are epoch milliseconds.
     */
    public boolean isTakePackageOnTime() {
        // Reservation bookings use the fixed end of the carry-out window, and the current time is
        // checked even if the package was already taken.
        if (isReservationBookingType()) {
            return System.currentTimeMillis() <= carryoutEndTime;
        }
        // Without an application time there is nothing to measure from, so the order counts as
        // late.
        if (applyOrderTime == null) {
            return false;
        }
        // The deadline is the window length added to the moment the order was applied for; for
        // example, a window from 9:00 to 11:00 is two hours, so applying at 10:00 gives a deadline
        // of 12:00.
        long etaMaxTime = applyOrderTime.getTime() + (carryoutEndTime - carryoutStartTime);
        // Before pickup the current time stands in, so an order not yet taken turns from on time
        // to late once the clock passes the deadline; in the example, a pickup at 11:30 is on time
        // and one at 12:05 is late.
        long currentTakePackageTime = takePackageTime == null ? System.currentTimeMillis() : takePackageTime.getTime();
        return currentTakePackageTime <= etaMaxTime;
    }

    /**
     * 取件耗时时长
     */
    public String getTakePackageDurationDesc() {
        // Stays empty unless both the application and pickup times are known.
        String durationDesc = "";
        if(applyOrderTime != null && takePackageTime != null){
            // Integer division drops leftover milliseconds, and a pickup time earlier than the
            // application time gives a negative count.
            long seconds = (takePackageTime.getTime() - applyOrderTime.getTime()) / 1000;
            // For 3725 seconds: second = 5, minute = 62, hour = 1, then minute becomes 2, giving
            // "01:02:05".
            long second = seconds % 60;
            long minute = seconds / 60;
            // Hours are never wrapped into days, so 90000 seconds formats as "25:00:00".
            long hour = minute / 60;
            minute %= 60;
            // String.format with no Locale uses the device default locale for the digits.
            durationDesc = String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return durationDesc;
    }

    /**
     * 获取实际收入=劳务费+多的钱
     */
    public double getRealIncome() {
        // Returns addedPrice plus realPrice, e.g. 5.0 added to 12.5 gives 17.5; price, reward and
        // punishment take no part.
        double _addedPrice = 0;
        try {
            _addedPrice = Double.valueOf(addedPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return _addedPrice + realPrice;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public float getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public void setFirstWeightPrice(float firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public float getFirstWeight() {
        return firstWeight;
    }

    public void setFirstWeight(float firstWeight) {
        this.firstWeight = firstWeight;
    }

    public float getAddedWeightPrice() {
        return addedWeightPrice;
    }

    public void setAddedWeightPrice(float addedWeightPrice) {
        this.addedWeightPrice = addedWeightPrice;
    }

    public float getAddedWeight() {
        return addedWeight;
    }

    public void setAddedWeight(float addedWeight) {
        this.addedWeight = addedWeight;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getOrderSourceName() {
        return orderSourceName;
    }

    public void setOrderSourceName(String orderSourceName) {
        this.orderSourceName = orderSourceName;
    }

    /**
     * Android calls createFromParcel to rebuild an Order through the protected Parcel constructor,
     * and newArray to size arrays of Orders.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public boolean isCourierCanCancel() {
        return courierCanCancel;
    }

    /**
     * Returns this so calls can be chained, unlike the void setters elsewhere in the class.
     */
    public Order setCourierCanCancel(boolean courierCanCancel) {
        this.courierCanCancel = courierCanCancel;
        return this;
    }

    /**
     * Leaves every field at its Java default after Booking's no-argument constructor runs.
     */
    public Order() {
        super();
    }

    /**
     * Booking's part is read first, matching super.writeToParcel; every read below must keep the
     * same order and type as the matching write, or each later field takes the wrong bytes.
     */
    protected Order(Parcel in) {
        super(in);

        orderId = in.readString();
        orderType = in.readInt();
        serviceType = in.readInt();
        sender = in.readParcelable(Custom.class.getClassLoader());
        receiver = in.readParcelable(Custom.class.getClassLoader());
        sourceAddress = in.readString();
        receiverAddress = in.readString();
        packageDetail = in.readString();
        packageType = in.readString();
        packageImageUrl = in.readString();
        packageMailNo = in.readString();
        packageCpName = in.readString();
        price = in.readDouble();
        addedPrice = in.readDouble();
        realPrice = in.readDouble();
        reward = in.readDouble();
        rewardDesc = in.readString();
        punishment = in.readDouble();
        orderStatus = in.readLong();
        userId = in.readString();
        // Booleans travel as single bytes where 1 means true, so a null haveReword or showReward
        // comes back as false, never null.
        hasFinished = in.readByte() == 1;
        haveReword = in.readByte() == 1;
        showReward = in.readByte() == 1;
        senderId = in.readString();
        // -1 stands for a null Date, so a real Date exactly one millisecond before the epoch would
        // also come back as null.
        long applyOrderTimeMillis = in.readLong();
        applyOrderTime = applyOrderTimeMillis == -1 ? null : new Date(applyOrderTimeMillis);
        long createTimeMillis = in.readLong();
        createTime = createTimeMillis == -1 ? null : new Date(createTimeMillis);
        long takePackageTimeMillis = in.readLong();
        takePackageTime = takePackageTimeMillis == -1 ? null : new Date(takePackageTimeMillis);
        long submitMailnoTimeMillis = in.readLong();
        submitMailnoTime = submitMailnoTimeMillis == -1 ? null : new Date(submitMailnoTimeMillis);
        orderStatusDesc = in.readString();
        payState = in.readInt();
        poi = in.readString();
        // Read even though its getter is deprecated, because writeToParcel writes it at this
        // position.
        predictGotDate = in.readLong();
        validateStatusCode = in.readString();
        validateStatusDesc = in.readString();
        firstWeightPrice = in.readFloat();
        firstWeight = in.readFloat();
        addedWeightPrice = in.readFloat();
        addedWeight = in.readFloat();
        sourceTag = in.readString();
        orderSourceName = in.readString();
        // Added after orderSourceName, so its byte must come at this point in both methods.
        courierCanCancel = in.readByte() == 1;
        rejectReason = in.readString();
        rejectImgUrl = in.readString();
        boxOpenCode = in.readString();
        sendTypeCode = in.readInt();
        sendTypeDesc = in.readString();
        // Same -1 sentinel as the other Date fields.
        long rejectPackageTimeMillis = in.readLong();
        rejectPackageTime = rejectPackageTimeMillis == -1 ? null : new Date(rejectPackageTimeMillis);
        // Last value in the layout; new fields go after it in both methods.
        putInBoxDeadline = in.readLong();
    }

    /**
     * Writes Booking's fields first through super, then this class's fields in the order the
     * Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(orderId);
        dest.writeInt(orderType);
        dest.writeInt(serviceType);
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(receiver, flags);
        dest.writeString(sourceAddress);
        dest.writeString(receiverAddress);
        dest.writeString(packageDetail);
        dest.writeString(packageType);
        dest.writeString(packageImageUrl);
        dest.writeString(packageMailNo);
        dest.writeString(packageCpName);
        dest.writeDouble(price);
        dest.writeDouble(addedPrice);
        dest.writeDouble(realPrice);
        dest.writeDouble(reward);
        dest.writeString(rewardDesc);
        dest.writeDouble(punishment);
        dest.writeLong(orderStatus);
        dest.writeString(userId);
        dest.writeByte((byte) (hasFinished ? 1 : 0));
        // Checks for null before unboxing, so a null Boolean writes 0 rather than throwing.
        dest.writeByte((byte) (haveReword != null && haveReword ? 1 : 0));
        dest.writeByte((byte) (showReward != null && showReward ? 1 : 0));
        dest.writeString(senderId);
        // Each nullable Date becomes its epoch milliseconds, or -1 when null, which the Parcel
        // constructor turns back into null.
        dest.writeLong(applyOrderTime == null ? -1 : applyOrderTime.getTime());
        dest.writeLong(createTime == null ? -1 : createTime.getTime());
        dest.writeLong(takePackageTime == null ? -1 : takePackageTime.getTime());
        dest.writeLong(submitMailnoTime == null ? -1 : submitMailnoTime.getTime());
        dest.writeString(orderStatusDesc);
        dest.writeInt(payState);
        dest.writeString(poi);
        dest.writeLong(predictGotDate);
        dest.writeString(validateStatusCode);
        dest.writeString(validateStatusDesc);
        dest.writeFloat(firstWeightPrice);
        dest.writeFloat(firstWeight);
        dest.writeFloat(addedWeightPrice);
        dest.writeFloat(addedWeight);
        dest.writeString(sourceTag);
        dest.writeString(orderSourceName);
        dest.writeByte((byte) (courierCanCancel ? 1 : 0));
        dest.writeString(rejectReason);
        dest.writeString(rejectImgUrl);
        dest.writeString(boxOpenCode);
        dest.writeInt(sendTypeCode);
        dest.writeString(sendTypeDesc);
        // Uses the same -1 sentinel as the earlier Date fields.
        dest.writeLong(rejectPackageTime == null ? -1 : rejectPackageTime.getTime());
        dest.writeLong(putInBoxDeadline);
    }

    /**
     * Lists only this class's fields and leaves out rejectReason, rejectImgUrl, boxOpenCode,
     * sendTypeCode, sendTypeDesc, rejectPackageTime and putInBoxDeadline, as well as all of
     * Booking's state.
     */
    @Override
    public String toString() {
        return "Order{" +
                "orderId='" + orderId + '\'' +
                ", orderType=" + orderType +
                ", serviceType=" + serviceType +
                ", createTime=" + createTime +
                ", applyOrderTime=" + applyOrderTime +
                ", takePackageTime=" + takePackageTime +
                ", submitMailnoTime=" + submitMailnoTime +
                ", sender=" + sender +
                ", receiver=" + receiver +
                ", sourceAddress='" + sourceAddress + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", packageDetail='" + packageDetail + '\'' +
                ", packageType='" + packageType + '\'' +
                ", packageImageUrl='" + packageImageUrl + '\'' +
                ", packageMailNo='" + packageMailNo + '\'' +
                ", packageCpName='" + packageCpName + '\'' +
                ", price=" + price +
                ", addedPrice=" + addedPrice +
                ", realPrice=" + realPrice +
                ", reward=" + reward +
                ", rewardDesc='" + rewardDesc + '\'' +
                ", punishment=" + punishment +
                ", orderStatus=" + orderStatus +
                ", userId='" + userId + '\'' +
                ", hasFinished=" + hasFinished +
                ", senderId='" + senderId + '\'' +
                ", orderStatusDesc='" + orderStatusDesc + '\'' +
                ", payState=" + payState +
                ", poi='" + poi + '\'' +
                ", validateStatusCode='" + validateStatusCode + '\'' +
                ", validateStatusDesc='" + validateStatusDesc + '\'' +
                ", haveReword=" + haveReword +
                ", showReward=" + showReward +
                ", sourceTag='" + sourceTag + '\'' +
                ", orderSourceName='" + orderSourceName + '\'' +
                ", firstWeightPrice=" + firstWeightPrice +
                ", firstWeight=" + firstWeight +
                ", addedWeightPrice=" + addedWeightPrice +
                ", addedWeight=" + addedWeight +
                ", predictGotDate=" + predictGotDate +
                ", courierCanCancel=" + courierCanCancel +
                '}';
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectImgUrl() {
        return rejectImgUrl;
    }

    public void setRejectImgUrl(String rejectImgUrl) {
        this.rejectImgUrl = rejectImgUrl;
    }

    public String getBoxOpenCode() {
        return boxOpenCode;
    }

    public void setBoxOpenCode(String boxOpenCode) {
        this.boxOpenCode = boxOpenCode;
    }

    public int getSendTypeCode() {
        return sendTypeCode;
    }

    public void setSendTypeCode(int sendTypeCode) {
        this.sendTypeCode = sendTypeCode;
    }

    public String getSendTypeDesc() {
        return sendTypeDesc;
    }

    public void setSendTypeDesc(String sendTypeDesc) {
        this.sendTypeDesc = sendTypeDesc;
    }

    public Date getRejectPackageTime() {
        return rejectPackageTime;
    }

    public void setRejectPackageTime(Date rejectPackageTime) {
        this.rejectPackageTime = rejectPackageTime;
    }

    public long getPutInBoxDeadline() {
        return putInBoxDeadline;
    }

    public void setPutInBoxDeadline(long putInBoxDeadline) {
        this.putInBoxDeadline = putInBoxDeadline;
    }

    /**
     * Values that sendTypeCode takes.
     */
    public static final int COMMON_SEND_TYPE_CODE = 0;
    public static final int CABINET_SEND_TYPE_CODE = 1;

    /**
     * 订单状态为40时表示已提交运单号
     */
    public boolean isAlreadySubmitMailNoStatus() {
        // A status of exactly 40 counts; any higher status returns false.
        return orderStatus == 40L;
    }
}
