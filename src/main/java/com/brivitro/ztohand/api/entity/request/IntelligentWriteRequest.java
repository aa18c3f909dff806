/*
 * Request body for an OCR identity call that holds the message type, company id, payload and a
 * digest over the payload. The constructor fills the fixed fields and computes the digest once.
 * Calling setData afterwards therefore leaves data_digest describing the old payload unless a new
 * digest is computed and set.
 */
package com.brivitro.ztohand.api.entity.request;

import com.brivitro.base.utils.Base64Util;
import com.brivitro.base.utils.MD5Util;

public class IntelligentWriteRequest {
    String msg_type;
    String company_id;
    String data_digest;
    String data;

    public IntelligentWriteRequest(String data) {
        msg_type = "OCRIdentity";
        company_id = "YOUR_COMPANY_ID";
        this.data = data;
        this.data_digest = calcDigest(data, "YOUR_APP_SECRET");
    }

    /**
     * Depends only on its arguments, so the same content and secret always yield the same digest.
     */
    public String calcDigest(String base64Content, String appsecret) {
        //这里需要对拼接后的字符串先进行MD5，然后再基于base64转码
        return Base64Util.encode(MD5Util.md5(base64Content + appsecret));
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData_digest() {
        return data_digest;
    }

    public void setData_digest(String data_digest) {
        this.data_digest = data_digest;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

}
