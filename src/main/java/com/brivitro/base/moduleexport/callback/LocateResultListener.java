/*
 * Receives the outcome of a location lookup: either a matched address plus detail text, or an
 * error code and message.
 */
package com.brivitro.base.moduleexport.callback;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;

public interface LocateResultListener {
    void onLocateSuccess(SelectAddressResult selectAddressResult,String detailAddress);

    void onLocateFail(int errorCode,String errorMsg);

}
