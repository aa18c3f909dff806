package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 录单（揽件）记录一条
 */
@Getter
@Setter
public class LuDanListItem implements Serializable {
    private String billCode;
    private String sendName;
    private String receiveName;
    /** 录单时间（毫秒） */
    private long createDate;
    /** 是否实名：1 已实名 */
    private String checkFlag;
    /** 是否电子面单：0 非电子面单 */
    private String isElec;
    /** 打印渠道：0 自己打印，其他为客户打印 */
    private String channel;
    /** 0 未打印，1 已打印，2 已取消 */
    private String status;
    /** 列表中是否勾选（本地） */
    private Boolean checked = false;
}
