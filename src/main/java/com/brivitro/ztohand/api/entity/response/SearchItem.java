package com.brivitro.ztohand.api.entity.response;

import com.brivitro.ztohand.delivery.problemparts.api.entity.TagInfo;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * INDEX_SEARCH 查到的派件：收件人、寄件人、扫描时间、星联类型、客户标签与增值服务
 */
@Getter
@Setter
public class SearchItem implements Serializable {
    private String billCode;
    /** 扫描时间 yyyy-MM-dd HH:mm:ss */
    private String date;
    private String recName;
    private String recMobile;
    private String recAddress;
    /** 1、4 星联件，2、3 明星同城件，4 统仓区域 */
    private Integer starUnionType;
    private TagInfo tagInfo;
    private List<AddServiceBean> addService;
    private SenderInfo senderInfo;

    @Getter
    @Setter
    public static class SenderInfo implements Serializable {
        private String senderName;
        private String senderMobile;
        private String senderAddress;
    }
}
