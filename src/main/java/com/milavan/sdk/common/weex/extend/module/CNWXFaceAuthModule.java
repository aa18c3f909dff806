package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.user.face.FaceAuthHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * "CNCFaceAuth": starts the courier's face verification; the page is told it has started.
 */
public class CNWXFaceAuthModule extends WXModule {

    @JSMethod
    public void startAuth(JSCallback callback) {
        new FaceAuthHelper(mWXSDKInstance.getContext(), null).requestAuth();
        CNWXLocalStorageModule.answer(callback, true, null);
    }
}
