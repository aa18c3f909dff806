package com.brivitro.toolbox.utils;

/**
 * 集合判空，同 {@link com.brivitro.toolbox.util.CollectionUtil}
 */
public class ListUtil extends com.brivitro.toolbox.util.CollectionUtil {
    protected ListUtil() {
    }
}
