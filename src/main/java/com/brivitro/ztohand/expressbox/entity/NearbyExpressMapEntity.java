package com.brivitro.ztohand.expressbox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 附近快递柜地图页的数据（H5 传入）：标题、当前柜编号、附近的柜子
 */
public class NearbyExpressMapEntity implements Serializable {

    private String edTitle;
    private String edCode;
    private List<ExpressBox> edList;

    public String getEdTitle() {
        return edTitle;
    }

    public void setEdTitle(String edTitle) {
        this.edTitle = edTitle;
    }

    public String getEdCode() {
        return edCode;
    }

    public void setEdCode(String edCode) {
        this.edCode = edCode;
    }

    public List<ExpressBox> getEdList() {
        return edList;
    }

    public void setEdList(List<ExpressBox> edList) {
        this.edList = edList;
    }
}
