package com.brivitro.scanner.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * 单号条码图（Code 128），用于面单预览与单号详情
 */
public class BarcodeCreator {

    /**
     * 单号的条码图，宽高为像素；单号为空、尺寸不合法或编码失败时为 null
     */
    public static Bitmap createBarcode(Context context, String content, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        BitMatrix matrix;
        try {
            matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 扫到的条码内容中的单号。type 为条码格式（BarcodeFormat 的序号，4 为 Code 128）：
     * 一维码去掉空白与控制字符（如 GS 分隔符）；二维码内容为链接时取其中的 billCode 参数。
     */
    public static String toBillCode(int type, String content) {
        if (content == null) {
            return "";
        }
        String code = content.trim();
        if (type >= 0 && type < BarcodeFormat.values().length && BarcodeFormat.values()[type] == BarcodeFormat.QR_CODE) {
            int start = code.toLowerCase().indexOf("billcode=");
            if (start >= 0) {
                int end = code.indexOf('&', start);
                return code.substring(start + "billcode=".length(), end < 0 ? code.length() : end);
            }
            return code;
        }
        return code.replaceAll("[\\s\\p{Cntrl}]", "");
    }
}
