/*
 * Handles the answer to an ID card read and delivers either the card ciphertext with the portrait
 * bitmap, or a failure, to the val$active callback of the enclosing VelteFenManager$3. Only code
 * "S18" is parsed; its data must be JSON whose "result" is "00" for success. On success the code
 * prepares the directory given by access$700, copies two raw resources into it, has IdCardHelper
 * write the portrait from the "picture" field, and then decodes zp.bmp from that directory. Every
 * other outcome becomes an onFailure call.
 */
package com.evrovel.www.eidlinklibrary.manager;

import android.graphics.Bitmap;
import android.util.Log;

import com.evrovel.www.eidlinklibrary.device.IdCardHelper;
import com.evrovel.www.eidlinklibrary.device.IdentityAuthClient;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

@NBSInstrumented
class VelteFenManager$3$1 implements IdentityAuthClient.AuthCallback
{
    final VelteFenManager$3 this$1;

    VelteFenManager$3$1(final VelteFenManager$3 this$0) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        this.this$1 = this$0;
    }
    
    @Override
    public void onFailure(final String code, final String message) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i("VelteFenManager", "onFailure: ");
        this.this$1.val$active.onFailure(code, message);
    }
    
    @Override
    public void onSuccess(final String code, final String value, final String data) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i("VelteFenManager", "onSuccess: ");
        if ("S18".equals(code)) {
            try {
                // Malformed data or a missing key throws JSONException, which is printed and then
                // passed to the listener through onFailure.
                final JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                final String result = jsonObject.getString("result");
                // result "00" alone means success. For example, result "01" with result_detail "A"
                // and result_msg "B" reports onFailure("01", "A_B").
                if ("00".equals(result)) {
                    final String ciphertext = jsonObject.getString("ciphertext");
                    final String picture = jsonObject.getString("picture");
                    // The directory must exist before base.dat and license.lic are copied into it.
                    // Both copies finish before initReaderAndGetBmp is given the same directory.
                    IdCardHelper.createDirectory(VelteFenManager.access$700(this.this$1.this$0));
                    IdCardHelper.copyRawResource(VelteFenManager.access$000(this.this$1.this$0), VelteFenManager.access$700(this.this$1.this$0) + "/base.dat", "base.dat", 1920);
                    IdCardHelper.copyRawResource(VelteFenManager.access$000(this.this$1.this$0), VelteFenManager.access$700(this.this$1.this$0) + "/license.lic", "license.lic", 32);
                    IdCardHelper.initReaderAndGetBmp(picture, VelteFenManager.access$700(this.this$1.this$0));
                    // The portrait is read back from the fixed path <directory>/zp.bmp, the file
                    // the previous step works in.
                    final Bitmap decodeFile = NBSBitmapFactoryInstrumentation.decodeFile(VelteFenManager.access$700(this.this$1.this$0) + "/zp.bmp");
                    this.this$1.val$active.onSuccess(ciphertext, decodeFile);
                }
                else {
                    // If result_detail or result_msg is missing, getString throws, and the catch
                    // reports the original code "S18" instead of the result value.
                    final String resultDetail = jsonObject.getString("result_detail");
                    final String resultMsg = jsonObject.getString("result_msg");
                    this.this$1.val$active.onFailure(result, resultDetail + "_" + resultMsg);
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
                this.this$1.val$active.onFailure(code, ex.getMessage());
            }
        }
        else {
            // Codes other than "S18" skip parsing, and value is forwarded as the failure message.
            this.this$1.val$active.onFailure(code, value);
        }
    }
}
