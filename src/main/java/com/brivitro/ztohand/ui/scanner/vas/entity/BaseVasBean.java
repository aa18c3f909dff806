package com.brivitro.ztohand.ui.scanner.vas.entity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 增值服务/预警的一项：类型决定提示的先后（拦截件、代收、到付、定时派送……在前）
 */
public abstract class BaseVasBean implements Serializable {

    public abstract int getType();

    /**
     * 按预警级别排序，未列出的类型排在最后
     */
    public static class VasSort implements Comparator<BaseVasBean> {
        @Override
        public int compare(BaseVasBean o1, BaseVasBean o2) {
            return Integer.compare(VasResponse.WarnSort.level(o1.getType()), VasResponse.WarnSort.level(o2.getType()));
        }
    }
}
