package com.milavan.sdk.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.common.base.adapter.IOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A parcel to deliver: its waybill, receiver, status (0 to deliver, 1 delivered), the station or
 * locker it went to (orderLabel, JSON of an OrderLabel), the receiver's message (userWord), the
 * last SMS sent about it, its service tags, and whether it is ticked in the list.
 */
public class DeliveryOrder implements Parcelable, IOrderItem, java.io.Serializable {
    public static final int STATUS_TO_DELIVER = 0;
    public static final int STATUS_DELIVERED = 1;
    public static final int SMS_STATUS_FAILED = 2;

    /** The receiver's labels (e.g. "常收件人"); the first is shown. */
    public static class ReceiverLabelList implements java.io.Serializable {
        @JSONField(name = "labels")
        public List<String> labels;
    }

    @JSONField(name = "order_id")
    private String orderId;
    @JSONField(name = "mail_no")
    private String mailNo;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "receiver_name")
    private String receiverName;
    @JSONField(name = "receiver_phone")
    private String receiverPhone;
    @JSONField(name = "receiver_address")
    private String receiverAddress;
    @JSONField(name = "user_word")
    private String userWord;
    @JSONField(name = "order_label")
    private String orderLabel;
    @JSONField(name = "poi_id")
    private String poiId;
    @JSONField(name = "distance")
    private long distance;
    @JSONField(name = "last_sms_status")
    private int lastSmsStatus;
    @JSONField(name = "expire_label")
    private String expireLabel;
    @JSONField(name = "notification_count")
    private int notificationCount;
    @JSONField(name = "user_word_read")
    private boolean userWordRead;
    @JSONField(name = "can_send_message")
    private boolean canSendMessage;
    @JSONField(name = "prompt")
    private String prompt;
    @JSONField(name = "orange_label")
    private boolean orangeLabel;
    @JSONField(name = "order_read")
    private boolean orderRead;
    @JSONField(name = "gmt_modified_time")
    private long gmtModifiedTime;
    @JSONField(name = "failed_sms_id")
    private long failedSmsId;
    @JSONField(name = "service_detail")
    private List<String> serviceDetail;
    @JSONField(name = "receiver_label_list")
    public ReceiverLabelList receiverLabelList;
    @JSONField(serialize = false, deserialize = false)
    private boolean checked;

    public DeliveryOrder() {
    }

    protected DeliveryOrder(Parcel in) {
        orderId = in.readString();
        mailNo = in.readString();
        status = in.readInt();
        receiverName = in.readString();
        receiverPhone = in.readString();
        receiverAddress = in.readString();
        userWord = in.readString();
        orderLabel = in.readString();
        poiId = in.readString();
        distance = in.readLong();
        lastSmsStatus = in.readInt();
        expireLabel = in.readString();
        notificationCount = in.readInt();
        userWordRead = in.readByte() == 1;
        canSendMessage = in.readByte() == 1;
        prompt = in.readString();
        orangeLabel = in.readByte() == 1;
        orderRead = in.readByte() == 1;
        gmtModifiedTime = in.readLong();
        failedSmsId = in.readLong();
        serviceDetail = in.createStringArrayList();
        ArrayList<String> labels = in.createStringArrayList();
        if (labels != null) {
            receiverLabelList = new ReceiverLabelList();
            receiverLabelList.labels = labels;
        }
        checked = in.readByte() == 1;
    }

    public static final Creator<DeliveryOrder> CREATOR = new Creator<DeliveryOrder>() {
        @Override
        public DeliveryOrder createFromParcel(Parcel in) {
            return new DeliveryOrder(in);
        }

        @Override
        public DeliveryOrder[] newArray(int size) {
            return new DeliveryOrder[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getUserWord() {
        return userWord;
    }

    public void setUserWord(String userWord) {
        this.userWord = userWord;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public int getLastSmsStatus() {
        return lastSmsStatus;
    }

    public void setLastSmsStatus(int lastSmsStatus) {
        this.lastSmsStatus = lastSmsStatus;
    }

    public String getExpireLabel() {
        return expireLabel;
    }

    public void setExpireLabel(String expireLabel) {
        this.expireLabel = expireLabel;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public boolean isUserWordRead() {
        return userWordRead;
    }

    public void setUserWordRead(boolean userWordRead) {
        this.userWordRead = userWordRead;
    }

    public boolean isCanSendMessage() {
        return canSendMessage;
    }

    public void setCanSendMessage(boolean canSendMessage) {
        this.canSendMessage = canSendMessage;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public boolean isOrangeLabel() {
        return orangeLabel;
    }

    public void setOrangeLabel(boolean orangeLabel) {
        this.orangeLabel = orangeLabel;
    }

    public boolean isOrderRead() {
        return orderRead;
    }

    public void setOrderRead(boolean orderRead) {
        this.orderRead = orderRead;
    }

    public long getGmtModifiedTime() {
        return gmtModifiedTime;
    }

    public void setGmtModifiedTime(long gmtModifiedTime) {
        this.gmtModifiedTime = gmtModifiedTime;
    }

    public long getFailedSmsId() {
        return failedSmsId;
    }

    public void setFailedSmsId(long failedSmsId) {
        this.failedSmsId = failedSmsId;
    }

    public List<String> getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(List<String> serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    public void setReceiverLabelList(ReceiverLabelList receiverLabelList) {
        this.receiverLabelList = receiverLabelList;
    }

    public boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(receiverPhone);
    }

    /** An SMS can go to the receiver: a phone number, and the server allows it. */
    public boolean canSendSMS() {
        return hasPhoneNumber() && canSendMessage;
    }

    /** Can be ticked for a batch action: still to deliver. */
    public boolean canBeSelected() {
        return status == STATUS_TO_DELIVER;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeliveryOrder && orderId != null && orderId.equals(((DeliveryOrder) o).orderId);
    }

    @Override
    public int hashCode() {
        return orderId == null ? 0 : orderId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(mailNo);
        dest.writeInt(status);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(receiverAddress);
        dest.writeString(userWord);
        dest.writeString(orderLabel);
        dest.writeString(poiId);
        dest.writeLong(distance);
        dest.writeInt(lastSmsStatus);
        dest.writeString(expireLabel);
        dest.writeInt(notificationCount);
        dest.writeByte((byte) (userWordRead ? 1 : 0));
        dest.writeByte((byte) (canSendMessage ? 1 : 0));
        dest.writeString(prompt);
        dest.writeByte((byte) (orangeLabel ? 1 : 0));
        dest.writeByte((byte) (orderRead ? 1 : 0));
        dest.writeLong(gmtModifiedTime);
        dest.writeLong(failedSmsId);
        dest.writeStringList(serviceDetail);
        dest.writeStringList(receiverLabelList == null ? null : receiverLabelList.labels);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
