package com.brivitro.toolbox.json;

/**
 * JSON 工具，同 {@link com.brivitro.toolbox.util.JsonUtil}
 */
public class JsonUtil extends com.brivitro.toolbox.util.JsonUtil {
    protected JsonUtil() {
    }
}
