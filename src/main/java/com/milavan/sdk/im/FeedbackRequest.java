package com.milavan.sdk.im;

import com.milavan.sdk.top.model.ApiAction;

/**
 * The courier's token for the feedback center.
 */
class FeedbackRequest extends ApiAction<Object> {

    @Override
    public String methodName() {
        return "milavan.yima.feedback.token.get";
    }
}
