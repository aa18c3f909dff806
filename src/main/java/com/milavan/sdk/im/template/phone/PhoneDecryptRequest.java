package com.milavan.sdk.im.template.phone;

import android.text.TextUtils;

import com.litesuits.http.request.param.HttpParam;
import com.milavan.sdk.PhoneDecodeResponse;
import com.milavan.sdk.TopApiResultList;
import com.milavan.sdk.top.model.ApiAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for the real numbers of encrypted phones, for a scene (such as dispatch).
 */
public class PhoneDecryptRequest extends ApiAction<TopApiResultList<PhoneDecodeResponse>> {

    @HttpParam("encrypt_phones")
    private String encrypt_phones;
    @HttpParam("scene")
    private String scene;

    public PhoneDecryptRequest(List<String> encryptPhones) {
        this.encrypt_phones = TextUtils.join(",", encryptPhones);
        this.scene = "batch_message";
    }

    public PhoneDecryptRequest(String encryptPhone, String scene) {
        List<String> phones = new ArrayList<>();
        phones.add(encryptPhone);
        this.encrypt_phones = TextUtils.join(",", phones);
        this.scene = scene;
    }

    @Override
    public String methodName() {
        return "milavan.yima.phone.decrypt";
    }
}
