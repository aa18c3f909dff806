package com.brivitro.ztohand.pickup.api.bean;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 新面单的单条结果：运单号、序号与服务端面单数据
 */
@Getter
@Setter
public class RecordSheetResult {

    private String billCode;
    private int index;
    private DataBean data;

    /**
     * 服务端生成的面单数据
     */
    @Getter
    @Setter
    public static class DataBean {
        /** 1 为隐私面单 */
        private int printType;
        private List<ValueAddedInfo> valueAddedDTOList;
    }
}
