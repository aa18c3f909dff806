/*
 * Wraps the Honeywell camera decoder in one shared instance. The constructor loads 48 saved flags.
 * initScan activates the decoder, configures it from those flags and registers this object as the
 * result listener. Each decode callback takes the first result, reads its bytes as UTF-8 or GBK
 * according to isUTF8, and posts the text with its decode time on the default EventBus.
 * DestroyScan detaches the listener and disposes the shared decoder.
 */
package com.evrovel.hardware.scanner.kuaiShou.util;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import com.evrovel.hardware.scanner.kuaiShou.been.DecodeClass;
import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.barcode.HSMDecoder;
import com.honeywell.camera.CameraManager;
import com.honeywell.license.ActivationManager;
import com.honeywell.license.ActivationResult;
import com.honeywell.plugins.decode.DecodeResultListener;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：扫描引擎类构造函数变量得传递
 */

public class ScanDecode implements DecodeResultListener {
    /**
     * Scratch flag for isUTF8, reset on each call and set once a complete multi-byte sequence
     * matches; it decides how a later bad byte is judged.
     */
    private  boolean IsUtf8 = false;
    private boolean[] decodeTypeFlags;
    private Camera camera;
    // 是否开启扫描
    private boolean isStart = false;
    private Camera.Parameters parameters;
    private HSMDecoder hsmDecoder;
    private ActivationResult activationResult;
    private CameraManager cameraManager;
    private static ScanDecode scanDecode = null;
    private Context context;
    private Object lock = new Object();
    private int isFlagZoom = 0;
    SharedPreferencesUitl preferencesUitl = null;

    public ScanDecode(Context context) {
        this.context = context;
        // Slots 0 to 46 map by index to Symbology.SYMS, and slot 47 selects the front camera;
        // initScan relies on this layout.
        decodeTypeFlags = new boolean[48];// 解码类型
        // Keys run from decodeType0 to decodeType47 and default to false, so with nothing saved
        // every symbology is off and the rear camera is used.
        preferencesUitl = SharedPreferencesUitl.getInstance(context, "decoeBar");
        for (int index = 0; index < decodeTypeFlags.length; index++) {
            // 初始化常用的解码格式
            decodeTypeFlags[index] = preferencesUitl.read("decodeType" + index,false);
        }
    }

    public static ScanDecode getInstance(Context context) {
        // The first context passed is kept; later calls return the same object and ignore their
        // argument.
        if (scanDecode == null) {
            scanDecode = new ScanDecode(context);
        }
        return scanDecode;
    }

    /**
     * 初始化扫描引擎
     */
    public void initScan() {
        PlaySound.initSoundPool(context);
        try {
            //  Activate Honeywell Decoder, pass a valid key
           activationResult = ActivationManager.activate(context,"YOUR_LICENSE_KEY");
           // The activation result is saved under hsmDecoder in the same preferences file as the
           // flags.
           preferencesUitl.write("hsmDecoder",activationResult);
            Toast.makeText(context, "Activation Result: " + activationResult, Toast.LENGTH_LONG).show();
            //Initialize HSMDecoder instance
            hsmDecoder = HSMDecoder.getInstance(context);
            // Disable Aimer
            hsmDecoder.enableAimer(false);
            hsmDecoder.enableSound(false);
            hsmDecoder.setOverlayText("");
            hsmDecoder.setOverlayTextColor(Color.RED);
            //Add HSMDecodeResultListener for receiving HSMDecodeResult
            hsmDecoder.addResultListener(this);
            //获取对应扫描头
            for (int index = 0; index < decodeTypeFlags.length; index++) {
                // Index 47 is not a symbology, so it goes to camera selection instead of indexing
                // SYMS.
                if(index ==47){
                    if(decodeTypeFlags[47]){
                        hsmDecoder.setActiveCamera(com.honeywell.barcode.ActiveCamera.FRONT_FACING);
                    }else {
                        hsmDecoder.setActiveCamera(com.honeywell.barcode.ActiveCamera.REAR_FACING);
                    }
                }else {
                    if (decodeTypeFlags[index]) {
                        //预览界面开启解码格式的读取
                        hsmDecoder.enableSymbology(com.honeywell.barcode.Symbology.SYMS[index]);
                    } else {
                        //预览界面关闭解码格式的读取
                        hsmDecoder.disableSymbology(com.honeywell.barcode.Symbology.SYMS[index]);
                    }
                }
            }

        } catch (Exception e1) {
            // Any failure during activation or setup is only logged, which can leave hsmDecoder
            // null; DestroyScan checks for that.
            e1.printStackTrace();
        }
    }

    public Camera.Parameters getParameter() {
        return parameters;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Camera getCamera() {
        return camera;
    }

    public HSMDecoder getHsmDecoder() {
        return hsmDecoder;
    }

    public void DestroyScan() {
        if (camera != null)
            camera.release();

        if (hsmDecoder != null) {
            hsmDecoder.removeResultListener(this);
        }
        // The shared decoder is disposed even if initScan never ran, so later scanning needs
        // initScan again.
        HSMDecoder.disposeInstance();
    }

    /**
     * 描述：解码监听回调
     * @param results
     */
    @Override
    public void onHSMDecodeResult(HSMDecodeResult[] results) {
        displayBarcodeData(results);
    }

    private void displayBarcodeData(HSMDecodeResult[] results) {
        // An empty array posts nothing, and when several codes arrive only the first is sent.
        if (results.length > 0) {
            HSMDecodeResult result = results[0];
            if (isUTF8(result.getBarcodeDataBytes())) {
                String decode = null;
                try {
                    decode = new String(result.getBarcodeDataBytes(), "utf8");
                    Log.i("db","发送条码 ");
                    EventBus.getDefault().post(new DecodeClass(result.getDecodeTime(),decode));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // Bytes that fail the UTF-8 check are read as GBK.
                String decode = null;
                try {
                    decode = new String(result.getBarcodeDataBytes(), "gbk");
                    EventBus.getDefault().post(new DecodeClass(result.getDecodeTime(),decode));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 描述：解码判断是否为utf8
     * @param src
     * @return
     */
    private boolean isUTF8(byte[] src) {
        int i = 0;
        IsUtf8 = false;
        while (i < src.length) {
            if (src[i] >= 0) {
                i++;
                continue;
            }
            // A negative byte is sign-extended before the unsigned shift, so 0xC3 becomes
            // 0xFFFFFFC3, and shifting it right by 5 gives 0x7FFFFFE, which matches a 110xxxxx
            // lead byte. In the same way, a shift by 6 that gives 0x3FFFFFE matches 10xxxxxx, and
            // a shift by 4 that gives 0xFFFFFFE matches 1110xxxx. For example, 0x41 0xC3 0xA9
            // passes as ASCII followed by a two-byte sequence.
            if ((src[i] >>> 5) == 0x7FFFFFE) {
                if (i + 1 < src.length && (src[i + 1] >>> 6) == 0x3FFFFFE) {
                    i += 2;
                    IsUtf8 = true;
                } else {
                    // A broken sequence still returns true if an earlier multi-byte sequence was
                    // valid.
                    if (IsUtf8)
                        return true;
                    else
                        return false;
                }

            } else if ((src[i] >>> 4) == 0xFFFFFFE) {
                if (i + 2 < src.length && (src[i + 1] >>> 6) == 0x3FFFFFE && (src[i + 2] >>> 6) == 0x3FFFFFE) {
                    i += 3;
                    IsUtf8 = true;
                } else {
                    if (IsUtf8)
                        return true;
                    else
                        return false;
                }

            } else {
                // Any other negative byte, such as a lone 0xB0 or a four-byte lead, ends the scan
                // under the same rule.
                if (IsUtf8)
                    return true;
                else
                    return false;
            }

        }
        // Reaching the end means no bad sequence was found, so all-ASCII and empty input count as
        // UTF-8.
        return true;
    }
}
