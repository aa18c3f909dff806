/*
 * Holds the data sent to change an order's pickup time: the order code, the new pickup window, the
 * sender's mobile number, a booking status, value-added service entries, and nested receiver and
 * sender address blocks. Every field is set and read through plain accessors with no checks, so
 * any field stays null until its setter is called. The class and its two nested address classes
 * are Serializable. toString flattens all fields, nested blocks included, into one line.
 */
package com.brivitro.ztohand.pickup.task.api.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@Keep
public class EditPickUpTimeRequest implements Serializable {

    /**
     * Identifies the order to update; this class does not check that it is set or non-empty.
     */
    private String orderCode;

    /**
     * The pickup window's start and end are plain strings; their format and whether start comes
     * before end are not checked here.
     */
    private String parcelTakingStartTime;

    private String parcelTakingEndTime;

    /**
     * The sender's mobile number, stored as text without validation.
     */
    private String senderMobile;

    /**
     * Boxed, so null means no status was set; unboxing it into an int while null would throw
     * NullPointerException.
     */
    private Integer bookingStatus;

    /**
     * The list reference is held as given and handed back as is; no copy is made on either side.
     */
    private List<ValueAddedInfo> valueAddedDTOList;

    /**
     * Receiver address block, null until setOrderReceiveInfo is called.
     */
    private ReceiverInfo orderReceiveInfo;

    /**
     * Sender address block, null until setOrderSenderInfo is called.
     */
    private SenderInfo orderSenderInfo;

    /**
     * Leaves every field null; callers fill the request through the setters.
     */
    public EditPickUpTimeRequest() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
    }

    public String getOrderCode() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.orderCode = orderCode;
    }

    /**
     * Returns the stored list itself, so a caller that edits it also changes this request.
     */
    public List<ValueAddedInfo> getValueAddedDTOList() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return valueAddedDTOList;
    }

    /**
     * Stores the caller's list without copying; later edits to that list show up in this request.
     */
    public void setValueAddedDTOList(List<ValueAddedInfo> valueAddedDTOList) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.valueAddedDTOList = valueAddedDTOList;
    }

    public ReceiverInfo getOrderReceiveInfo() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderReceiveInfo;
    }

    /**
     * Keeps a reference, so later changes to the same ReceiverInfo object are reflected here.
     */
    public void setOrderReceiveInfo(ReceiverInfo orderReceiveInfo) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.orderReceiveInfo = orderReceiveInfo;
    }

    public SenderInfo getOrderSenderInfo() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return orderSenderInfo;
    }

    /**
     * Keeps a reference to the given SenderInfo, as with the receiver block.
     */
    public void setOrderSenderInfo(SenderInfo orderSenderInfo) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.orderSenderInfo = orderSenderInfo;
    }

    public String getParcelTakingStartTime() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return parcelTakingStartTime;
    }

    /**
     * Accepts any string, including null or an empty string.
     */
    public void setParcelTakingStartTime(String parcelTakingStartTime) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.parcelTakingStartTime = parcelTakingStartTime;
    }

    public String getParcelTakingEndTime() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return parcelTakingEndTime;
    }

    public void setParcelTakingEndTime(String parcelTakingEndTime) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.parcelTakingEndTime = parcelTakingEndTime;
    }

    /**
     * May return null when no status was set.
     */
    public Integer getBookingStatus() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return bookingStatus;
    }

    /**
     * Passing null clears a previously set status.
     */
    public void setBookingStatus(Integer bookingStatus) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.bookingStatus = bookingStatus;
    }

    public String getSenderMobile() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.senderMobile = senderMobile;
    }

    /**
     * String fields are wrapped in single quotes, and a null one prints as 'null'; bookingStatus,
     * the list and the nested blocks print bare through their own toString. Example: with only
     * orderCode "X1" set, the output starts EditPickUpTimeRequest{orderCode='X1',
     * parcelTakingStartTime='null', and ends orderSenderInfo=null}.
     */
    @Override
    public String toString() {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "EditPickUpTimeRequest{" +
                "orderCode='" + orderCode + '\'' +
                ", parcelTakingStartTime='" + parcelTakingStartTime + '\'' +
                ", parcelTakingEndTime='" + parcelTakingEndTime + '\'' +
                ", senderMobile='" + senderMobile + '\'' +
                ", bookingStatus=" + bookingStatus +
                ", valueAddedDTOList=" + valueAddedDTOList +
                ", orderReceiveInfo=" + orderReceiveInfo +
                ", orderSenderInfo=" + orderSenderInfo +
                '}';
    }

    /**
     * Receiver address as province, city and district, each with a code and a name, plus a street
     * address. Being static, it holds no reference to an enclosing request and can be built alone.
     * Being Serializable, it can be serialized together with the request that holds it.
     */
    public static class ReceiverInfo implements Serializable {
        private String receiveProvinceCode;
        private String receiveProvinceName;
        private String receiveCityCode;
        private String receiveCityName;
        private String receiveDistrictCode;
        private String receiveDistrictName;
        private String receiveAddress;

        /**
         * All fields start as null.
         */
        public ReceiverInfo() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
        }

        /**
         * Codes and names are stored in separate fields, and nothing here keeps a code and its
         * name consistent with each other.
         */
        public String getReceiveProvinceCode() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiveProvinceCode;
        }

        public void setReceiveProvinceCode(String receiveProvinceCode) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.receiveProvinceCode = receiveProvinceCode;
        }

        public String getReceiveProvinceName() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiveProvinceName;
        }

        public void setReceiveProvinceName(String receiveProvinceName) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.receiveProvinceName = receiveProvinceName;
        }

        public String getReceiveCityCode() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiveCityCode;
        }

        public void setReceiveCityCode(String receiveCityCode) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.receiveCityCode = receiveCityCode;
        }

        public String getReceiveCityName() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiveCityName;
        }

        public void setReceiveCityName(String receiveCityName) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.receiveCityName = receiveCityName;
        }

        public String getReceiveDistrictCode() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiveDistrictCode;
        }

        public void setReceiveDistrictCode(String receiveDistrictCode) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.receiveDistrictCode = receiveDistrictCode;
        }

        public String getReceiveDistrictName() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiveDistrictName;
        }

        public void setReceiveDistrictName(String receiveDistrictName) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.receiveDistrictName = receiveDistrictName;
        }

        /**
         * Free-text street address, stored as given.
         */
        public String getReceiveAddress() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.receiveAddress = receiveAddress;
        }

        /**
         * Uses the same quoted format as the outer toString; inside a request it appears after
         * orderReceiveInfo=.
         */
        @Override
        public String toString() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return "ReceiveInfo{" +
                    "receiveProvinceCode='" + receiveProvinceCode + '\'' +
                    ", receiveProvinceName='" + receiveProvinceName + '\'' +
                    ", receiveCityCode='" + receiveCityCode + '\'' +
                    ", receiveCityName='" + receiveCityName + '\'' +
                    ", receiveDistrictCode='" + receiveDistrictCode + '\'' +
                    ", receiveDistrictName='" + receiveDistrictName + '\'' +
                    ", receiveAddress='" + receiveAddress + '\'' +
                    '}';
        }
    }

    /**
     * Sender address with the same shape as ReceiverInfo: province, city and district, each with a
     * code and a name, plus a street address; it is static and Serializable for the same reasons.
     */
    public static class SenderInfo implements Serializable {
        private String sendProvinceCode;
        private String sendProvinceName;
        private String sendCityCode;
        private String sendCityName;
        private String sendDistrictCode;
        private String sendDistrictName;
        private String sendAddress;

        /**
         * All fields start as null.
         */
        public SenderInfo() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
        }

        /**
         * As with the receiver, the code and the name of each level are set independently.
         */
        public String getSendProvinceCode() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return sendProvinceCode;
        }

        public void setSendProvinceCode(String sendProvinceCode) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.sendProvinceCode = sendProvinceCode;
        }

        public String getSendProvinceName() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return sendProvinceName;
        }

        public void setSendProvinceName(String sendProvinceName) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.sendProvinceName = sendProvinceName;
        }

        public String getSendCityCode() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return sendCityCode;
        }

        public void setSendCityCode(String sendCityCode) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.sendCityCode = sendCityCode;
        }

        public String getSendCityName() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return sendCityName;
        }

        public void setSendCityName(String sendCityName) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.sendCityName = sendCityName;
        }

        public String getSendDistrictCode() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return sendDistrictCode;
        }

        public void setSendDistrictCode(String sendDistrictCode) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.sendDistrictCode = sendDistrictCode;
        }

        public String getSendDistrictName() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return sendDistrictName;
        }

        public void setSendDistrictName(String sendDistrictName) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.sendDistrictName = sendDistrictName;
        }

        /**
         * Free-text street address, stored as given.
         */
        public String getSendAddress() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            this.sendAddress = sendAddress;
        }


        /**
         * Prints every field in single quotes, so an unset field shows as 'null'.
         */
        @Override
        public String toString() {
            if (this == null) {
                NullGuard.onNullInstance();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return "SenderInfo{" +
                    "sendProvinceCode='" + sendProvinceCode + '\'' +
                    ", sendProvinceName='" + sendProvinceName + '\'' +
                    ", sendCityCode='" + sendCityCode + '\'' +
                    ", sendCityName='" + sendCityName + '\'' +
                    ", sendDistrictCode='" + sendDistrictCode + '\'' +
                    ", sendDistrictName='" + sendDistrictName + '\'' +
                    ", sendAddress='" + sendAddress + '\'' +
                    '}';
        }
    }

}
