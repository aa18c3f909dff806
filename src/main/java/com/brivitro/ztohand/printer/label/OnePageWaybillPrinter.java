/*
 * Lays out a one-page express waybill on a label 576 dots wide, drawing through the inherited
 * printer with data from printBean. When the connection is up, onConnected calls initPrintParams,
 * which picks two vertical row offsets by printer class and builds payText. It then draws one or
 * two copies according to getPrintOnePageType. Every y coordinate is written as (row +
 * beginHeight) * 8, so a row is 8 dots and a whole copy moves by changing beginHeight. payText is
 * shared state that drawWaybillBody and drawDetailLayout read, and drawHeader can append
 * value-added entries to printBean that later header calls also see.
 */
package com.brivitro.ztohand.printer.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.f.printer.FPrinterModel;
import com.evrovel.zto.sys.R;
import com.qr.a.a_2;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.printer.PrinterController;
import com.brivitro.ztohand.printer.bluetooth.BluetoothPrinterUtil;
import com.brivitro.ztohand.printer.bluetooth.QrCodeEncoder;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.printer.bean.PrintBean;
import printer.BluetoothPrinter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ixlavik.cpcl.CpclLabelPrinter;

/**
 * Only onConnected draws anything. The inherited pageWidth and pageHeight fields serve here as row
 * offsets for the upper and lower copy, not as sizes.
 */
public class OnePageWaybillPrinter extends PrintTask {
    /**
     * Left x in dots for most left-aligned text, barcodes and bitmaps.
     */
    private int leftMargin = 8;
    /**
     * Left empty, or set by initPrintParams to a collect-money or freight-to-pay line, before any
     * body is drawn.
     */
    private String payText = "";
    private String extraText = "";
    /**
     * Kept so drawable resources can be loaded for the logo and header bitmaps.
     */
    private Context mContext;

    public OnePageWaybillPrinter(PrinterController printerController, Context context) {
        super(context, printerController);
        this.mContext = context;
        // The label width is used as the right edge for right-aligned text and full-width lines,
        // so a dot x of 576 is the right border.
        this.defaultWidth = 576;
        this.printMode = 1000;
    }

    /**
     * 按打印机型号设置各联偏移，并生成到付/代收文字
     */
    private void initPrintParams() {
        // The four checks are not exclusive, so a printer that matches more than one class gets
        // the values of the last matching block. With an offset of -4, the line at row 21 lands at
        // (21 - 4) * 8 = 136 dots, and the second copy's row 21 lands at (21 + 130) * 8 = 1208.
        if (printer instanceof a_2) {
            pageWidth = -3;
            pageHeight = 130;
        }
        if (printer instanceof CpclLabelPrinter) {
            pageWidth = -4;
            pageHeight = 130;
        }
        if (printer instanceof FPrinterModel) {
            pageWidth = -4;
            pageHeight = 127;
        }
        if (printer instanceof BluetoothPrinter) {
            pageWidth = -4;
            pageHeight = 127;
        }
        // Reset on every print so text from an earlier bean does not carry over.
        payText = "";
        // A positive collect amount takes precedence. Freight-to-pay text is built only when the
        // pay type is exactly "到付" and the fee parses above zero. Otherwise payText stays empty.
        if (!TextUtils.isEmpty(printBean.getArrivePayMoney()) && (parseNumber(printBean.getArrivePayMoney()) > 0)) {
            payText = "代收:￥" + StringUtil.double2StrWithoutCarry(2,printBean.getArrivePayMoney());
        } else if (!TextUtils.isEmpty(printBean.getPayType()) && "到付".equals(printBean.getPayType())
                && !TextUtils.isEmpty(printBean.getFee()) && (parseNumber(printBean.getFee()) > 0)) {
            payText = "到付:￥" + StringUtil.double2StrWithoutCarry(2,printBean.getFee());
        }
    }

    /**
     * Empty on purpose; drawing is driven from onConnected.
     */
    @Override
    public void start() {

    }

    @Override
    public void onConnected() {
        // Has to run before any drawing, because the offsets and payText it sets are read by every
        // draw method below.
        initPrintParams();

        // Type 1 is the waybill alone, 2 the detail copy alone, 3 the waybill above the detail
        // copy, and 4 or 5 the waybill above a receipt copy. Any other value draws nothing.
        if (printBean.getPrintOnePageType() == 1) {
            drawGridLines(pageWidth);
            drawHeader(pageWidth, false, false);
            drawWaybillBody(pageWidth, false);
        } else if (printBean.getPrintOnePageType() == 2) {
            // The detail copy uses its own grid and the small header variant, with a larger QR
            // code on the right and no logo.
            drawGridLinesBackOrder(pageWidth);
            drawHeader(pageWidth, false, true);
            drawDetailLayout(pageWidth);
        } else if (printBean.getPrintOnePageType() == 3) {
            drawHeader(pageWidth, false, false);
            // The detail header's y is offset by pageHeight, so it lands on the lower copy.
            drawHeader(pageHeight, false, true);
            drawGridLines(pageWidth);
            drawGridLinesBackOrder(pageHeight);
            drawWaybillBody(pageWidth, false);
            drawDetailLayout(pageHeight);
        } else if (printBean.getPrintOnePageType() == 4 || printBean.getPrintOnePageType() == 5) {
            // The receipt copy repeats the full waybill grid and body at the second offset. back =
            // true makes the header show "回单" and the body swap the two parties.
            drawGridLines(pageWidth);
            drawGridLines(pageHeight);
            drawHeader(pageWidth, false, false);
            drawHeader(pageHeight, true, false);
            drawWaybillBody(pageWidth, false);
            drawWaybillBody(pageHeight, true);
        }
    }

    /**
     * 面单头部信息
     *
     * @param beginHeight 偏移
     * @param back        是否为打印回单
     * @param backOrder   是否为明细小头部
     */
    private void drawHeader(int beginHeight, boolean back, boolean backOrder) {
        // The backOrder variant puts a 180-dot QR at x = 576 - 200 = 376. The normal variant puts
        // a 130-dot QR at the left margin near the bottom of the copy, with the logo above it.
        if (backOrder) {
            printer.drawBitmap(defaultWidth - 200, (79 + beginHeight) * 8, createQrCode(180, back));
        } else {
            printer.drawBitmap(leftMargin, (100 + beginHeight) * 8, createQrCode(130, back));
            Bitmap logoBitmap = BluetoothPrinterUtil.loadScaledBitmap(mContext, R.drawable.recive_logo_45_55, 1.0);
            printer.drawBitmap(leftMargin, (61 + beginHeight) * 8, logoBitmap);
        }

        // The top-right corner holds exactly one thing: the PetroChina bitmap at x 360, "回单" for a
        // receipt copy, or else the value-added tags or the plain order text.
        if (printBean.isPetroChina()) {
            Bitmap cigaretteBitmap = BluetoothPrinterUtil.loadScaledBitmap(mContext, R.drawable.petrochina, 1.0);
            printer.drawBitmap(360, (4 + beginHeight) * 8, cigaretteBitmap);
        } else {
            if (back) {
                // Right-aligned by subtracting the measured width from the label width.
                printer.drawText(defaultWidth - measureWidth("回单", 56), (4 + beginHeight) * 8, "回单", 56, 0, 1, false, false);
            } else {
                // The entries are appended to printBean's own list, which persists between calls.
                // The size check only limits when an entry is added; it does not stop a later
                // header call from adding again.
                if (printBean.isStarLinkFile() && printBean.getValueAddedPrintList().size() <= 1) {
                    PrintBean.ValueAddedPrintInfo valueAddedPrintInfo = new PrintBean.ValueAddedPrintInfo();
                    valueAddedPrintInfo.setType(67);
                    valueAddedPrintInfo.setName("星联文件");
                    valueAddedPrintInfo.setPrintText("文件");
                    printBean.addPrintValueAdded(valueAddedPrintInfo);
                }

                // Same rule as above, except that a back-order waybill never gets the same-city
                // entry.
                if (printBean.isStarlinkOneCity() && printBean.getValueAddedPrintList().size() <= 1 && !printBean.isBackOrder()) {
                    PrintBean.ValueAddedPrintInfo valueAddedPrintInfo = new PrintBean.ValueAddedPrintInfo();
                    valueAddedPrintInfo.setType(66);
                    valueAddedPrintInfo.setName("星联同城件");
                    valueAddedPrintInfo.setPrintText("同城件");
                    printBean.addPrintValueAdded(valueAddedPrintInfo);
                }

                // With no value-added entries, "普通订单" is shown unless RuleUtil treats the barcode
                // as a star-union code, in which case the corner stays blank.
                if (CollectionUtil.isEmpty(printBean.getValueAddedPrintList())) {
                    if (!RuleUtil.isStarUnionCode(printBean.getBarcode())) {
                        printer.drawText(defaultWidth - measureWidth("普通订单", 56), (4 + beginHeight) * 8, "普通订单", 56, 0, 1, false, false);
                    }
                } else {
                    //单个增值服务用48号字，多个时用默认字号
                    int valueAddSize = 48;
                    if (printBean.getValueAddedPrintList().size() > 1) {
                        valueAddSize = textSize;
                    }
                    // The order is kept. drawValueAddedInfo draws nothing; it reads each entry's
                    // width and height and stores x and y on it, so it comes after the loading and
                    // sizing calls and before printValueAdded.
                    loadValueAddedBitmaps();
                    sizeValueAddedInfo(valueAddSize);
                    drawValueAddedInfo(beginHeight, back);
                    printValueAdded(valueAddSize);
                }
            }

        }
    }

    /**
     * Packs value-added entries into the top-right corner, right to left, with 8-dot gaps, on at
     * most two rows.
     */
    private void drawValueAddedInfo(int beginHeight, boolean back) {
        int valueAddedLen = printBean.getValueAddedPrintList().size();
        // Only the first four entries get positions; any further entries keep whatever coordinates
        // they already had.
        if (valueAddedLen > 4) {
            valueAddedLen = 4;
        }
        // An entry counts only if it has a bitmap or non-empty text. The checks are nested, so if
        // an entry further right does not count, none of the entries after it are placed.
        switch (valueAddedLen) {
            case 1:
                PrintBean.ValueAddedPrintInfo value = printBean.getValueAddedPrintList().get(0);
                if (value != null && (value.getPrintBitmap() != null || !TextUtils.isEmpty(value.getPrintText()))) {
                    //单一的码段或者增值服务Y坐标靠上
                    value.setY((4 + beginHeight) * 8);
                    // Right-aligned with an 8-dot margin. For example, a 100-dot tag gets x = 576
                    // - 100 - 8 = 468.
                    value.setX(defaultWidth - value.getWidth() - 8f);
                }
                break;
            case 2:
                // Index 1 takes the rightmost slot and index 0 sits to its left. With widths 100
                // for index 1 and 80 for index 0, the x values are 468 and 576 - 80 - 100 - 16 =
                // 380.
                PrintBean.ValueAddedPrintInfo value1 = printBean.getValueAddedPrintList().get(1);
                if (value1 != null && (value1.getPrintBitmap() != null || !TextUtils.isEmpty(value1.getPrintText()))) {
                    value1.setY((4 + beginHeight) * 8);
                    value1.setX(defaultWidth - value1.getWidth() - 8f);
                    PrintBean.ValueAddedPrintInfo value2 = printBean.getValueAddedPrintList().get(0);
                    if (value2 != null && (value2.getPrintBitmap() != null || !TextUtils.isEmpty(value2.getPrintText()))) {
                        value2.setY((4 + beginHeight) * 8);
                        value2.setX(defaultWidth - value2.getWidth() - value1.getWidth() - 8f - 8f);
                    }
                }
                break;
            case 3:
                PrintBean.ValueAddedPrintInfo value3 = printBean.getValueAddedPrintList().get(1);
                if (value3 != null && (value3.getPrintBitmap() != null || !TextUtils.isEmpty(value3.getPrintText()))) {
                    value3.setY((4 + beginHeight) * 8);
                    value3.setX(defaultWidth - value3.getWidth() - 8f);
                    PrintBean.ValueAddedPrintInfo value4 = printBean.getValueAddedPrintList().get(0);
                    if (value4 != null && (value4.getPrintBitmap() != null || !TextUtils.isEmpty(value4.getPrintText()))) {
                        value4.setY((4 + beginHeight) * 8);
                        value4.setX(defaultWidth - value4.getWidth() - value3.getWidth() - 8f - 8f);
                        // The third entry goes alone on a second row, right-aligned, 8 dots below
                        // the bottom of index 0.
                        PrintBean.ValueAddedPrintInfo value5 = printBean.getValueAddedPrintList().get(2);
                        if (value5 != null && (value5.getPrintBitmap() != null || !TextUtils.isEmpty(value5.getPrintText()))) {
                            //3个码段，第一行打印两个，第二行打印一个并靠右对齐
                            value5.setY(value4.getY() + value4.getHeight() + 8f);
                            value5.setX(defaultWidth - value5.getWidth() - 8f);
                        }
                    }
                }
                break;
            case 4:
                PrintBean.ValueAddedPrintInfo value7 = printBean.getValueAddedPrintList().get(1);
                if (value7 != null && (value7.getPrintBitmap() != null || !TextUtils.isEmpty(value7.getPrintText()))) {
                    //单行靠右
                    value7.setY((4 + beginHeight) * 8);
                    value7.setX(defaultWidth - value7.getWidth() - 8f);
                    PrintBean.ValueAddedPrintInfo value8 = printBean.getValueAddedPrintList().get(0);
                    if (value8 != null && (value8.getPrintBitmap() != null || !TextUtils.isEmpty(value8.getPrintText()))) {
                        value8.setY((4 + beginHeight) * 8);
                        value8.setX(defaultWidth - value8.getWidth() - value7.getWidth() - 8f - 8f);

                        // Index 3 goes under index 1 at the right edge. Index 2 sits left of index
                        // 3, with its x computed from index 3's width, so it is not necessarily
                        // under index 0.
                        PrintBean.ValueAddedPrintInfo value9 = printBean.getValueAddedPrintList().get(3);
                        if (value9 != null && (value9.getPrintBitmap() != null || !TextUtils.isEmpty(value9.getPrintText()))) {
                            //4个码段,将后面两个码段放在第二行
                            value9.setY(value7.getY() + value7.getHeight() + 8f);
                            value9.setX(defaultWidth - value9.getWidth() - 8f);

                            PrintBean.ValueAddedPrintInfo value10 = printBean.getValueAddedPrintList().get(2);
                            if (value10 != null && (value10.getPrintBitmap() != null || !TextUtils.isEmpty(value10.getPrintText()))) {
                                value10.setY(value8.getY() + value8.getHeight() + 8f);
                                value10.setX(defaultWidth - value10.getWidth() - value9.getWidth() - 8f - 8f);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 外层网格线
     *
     * @param beginHeight 偏移
     */
    private void drawGridLines(int beginHeight) {
        //打印各个外层的横竖线
        printer.drawLine(1, 0, (21 + beginHeight) * 8, defaultWidth, (21 + beginHeight) * 8, true);
        // Horizontal rules mark the row bands at rows 21, 41, 52, 100 and 120. The rules at rows
        // 77 and 86 stop at x 440, and the rule at row 94 spans only 440 to the right edge. For
        // example, with an offset of -4, the row 41 line sits at y = 296.
        printer.drawLine(1, 0, (41 + beginHeight) * 8, defaultWidth, (41 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (52 + beginHeight) * 8, defaultWidth, (52 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (77 + beginHeight) * 8, 440, (77 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (86 + beginHeight) * 8, 440, (86 + beginHeight) * 8, true);
        printer.drawLine(1, 440, (94 + beginHeight) * 8, defaultWidth, (94 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (120 + beginHeight) * 8, defaultWidth, (120 + beginHeight) * 8, true);
        // A vertical rule at x 64 from row 52 to row 86 separates the narrow label column from the
        // address text.
        printer.drawLine(1, 64, (52 + beginHeight) * 8, 64, (86 + beginHeight) * 8, true);

        // On a back-order waybill, the x 440 divider runs down to row 120. The row 100 rule stops
        // at the divider, and a short rule at row 115 closes the right cell that holds the courier
        // codes and merchant name.
        if (printBean.isBackOrder()) {
            printer.drawLine(1, 440, (41 + beginHeight) * 8, 440, (120 + beginHeight) * 8, true);
            //退改单网格线
            printer.drawLine(1, 0, (100 + beginHeight) * 8, 440, (100 + beginHeight) * 8, true);
            printer.drawLine(1, 440, (115 + beginHeight) * 8, defaultWidth, (115 + beginHeight) * 8, true);
        } else {
            printer.drawLine(1, 0, (100 + beginHeight) * 8, defaultWidth, (100 + beginHeight) * 8, true);
            printer.drawLine(1, 440, (41 + beginHeight) * 8, 440, (100 + beginHeight) * 8, true);
        }
    }

    /**
     * 明细网格线
     *
     * @param beginHeight 偏移
     */
    private void drawGridLinesBackOrder(int beginHeight) {
        // Rule rows match the bands that drawDetailLayout fills: barcode, receiver, sender, goods,
        // amounts and remarks.
        printer.drawLine(1, 0, (15 + beginHeight) * 8, defaultWidth, (15 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (35 + beginHeight) * 8, defaultWidth, (35 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (57 + beginHeight) * 8, defaultWidth, (57 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (79 + beginHeight) * 8, defaultWidth, (79 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (103 + beginHeight) * 8, defaultWidth, (103 + beginHeight) * 8, true);
        printer.drawLine(1, 0, (115 + beginHeight) * 8, defaultWidth, (115 + beginHeight) * 8, true);
        // A vertical rule at x 72 beside the "收" and "寄" labels, whose text starts at leftMargin +
        // 72.
        printer.drawLine(1, 72, (35 + beginHeight) * 8, 72, (79 + beginHeight) * 8, true);
        // A vertical rule at x 288 that splits the weight and collect column from the declared
        // value and freight text drawn at x 296.
        printer.drawLine(1, 288, (103 + beginHeight) * 8, 288, (115 + beginHeight) * 8, true);
    }

    /**
     * 面单主体部分
     *
     * @param beginHeight 偏移
     * @param back        是否打印回单
     */
    private void drawWaybillBody(int beginHeight, boolean back) {
        // Start from the normal waybill values. They are replaced below only when the bean is a
        // receipt waybill.
        String barcodeStr = printBean.getBarcode();
        String pageStr = printBean.getBigPen();
        String sendStation = printBean.getSendStation();
        String receiveName = printBean.getReceiveName();
        String receiver = receiveName + "  " + getPhoneNumber(back);
        String receiveAddress = printBean.getReceiveAddress();
        String sender = printBean.getSendName() + "  " + printBean.getSendPhone();
        String sendAddress = printBean.getSendAddress();
        String goodsName = printBean.getGoodsName();
        // On a receipt copy, the receipt number, its big-pen text and station are used. Sender and
        // receiver are swapped and the goods become "文件", so the return trip reads correctly. Each
        // copy also prints the other copy's number.
        if (printBean.isReceipt()) {
            barcodeStr = back ? printBean.getReceiptOrder() : printBean.getBarcode();
            pageStr = back ? printBean.getReceiptBigPen() : printBean.getBigPen();
            sendStation = back ? printBean.getReceiptSendStation() : printBean.getSendStation();
            receiveName = back ? printBean.getSendName() : printBean.getReceiveName();
            receiver = receiveName + "  " + getPhoneNumber(back);
            receiveAddress = back ? printBean.getSendAddress() : printBean.getReceiveAddress();
            sender = back ? printBean.getReceiveName() + "  " + printBean.getReceivePhone() : printBean.getSendName() + "  " + printBean.getSendPhone();
            sendAddress = back ? printBean.getReceiveAddress() : printBean.getSendAddress();
            goodsName = back ? "文件" : printBean.getGoodsName();
            String originalOrder = back ? "原单号:" + printBean.getBarcode() : "回单号:" + printBean.getReceiptOrder();
            // The reference line sits at row 9 on the receipt copy and row 11 otherwise.
            // FPrinterModel printers always use row 11.
            int dst = back ? (9 + beginHeight) * 8 : (11 + beginHeight) * 8;
            if (printer instanceof FPrinterModel) {
                dst = (11 + beginHeight) * 8;
            }
            printer.drawText(leftMargin, dst, originalOrder, 20, 0, 0, false, false);
        }

        //大头笔
        printer.drawCenteredText(leftMargin, (beginHeight + 14) * 8, defaultWidth, (21 + beginHeight) * 8,
                pageStr, 48, 1, false, false, true);
        //一维码 + 简码
        drawBarcodeBlock(beginHeight, barcodeStr);
        //目的地
        printer.drawText(leftMargin, (beginHeight + 44) * 8, sendStation, 48, 0, 1, false, false);
        //具体时间
        String printTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        printer.drawText(leftMargin + 280, (beginHeight + 50) * 8, printTime, 16, 0, 0, false, false);
        //四段码
        drawFourMark(printBean.isReceipt() && back, beginHeight);
        //收件人信息
        if (measureWidth(receiver, textSize) >= (440 - (leftMargin + 80))) {
            printer.drawText(leftMargin + 64, (beginHeight + 53) * 8, receiveName, textSize, 0, 1, false, false);
            printer.drawText(leftMargin + 64, (beginHeight + 57) * 8, getPhoneNumber(back), textSize, 0, 1, false, false);
        } else {
            printer.drawText(leftMargin + 64, (beginHeight + 53) * 8, receiver, textSize, 0, 1, false, false);
        }
        // The address wraps inside the box from x 72 to 432, between rows 62 and 94.
        printer.drawWrappedText(leftMargin + 64, (beginHeight + 62) * 8, 432, (beginHeight + 94) * 8, receiveAddress, 24, 0, false, false);

        //寄件人信息
        printer.drawCenteredText(leftMargin, (beginHeight + 77) * 8, 64, (beginHeight + 86) * 8, "寄", textSize, 0, false, false, true);
        printer.drawText(leftMargin + 64, (beginHeight + 78) * 8, sender, 20, 0, 0, false, false);
        printer.drawWrappedText(leftMargin + 64, (beginHeight + 81) * 8, 432, (beginHeight + 98) * 8, sendAddress, 16, 0, false, false);

        //货物信息
        printer.drawText(leftMargin + 8, (beginHeight + 87) * 8, "品名内容:", 20, 0, 1, false, false);
        if (!TextUtils.isEmpty(goodsName)) {
            // This is the space left of the x = 440 divider after the label. On overflow the first
            // line takes at most goodsNameWidth / 16 + 2 characters. For example, a label width of 100
            // leaves 316, so 19 + 2 = 21 characters.
            int goodsNameWidth = 440 - (leftMargin + 8 + measureWidth("品名内容:", 20) + 8);
            if (measureWidth(goodsName, 16) <= goodsNameWidth) {
                printer.drawText(112, (beginHeight + 87) * 8, goodsName, 16, 0, 0, false, false);
            } else {
                int contentLength = goodsNameWidth / 16;
                // Math.min keeps the cut inside the string when the name has fewer characters than
                // the computed limit. The remainder then continues wrapped from row 90.
                int cutIndex = Math.min(contentLength + 2, goodsName.length());
                String content1 = goodsName.substring(0, cutIndex);
                String content2 = goodsName.substring(cutIndex);
                printer.drawText(112, (beginHeight + 87) * 8, content1, 16, 0, 0, false, false);
                printer.drawWrappedText(112, (beginHeight + 90) * 8, 432, (beginHeight + 110) * 8,
                        content2, 16, 0, false, false);
            }
        }
        String empCode = "";
        String takeInEmpCode = "";
        // Only the part after the first dot of the employee code is used. For example, "123.4567"
        // gives "4567"; a code without a dot leaves empCode empty.
        if (!TextUtils.isEmpty(printBean.getEmpCode())) {
            if (printBean.getEmpCode().contains(".")) {
                empCode = printBean.getEmpCode().split("\\.")[1];
            }
        }

        //退改单
        if (printBean.isBackOrder()) {
            String courierInfo;
            // With a collection employee code, the cell shows both codes, as "4567/890".
            if (!TextUtils.isEmpty(printBean.getTakeInEmpCode())) {
                takeInEmpCode = printBean.getTakeInEmpCode();
                courierInfo = empCode + "/" + takeInEmpCode;
            } else {
                courierInfo = empCode;
            }
            printer.drawWrappedText(448, (95 + beginHeight) * 8, defaultWidth, (105 + beginHeight) * 8, courierInfo, 24, 1, false, false);
            //服务协议条款
            printer.drawWrappedText(144, (101 + beginHeight) * 8, 432, (110 + beginHeight) * 8, "本次服务适用示例快递官网(www.express.example)公示的快递服务协议条款。您对此单的签收代表您已经收到快件且包装完好无损。", 16, 0, false, false);
            //退改单打印发货人信息
            String senderName = printBean.getMerchantName();
            // The right cell is 576 - 448 = 128 dots wide. If the courier text is wider, it takes
            // a second line, so the merchant name starts lower, at row 102, and may use five lines
            // instead of six.
            int senderNameH = 98;
            int max = 6;
            if (measureWidth(courierInfo, 24) > defaultWidth - 448) {
                senderNameH = 102;
                max = 5;
            }
            List<String> customerName = splitText(senderName, 16, defaultWidth - 440);
            if (customerName.size() > max) {
                String senderTmpName = "";
                for (int i = 0; i < max; i++) {
                    senderTmpName = senderTmpName + customerName.get(i);
                }
                senderName = senderTmpName + "...";
            }
            printer.drawWrappedText(448, (senderNameH + beginHeight) * 8, defaultWidth, (120 + beginHeight) * 8, senderName, 16, 0, false, false);
            //单据类型
            int pHeight = 116 + beginHeight;
            String typeName = "退改单";
            int tempWidth = measureWidth(typeName, textSize);
            printer.drawText(defaultWidth - tempWidth, pHeight * 8, typeName, textSize, 0, 1, true, false);
        } else {
            // Non-back-order waybills center the employee code in the cell bounded by x 440 to 576
            // and rows 94 to 100.
            printer.drawCenteredText(440, (94 + beginHeight) * 8, defaultWidth, (100 + beginHeight) * 8, empCode, 24, 1, false, false, true);
            //服务协议条款
            printer.drawWrappedText(144, (101 + beginHeight) * 8, defaultWidth - 48, (110 + beginHeight) * 8, "本次服务适用示例快递官网(www.express.example)公示的快递服务协议条款。您对此单的签收代表您已经收到快件且包装完好无损。", 16, 0, false, false);
        }

        //签收人/时间
        printer.drawText(144, (111 + beginHeight) * 8, "签收人/时间:", 20, 0, 1, false, false);
        //如果是到付代收则打印
        if (payText.contains("到付") || payText.contains("代收")) {
            int contentY = 117 + beginHeight;
            printer.drawText(leftMargin, contentY * 8, payText, 24, 0, 1, false, false);
        }

        //底部验视  实名
        if (!printBean.isReceipt() || !back) {
            int nameY = 122 + beginHeight;
            String checkName = "";
            if (printBean.isMarks()) {
                checkName = "已验视   ";
            }
            if (printBean.isRealName()) {
                checkName += "已实名";
            }
            // trim removes the spaces after "已验视" when real name is absent, so right alignment
            // uses the visible text width. With both flags set, the text is "已验视   已实名".
            String realName = checkName.trim();
            printer.drawText(defaultWidth - measureWidth(realName, 24), nameY * 8, realName, 24, 0, 1, false, false);
        }
    }

    /**
     * 四段码，最多打印两行
     *
     * @param receipt     是否打印回单的四段码
     * @param beginHeight 偏移
     */
    private void drawFourMark(boolean receipt, int beginHeight) {
        // Shows the receipt's four-part code only on a receipt copy of a receipt waybill, as
        // passed by drawWaybillBody.
        String fourMark;
        if (receipt) {
            fourMark = printBean.getReceiptFourMark();
        } else {
            fourMark = printBean.getFourMark();
        }
        // At most eight characters are kept.
        if (fourMark.length() > 8) {
            fourMark = fourMark.substring(0, 8);
        }
        // The line width equals four wide characters at the current text size, so the code is
        // split at that width.
        int numberSectionMaxLength = measureWidth("好好好好", textSize);
        List<String> numberSection = splitText(fourMark, textSize, numberSectionMaxLength);
        // Only the first two split lines are printed, at rows 42 and 47 (i * 5 + 42). A code that
        // fits on one line is printed lower, at row 45.
        if (numberSection.size() > 1) {
            for (int i = 0; i < numberSection.size(); i++) {
                if (i == 2) {
                    break;
                }
                int positionY = i * 5 + 42 + beginHeight;
                printer.drawText(448, (positionY * 8), numberSection.get(i), textSize, 0, 1, false, false);
            }
        } else {
            printer.drawText(448, (45 + beginHeight) * 8, fourMark, textSize, 0, 1, false, false);
        }
    }


    /**
     * 明细主体内容
     *
     * @param beginHeight 偏移
     */
    private void drawDetailLayout(int beginHeight) {
        // The detail copy always uses the original waybill number and the unswapped parties. For a
        // receipt waybill it also shows the receipt number at row 11.
        if (printBean.isReceipt()) {
            String backOrder = "回单号:" + printBean.getReceiptOrder();
            printer.drawText(leftMargin, (11 + beginHeight) * 8, backOrder, 20, 0, 0, false, false);
        }

        //一维码
        printer.drawBarcode(64, (16 + beginHeight) * 8, printBean.getBarcode(), 0, 0, 4, 100);
        //单号
        printer.drawCenteredText(leftMargin, (29 + beginHeight) * 8, defaultWidth, (35 + beginHeight) * 8,
                formatSpaced(printBean.getBarcode()), 24, 1, false, false, true);
        //收件人
        printer.drawCenteredText(leftMargin, (35 + beginHeight) * 8, 64, (57 + beginHeight) * 8, "收", textSize, 1, false, false, true);
        // Name and phone share one line here, with no width check.
        printer.drawText(leftMargin + 72, (36 + beginHeight) * 8, printBean.getReceiveName() + "  " + printBean.getReceivePhone(), 24, 0, 0, false, false);
        printer.drawWrappedText(leftMargin + 72, (41 + beginHeight) * 8, defaultWidth - 16, (90 + beginHeight) * 8, printBean.getReceiveAddress(), 24, 0, false, false);
        //寄件人
        printer.drawCenteredText(leftMargin, (57 + beginHeight) * 8, 64, (79 + beginHeight) * 8, "寄", textSize, 1, false, false, true);
        printer.drawText(leftMargin + 72, (58 + beginHeight) * 8, printBean.getSendName() + "  " + printBean.getSendPhone(), 24, 0, 0, false, false);
        printer.drawWrappedText(leftMargin + 72, (63 + beginHeight) * 8, defaultWidth - 16, (100 + beginHeight) * 8, printBean.getSendAddress(), 24, 0, false, false);
        //物品
        printer.drawText(leftMargin, (80 + beginHeight) * 8, "品名内容:", 24, 0, 1, false, false);
        printer.drawWrappedText(leftMargin, (84 + beginHeight) * 8, defaultWidth - 176, (103 + beginHeight) * 8, printBean.getGoodsName(), 16, 0, false, false);
        printer.drawCenteredText(defaultWidth - 192, (99 + beginHeight) * 8, defaultWidth - 16, (103 + beginHeight) * 8, "扫码享示例快递服务", 16, 0, false, false, true);
        //计费重量
        String weightStr = StringUtil.double2StrWithoutCarry(2, printBean.getWeight());
        // When the formatted value is exactly "0", the field is left blank rather than printing
        // zero. The same rule applies to the collect amount, declared value and freight below.
        String weight = "0".equals(weightStr) ? "" : weightStr + " kg";
        printer.drawText(leftMargin, (106 + beginHeight) * 8, "计费重量:" + weight, 24, 0, 0, false, false);
        //代收金额
        String arrivePayStr = StringUtil.double2StrWithoutCarry(2, printBean.getArrivePayMoney());
        String arrivePayMoney = "0".equals(arrivePayStr) ? "" : "￥" + arrivePayStr;
        printer.drawText(leftMargin, (110 + beginHeight) * 8, "代收金额:" + arrivePayMoney, 24, 0, 0, false, false);
        //申报价值
        String support = StringUtil.double2StrWithoutCarry(2, printBean.getSupportValueAmount());
        String supportValueMoney = "0".equals(support) ? "" : "￥" + support;
        printer.drawText(296, (106 + beginHeight) * 8, "申报价值:" + supportValueMoney, 24, 0, 0, false, false);
        //运费
        String payWay = "";
        // Only freight-to-pay text selects "到付运费". A collect-money payText does not, so those
        // labels fall through to the monthly or cash wording based on the pay type.
        if (payText.contains("到付")) {
            payWay = "到付运费:";
        } else if (printBean.getPayType() != null && printBean.getPayType().contains("月结")) {
            payWay = "月结运费:";
        } else {
            payWay = "现付运费:";
        }
        String freightMoneyStr = StringUtil.double2StrWithoutCarry(2, printBean.getFee());
        String freightMoney = "0".equals(freightMoneyStr) ? "" : "￥" + freightMoneyStr;
        printer.drawText(296, (110 + beginHeight) * 8, payWay + freightMoney, 24, 0, 0, false, false);

        //备注
        printer.drawText(leftMargin, (116 + beginHeight) * 8, "备注:", 24, 0, 1, false, false);
        String printDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // The date is right-aligned at row 116 using its measured width.
        printer.drawText(defaultWidth - measureWidth(printDate, 24), (116 + beginHeight) * 8, printDate, 24, 0, 0, false, false);
        //单据类型
        int pHeight = 120 + beginHeight;
        String typeName = "寄件联";
        // The copy type label is placed at a fixed 160 dots from the right edge, not by measured
        // width.
        printer.drawText(defaultWidth - 160, pHeight * 8, typeName, textSize, 0, 1, false, false);
    }

    /**
     * Builds a square QR bitmap len dots on each side. A receipt copy encodes the receipt number;
     * all other cases encode the waybill number.
     */
    private Bitmap createQrCode(int len, boolean back) {
        String barcode = printBean.getBarcode();
        String qrCodeBarcode = barcode;
        if (printBean.isReceipt()) {
            qrCodeBarcode = back ? printBean.getReceiptOrder() : printBean.getBarcode();
        }
        // The URL prefix comes from shared preferences, with a built-in default when it is empty.
        // The number is appended directly, with no separator or encoding.
        String rrUrl = ShareManager.getInstance().getString("KEY_IN_DUPLICATE_QR_URL");
        if (TextUtils.isEmpty(rrUrl)) {
            rrUrl = "https://m.express.example/waybill/detail?id=";
        }
        return QrCodeEncoder.encode(rrUrl + qrCodeBarcode, len, len);
    }

    /**
     * Draws the main horizontal barcode at x 64 with its spaced number centered under it. It then
     * adds a side barcode whose layout depends on the printer class.
     */
    private void drawBarcodeBlock(int beginHeight, String barcodeStr) {
        //打印条形码
        printer.drawBarcode(64, (23 + beginHeight) * 8, barcodeStr, 0, 0, 4, 100);
        //条形码下的单号
        printer.drawCenteredText(leftMargin, (36 + beginHeight) * 8, defaultWidth, (42 + beginHeight) * 8,
                formatSpaced(barcodeStr), 24, 1, false, false, true);

        //各型号打印机的竖排简码
        if (printer instanceof a_2) {
            // The first matching class wins. A printer of none of these classes gets no side
            // barcode.
            drawBarcode0(beginHeight, barcodeStr);
        } else if (printer instanceof CpclLabelPrinter) {
            drawBarcode90B(beginHeight, barcodeStr);
        } else if (printer instanceof BluetoothPrinter) {
            drawBarcode90A(beginHeight, barcodeStr);
        }else if (printer instanceof FPrinterModel) {
            drawBarcode270(beginHeight, barcodeStr);
        }
    }
    /**
     * For FPrinterModel, the side barcode starts higher, at row 59, and its number is written with
     * 270 as the fifth drawText argument, not the 1 used by the other variants.
     */
    private void drawBarcode270(int beginHeight, String barcodeStr) {
        printer.drawBarcode(448, (59 + beginHeight) * 8, barcodeStr, 0, 90, 2, 70);
        printer.drawText(defaultWidth - 40, (84 + beginHeight) * 8, formatSpaced(barcodeStr), 24, 270, 1, false, false);
    }

    /**
     * This and drawBarcode90B issue identical calls; drawBarcode0 differs only in passing 1
     * instead of 90 as the barcode's fifth argument.
     */
    private void drawBarcode90A(int beginHeight, String barcodeStr) {
        printer.drawBarcode(448, (88 + beginHeight) * 8, barcodeStr, 0, 90, 2, 70);
        printer.drawText(defaultWidth - 40, (87 + beginHeight) * 8, formatSpaced(barcodeStr), 24, 1, 1, false, false);
    }

    private void drawBarcode90B(int beginHeight, String barcodeStr) {
        printer.drawBarcode(448, (88 + beginHeight) * 8, barcodeStr, 0, 90, 2, 70);
        printer.drawText(defaultWidth - 40, (87 + beginHeight) * 8, formatSpaced(barcodeStr), 24, 1, 1, false, false);
    }

    private void drawBarcode0(int beginHeight, String barcodeStr) {
        printer.drawBarcode(448, (88 + beginHeight) * 8, barcodeStr, 0, 1, 2, 70);
        printer.drawText(defaultWidth - 40, (87 + beginHeight) * 8, formatSpaced(barcodeStr), 24, 1, 1, false, false);
    }
}
