/*
 * Continues the activation started by VelmetiaMethods.activateScan once the plan request answers,
 * usually ending in LicenseManager.activateScan with the captured device, user and listener
 * values. The plan response decides which hardware key is passed. An open plan stores PLAN_OPEN
 * and PLAN_MSG and forwards the new key only when the stored PLAN_ACTIVATE flag is set. A failed
 * request falls back to the stored PLAN_MSG under the same flag. Before each activateScan call the
 * captured memberBackData is marked successful.
 */
package com.velmetia.scanservice.methods;

import android.content.Context;
import android.util.Log;

import com.velmetia.scanservice.bean.member.GetMemberBackData;
import com.velmetia.scanservice.bean.plan.PlanBackData;
import com.velmetia.scanservice.interfaces.OnLoginBackListener;
import com.velmetia.scanservice.interfaces.OnLogin2BackListener;
import com.velmetia.scanservice.bean.member2.GetMember2BackData;
import com.velmetia.scanservice.util.LicenseManager;
import com.velmetia.scanservice.util.PreferenceHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VelmetiaMethods$3 implements Observer<PlanBackData> {

    /**
     * Kept from onSubscribe so onError can dispose the subscription after starting its fallback.
     */
    private Disposable disposable;
    /**
     * Values captured from the calling activateScan. The constructor takes uuid before userName,
     * so the call site must pass the strings in that order.
     */
    final VelmetiaMethods this$0;
    final Context val$context;
    final GetMemberBackData val$memberBackData;
    final String val$imei;
    final String val$userName;
    final OnLoginBackListener val$listener;
    final String val$uuid;

    VelmetiaMethods$3(VelmetiaMethods methods, Context context, GetMemberBackData memberBackData, String imei, String uuid, String userName, OnLoginBackListener listener) {

        this.this$0 = methods;
        this.val$context = context;
        this.val$memberBackData = memberBackData;
        this.val$imei = imei;
        this.val$uuid = uuid;
        this.val$userName = userName;
        this.val$listener = listener;
    }

    @Override
    public void onNext(final PlanBackData planBackData) {
        handlePlan(planBackData);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    public void handlePlan(final PlanBackData planBackData) {
        boolean success = planBackData.isSuccess();
        Log.d("ZM", "plan onNext: " + success + " " + planBackData.getData().getHwKey());
        if (success) {
            wirte(planBackData);
        } else {
            // A failed plan response still activates, marked successful but with a null key, so
            // the listener gets a result either way.
            val$memberBackData.setSuccess(true);
            LicenseManager.activateScan(val$context, val$imei, val$uuid, val$userName, val$memberBackData, null, val$listener);
        }

    }

    private void wirte(PlanBackData planBackData) {

        boolean isOpen = planBackData.getData().getIsOpen();
        Log.d("ZM", "plan isOpen: " + isOpen);
        // Written on every successful plan response, whether or not a key is stored below.
        PreferenceHelper.getInstance(val$context).putBoolean("PLAN_OPEN", isOpen);


        // Only read here. It defaults to false when never stored, which sends both isOpen branches
        // to activation with a null key.
        boolean activate = PreferenceHelper.getInstance(val$context).getBoolean("PLAN_ACTIVATE", false);

        if (isOpen) {

            String hwKey = planBackData.getData().getHwKey();
            // Saved before activating so the closed-plan and failed-request paths can reuse it
            // from PLAN_MSG.
            PreferenceHelper.getInstance(val$context).putString("PLAN_MSG", hwKey);
            Log.d("ZM", "write SharedXml true");

            // With isOpen true, PLAN_ACTIVATE true passes the fresh hwKey and false passes null,
            // though the key was stored above either way.
            if (activate) {
                val$memberBackData.setSuccess(true);
                LicenseManager.activateScan(val$context, val$imei, val$uuid, val$userName, val$memberBackData, hwKey, val$listener);
            } else {
                val$memberBackData.setSuccess(true);
                LicenseManager.activateScan(val$context, val$imei, val$uuid, val$userName, val$memberBackData, null, val$listener);
            }
        } else {

            if (activate) {
                String planMsg = PreferenceHelper.getInstance(val$context).getString("PLAN_MSG", "");
                // A closed plan with PLAN_ACTIVATE set looks the member up with the stored key.
                // The inline listener's callbacks are empty, so val$listener receives nothing on
                // this branch.
                LicenseManager.getMember(val$context, val$userName, planMsg, new OnLogin2BackListener() {
                    @Override
                    public void onBack(GetMember2BackData backData) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            } else {
                val$memberBackData.setSuccess(true);
                LicenseManager.activateScan(val$context, val$imei, val$uuid, val$userName, val$memberBackData, null, val$listener);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("ZM", "plan onError: " + e.toString());
        if (PreferenceHelper.getInstance(val$context).getBoolean("PLAN_ACTIVATE", false)) {
            // On a request failure the last stored key stands in for the plan answer. With
            // PLAN_ACTIVATE false the key is null, as on the non-success path in handlePlan.
            String planMsg = PreferenceHelper.getInstance(val$context).getString("PLAN_MSG", "");
            val$memberBackData.setSuccess(true);
            LicenseManager.activateScan(val$context, val$imei, val$uuid, val$userName, val$memberBackData, planMsg, val$listener);
        } else {
            val$memberBackData.setSuccess(true);
            LicenseManager.activateScan(val$context, val$imei, val$uuid, val$userName, val$memberBackData, null, val$listener);
        }

        disposable.dispose();
    }

    @Override
    public void onComplete() {
    }
}
