package com.milavan.wireless.im.module;

import java.util.Map;

/**
 * A module the engine sets up with its configuration and releases at logout.
 */
public interface ILifeCircle {

    boolean initialize(Map<String, Object> configurations);

    void recycle();
}
