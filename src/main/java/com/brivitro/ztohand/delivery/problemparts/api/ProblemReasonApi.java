/*
 * Sends requests for problem parts: problem types and reasons, image upload, reason updates,
 * pre-registration checks and self-pickup addresses. Each method pairs one message-type key from
 * its fields with a JSON body and passes the caller's callback through. The older calls go through
 * ZTONet.client().request with the shared URL and formRequest, while the check and self-pickup
 * calls use toNewRequest from HandRequestApi. The CheckCallback overload turns the raw response
 * into a plain success or failure.
 */
package com.brivitro.ztohand.delivery.problemparts.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.upload.entity.request.ImgUploadRequest;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.response.ProblemReason;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemReasonCheckRequest;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemReasonCheckResult;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.SelfDeliveryAddressBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.UpDateReasonEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProblemReasonApi extends HandRequestApi {

    /**
     * Message-type names sent with each request; each key is used by one method below.
     */
    private final String problemTypeKey = "NEW_PROBLEM_TYPE";
    private final String problemReasonKey = "ZZT_FETCH_PROBLEM_CAUSES_V2_1";
    private final String scanImageKey = "NEW_SCAN_IMAGE";
    private final String updateReasonKey = "OPT_OWN_PROBLEM_DETAL";
    private final String checkProblemListKey = "CHECK_PROBLEM_LIST";
    private final String selfPickupListKey = "GET_SELF_PICKUP_ADDR_LIST";
    private final String deleteSelfPickupKey = "DEL_SELF_PICKUP_ADDR";
    private final String saveSelfPickupKey = "ADD_OR_MOD_SELF_PICKUP_ADDR";



    public void queryProblemTypes(NetCallback<Response<ArrayList<ProblemTypeEntity>>> callback) {
        ZTONet.client().request(URL, formRequest(problemTypeKey, toJson(null)), callback);
    }

    /**
     * The body is built by toJson from the single field name problemCode and the given code.
     */
    public void queryProblemReasons(String problemCode, NetCallback<Response<ArrayList<ProblemReason>>> callback) {
        ZTONet.client().request(URL, formRequest(problemReasonKey, toJson("problemCode",problemCode)), callback);
    }

    public void uploadImage(ImgUploadRequest entity, NetCallback<Response<String>> callback) {
        ZTONet.client().request(URL, formRequest(scanImageKey, toJson(entity)), callback);
    }

    public void updateReason(UpDateReasonEntity entity, NetCallback<Response> callback) {
        ZTONet.client().request(URL, formRequest(updateReasonKey, toJson(entity)), callback);
    }

    /**
     * Wraps the list under checkProblemListDTOS, so the body is an object with that one field
     * holding the array.
     */
    public void checkProblemList(List<ProblemReasonCheckRequest> list, NetCallback<Response<List<ProblemReasonCheckResult>>> callback) {
        Map<String,List<ProblemReasonCheckRequest>> map = new HashMap<>();
        map.put("checkProblemListDTOS", list);
        super.toNewRequest(checkProblemListKey,toJson(map), callback, true);
    }
    
    /**
     * 登记前的检查结果
     */
    public interface CheckCallback {
        void onSuccess(List<ProblemReasonCheckResult> results);

        void onFailed(String message);
    }

    /**
     * Adapts the raw response: a true status passes the result to onSuccess, while a false status
     * or a network failure goes to onFailed with the message only, so the error code is dropped.
     */
    public void checkProblemList(List<ProblemReasonCheckRequest> list, final CheckCallback callback) {
        checkProblemList(list, new NetCallback<Response<List<ProblemReasonCheckResult>>>() {
            @Override
            public void onSuccess(Response<List<ProblemReasonCheckResult>> response) {
                if (response.isStatus()) {
                    callback.onSuccess(response.getResult());
                } else {
                    callback.onFailed(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFailed(message);
            }
        });
    }

    public void querySelfPickupAddresses(NetCallback<Response<List<SelfDeliveryAddressBean>>> callback) {
        // Sends an empty string as the body.
        super.toNewRequest(selfPickupListKey, "", callback);
    }

    public void deleteSelfPickupAddress(long id, NetCallback<Response<Boolean>> callback) {
        // The body is built by concatenation, so id 42 becomes {"id": 42}.
        super.toNewRequest(deleteSelfPickupKey, "{\"id\": " + id+"}", callback);
    }

    public void saveSelfPickupAddress(SelfDeliveryAddressBean request, NetCallback<Response<Boolean>> callback) {
        super.toNewRequest(saveSelfPickupKey, toJson(request), callback);
    }

}
