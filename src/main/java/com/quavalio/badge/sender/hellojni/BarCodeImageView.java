package com.quavalio.badge.sender.hellojni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * 显示 Code 128 条码的图片控件；胸卡扫到带 FNC3 的设备号条码后即按该设备号广播
 */
public class BarCodeImageView extends ImageView {
    private static final int MODULE_WIDTH = 4;

    public BarCodeImageView(Context context) {
        super(context);
    }

    public BarCodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param content   条码内容
     * @param functions 放在内容前的功能字符（FNC1 至 FNC4）
     * @param margin    左右留白的模块数
     */
    public void drawBarcode(String content, String[] functions, int margin) {
        StringBuilder text = new StringBuilder();
        for (String function : functions) {
            // zxing 的 Code128Writer 以 \u00f1 至 \u00f4 表示 FNC1 至 FNC4
            text.append((char) ('\u00f1' + Integer.parseInt(function.substring(3)) - 1));
        }
        text.append(content);
        try {
            BitMatrix matrix = new Code128Writer().encode(text.toString(), BarcodeFormat.CODE_128, 0, 1);
            int width = (matrix.getWidth() + 2 * margin) * MODULE_WIDTH;
            int[] row = new int[width];
            for (int x = 0; x < width; x++) {
                int module = x / MODULE_WIDTH - margin;
                row[x] = module >= 0 && module < matrix.getWidth() && matrix.get(module, 0) ? Color.BLACK : Color.WHITE;
            }
            int height = 100;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < height; y++) {
                bitmap.setPixels(row, 0, width, 0, y, width, 1);
            }
            setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            setImageBitmap(null);
        }
    }
}
