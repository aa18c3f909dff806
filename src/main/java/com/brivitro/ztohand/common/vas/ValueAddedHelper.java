package com.brivitro.ztohand.common.vas;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

/**
 * 增值服务列表的查找、删除和名称，与 ValueAddedUtil 同一套规则
 */
public class ValueAddedHelper {

    public static ValueAddedInfo find(List<ValueAddedInfo> data, int type) {
        return ValueAddedUtil.findByType(data, type);
    }

    public static ValueAddedInfo findByType(List<ValueAddedInfo> data, int type) {
        return ValueAddedUtil.findByType(data, type);
    }

    public static boolean containsType(List<ValueAddedInfo> data, int type) {
        return ValueAddedUtil.containsType(data, type);
    }

    public static boolean contains(List<ValueAddedInfo> data, int type) {
        return ValueAddedUtil.containsType(data, type);
    }

    public static boolean remove(List<ValueAddedInfo> data, int type) {
        return ValueAddedUtil.removeByType(data, type);
    }

    public static String nameOf(ValueAddedInfo vas) {
        return vas == null ? "" : ValueAddedUtil.getVasName(vas.getType());
    }

    public static String getVasName(int type) {
        return ValueAddedUtil.getVasName(type);
    }

    public static String getName(int type) {
        return ValueAddedUtil.getVasName(type);
    }

    public static String getTypeName(int type) {
        return ValueAddedUtil.getVasName(type);
    }

    /**
     * 一项增值服务的文字说明（不带金额等内容）：它的名称
     */
    public static String describe(int type) {
        return ValueAddedUtil.getVasName(type);
    }

    /**
     * 列表左上角的标签：增值名称的前两个字
     */
    public static String getVasLabel(int type) {
        String name = ValueAddedUtil.getVasName(type);
        return name.length() > 2 ? name.substring(0, 2) : name;
    }
}
