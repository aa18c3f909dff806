package com.milavan.wireless.cdss.utils;

import com.milavan.wireless.cdss.core.TopicManager;
import com.milavan.wireless.cdss.core.TopicModel;
import com.milavan.wireless.cdss.protocol.model.SchemaConfigDO;

public class TopicUtil {

    public static boolean isDbStoreMode(String topic) {
        TopicModel model = TopicManager.getInstance().getTopic(topic);
        return model != null && model.topicDO.storeType == SchemaConfigDO.DB_STORE;
    }

    /**
     * Compares dotted versions part by part as numbers: "1.10" is above "1.9"; a missing part
     * counts as 0 and a null version is the lowest.
     */
    public static int versionCompare(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
