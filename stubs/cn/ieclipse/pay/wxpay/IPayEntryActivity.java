/*
 * Stand-in for the ieclipse pay library's WeChat pay entry screen (cn.ieclipse.pay.wxpay
 * .IPayEntryActivity); only its result listener is used.
 */
package cn.ieclipse.pay.wxpay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class IPayEntryActivity extends Activity {

    public interface payHandleListener {
        void onPayCallback(BaseResp resp);
    }
}
