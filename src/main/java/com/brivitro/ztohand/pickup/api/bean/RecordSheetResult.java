package com.brivitro.ztohand.pickup.api.bean;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.util.List;

/**
 * 新面单的单条结果：运单号、序号与服务端面单数据
 */
public class RecordSheetResult {
    private String billCode;
    private int index;
    private DataBean data;


    /**
     * 服务端生成的面单数据
     */
    public static class DataBean {
        /** 1 为隐私面单 */
        private int printType;
        private List<ValueAddedInfo> valueAddedDTOList;

        public int getPrintType() {
            return printType;
        }

        public List<ValueAddedInfo> getValueAddedDTOList() {
            return valueAddedDTOList;
        }

        public void setPrintType(int printType) {
            this.printType = printType;
        }

        public void setValueAddedDTOList(List<ValueAddedInfo> valueAddedDTOList) {
            this.valueAddedDTOList = valueAddedDTOList;
        }
    }

    public String getBillCode() {
        return billCode;
    }

    public int getIndex() {
        return index;
    }

    public DataBean getData() {
        return data;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
