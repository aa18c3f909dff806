package com.brivitro.ztohand.smssend.api.entity;

import com.brivitro.base.net.BaseEntity;
import java.util.List;

/**
 * 问题件模板列表的一项：一个问题类型及其各原因的模板
 */
public class ProblemReasonTempListItem extends BaseEntity {
    private String problemType;
    private String problemTypeName;
    private List<ProblemTemplateBean> tempList;

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public List<ProblemTemplateBean> getTempList() {
        return tempList;
    }

    public void setTempList(List<ProblemTemplateBean> tempList) {
        this.tempList = tempList;
    }
}
