/*
 * Starts payments through two payment objects and turns each callback into a BackData that carries
 * a success flag and a message. The result is passed to OnPayBackListener.onSuccess on the UI
 * thread. In each path the listener is registered before the payment request or product info is
 * handed over. showToast is a separate helper that shows a short toast.
 */
package com.velmetia.scanservice.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ieclipse.pay.a.a_2;
import cn.ieclipse.pay.wxpay.IPayEntryActivity;
import cn.ieclipse.pay.wxpay.d_2;

import com.velmetia.scanservice.bean.backdata.BackData;
import com.velmetia.scanservice.interfaces.OnPayBackListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayHelper {

    public static void payWeChat(final Activity activity, PayReq payReq, final OnPayBackListener OnPayBackListener)
    {
        d_2.b = true;
        d_2 wxPay = d_2.a(activity);
        wxPay.a(new IPayEntryActivity.payHandleListener() {
            @Override
            public void onPayCallback(BaseResp resp) {
                BackData backData = new BackData();
                // A null response, or any errCode other than ERR_OK, counts as a failure; the
                // numeric code is appended to the message text.
                if (resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    backData.setSuccess(true);
                    backData.setMessage("支付成功" + resp.errCode);
                } else {
                    backData.setSuccess(false);
                    backData.setMessage(resp != null ? "支付失败" + resp.errCode : "支付失败");
                }

                postResult(activity, OnPayBackListener, backData);
            }
        });
        wxPay.a(payReq);
    }

    public static void payWithSdk(final Activity activity, String productInfo, final OnPayBackListener onPayBackListener)
    {
        a_2 sdkPay = new a_2(activity);
        sdkPay.a(new a_2.payHandleListener() {
            @Override
            public void onPayCallback(int status) {
                BackData backData = new BackData();
                // Only Constants.PAY_SDK_SUCCESS counts as success; every other status gives the
                // same failure message, which does not include the status.
                if (status == Constants.PAY_SDK_SUCCESS) {
                    backData.setSuccess(true);
                    backData.setMessage("支付成功");
                } else {
                    backData.setSuccess(false);
                    backData.setMessage("支付失败");
                }

                postResult(activity, onPayBackListener, backData);
            }
        });
        // With null or empty productInfo the call on sdkPay is skipped, and only the listener is
        // registered.
        if (!TextUtils.isEmpty(productInfo)) {
            sdkPay.c(productInfo);
        }
    }

    static void postResult(final Activity activity, final OnPayBackListener onPayBackListener, final BackData backData)
    {
        // The result is posted to the given activity's UI thread. onSuccess is called for failures
        // too, and the success flag in backData tells the two apart.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onPayBackListener.onSuccess(backData);
            }
        });
    }

    public static void showToast(Activity activity, String toastText)
    {
        Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
    }

}
