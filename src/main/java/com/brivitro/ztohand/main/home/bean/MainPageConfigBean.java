package com.brivitro.ztohand.main.home.bean;

import com.brivitro.base.api.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * 首页配置：各区域（index 的键）的功能入口；常用功能区前 indexCommonSplitNum 个显示在首页
 */
public class MainPageConfigBean extends BaseEntity {
    public static final String INDEX_KEY_COMMON_FUN = "commonFun";

    private Map<String, List<HomeItemBean>> index;
    private int indexCommonSplitNum;

    public Map<String, List<HomeItemBean>> getIndex() {
        return index;
    }

    public void setIndex(Map<String, List<HomeItemBean>> index) {
        this.index = index;
    }

    public int getIndexCommonSplitNum() {
        return indexCommonSplitNum;
    }

    public void setIndexCommonSplitNum(int indexCommonSplitNum) {
        this.indexCommonSplitNum = indexCommonSplitNum;
    }
}
