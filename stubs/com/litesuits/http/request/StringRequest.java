/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.request;

import com.litesuits.http.request.param.HttpRichParamModel;

/** A request whose result is the body text. */
public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String uri) {
        super(uri);
    }

    public StringRequest(HttpRichParamModel model) {
        super(model);
    }

    @Override
    public String parse(String text) {
        return text;
    }
}
