package com.brivitro.ztohand.printer.label;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivitro.printer.PrinterController;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bluetooth.QrCodeEncoder;

/**
 * 功能: 名片 标签打印（标题、姓名、手机、地址、二维码及其标题、广告语，依次往下）
 */
public class MyCardLabelPrinter extends PrintTask {

    public MyCardLabelPrinter(PrinterController controller, Context context) {
        super(context, controller);
        defaultWidth = 576;
        printMode = 1000;
    }

    @Override
    public void onConnected() {
        PrintBean.MyCardPrintBean card = printBean.getMyCardPrintBean();
        int y = drawLines(card.getTitle(), 48, 16);
        y = drawLines(card.getName(), 32, y);
        y = drawLines(card.getMobile(), 32, y);
        y = drawLines(card.getAddress(), 24, y);
        Bitmap qrCode = card.getQrCode() != null ? card.getQrCode() : QrCodeEncoder.encode(card.getQrCodeContent(), 240, 240);
        if (qrCode != null) {
            printer.drawBitmap(16, y, qrCode);
            y = drawLines(card.getQrCodeTitle(), 24, y + qrCode.getHeight() + 8);
        }
        drawLines(card.getAdvertisement(), 24, y);
    }

    /**
     * 按纸宽折行打印，返回下一行的纵坐标；空内容不占行
     */
    private int drawLines(String text, int fontSize, int y) {
        for (String line : splitText(text, fontSize, defaultWidth - 32)) {
            printer.drawText(16, y, line, fontSize, 0, 0, false, false);
            y += fontSize + 8;
        }
        return y;
    }
}
