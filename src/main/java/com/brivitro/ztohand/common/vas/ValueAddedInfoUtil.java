package com.brivitro.ztohand.common.vas;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

/**
 * 增值服务列表查找
 */
public class ValueAddedInfoUtil {

    public static ValueAddedInfo find(List<ValueAddedInfo> data, int type) {
        return ValueAddedUtil.findByType(data, type);
    }

    public static boolean contains(List<ValueAddedInfo> data, int type) {
        return ValueAddedUtil.containsType(data, type);
    }
}
