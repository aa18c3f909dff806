package com.brivitro.base.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 集合判空等工具
 */
public class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean notEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * 下标越界时不做任何事
     */
    public static <T> T remove(List<T> list, int index) {
        if (list != null && index >= 0 && index < list.size()) {
            return list.remove(index);
        }
        return null;
    }
}
