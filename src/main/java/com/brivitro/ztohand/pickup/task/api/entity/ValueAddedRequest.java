package com.brivitro.ztohand.pickup.task.api.entity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 下单时的增值服务：类型、内容（金额、单号等）与附加类型
 */
public class ValueAddedRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private int type;
    private String detail;
    private String vasAdditionalType;


    /**
     * 按预警级别排序：拦截件、代收、到付、定时派送……在前，未列出的类型在后
     */
    public static class WarnSort implements Comparator<ValueAddedRequest> {
        private static final int[] LEVELS = {3, 2, 1, 4, 23, 19, 5, 10, 6, 8, 18, 22, 66, -66, 67};

        private static int level(int type) {
            for (int i = 0; i < LEVELS.length; i++) {
                if (LEVELS[i] == type) {
                    return i;
                }
            }
            return LEVELS.length;
        }

        @Override
        public int compare(ValueAddedRequest o1, ValueAddedRequest o2) {
            return Integer.compare(level(o1.getType()), level(o2.getType()));
        }
    }

    public int getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }

    public String getVasAdditionalType() {
        return vasAdditionalType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setVasAdditionalType(String vasAdditionalType) {
        this.vasAdditionalType = vasAdditionalType;
    }
}
