/*
 * Lays out a three-section waybill label by sending line, text, barcode and bitmap commands to the
 * inherited printer, filled from the fields of printBean. Each section is drawn by two methods,
 * one for its grid lines and one for its content: start and onConnected use pageWidth as the base
 * row, onDisconnected and onTimeout use pageHeight, and onFinish and onError use sPrintCount. A
 * base row plus an offset is multiplied by 8 to get a y coordinate, while x positions are given
 * directly within defaultWidth. The constructor sets the three base rows from the concrete
 * controller class, so the sections shift per printer model. The top-right corner of the first
 * section holds either one special mark or up to four value-added service entries, which are
 * loaded, sized, positioned and printed in that order.
 */
package com.brivitro.ztohand.printer.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import printer.BluetoothPrinter;

import com.f.printer.FPrinterModel;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qr.printer.QrPrinterModel;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.printer.PrinterController;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.printer.bean.PrintBean;

import java.util.Date;
import java.util.List;

import ixlavik.cpcl.IxlavikPrinter;

/**
 * 功能: 标准面单 标签打印
 */
@NBSInstrumented
public class WaybillLabelPrinter extends PrintTask {

    /**
     * Kept only to load the drawable resource in cancelPendingCallbacks.
     */
    private Context context;

    /**
     * The four checks are separate ifs, so a controller matching several types keeps the values of
     * the last match, and one matching none keeps whatever PrintTask set. For QrPrinterModel the
     * first section is based on row -2, the second on row 98 and the third on row 49 * 3 = 147.
     */
    public WaybillLabelPrinter(PrinterController controller, Context context) {
        super(context, controller);
        this.context = context;
        // Right edge x coordinate for full-width rules and for right-aligned text.
        defaultWidth = 576;
        printMode = 1600;
        if (controller instanceof QrPrinterModel) {
            pageWidth = -2;
            pageHeight = 98;
            sPrintCount = (int) (49 * 3f);
        }
        if (controller instanceof IxlavikPrinter) {
            pageWidth = -2;
            pageHeight = 97;
            sPrintCount = (int) (49 * 3f);
        }
        if (controller instanceof FPrinterModel) {
            pageWidth = -2;
            pageHeight = 96;
            sPrintCount = (int) (49 * 3f);
        }
        // Moves the first section two rows higher than the other models and the third section one
        // row higher (146 instead of 147).
        if (controller instanceof BluetoothPrinter) {
            pageWidth = -4;
            pageHeight = 95;
            sPrintCount = (int) (49 * 3f) - 1;
        }
    }

    /**
     * Grid for the first section: full-width rules at rows 12, 29, 39, 50, 65 and 80 past
     * pageWidth, then vertical dividers at x=416 (rows 39–50, left of the four-mark), x=64 (rows
     * 50–100, between the one-character labels and their content) and x=288 (rows 80–100, left of
     * the signature area). With pageWidth -2 the first rule is at (−2 + 12) * 8 = 80.
     */
    @Override
    public void start() {
        /*绘制表格*/
        printer.drawLine(1, 0, (pageWidth + 12) * 8, defaultWidth, (pageWidth + 12) * 8, true);
        printer.drawLine(1, 0, (pageWidth + 29) * 8, defaultWidth, (pageWidth + 29) * 8, true);
        printer.drawLine(1, 0, (pageWidth + 39) * 8, defaultWidth, (pageWidth + 39) * 8, true);
        printer.drawLine(1, 0, (pageWidth + 50) * 8, defaultWidth, (pageWidth + 50) * 8, true);
        printer.drawLine(1, 0, (pageWidth + 65) * 8, defaultWidth, (pageWidth + 65) * 8, true);
        printer.drawLine(1, 0, (pageWidth + 80) * 8, defaultWidth, (pageWidth + 80) * 8, true);
        printer.drawLine(1, 416, (pageWidth + 39) * 8, 416, (pageWidth + 50) * 8, true);
        printer.drawLine(1, 64, (pageWidth + 50) * 8, 64, (pageWidth + 100) * 8, true);
        printer.drawLine(1, 288, (pageWidth + 80) * 8, 288, (pageWidth + 100) * 8, true);
    }

    /**
     * Fills the cells that start outlines, using the same pageWidth base so text and rules stay
     * aligned.
     */
    @Override
    public void onConnected() {
        // Priority for the amount line: the 优鲜送 flag first, then a positive collection amount,
        // then a positive fee when the pay type is 到付, else the bare label. With collection "0",
        // pay type 到付 and fee "12.5", the third branch is taken.
        String arriveStr;
        if (printBean.isYXS()) {
            arriveStr = "优鲜送";
        } else if (!TextUtils.isEmpty(printBean.getArrivePayMoney()) && parseNumber(printBean.getArrivePayMoney()) > 0.0) {
            arriveStr = "代收金额：￥" + StringUtil.double2StrWithoutCarry(2, printBean.getArrivePayMoney());
        } else if (!TextUtils.isEmpty(printBean.getPayType()) && "到付".equals(printBean.getPayType())
                && !TextUtils.isEmpty(printBean.getFee()) && parseNumber(printBean.getFee()) > 0.0) {
            arriveStr = "到付运费：￥" + StringUtil.double2StrWithoutCarry(2, printBean.getFee());
        } else {
            arriveStr = "代收金额：";
        }
        // Draws the top-row corner mark before the rest of the content; this call may also add a
        // Starlink entry to printBean's value-added list.
        cancelPendingCallbacks();
        // Stays empty when there is no receipt order, so nothing visible prints at row 9; a
        // receipt label gets 回单号, any other label 原单号.
        String barStr = "";
        if (printBean.isReceipt() && !(TextUtils.isEmpty(printBean.getReceiptOrder()))) {
            barStr = "回单号:" + printBean.getReceiptOrder();
        }
        if (!printBean.isReceipt() && !(TextUtils.isEmpty(printBean.getReceiptOrder()))) {
            barStr = "原单号:" + printBean.getReceiptOrder();
        }
        printer.drawText(16, (pageWidth + 9) * 8, barStr, 20, 0, 0, false, false);
        // The barcode starts at row 14 and its spaced digits sit in rows 26–29, just below it and
        // above the rule at row 29.
        printer.drawBarcode(64, (pageWidth + 14) * 8, printBean.getBarcode(), 0, 0, 4, 90);
        printer.drawTextBox(0, (pageWidth + 26) * 8, defaultWidth, (pageWidth + 29) * 8, formatSpaced(printBean.getBarcode()), 24, 1, false, false, true);
        printer.drawTextBox(0, (pageWidth + 31) * 8, defaultWidth, (pageWidth + 37) * 8, printBean.getBigPen(), 48, 1, false, false, true);
        printer.drawText((pageWidth + 5) * 8, (pageWidth + 42) * 8, printBean.getSendStation(), 48, 0, 1, false, false);
        String date = "";
        // Takes the part after the first dot of the employee code, e.g. "A.B.C" gives "B". Without
        // a dot the printed string starts with a single space before the current date.
        if (!TextUtils.isEmpty(printBean.getEmpCode()) && printBean.getEmpCode().contains(".")) {
            String[] split = printBean.getEmpCode().split("\\.");
            if (split.length > 1) {
                date = split[1];
            }
        }
        date = date + " " + DateUtil.formatDate(new Date());
        printer.drawText(208, (pageWidth + 48) * 8, date, 16, 0, 0, false, false);

        // The four-mark sits at x=424, just right of the divider that start draws at x=416.
        drawFourMark();
        printer.drawText(16, (pageWidth + 52) * 8, "收", 24, 0, 0, false, false);
        printer.drawText(16, (pageWidth + 55) * 8, "件", 24, 0, 0, false, false);
        printer.drawText(16, (pageWidth + 58) * 8, "信", 24, 0, 0, false, false);
        printer.drawText(16, (pageWidth + 61) * 8, "息", 24, 0, 0, false, false);
        // True only for receipt labels of receipt type 2; it is passed to getPhoneNumber, whose
        // result follows the receiver name.
        boolean star = printBean.isReceipt() && printBean.getReceiptType() == 2;
        printer.drawText(72, (pageWidth + 51) * 8, printBean.getReceiveName() + " " + getPhoneNumber(star), 24, 0, 1, false, false);

        printer.drawTextArea(72, (pageWidth + 56) * 8, defaultWidth - 32, (pageWidth + 90) * 8, printBean.getReceiveAddress(), 24, 1, false, false);

        printer.drawText(16, (pageWidth + 67) * 8, "寄", 24, 0, 0, false, true);
        printer.drawText(16, (pageWidth + 70) * 8, "件", 24, 0, 0, false, false);
        printer.drawText(16, (pageWidth + 73) * 8, "信", 24, 0, 0, false, false);
        printer.drawText(16, (pageWidth + 76) * 8, "息", 24, 0, 0, false, false);
        printer.drawText(72, (pageWidth + 66) * 8, printBean.getSendName() + " " + printBean.getSendPhone(), 24, 0, 0, false, false);
        printer.drawTextArea(72, (pageWidth + 70) * 8, defaultWidth - 32, (pageWidth + 100) * 8, printBean.getSendAddress(), 24, 0, false, false);

        printer.drawText(16, (pageWidth + 84) * 8, "服", 24, 0, 0, false, false);
        printer.drawText(16, (pageWidth + 92) * 8, "务", 24, 0, 0, false, false);
        // Limited to x=288 so the goods name stays left of the divider and the signature text at
        // x=304.
        printer.drawTextArea(72, (pageWidth + 81) * 8, 288, (pageWidth + 90) * 8, "内容品名:" + printBean.getGoodsName(), 16, 0, false, false);
        String weight = StringUtil.double2StrWithoutCarry(2, printBean.getWeight());
        // A formatted result of "0" prints as an empty value; otherwise " kg" is appended, e.g.
        // "1.5" becomes "1.5 kg".
        weight = "0".equals(weight) ? "" : weight + " kg";
        printer.drawText(72, (pageWidth + 88) * 8, "计费重量:" + weight, 20, 0, 0, false, false);

        // Same blanking as weight, but the 申报价值 label always prints and a non-zero value gets a ￥
        // prefix.
        String declaredValue = StringUtil.double2StrWithoutCarry(2, printBean.getSupportValueAmount());
        declaredValue = "0".equals(declaredValue) ? "" : "￥" + declaredValue;
        declaredValue = "申报价值:" + declaredValue;
        printer.drawText(72, (pageWidth + 92) * 8, declaredValue, 20, 0, 0, false, false);
        /*代收金额*/
        printer.drawText(72, (pageWidth + 96) * 8, arriveStr, 20, 0, 0, false, false);
        /*签收人*/
        printer.drawText(304, (pageWidth + 81) * 8, "签收人/签收时间", 20, 0, 0, false, false);
        /*是否验视*/
        printer.drawText(448, (pageWidth + 94) * 8, printBean.isMarks() ? "已验视" : "", lineHeight, 0, 1, false, false);
    }

    /**
     * 处理特殊包裹
     */
    private void cancelPendingCallbacks() {
        // Exactly one corner mark is chosen: the PetroChina bitmap at x=360, else 回单 for receipt
        // type 2, else the value-added entries or the plain-order text.
        if (printBean.isPetroChina()) {
            Bitmap petroChina = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.petrochina);
            printer.drawBitmap(360, 0, petroChina);
        } else if (printBean.getReceiptType() == 2) {
            String text = "回单";
            // Right-aligns the text: x = 576 minus its measured width at size 56.
            int textWidth = measureWidth(text, 56);
            printer.drawText(defaultWidth - textWidth, 0, text, 56, 0, 1, false, false);
        } else {
            //星联同城件 此处直接添加该打印项目
            if (printBean.isStarlinkOneCity() && printBean.getValueAddedPrintList().size() <= 1 && !printBean.isBackOrder()) {
                // Added only when the list holds at most one entry and the order is not a back
                // order. Because it is added before the emptiness check below, such an order never
                // falls back to the plain-order text.
                PrintBean.ValueAddedPrintInfo info = new PrintBean.ValueAddedPrintInfo();
                info.setType(66);
                info.setName("星联同城件");
                info.setPrintText("同城件");
                printBean.addPrintValueAdded(info);
            }

            //无增值服务且非星联单号时打印普通订单
            if (CollectionUtil.isEmpty(printBean.getValueAddedPrintList())) {
                // Star-union barcodes leave the corner blank when there are no value-added
                // entries.
                if (!RuleUtil.isStarUnionCode(printBean.getBarcode())) {
                    String text = "普通订单";
                    int textWidth = measureWidth(text, 56);
                    printer.drawText(defaultWidth - textWidth, 0, text, 56, 0, 1, false, false);
                }
            } else {
                //多个增值服务时使用默认字号
                int singleLineHeight = 48;
                // One entry prints at size 48; two or more share the inherited lineHeight.
                // positionValueAddedInfos reads each entry's width and height, so sizing has to
                // run before positioning.
                if (printBean.getValueAddedPrintList().size() > 1) {
                    singleLineHeight = lineHeight;
                }
                //加载打印bitmap
                loadValueAddedBitmaps();
                //添加该增值服务打印字体大小
                sizeValueAddedInfo(singleLineHeight);
                //添加该服务打印位置
                positionValueAddedInfos();
                //打印该服务
                printValueAdded(singleLineHeight);
            }
        }
    }

    /**
     * 增值服务排列组合
     * 备注：定义 A B C D 分别为 四个位置的服务
     */
    private void positionValueAddedInfos() {
        // Only the first four entries get coordinates, and an entry is placed only if it has a
        // bitmap or non-empty text. Placement is nested: when B has neither, A is not placed in
        // the two-, three- and four-entry cases. Every gap and right margin is 2 * 4 = 8.
        int size = printBean.getValueAddedPrintList().size();
        //最多排列四个服务信息
        size = size > 4 ? 4 : size;
        PrintBean.ValueAddedPrintInfo serviceA, serviceB, serviceC, serviceD;
        switch (size) {
            case 1:
                serviceA = printBean.getValueAddedPrintList().get(0);
                if (serviceA != null && (serviceA.getPrintBitmap() != null || !TextUtils.isEmpty(serviceA.getPrintText()))) {
                    serviceA.setY(0);
                    serviceA.setX(defaultWidth - serviceA.getWidth() - 2 * 4);
                }
                break;
            // Example with B 100 wide and A 80 wide: B.x = 576 − 100 − 8 = 468 and A.x = 576 − 80
            // − 100 − 16 = 380.
            case 2:
                //服务B 靠右对齐排列
                serviceB = printBean.getValueAddedPrintList().get(1);
                if (serviceB != null && (serviceB.getPrintBitmap() != null || !TextUtils.isEmpty(serviceB.getPrintText()))) {
                    serviceB.setY(0);
                    serviceB.setX(defaultWidth - serviceB.getWidth() - 2 * 4);
                    //服务A 依次往前排列
                    serviceA = printBean.getValueAddedPrintList().get(0);
                    if (serviceA != null && (serviceA.getPrintBitmap() != null || !TextUtils.isEmpty(serviceA.getPrintText()))) {
                        serviceA.setY(0);
                        serviceA.setX(defaultWidth - serviceA.getWidth() - serviceB.getWidth() - 2 * 4 - 2 * 4);
                    }

                }
                break;
            // With three entries C goes flush right under B, e.g. B 48 high gives C.y = 0 + 48 + 8
            // = 56.
            case 3:
                //服务B 靠右对齐排列

                serviceB = printBean.getValueAddedPrintList().get(1);
                if (serviceB != null && (serviceB.getPrintBitmap() != null || !TextUtils.isEmpty(serviceB.getPrintText()))) {
                    serviceB.setY(0);
                    serviceB.setX(defaultWidth - serviceB.getWidth() - 2 * 4);
                    //服务A 依次往前排列

                    serviceA = printBean.getValueAddedPrintList().get(0);
                    if (serviceA != null && (serviceA.getPrintBitmap() != null || !TextUtils.isEmpty(serviceA.getPrintText()))) {
                        serviceA.setY(0);
                        serviceA.setX(defaultWidth - serviceA.getWidth() - serviceB.getWidth() - 2 * 4 - 2 * 4);

                        //服务C 靠右对齐排列
                        //位置于服务B 的下方
                        serviceC = printBean.getValueAddedPrintList().get(2);
                        if (serviceC != null && (serviceC.getPrintBitmap() != null || !TextUtils.isEmpty(serviceC.getPrintText()))) {
                            serviceC.setY(serviceB.getY() + serviceB.getHeight() + 2 * 4);
                            serviceC.setX(defaultWidth - serviceC.getWidth() - 2 * 4);
                        }
                    }
                }
                break;
            // With four entries D goes under B and C to D's left; C's y comes from A's height and
            // D's from B's, so the second row can be uneven when A and B differ in height.
            case 4:
                //服务B 靠右对齐排列
                serviceB = printBean.getValueAddedPrintList().get(1);
                if (serviceB != null && (serviceB.getPrintBitmap() != null || !TextUtils.isEmpty(serviceB.getPrintText()))) {
                    serviceB.setY(0);
                    serviceB.setX(defaultWidth - serviceB.getWidth() - 2 * 4);
                    //服务A 依次往前排列
                    serviceA = printBean.getValueAddedPrintList().get(0);
                    if (serviceA != null && (serviceA.getPrintBitmap() != null || !TextUtils.isEmpty(serviceA.getPrintText()))) {
                        serviceA.setY(0);
                        serviceA.setX(defaultWidth - serviceA.getWidth() - serviceB.getWidth() - 2 * 4 - 2 * 4);

                        //服务D 靠右对齐排列
                        //位置于服务B 的下方
                        serviceD = printBean.getValueAddedPrintList().get(3);
                        if (serviceD != null && (serviceD.getPrintBitmap() != null || !TextUtils.isEmpty(serviceD.getPrintText()))) {
                            //打印在服务B的下方
                            serviceD.setY(serviceB.getY() + serviceB.getHeight() + 2 * 4);
                            serviceD.setX(defaultWidth - serviceD.getWidth() - 2 * 4);
                            //服务C 依次往前排列
                            serviceC = printBean.getValueAddedPrintList().get(2);
                            if (serviceC != null && (serviceC.getPrintBitmap() != null || !TextUtils.isEmpty(serviceC.getPrintText()))) {
                                //打印在服务A的下方
                                serviceC.setY(serviceA.getY() + serviceA.getHeight() + 2 * 4);
                                serviceC.setX(defaultWidth - serviceC.getWidth() - serviceD.getWidth() - 2 * 4 - 2 * 4);
                            }
                        }

                    }
                }
                break;
        }

    }

    /**
     * Grid for the second section: full-width rules at rows 17, 25, 38 and 43 past pageHeight, a
     * middle divider (x=288) splitting receiver and sender in rows 25–38, and dividers at x=224,
     * 336 and 448 making four columns in rows 38–50. With pageHeight 98 the first rule is at 115 *
     * 8 = 920.
     */
    @Override
    public void onDisconnected() {
        /*绘制表格*/
        printer.drawLine(1, 0, (pageHeight + 17) * 8, defaultWidth, (pageHeight + 17) * 8, true);
        printer.drawLine(1, 0, (pageHeight + 25) * 8, defaultWidth, (pageHeight + 25) * 8, true);
        printer.drawLine(1, 0, (pageHeight + 38) * 8, defaultWidth, (pageHeight + 38) * 8, true);
        printer.drawLine(1, 0, (pageHeight + 43) * 8, defaultWidth, (pageHeight + 43) * 8, true);
        printer.drawLine(1, defaultWidth / 2, (pageHeight + 25) * 8, defaultWidth / 2, (pageHeight + 38) * 8, true);
        printer.drawLine(1, 224, (pageHeight + 38) * 8, 224, (pageHeight + 50) * 8, true);
        printer.drawLine(1, 336, (pageHeight + 38) * 8, 336, (pageHeight + 50) * 8, true);
        printer.drawLine(1, 448, (pageHeight + 38) * 8, 448, (pageHeight + 50) * 8, true);
    }

    /**
     * Content for the second section, based on pageHeight like onDisconnected. The receiver phone
     * comes from getPhoneNumber(false), and the sender column starts at x=304, right of the middle
     * divider.
     */
    @Override
    public void onTimeout() {
        printer.drawBarcode(15 * 8, (pageHeight + 18) * 8, printBean.getBarcode(), 0, 0, 3, 30);
        printer.drawTextBox(0, (pageHeight + 22) * 8, defaultWidth, (pageHeight + 25) * 8, formatSpaced(printBean.getBarcode()), 24, 0, false, false, true);
        printer.drawText(1 * 8, (pageHeight + 26) * 8, "收件方信息:", 16, 0, 0, false, false);
        String phoneNumber = getPhoneNumber(false);
        String phoneNum = printBean.getReceiveName() + " " + phoneNumber;
        printer.drawText(1 * 8, (pageHeight + 29) * 8, phoneNum, 16, 0, 0, false, false);
        printer.drawTextArea(1 * 8, (pageHeight + 32) * 8, 280, (pageHeight + 45) * 8, printBean.getReceiveAddress(), 16, 0, false, false);
        printer.drawText(38 * 8, (pageHeight + 26) * 8, "寄件方信息:", 16, 0, 0, false, false);
        String phone = printBean.getSendName() + " " + printBean.getSendPhone();
        printer.drawText(38 * 8, (pageHeight + 29) * 8, phone, 16, 0, 0, false, false);
        printer.drawTextArea(38 * 8, (pageHeight + 32) * 8, 560, (pageHeight + 45) * 8, printBean.getSendAddress(), 16, 0, false, false);
        /*四立柱*/
        printer.drawTextBox(0, (pageHeight + 38) * 8, 224, (pageHeight + 43) * 8, "内容品名", 16, 0, false, false, true);
        printer.drawTextBox(224, (pageHeight + 38) * 8, 336, (pageHeight + 43) * 8, "计费重量(kg)", 16, 0, false, false, true);
        printer.drawTextBox(336, (pageHeight + 38) * 8, 448, (pageHeight + 43) * 8, "申报价值(￥)", 16, 0, false, false, true);

        printer.drawTextArea(0, (pageHeight + 45) * 8, 216, (pageHeight + 49) * 8, printBean.getGoodsName(), 16, 0, false, false);

        String weight = StringUtil.double2StrWithoutCarry(2, printBean.getWeight());
        weight = "0".equals(weight) ? "" : weight;
        printer.drawTextBox(224, (pageHeight + 44) * 8, 336, (pageHeight + 50) * 8, weight, 16, 0, false, false, true);

        String mprice = StringUtil.double2StrWithoutCarry(2, printBean.getSupportValueAmount());
        mprice = "0".equals(mprice) ? "" : mprice;
        printer.drawTextBox(336, (pageHeight + 44) * 8, 448, (pageHeight + 50) * 8, mprice, 16, 0, false, false, true);

        // Same priority as the first section's amount line, but a 优鲜送 order shows only the title
        // and leaves the value empty, and with no matching case money stays "" before formatting.
        String title = "代收金额(￥)";
        String money = "";
        if (printBean.isYXS()) {
            //优鲜送件
            title = "优鲜送";
        } else {
            //代收件
            if (!TextUtils.isEmpty(printBean.getArrivePayMoney()) && parseNumber(printBean.getArrivePayMoney()) > 0) {
                money = printBean.getArrivePayMoney();
            } else if (!TextUtils.isEmpty(printBean.getPayType()) && "到付".equals(printBean.getPayType()) && !TextUtils.isEmpty(printBean.getFee()) && parseNumber(printBean.getFee()) > 0) {
                //到付件
                title = "到付运费(￥)";
                money = printBean.getFee();
            }
        }
        // Each branch goes through the same formatter, and a result of "0" is blanked.
        money = StringUtil.double2StrWithoutCarry(2, money);
        money = "0".equals(money) ? "" : money;


        printer.drawTextBox(448, (pageHeight + 38) * 8, 560, (pageHeight + 43) * 8, title, 16, 0, false, false, true);
        printer.drawTextBox(448, (pageHeight + 44) * 8, 560, (pageHeight + 50) * 8, money, 16, 0, false, false, true);
    }

    /**
     * Grid for the third section: rules at rows 13, 28, 34 and 42 past sPrintCount, dividers at
     * x=120, 240, 352 and 464 making five columns in rows 28–42, and a middle divider in rows 0–28
     * and 42–50. With sPrintCount 147 the first rule is at 160 * 8 = 1280.
     */
    @Override
    public void onFinish() {
        printer.drawLine(1, 0, (sPrintCount + 13) * 8, defaultWidth, (sPrintCount + 13) * 8, true);
        printer.drawLine(1, 0, (sPrintCount + 28) * 8, defaultWidth, (sPrintCount + 28) * 8, true);
        printer.drawLine(1, 0, (sPrintCount + 34) * 8, defaultWidth, (sPrintCount + 34) * 8, true);
        printer.drawLine(1, 0, (sPrintCount + 42) * 8, defaultWidth, (sPrintCount + 42) * 8, true);
        printer.drawLine(1, defaultWidth / 2, (sPrintCount) * 8, defaultWidth / 2, (sPrintCount + 28) * 8, true);
        printer.drawLine(1, 120, (sPrintCount + 28) * 8, 120, (sPrintCount + 42) * 8, true);
        printer.drawLine(1, 240, (sPrintCount + 28) * 8, 240, (sPrintCount + 42) * 8, true);
        printer.drawLine(1, 352, (sPrintCount + 28) * 8, 352, (sPrintCount + 42) * 8, true);
        printer.drawLine(1, 464, (sPrintCount + 28) * 8, 464, (sPrintCount + 42) * 8, true);
        printer.drawLine(1, defaultWidth / 2, (sPrintCount + 42) * 8, defaultWidth / 2, (sPrintCount + 50) * 8, true);
    }

    /**
     * Content for the third section. Unlike the first two sections, the receiver phone is printed
     * as getReceivePhone returns it, without getPhoneNumber.
     */
    @Override
    public void onError() {
        printer.drawBarcode(4 * 8, (sPrintCount + 2) * 8, printBean.getBarcode(), 0, 0, 2, 55);
        printer.drawTextBox(0, (sPrintCount + 10) * 8, defaultWidth / 2, (sPrintCount + 13) * 8, formatSpaced(printBean.getBarcode()), 24, 0, false, false, true);
        printer.drawText(1 * 8, (sPrintCount + 14) * 8, "收件方信息:", 16, 0, 0, false, false);
        String phoneNum = printBean.getReceiveName() + " " + printBean.getReceivePhone();
        printer.drawText(1 * 8, (sPrintCount + 18) * 8, phoneNum, 16, 0, 0, false, false);
        printer.drawTextArea(1 * 8, (sPrintCount + 21) * 8, 280, (sPrintCount + 40) * 8, printBean.getReceiveAddress(), 16, 0, false, false);
        printer.drawText(38 * 8, (sPrintCount + 14) * 8, "寄件方信息:", 16, 0, 0, false, false);
        String phone = printBean.getSendName() + " " + printBean.getSendPhone();
        printer.drawText(38 * 8, (sPrintCount + 18) * 8, phone, 16, 0, 0, false, false);
        printer.drawTextArea(38 * 8, (sPrintCount + 21) * 8, 560, (sPrintCount + 40) * 8, printBean.getSendAddress(), 16, 0, false, false);
        /*四立柱*/
        printer.drawTextBox(0, (sPrintCount + 28) * 8, 120, (sPrintCount + 34) * 8, "内容品名", 16, 0, false, false, true);
        printer.drawTextBox(120, (sPrintCount + 28) * 8, 240, (sPrintCount + 34) * 8, "计费重量(kg)", 16, 0, false, false, true);
        printer.drawTextBox(240, (sPrintCount + 28) * 8, 352, (sPrintCount + 34) * 8, "申报价值(￥)", 16, 0, false, false, true);
        printer.drawTextBox(352, (sPrintCount + 28) * 8, 464, (sPrintCount + 34) * 8, "代收金额(￥)", 16, 0, false, false, true);

        // Ends at x=104, inside the first column whose divider is at x=120.
        printer.drawTextArea(0, (sPrintCount + 35) * 8, 104, (sPrintCount + 41) * 8, printBean.getGoodsName(), 16, 0, false, false);

        String weight = StringUtil.double2StrWithoutCarry(2, printBean.getWeight());
        weight = "0".equals(weight) ? "" : weight;
        printer.drawTextBox(120, (sPrintCount + 34) * 8, 240, (sPrintCount + 42) * 8, weight, 16, 0, false, false, true);

        String mprice = StringUtil.double2StrWithoutCarry(2, printBean.getSupportValueAmount());
        mprice = "0".equals(mprice) ? "" : mprice;
        printer.drawTextBox(240, (sPrintCount + 34) * 8, 352, (sPrintCount + 42) * 8, mprice, 16, 0, false, false, true);

        // The collection column is filled whenever the amount is non-zero, whatever the 优鲜送 flag
        // or pay type.
        String mprice1 = StringUtil.double2StrWithoutCarry(2, printBean.getArrivePayMoney());
        mprice1 = "0".equals(mprice1) ? "" : mprice1;
        printer.drawTextBox(352, (sPrintCount + 34) * 8, 464, (sPrintCount + 42) * 8, mprice1, 16, 0, false, false, true);

        String payType = printBean.getPayType();
        // An empty pay type falls back to 现付, so the header reads e.g. "现付运费(￥)".
        payType = TextUtils.isEmpty(payType) ? "现付" : payType;
        printer.drawTextBox(464, (sPrintCount + 28) * 8, defaultWidth, (sPrintCount + 34) * 8, payType + "运费(￥)", 16, 0, false, false, true);
        String fee = StringUtil.double2StrWithoutCarry(2, printBean.getFee());
        fee = "0".equals(fee) ? "" : fee;
        printer.drawTextBox(464, (sPrintCount + 34) * 8, defaultWidth, (sPrintCount + 42) * 8, fee, 16, 0, false, false, true);

        /*底部*/
        printer.drawText(2 * 8, (sPrintCount + 44) * 8, "打印时间", 16, 0, 0, false, false);
        // The footer holds the print date under 打印时间 on the left and a courier signature area with
        // blank month and day on the right.
        String date = DateUtil.formatDate(new Date());
        printer.drawText(2 * 8, (sPrintCount + 47) * 8, date, 16, 0, 0, false, false);
        printer.drawText(38 * 8, (sPrintCount + 43) * 8, "快递员签名/签名时间", 16, 0, 0, false, false);
        printer.drawText(58 * 8, (sPrintCount + 47) * 8, "月     日", 16, 0, 0, false, false);
    }

    /**
     * 打印四段码
     */
    private void drawFourMark() {
        // Receipt type 2 prints the receipt four-mark instead of the normal one. The text is cut
        // to 8 characters, then split into lines no wider than four 好 at lineHeight. If it splits,
        // at most the first two lines print, at rows 40 and 45 past pageWidth; a single line
        // prints at row 42, between the two.
        String fourMarks;
        if (printBean.getReceiptType() == 2) {
            fourMarks = printBean.getReceiptFourMark();
        } else {
            fourMarks = printBean.getFourMark();
        }
        if (fourMarks.length() > 8) {
            fourMarks = fourMarks.substring(0, 8);
        }
        int textWidth = measureWidth("好好好好", lineHeight);
        List<String> split = splitText(fourMarks, lineHeight, textWidth);
        if (split.size() > 1) {
            for (int index = 0; index < split.size(); index++) {
                if (index == 2) {
                    //最多打印两行
                    break;
                }
                printer.drawText(424, (index * 5 + 40 + pageWidth) * 8, split.get(index), lineHeight, 0, 1, false, false);
            }
        } else {
            printer.drawText(424, (42 + pageWidth) * 8, fourMarks, lineHeight, 0, 1, false, false);
        }
    }
}
