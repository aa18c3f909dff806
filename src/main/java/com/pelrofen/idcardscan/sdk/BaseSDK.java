/*
 * Recognizes a card in a preview frame and packs the lines into a ResultData: type-0 cards fill
 * slots 0–5, type-2 cards fill slots 7 and 14, and any other type returns null. For both accepted
 * types the frame is then turned into a bitmap rotated by the recognizer's angle. When a directory
 * is given, that bitmap is saved as a timestamped JPEG, and its absolute path and the rotation
 * angle are stored in the result. The native call must run first because it fills the Result that
 * the line loops and the rotation both read.
 */
package com.pelrofen.idcardscan.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelrofen.nativelib.IDCardScan;

import java.io.File;

public class BaseSDK extends SDK {

    /**
     * Despite its name, jpegData is handed to yuvToBitmap, which reads it as an NV21 frame of
     * width×height.
     */
    protected ResultData recognize(byte[] jpegData, int width, int height, String dir) {
        int ret = 0;
        IDCardScan.Result result = new IDCardScan.Result();
        ret = com.pelrofen.nativelib.IDCardScan.RecognizeCardPreview(jpegData, width, height, result);
        // Only a positive return or exactly -7, together with a non-empty result, counts as a
        // recognition; anything else returns null.
        if ((ret > 0 || ret == -7) && !result.isEmpty()) {
            ResultData rlt = new ResultData();
            if (result.getCardType() == 0) {
                rlt.setCardTypeZero(true);
                String text = null;
                for (int i = 0; i < result.linesNum; i++) {
                    text = result.lineText[i];
                    switch (result.lineType[i]) {
                        case 0:
                            rlt.setLine0Text(text);
                            break;
                        case 1:
                            rlt.setLine1Text(text);
                            break;
                        case 2:
                            rlt.setLine2Text(text);
                            break;
                        case 3:
                            rlt.setLine3Text(text);
                            break;
                        case 4:
                            rlt.setLine4Text(text);
                            break;
                        case 5:
                            rlt.setLine5Text(text);
                            break;
                        default:
                            break;
                    }
                }
                // yuvToBitmap rotates by result.rotateAngle, so the saved image is already turned
                // upright by that angle.
                Bitmap b = yuvToBitmap(jpegData, width, height, result);
                if (b != null && !TextUtils.isEmpty(dir)) {
                    // The angle and path are set only when a bitmap was produced and a directory
                    // was given; otherwise both stay unset in the result.
                    rlt.setRotateAngle(result.rotateAngle);
                    String filename = timestampString() + ".jpg";
                    String path = new File(dir, filename).getAbsolutePath();
                    saveBitmap(dir, filename, b);
                    rlt.setImagePath(path);
                    // The bitmap is recycled right after the write; only the file path outlives
                    // this call.
                    b.recycle();
                }
            } else if (result.getCardType() == 2) {
                rlt.setCardTypeZero(false);
                String text = null;
                // Unlike the type-0 loop, this one walks the full lineType array instead of
                // stopping at linesNum.
                for (int i = 0, len = result.lineType.length; i < len; i++) {
                    text = result.lineText[i];
                    switch (result.lineType[i]) {
                        case 7:
                            rlt.setLine7Text(text);
                            break;
                        case 14:
                            rlt.setLine14Text(text);
                            break;
                        default:
                            break;
                    }
                }
                Bitmap b = yuvToBitmap(jpegData, width, height, result);
                if (b != null && !TextUtils.isEmpty(dir)) {
                    rlt.setRotateAngle(result.rotateAngle);
                    String filename = timestampString() + ".jpg";
                    String path = new File(dir, filename).getAbsolutePath();
                    saveBitmap(dir, filename, b);
                    rlt.setImagePath(path);
                    b.recycle();
                }
            } else {
                return null;
            }
            return rlt;
        }
        return null;
    }
}
