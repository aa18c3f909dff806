package com.milavan.one.hybrid.common.model;

import java.util.Map;

/**
 * What a hybrid page is opened with: its url and the parameters for it (from the url's query or
 * the "data" object of a JSON request), as UrlParser reads them.
 */
public class CNHbridIntent {
    public String url;
    public Map<String, String> data;
}
