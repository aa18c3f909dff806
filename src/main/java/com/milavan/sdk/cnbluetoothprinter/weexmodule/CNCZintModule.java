/*
 * Weex module that lets script code turn text into a barcode or QR code image. Each encode method
 * parses a JSON argument string and encodes the "code" text at the requested width. It then saves
 * the bitmap as a PNG in the app's cache directory through saveBitmap and calls the script
 * callback once, with a success flag and, on success, the file's URI.
 */
package com.milavan.sdk.cnbluetoothprinter.weexmodule;

import android.graphics.Bitmap;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.milavan.sdk.zintlibrary.ZintBarCode;
import com.milavan.sdk.zintlibrary.ZintQRCode;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CNCZintModule extends WXModule {

    static {
        // Loads the native library once, when the class initializes, before any encode call in
        // this module. Where it is absent the module still loads: the encoders are Java.
        try {
            System.loadLibrary("CNCZintSDK");
        } catch (UnsatisfiedLinkError e) {
        }
    }

    @JSMethod
    public void encodeBarCode(String args,JSCallback callback) {

        // args must be JSON text with a "code" field; a missing "width" leaves the width at 0, and
        // a present but null "width" fails when unboxed.
        JSONObject jsonObject = JSONObject.parseObject(args);
        String datas = jsonObject.getString("code");
        int w =0;
        if(jsonObject.containsKey("width")){
            w=jsonObject.getInteger("width");
        }
        // the height is read but not passed to the encoder
        if(jsonObject.containsKey("height")){
            jsonObject.getInteger("height");
        }
        JSONObject result= new JSONObject();
        Bitmap temp_bitmap = ZintBarCode.encode(datas,w,0);
        File outputFile=null;
        if(temp_bitmap!=null){
            // Names come from the millisecond clock, so two calls in the same millisecond share a
            // name and the later file replaces the earlier one.
            String fileName="code_"+System.currentTimeMillis()+".png";
            outputFile=saveBitmap(temp_bitmap,fileName);
        }
        if(outputFile!=null){
            result.put("success",true);
            JSONObject data=new JSONObject();
            data.put("url", Uri.fromFile(outputFile).toString());
            result.put("data",data);
            callback.invoke(result);
            return;
        }


        result.put("success",false);
        callback.invoke(result);
    }
    @JSMethod
    public void encodeQRCode(String args, JSCallback callback) {

        JSONObject jsonObject = JSONObject.parseObject(args);
        String datas = jsonObject.getString("code");
        int w =0;
        if(jsonObject.containsKey("width")){
            w=jsonObject.getInteger("width");
        }
        // the height is read but not passed to the encoder
        if(jsonObject.containsKey("height")){
            jsonObject.getInteger("height");
        }
        JSONObject result= new JSONObject();
        // Same flow as encodeBarCode, using the QR encoder and a "qr_code_" file prefix.
        Bitmap temp_bitmap = ZintQRCode.encode(datas,w,0);
        File outputFile=null;
        if(temp_bitmap!=null){
            String fileName="qr_code_"+System.currentTimeMillis()+".png";
            outputFile=saveBitmap(temp_bitmap,fileName);
        }
        if(outputFile!=null){
            result.put("success",true);
            JSONObject data=new JSONObject();
            data.put("url", Uri.fromFile(outputFile).toString());
            result.put("data",data);
            callback.invoke(result);
            return;
        }


        result.put("success",false);
        callback.invoke(result);
    }

    /**
     * Returns the written file, or null when the stream can't be opened or the write fails, which
     * the callers report as success false.
     */
    private File saveBitmap(Bitmap bitmap, String fileName){
        File outPutfile=new File(mWXSDKInstance.getContext().getCacheDir(),fileName);

        if(outPutfile.exists()){
            outPutfile.delete();
        }
        try {
            FileOutputStream out=new FileOutputStream(outPutfile);
            try{
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }catch (IOException e){
                e.printStackTrace();
                return null;
            }finally {
                // Closing in finally releases the file handle on both the success and the failure
                // path.
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return outPutfile;
    }

}
