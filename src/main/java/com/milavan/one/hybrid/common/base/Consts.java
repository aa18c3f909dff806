/*
 * Shared string constants for hybrid pages: cache paths, the names of the Weex page parameters,
 * and the option keys used by the input and scanner components.
 */
package com.milavan.one.hybrid.common.base;

public class Consts{
    /**
     * Both paths are non-final. WEEX_CACHE_PATH is worked out once when the class loads as
     * "/cache/weex/", so changing CACHE_PATH later does not change it.
     */
    public static String CACHE_PATH = "/cache";
    public static String WEEX_CACHE_PATH = CACHE_PATH + "/weex/";
    public final static String WEEX_PAGE_NAME = "page-name";
    /**
     * Same value as BaseCNCHybridModule.JSON_MODEL.
     */
    public final static String WEEX_JSON_MODEL = "jsonModel";
    public final static String WEEX_LOADING_TITLE = "weex_loading_title";
    public final static String WEEX_URL = "url";
    public final static String WEEX_TITLE = "title";
    public final static String WEEX_URL_PARAMS = "urlParams";
    public final static String WEEX_BACKPAGE = "backpage";
    public final static String WEEX_METHOD = "method";

    public interface Input {
        String FOCUS = "focus";
        String SELECTION = "selection";
        String SELECT_ALL = "selectAll";
    }

    public interface Scanner {
        String RESULT = "result";
        String AUTO_FOCUS = "autoFocus";
        String DISABLED = "disabled";
        String SHOW_FRAME = "showFrame";
        String FLASH = "flash";
        String CODE_TYPE = "codeType";
        String CODE_TYPE_ALL = "ALL";
        String CODE_TYPE_QRCODE = "QRCODE";
        String CODE_TYPE_CODABAR = "CODABAR";
        String CODE_TYPE_CODE128 = "CODE128";
        String CODE_TYPE_CODE39 = "CODE39";
        String CODE_TYPE_CODE93 = "CODE93";
    }
}
