/*
 * Stand-in for LiteHttp (litesuits android-lite-http, not served by Maven Central): a small
 * working replacement of the members the app calls.
 */
package com.litesuits.http.request.param;

import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.query.JsonQueryBuilder;
import com.litesuits.http.request.query.ModelQueryBuilder;

/** A parameter model: its fields go to the URL query or, through createHttpBody, into the body. */
public abstract class HttpRichParamModel {

    public boolean isFieldsAttachToUrl() {
        return true;
    }

    protected ModelQueryBuilder createQueryBuilder() {
        return new JsonQueryBuilder();
    }

    protected HttpBody createHttpBody() {
        return null;
    }

    public final ModelQueryBuilder getModelQueryBuilder() {
        return createQueryBuilder();
    }

    public final HttpBody getHttpBody() {
        return createHttpBody();
    }
}
