/*
 * Stand-in for the ieclipse pay library's WeChat pay helper (cn.ieclipse.pay.wxpay.d_2,
 * obfuscated). No payment can be made here: every pay request comes back unpaid (ERR_USER_CANCEL).
 */
package cn.ieclipse.pay.wxpay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class d_2 {

    /** Debug switch of the library. */
    public static boolean b = false;

    private IPayEntryActivity.payHandleListener listener;

    private d_2() {
    }

    public static d_2 a(Activity activity) {
        return new d_2();
    }

    public void a(IPayEntryActivity.payHandleListener listener) {
        this.listener = listener;
    }

    public void a(PayReq payReq) {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = payReq.prepayId;
        if (listener != null) {
            listener.onPayCallback(resp);
        }
    }
}
