/*
 * Describes one task offered in a group, extending Booking and exposing its JSON-mapped data as
 * public fields with no accessors. The sender's coordinates start out just outside the valid
 * latitude and longitude ranges, so a task whose JSON lacks them keeps values that no real
 * position can have. isPositionOk hands those coordinates to DistanceUtil. toString lists the
 * fields declared here and leaves out the inherited ones.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.common.model.Booking;
import com.milavan.sdk.common.util.DistanceUtil;
import com.milavan.sdk.top.model.ApiModel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class OrderTask extends Booking implements ApiModel{
    @JSONField(name = "added_price")
    public String addedPrice;
    @JSONField(name = "order_source")
    public String orderSource;
    @JSONField(name = "package_type")
    public String packageType;
    @JSONField(name = "receiver_address")
    public String receiverAddress;
    @JSONField(name = "receiver_province")
    public String receiverProvince;
    @JSONField(name = "sender_address")
    public String senderAddress;
    /**
     * -91 lies below the lowest valid latitude, -90, which keeps a missing value apart from a real
     * 0.0 coordinate.
     */
    @JSONField(name = "sender_latitude")
    public double senderLatitude = -91;
    /**
     * -181 lies below the lowest valid longitude, -180, for the same reason as the latitude
     * default.
     */
    @JSONField(name = "sender_longitude")
    public double senderLongitude = -181;
    @JSONField(name = "sender_province")
    public String senderProvince;
    @JSONField(name = "sender_user_id")
    public long senderUserId;
    @JSONField(name = "sender_user_name")
    public String senderUserName;
    @JSONField(name = "task_id")
    public long taskId;
    /**
     * A String here, unlike the long orderId in CanceledTask and PaiedTask.
     */
    @JSONField(name = "order_id")
    public String orderId;
    @JSONField(name = "order_source_desc")
    public String orderSourceDesc;

    public OrderTask() {
        // The field initializers, including the -91 and -181 defaults, run right after this call
        // to Booking's constructor returns.
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Passes the sender coordinates, which may still be the out-of-range defaults, to
     * DistanceUtil.isPositionOK and returns its answer unchanged.
     */
    public boolean isPositionOk() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return DistanceUtil.isPositionOK(senderLatitude, senderLongitude);
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "OrderTask{" +
                "addedPrice='" + addedPrice + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", packageType='" + packageType + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", receiverProvince='" + receiverProvince + '\'' +
                ", senderAddress='" + senderAddress + '\'' +
                ", senderLatitude=" + senderLatitude +
                ", senderLongitude=" + senderLongitude +
                ", senderProvince='" + senderProvince + '\'' +
                ", senderUserId=" + senderUserId +
                ", senderUserName='" + senderUserName + '\'' +
                ", taskId=" + taskId +
                ", orderId=" + orderId +
                ", orderSourceDesc='" + orderSourceDesc + '\'' +
                '}';
    }
}
