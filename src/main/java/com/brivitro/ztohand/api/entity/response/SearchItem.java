package com.brivitro.ztohand.api.entity.response;

import com.brivitro.ztohand.delivery.problemparts.api.entity.TagInfo;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import java.io.Serializable;
import java.util.List;

/**
 * INDEX_SEARCH 查到的派件：收件人、寄件人、扫描时间、星联类型、客户标签与增值服务
 */
public class SearchItem implements Serializable {
    private String billCode;
    /**
     * 扫描时间 yyyy-MM-dd HH:mm:ss
     */
    private String date;
    private String recName;
    private String recMobile;
    private String recAddress;
    /**
     * 1、4 星联件，2、3 明星同城件，4 统仓区域
     */
    private Integer starUnionType;
    private TagInfo tagInfo;
    private List<AddServiceBean> addService;
    private SenderInfo senderInfo;


    public static class SenderInfo implements Serializable {
        private String senderName;
        private String senderMobile;
        private String senderAddress;

        public String getSenderName() {
            return senderName;
        }

        public String getSenderMobile() {
            return senderMobile;
        }

        public String getSenderAddress() {
            return senderAddress;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public void setSenderMobile(String senderMobile) {
            this.senderMobile = senderMobile;
        }

        public void setSenderAddress(String senderAddress) {
            this.senderAddress = senderAddress;
        }
    }

    public String getBillCode() {
        return billCode;
    }

    /**
     * 扫描时间 yyyy-MM-dd HH:mm:ss
     */
    public String getDate() {
        return date;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public String getRecAddress() {
        return recAddress;
    }

    /**
     * 1、4 星联件，2、3 明星同城件，4 统仓区域
     */
    public Integer getStarUnionType() {
        return starUnionType;
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    public List<AddServiceBean> getAddService() {
        return addService;
    }

    public SenderInfo getSenderInfo() {
        return senderInfo;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * 扫描时间 yyyy-MM-dd HH:mm:ss
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    /**
     * 1、4 星联件，2、3 明星同城件，4 统仓区域
     */
    public void setStarUnionType(Integer starUnionType) {
        this.starUnionType = starUnionType;
    }

    public void setTagInfo(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }

    public void setAddService(List<AddServiceBean> addService) {
        this.addService = addService;
    }

    public void setSenderInfo(SenderInfo senderInfo) {
        this.senderInfo = senderInfo;
    }
}
