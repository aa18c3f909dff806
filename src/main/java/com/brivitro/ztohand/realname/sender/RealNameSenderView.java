/*
 * Screen operations the presenter and its callbacks use to read and fill the form fields, show
 * tips, the document photo, the region and a loading state; the presenter casts the implementation
 * back to RealNameSenderInfoActivity.
 */
package com.brivitro.ztohand.realname.sender;

import android.graphics.Bitmap;

public interface RealNameSenderView {

    String getRealName();

    String getPhone();

    String getStreetAddress();

    void setRealName(String s);

    String getSenderName();

    void setSenderName(String name);

    void setIdNumber(String idNo);

    String getIdNumber();

    String getDocumentType();

    void setDocumentType(String docType);

    void setStreetAddress(String address);

    void setImageSize(int width, int height);

    void setTip(String tip);

    void setPhone(String phone);

    void setDocumentPhoto(Bitmap bmp);

    void setProvince(String province);

    void setCity(String city);

    void setDistrict(String area);

    void setAddressDetail(String address);

    void showMessage(int msgId);

    void showLoading();

    void hideLoading();

    /**
     * Callers pass the hand photo URL as result, with success meaning that URL is non-empty.
     */
    void showResult(boolean success, String result);

}
