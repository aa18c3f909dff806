/*
 * Runs one label print job on a PrinterController and reports the outcome to a DataListener under
 * the caller's index. writeData casts its data to PrintBean and passes it to print. print chooses
 * printMode, resets and sets up the page, stores the bean, runs the lifecycle hooks in a fixed
 * order, waits a second, arms a timeout on delayHandler and starts printer.print with a
 * PrintCallback. Text helpers size strings by counting CJK characters at full font width and all
 * others at half, and wrap them to a width. The value-added helpers read the stored printBean, so
 * a print call must come first.
 */
package com.brivitro.ztohand.printer.label;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.motu.crashreporter.utils.StringUtils;
import com.f.printer.FPrinterModel;
import com.evrovel.zto.sys.R;
import com.qr.printer.QrPrinterModel;
import com.brivitro.base.utils.DensityUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ble.print.listener.DataListener;
import com.brivitro.ble.print.task.WriteTask;
import com.brivitro.printer.PrinterController;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bluetooth.BluetoothPrintManager;
import com.brivitro.ztohand.printer.bluetooth.BluetoothPrinterUtil;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;
import com.brivitro.ztohand.utils.ValidationUtils;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;

import java.util.ArrayList;
import java.util.List;

import ixlavik.cpcl.CpclPrinter;

import printer.BluetoothPrinter;

public class PrintTask implements WriteTask {
    protected static final int FONT_SCALE = 8;
    protected static final int MODE_ONE = 1;
    protected int defaultWidth;
    protected int textSize = 32;
    protected int pageHeight;
    protected int pageWidth;
    protected PrintBean printBean;
    /**
     * new Handler() binds to the Looper of the thread that builds this task, so construction needs
     * a thread with a Looper, and the timeout runnable later runs on that thread.
     */
    protected Handler delayHandler = new Handler();
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    protected PrinterController printer;
    protected int printMode;
    protected int lineHeight = 32;
    protected static int sPrintCount = 0;
    private Context context;

    public PrintTask(Context context, PrinterController printerController) {
        this.context = context;
        this.printer = printerController;
        if (printerController instanceof QrPrinterModel) {}
        if (printerController instanceof CpclPrinter) {}
        if (printerController instanceof FPrinterModel) {}
        if (printerController instanceof BluetoothPrinter) {}
    }

    @Override
    public void writeData(Object data, int timeout, DataListener dataListener, int index) {
        // data must be a PrintBean; the cast runs outside print's try block, so another type
        // throws to the caller instead of reaching the listener.
        print((PrintBean) data, timeout, dataListener, index);
    }

    public void print(PrintBean printBean, int timeout, DataListener listener, int index) {
        try {
            int printerType = BluetoothPrintManager.getPrinterType();

            // printMode changes only for a printer type other than 3 whose barcode and template
            // match: a star-union code with star-union template 7, or another code with template
            // 4. Otherwise it keeps its previous value, which is 0 on a new instance.
            if (printerType != 3 && ((RuleUtil.isStarUnionCode(printBean.getBarcode()) && PrintTempleSetting.getStarUnionTemplate() == 7) || (!RuleUtil.isStarUnionCode(printBean.getBarcode()) && PrintTempleSetting.getTemplate() == 4))) {
                if (printBean.getPrintOnePageType() == 3 || printBean.getPrintOnePageType() == 4 || printBean.getPrintOnePageType() == 5) {
                    printMode = 2064;
                } else {
                    printMode = 1000;
                }
            }

            printer.reset();
            printer.pageSetup(defaultWidth, printMode);

            // Stored before the hooks run, because getPhoneNumber and the value-added helpers read
            // this field and would fail on null before the first print.
            this.printBean = printBean;

            // The six hooks run synchronously in this fixed order, before any printing starts. In
            // this class they do nothing, so any behaviour comes from an overriding class.
            start();

            onConnected();

            onDisconnected();

            onTimeout();

            onFinish();

            onError();

            try {
                // Blocks the calling thread for one second before the timeout is armed. An
                // interrupt during the wait is ignored.
                Thread.sleep(1000L);
            } catch (Exception e) {
            }
            // Armed before printer.print so that it covers the whole print call. postDelayed reads
            // timeout + 5 as milliseconds.
            scheduleTimeout(timeout + 5, listener, index);
            printer.print(new PrintCallback(this, listener, index), timeout);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from setup, the hooks or the print call reports failure to the
            // listener with the same index the caller passed in.
            listener.onData(false, "打印机未知错误", index);
        }
    }

    @Override
    public void start() {}

    @Override
    public void onConnected() {}

    @Override
    public void onDisconnected() {}

    @Override
    public void onTimeout() {}

    @Override
    public void onFinish() {}

    @Override
    public void onError() {}

    protected double parseNumber(String text) {
        return StringUtil.str2Double(text, 0.0d);
    }

    protected String formatSpaced(String digits) {
        StringBuilder sb = new StringBuilder(digits);
        // Inserting from the highest index down keeps the lower indices valid, so
        // "1234567890123456" becomes "1234 5678 9012 3456". digits needs at least 12 characters.
        sb.insert(12, " ");
        sb.insert(8, " ");
        sb.insert(4, " ");
        return sb.toString();
    }

    /**
     * With isSender true, returns the sender's phone. A receiver phone on a privacy order is masked only
     * when isLongNumber accepts it.
     */
    protected String getPhoneNumber(boolean isSender) {
        String receivePhone = this.printBean.getReceivePhone();
        if (!isSender && this.printBean.isPrivacyOrder() && ValidationUtils.isLongNumber(receivePhone)) {
            // Here the first three characters are kept and characters 3 to 6 become "****". For
            // example, "4001234567" gives "400****567".
            if (ValidationUtils.hasNonDigit(receivePhone) || receivePhone.startsWith("4")) {
                return receivePhone.substring(0, 3) + "****" + receivePhone.substring(7);
            }
            // Here the last character is kept and the four before it are replaced. For example,
            // "12345678901" gives "123456****1".
            return receivePhone.substring(0, receivePhone.length() - 5) + "****" + receivePhone.substring(receivePhone.length() - 1);
        } else if (isSender) {
            return this.printBean.getSendPhone();
        } else {
            return receivePhone;
        }
    }

    protected String trimTrailingZeros(String number) {
        if (StringUtils.isEmpty(number)) {
            return "";
        }
        // The trim only happens when a dot appears after the first character. "12.500" gives
        // "12.5" and "12.000" gives "12". "100" and ".50" come back unchanged.
        return number.indexOf(".") > 0 ? number.replaceAll("0+?$", "").replaceAll("[.]$", "") : number;
    }

    // CJK characters take a full font width, all other characters half of it
    protected int measureWidth(String text, int fontSize) {
        // Empty or null text measures as defaultWidth, not as zero.
        if (text == null || text.equals("")) {
            return this.defaultWidth;
        }
        int otherCount = 0;
        int spaceCount = 0;
        int digitCount = 0;
        int letterCount = 0;
        int cjkCount = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                if (ch < '0' || ch > '9') {
                    if (ch == ' ') {
                        spaceCount++;
                    } else if (isCjkChar(ch)) {
                        cjkCount++;
                    } else {
                        otherCount++;
                    }
                } else {
                    digitCount++;
                }
            } else {
                letterCount++;
            }
        }
        // Every non-CJK class gets the same half width, plus 16 of padding. With fontSize = 24, "AB中"
        // gives 24 + (3 * 24) / 2 + 16 = 76.
        return (fontSize * cjkCount) + (((letterCount + spaceCount) + digitCount + otherCount) * fontSize) / 2 + 16;
    }

    private boolean isCjkChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Fullwidth forms and general punctuation also count as full width here, so characters
        // such as curly quotes are measured like ideographs.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * Greedy wrap to maxWidth at fontSize. Null or empty text gives an empty list.
     */
    public List<String> splitText(String text, int fontSize, int maxWidth) {
        ArrayList lines = new ArrayList();
        if (!TextUtils.isEmpty(text)) {
            int width = measureWidth(text, fontSize);
            // Text that fits, including its 16 of padding, is returned as a single line.
            if (width <= maxWidth) {
                lines.add(text);
            } else {
                StringBuffer line = new StringBuffer();
                char[] chars = text.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    line.append(chars[i]);
                    // Each candidate line is re-measured with its own 16 of padding. With fontSize
                    // = 24 and maxWidth = 70, "AB中国" measures 88. "AB中" reaches 76, so "AB" is
                    // emitted and "中" carries over. At the last char, "中国" (64) is emitted.
                    if (measureWidth(line.toString(), fontSize) >= maxWidth || i == chars.length - 1) {
                        // The last char pushed the line past maxWidth, so the line is emitted without it
                        // and that char starts the next line.
                        if (measureWidth(line.toString(), fontSize) > maxWidth) {
                            lines.add(line.substring(0, line.length() - 1));
                            line.delete(0, line.length());
                            line.append(chars[i]);
                        } else {
                            // A line whose width equals maxWidth exactly is kept whole.
                            lines.add(line.substring(0, line.length()));
                            line.delete(0, line.length());
                        }
                    }
                }
                // This picks up a char carried over when the final char overflowed, because the
                // loop has already ended by then.
                int length = line.length();
                if (length > 0) {
                    lines.add(line.substring(0, length));
                }
            }
        }
        return lines;
    }

    private void cancelPendingCallbacks() {
        // Passing null removes every pending runnable and message on delayHandler, including a
        // timeout armed by scheduleTimeout.
        this.delayHandler.removeCallbacksAndMessages(null);
    }

    private void scheduleTimeout(int delay, DataListener dataListener, int index) {
        this.delayHandler.postDelayed(new TimeoutScheduler(this, dataListener, index), delay);
    }

    public void printValueAdded(int fontSize) {
        for (PrintBean.ValueAddedPrintInfo info : printBean.getValueAddedPrintList()) {
            // The list is read only up to its first null entry. For each entry a bitmap takes
            // precedence over text, and entries with neither are skipped.
            if (info == null) {
                break;
            }

            if (info.getPrintBitmap() != null) {
                printer.drawBitmap((int) info.getX(), (int) info.getY(), info.getPrintBitmap());
            } else if (!TextUtils.isEmpty(info.getPrintText())) {
                printer.drawText((int) info.getX(), (int) info.getY(), info.getPrintText(),
                        fontSize, 0, 1, true, false);
            }
        }
    }

    public void loadValueAddedBitmaps() {
        for (PrintBean.ValueAddedPrintInfo info : printBean.getValueAddedPrintList()) {
            // Loading stops at the first null entry or the first entry that isBitmapValued
            // rejects. Types other than 6, 18, 22 and 23 get no bitmap.
            if (info == null || !info.isBitmapValued()) break;
            switch (info.getType()) {
                case 6:
                    info.setPrintBitmap(BluetoothPrinterUtil.loadBitmap(
                            context, printBean.getValueAddedPrintList().size() > 1
                             ? R.drawable.zunxiang_86_36 : R.drawable.zunxiang_150_50));
                    break;
                case 18:
                    info.setPrintBitmap(BluetoothPrinterUtil.loadBitmap(
                            context, printBean.getValueAddedPrintList().size() > 1
                             ? R.drawable.baojia_86_36 : R.drawable.baojia_150_50));
                    break;
                case 22:
                    info.setPrintBitmap(BluetoothPrinterUtil.loadBitmap(
                            context, printBean.getValueAddedPrintList().size() > 1
                             ? R.drawable.dangrida_86_36 : R.drawable.dangrida_150_50));
                    break;
                case 23:
                    info.setPrintBitmap(BluetoothPrinterUtil.loadBitmap(
                            context, printBean.getValueAddedPrintList().size() > 1
                             ? R.drawable.songhuodaodian_144_33 : R.drawable.songhuodaodian_218_50));
                    break;
            }
        }
    }

    public void sizeValueAddedInfo(int fontSize) {
        for (PrintBean.ValueAddedPrintInfo info : printBean.getValueAddedPrintList()) {
            // Sizing stops at the first entry with neither bitmap nor text, so a bitmap entry is
            // sized only after loadValueAddedBitmaps has set its bitmap.
            if (info == null || info.getPrintBitmap() == null && TextUtils.isEmpty(info.getPrintText())) {
                break;
            }
            if (info.getPrintBitmap() != null) {
                // Bitmap pixels pass through printImgPx2mm and are then multiplied by 8. Text
                // entries instead use measureWidth, padding included, and fontSize as their
                // height.
                info.setWidth(DensityUtil.printImgPx2mm(
                        info.getPrintBitmap().getWidth()) * 8.0f);
                info.setHeight(DensityUtil.printImgPx2mm(
                        info.getPrintBitmap().getHeight()) * 8.0f);
            } else if (!TextUtils.isEmpty(info.getPrintText())) {
                info.setWidth(measureWidth(
                        info.getPrintText(), fontSize));
                info.setHeight(fontSize);
            }
        }
    }
}
