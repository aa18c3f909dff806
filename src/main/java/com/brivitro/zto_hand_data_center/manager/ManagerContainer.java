package com.brivitro.zto_hand_data_center.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据中心的管理器容器：按接口取实现（单例，第一次取时创建）。
 * 实现类登记在 IMPLEMENTATIONS 里（接口 → 实现类全名，实现类要有无参构造）；
 * 也可用 register 直接放入实例（如测试）。
 */
public class ManagerContainer {

    private static final String[][] IMPLEMENTATIONS = {
            {UserManager.class.getName(), "com.brivitro.ztohand.user.manager.UserManagerImpl"},
    };

    private static final Map<Class<?>, Object> MANAGERS = new HashMap<>();

    private ManagerContainer() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        Object manager = MANAGERS.get(type);
        if (manager == null) {
            manager = create(type);
            if (manager != null) {
                MANAGERS.put(type, manager);
            }
        }
        return (T) manager;
    }

    public static synchronized <T> void register(Class<T> type, T manager) {
        MANAGERS.put(type, manager);
    }

    public static synchronized void clear() {
        MANAGERS.clear();
    }

    private static Object create(Class<?> type) {
        for (String[] entry : IMPLEMENTATIONS) {
            if (entry[0].equals(type.getName())) {
                try {
                    return Class.forName(entry[1]).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | LinkageError e) {
                    throw new IllegalStateException("cannot create " + entry[1] + " for " + type.getName(), e);
                }
            }
        }
        throw new IllegalStateException("no manager registered for " + type.getName());
    }
}
