/*
 * Lays out a three-part waybill by passing positions and `printBean` fields to `i.a` calls, with
 * `defaultWidth` (576) as the right edge. The constructor sets one row offset per part by printer
 * type: `pageWidth` for the first part, `pageHeight` for the second and `sPrintCount` for the
 * third. Every y value below is (offset + rows) * 8. `drawFirstPart` derives the fee strings and
 * calls `drawTopSection`, which may append value-added entries to `printBean`'s list and then
 * loads, sizes, places and prints them in that order. The second and third parts repeat receiver,
 * sender, barcode and order data at smaller sizes.
 */
package com.brivitro.ztohand.printer.label.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qr.printer.QrPrinterModel;
import com.f.printer.FPrinterModel;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.printer.PrinterController;
import com.brivitro.ztohand.printer.bean.PrintBean;

import printer.BluetoothPrinter;

import java.text.SimpleDateFormat;
import java.util.Date;

import ixlavik.cpcl.CpclLabelPrinter;

/*
 *
 * @des : 打印
 */
@NBSInstrumented
public class CpclWaybillTemplate extends PrintTask {

    /**
     * Kept only so `drawTopSection` can reach the app resources when it decodes the logo bitmap.
     */
    private Context context;

    /**
     * The `instanceof` checks are independent `if`s, not an else chain, so a printer matching
     * several types keeps the values of the last match. A printer matching none leaves the three
     * offsets as this constructor found them. `pageWidth` is used throughout as a vertical row
     * offset, not as a width.
     */
    public CpclWaybillTemplate(PrinterController printer, Context context) {
        super(context, printer);
        this.context = context;
        this.defaultWidth = 576;
        this.printMode = 1440;
        if(printer instanceof QrPrinterModel){
            this.pageWidth = -2;
            this.pageHeight = 85;
            sPrintCount = 126;

        }
        // CPCL 打印
        if(printer instanceof CpclLabelPrinter){
            this.pageWidth = -2;
            this.pageHeight = 86;
            sPrintCount = 127;
        }
        if(printer instanceof FPrinterModel){
            this.pageWidth = -2;
            this.pageHeight = 86;
            sPrintCount = 127;
        }
        if(printer instanceof BluetoothPrinter){
            this.pageWidth = -2;
            this.pageHeight = 85;
            sPrintCount = 126;

        }

    }

    /**
     * 画第一联的分隔线
     */
    @Override
    public  void drawFirstPartLines() {

        // Each call gets y = (`pageWidth` + N) * 8 at both ends, with x running from 0 to
        // `defaultWidth`. With `pageWidth` -2, N = 12 gives 80 and N = 76 gives 592, so these six
        // rows bound the first part's bands.
        i.a(1, 0, (pageWidth+12)*8, defaultWidth, (pageWidth+12)*8, false);
        i.a(1, 0, (pageWidth+23)*8, defaultWidth, (pageWidth+23)*8, false);
        i.a(1, 0, (pageWidth+34)*8, defaultWidth, (pageWidth+34)*8, false);
        i.a(1, 0, (pageWidth+46)*8, defaultWidth, (pageWidth+46)*8, false);
        i.a(1, 0, (pageWidth+58)*8, defaultWidth, (pageWidth+58)*8, false);
        i.a(1, 0, (pageWidth+76)*8, defaultWidth, (pageWidth+76)*8, false);
        //竖线
        i.a(1, 288, (pageWidth+23)*8, 288, (pageWidth+34)*8, false);


    }

    @Override
    public void drawFirstPart() {
        // Despite its name, `weight` carries the order code here, and it is printed at row 9 of
        // the first part.
        String weight = "";
        if (TextUtils.isEmpty(printBean.getOrderCode())) {
            weight = "";
        } else {
            weight = weight + printBean.getOrderCode();
        }

        String feeStr = "";
        String isarrivepayStr = "";
        // The branches are checked in order and only the first match sets the strings. A YXS bean
        // wins over a positive arrive-pay amount, which wins over the international-address case,
        // which wins over the fee test.
        if (printBean.isYXS()) {
            isarrivepayStr = "";
            feeStr = "";
        } else if ((!TextUtils.isEmpty(printBean.getArrivePayMoney()) && parseNumber(printBean.getArrivePayMoney()) > 0)) {
            isarrivepayStr = "" + printBean.getArrivePayMoney();
            feeStr = "" + printBean.getArrivePayMoney();
        } else if (!TextUtils.isEmpty(printBean.getInternationalreceiveAddress()) && printBean.getInternationalreceiveAddress().contains("")) {
            isarrivepayStr = "";
            feeStr = "";
            // In this branch the order-code text is replaced by the international receive address
            // minus its first two characters. A non-empty address of one character makes
            // `substring(2)` throw `StringIndexOutOfBoundsException`.
            weight = printBean.getInternationalreceiveAddress().substring(2);
        } else if (!TextUtils.isEmpty(printBean.getPayType()) && "".equals(printBean.getPayType())
                && !TextUtils.isEmpty(printBean.getFee()) && parseNumber(printBean.getFee()) > 0) {
            isarrivepayStr = "" + printBean.getFee();
            // Only this branch gives `feeStr` a different value from `isarrivepayStr`. `feeStr`
            // goes to row 79 while `isarrivepayStr` goes to `drawTopSection`.
            feeStr = "到付运费：￥" + printBean.getFee();
        } else {
            feeStr = "";
            isarrivepayStr = "";
        }
        // 1.绘制顶部区域
        drawTopSection(isarrivepayStr);
        // 2.订单号
        i.a(264, (pageWidth+9)*8, weight, 24, 0, 0, false, false);
        // 3.大笔芯
        i.a(0, (pageWidth+12)*8, defaultWidth,(pageWidth+23)*8, printBean.getBigPen(), 48, 1, false, false, true);
        // 4.寄件网点
        i.a(0, (pageWidth+23)*8, 288, (pageWidth+34)*8, printBean.getSendStation(), lineHeight, 1, false, false, true);
        // 5.收件人信息
        i.a(0, (pageWidth+34)*8, 144, (pageWidth+46)*8, "", 24, 1, false, false, true);
        // Receiver name and phone sit at row 35 and the address box at rows 39 to 70. The boxes
        // start at x 144, so the band's left 144 units are the ones passed to the call before
        // them.
        i.a(144, (pageWidth+35)*8, printBean.getReceiveName() + " " + getPhoneNumber(false), 24, 0, 1, false, false);
        i.a(144, (pageWidth+39)*8, defaultWidth-32, (pageWidth+70)*8, printBean.getReceiveAddress(), 24, 1, false, false);
        // 6.寄件人信息
        i.a(0, (pageWidth+46)*8, 144, (pageWidth+58)*8, "", 24, 0, false, false, true);
        // The sender block mirrors the receiver block 12 rows lower: name at row 47, address box
        // from row 51.
        i.a(144, (pageWidth+47)*8, printBean.getSendName() + " " + printBean.getSendPhone(), 24, 0, 0, false, false);
        i.a(144, (pageWidth+51)*8, defaultWidth-32, (pageWidth+80)*8, printBean.getSendAddress(), 24, 0, false, false);
        // 7.条形码
        i.a(64, (pageWidth+59)*8, printBean.getBarcode(), 0, 0, 4, 80);
        // The spaced barcode text fills rows 70 to 76, just under the barcode placed at row 59
        // with height argument 80.
        i.a(0, (pageWidth+70)*8, defaultWidth,(pageWidth+76)*8, formatSpaced(printBean.getBarcode()), 48, 1, false, false, true);
        // 8.其他收费
        i.a(16, (pageWidth+79)*8, feeStr, 20, 0, 0, false, false);
        // 9.签收人姓名时间
        i.a(280, (pageWidth+79)*8, "签收人/签收时间:", 20, 0, 0, false, false);
        i.a(448, (pageWidth+78)*8, printBean.isMarks() ? "" : "", lineHeight, 0, 1, false, false);
        // 10.货物信息
        i.a(16, (pageWidth+85)*8, "" + printBean.getWeight() + "", 20, 0, 0, false, false);
        i.a(448, (pageWidth+85)*8, "", 20, 0, 0, false, false);

    }

    /**
     * Positions up to four value-added entries from the top-right corner. Index 1 is placed
     * rightmost and index 0 to its left, both at y 0. A third entry (index 2 when there are three,
     * index 3 when there are four) goes under index 1, and with four, index 2 goes under index 0.
     * Each placement is nested inside the one before, so an entry that is null or has neither
     * bitmap nor text stops every later placement.
     */
    private void layoutValueAddedInfos(){
        int size = printBean.getValueAddedPrintList().size();
        // Entries past the fourth are not positioned here. An empty list falls to `default` and
        // nothing is moved.
        if(size > 4)size = 4;
        //动态布局
        switch (size){
            case 1:{
                PrintBean.ValueAddedPrintInfo info = printBean.getValueAddedPrintList().get(0);
                if(info != null && (info.getPrintBitmap() !=null || !TextUtils.isEmpty(info.getPrintText()))){
                    info.setY(0);
                    // A single entry 100 wide lands at x = 576 - 100 - 40 = 436, leaving a 40-unit
                    // right margin.
                    info.setX(defaultWidth-info.getWidth()-40);
                }
            }
            break;
            case 2:{
                PrintBean.ValueAddedPrintInfo info = printBean.getValueAddedPrintList().get(1);
                if(info != null && (info.getPrintBitmap() !=null || !TextUtils.isEmpty(info.getPrintText()))){
                    info.setY(0);
                    info.setX(defaultWidth-info.getWidth()-40);
                    PrintBean.ValueAddedPrintInfo info2 = printBean.getValueAddedPrintList().get(0);
                    if(info2 != null && (info2.getPrintBitmap() !=null || !TextUtils.isEmpty(info2.getPrintText()))){
                        info2.setY(0);
                        // This sits left of `info` with an 8-unit gap. For widths 100 (`info`) and
                        // 80 (`info2`), x = 576 - 80 - 100 - 40 - 8 = 348.
                        info2.setX(defaultWidth-info2.getWidth()-info.getWidth()-40-8);
                    }
                }
            }
            break;
            case 3:{
                PrintBean.ValueAddedPrintInfo info = printBean.getValueAddedPrintList().get(1);
                if(info != null && (info.getPrintBitmap() !=null || !TextUtils.isEmpty(info.getPrintText()))){
                    info.setY(0);
                    info.setX(defaultWidth-info.getWidth()-40);
                    PrintBean.ValueAddedPrintInfo info2 = printBean.getValueAddedPrintList().get(0);
                    if(info2 != null && (info2.getPrintBitmap() !=null || !TextUtils.isEmpty(info2.getPrintText()))){
                        info2.setY(0);
                        info2.setX(defaultWidth-info2.getWidth()-info.getWidth()-40-8);
                        PrintBean.ValueAddedPrintInfo info3 = printBean.getValueAddedPrintList().get(2);
                        if(info3 != null && (info3.getPrintBitmap() !=null || !TextUtils.isEmpty(info3.getPrintText()))){
                            float h = info.getY();
                            // The second row starts 8 units below `info`, so with `info` 60 high,
                            // `info3` gets y = 0 + 60 + 8 = 68.
                            info3.setY(h + info.getHeight()+8);
                            info3.setX(defaultWidth-info3.getWidth()-40);
                        }
                    }
                }
            }
            break;
            case 4:{
                PrintBean.ValueAddedPrintInfo info = printBean.getValueAddedPrintList().get(1);
                if(info != null && (info.getPrintBitmap() !=null || !TextUtils.isEmpty(info.getPrintText()))){
                    info.setY(0);
                    info.setX(defaultWidth-info.getWidth()-40);
                    PrintBean.ValueAddedPrintInfo info2 = printBean.getValueAddedPrintList().get(0);
                    if(info2 != null && (info2.getPrintBitmap() !=null || !TextUtils.isEmpty(info2.getPrintText()))){
                        info2.setY(0);
                        info2.setX(defaultWidth-info2.getWidth()-info.getWidth()-40-8);
                        PrintBean.ValueAddedPrintInfo info3 = printBean.getValueAddedPrintList().get(3);
                        if(info3 != null && (info3.getPrintBitmap() !=null || !TextUtils.isEmpty(info3.getPrintText()))){
                            float h = info.getY();
                            info3.setY(h + info.getHeight()+8);
                            info3.setX(defaultWidth-info3.getWidth()-40);

                            PrintBean.ValueAddedPrintInfo info4 = printBean.getValueAddedPrintList().get(2);
                            if(info4 != null && (info4.getPrintBitmap() !=null || !TextUtils.isEmpty(info4.getPrintText()))){
                                float h2 = info2.getY();
                                info4.setY(h2 + info2.getHeight()+8);
                                // `info4` is offset from `info3`'s width, not `info`'s, so it sits
                                // to the left of `info3` with the same 8-unit gap.
                                info4.setX(defaultWidth - info4.getWidth() -info3.getWidth()-40-8);
                            }
                        }
                    }
                }
            }
            break;
            default:break;
        }
    }

    /**
     * A PetroChina bean gets only the logo and a receipt type of 2 gets only a text call.
     * Value-added entries are handled only in the remaining case.
     */
    private void drawTopSection(String isarrivepayStr) {
        if (printBean.isPetroChina()) {
            Bitmap logoBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.petrochina);
            i.a(376, (pageWidth+2)*8, logoBitmap);
        } else if (printBean.getReceiptType() == 2) {
            i.a(defaultWidth - measureWidth("", 32), 0, "", 32, 0, 1, true, false);
        } else {
            // The size checks stop repeat calls from adding again. Starting empty, the first call
            // adds type 67 (size 1), then type -68 (size 2). A later call sees size 2 and adds
            // nothing.
            if (printBean.isStarLinkFile() && printBean.getValueAddedPrintList().size() <= 1) {
                PrintBean.ValueAddedPrintInfo info = new PrintBean.ValueAddedPrintInfo();
                info.setType(67);
                info.setName("");
                info.setPrintText("");
                printBean.addPrintValueAdded(info);
            }
            // Entries appended here change `printBean`'s own list, so later readers of the bean
            // see them too.
            if (printBean.isStarlinkOneCity() && (printBean.getValueAddedPrintList().size() <= 1) && !printBean.isBackOrder()) {
                PrintBean.ValueAddedPrintInfo info = new PrintBean.ValueAddedPrintInfo();
                info.setType(-68);
                info.setName("");
                info.setPrintText("");
                printBean.addPrintValueAdded(info);
            }
            // `top` is `lineHeight` when more than one entry is present and 48 for a single one.
            // It is passed to both sizing and printing.
            int top = 0;
            if (!CollectionUtil.isEmpty(printBean.getValueAddedPrintList())) {
                if (printBean.getValueAddedPrintList().size() > 1) {
                    top = lineHeight;
                } else {
                    top = 48;
                }

                // `layoutValueAddedInfos` reads each entry's width and height, and
                // `printValueAdded` follows the positions it sets. So these four calls run in this
                // order.
                loadValueAddedBitmaps();
                sizeValueAddedInfo(top);
                layoutValueAddedInfos();
                printValueAdded(top);

            }
        }
    }

    /**
     * The second part is offset by `pageHeight`. With 85, the rows fall at (85 + 12) * 8 = 776 and
     * (85 + 28) * 8 = 904.
     */
    @Override
    public void drawSecondPartLines() {
        //横线
        i.a(1, 0, (pageHeight+12)*8, defaultWidth,(pageHeight+12)*8, false);
        i.a(1, 0, (pageHeight+28)*8, defaultWidth,(pageHeight+28)*8, false);
        // The vertical split at x 288 spans rows 12 to 42. It divides the address columns from the
        // barcode column used in `drawSecondPart`.
        i.a(1, 288, (pageHeight+12)*8, 288, (pageHeight+42)*8, false);
    }

    @Override
    public void drawSecondPart() {
        i.a(264, (pageHeight+13)*8, "", 16, 0, 1, false, false);
        // Receiver text starts at row 15 with its address box at rows 18 to 41, left of the x 288
        // split. Sender text starts at row 31.
        i.a(16, (pageHeight+15)*8, printBean.getReceiveName() + " " + getPhoneNumber(false), 16, 0, 1, false, false);
        i.a(16, (pageHeight+18)*8, 280,(pageHeight + 41)*8, printBean.getReceiveAddress(), 16, 1, false, false);
        i.a(264, (pageHeight+29)*8, "", 16, 0, 0, false, true);
        i.a(16, (pageHeight+31)*8, printBean.getSendName() + " " + printBean.getSendPhone(), 16, 0, 0, false, false);
        i.a(16, (pageHeight+34)*8, 280, (pageHeight + 51)*8, printBean.getSendAddress(), 16, 0, false, false);
        // The barcode here gets width argument 2 and height 40, against 4 and 80 in the first
        // part. Its spaced text follows at rows 21 to 25.
        i.a(312, (pageHeight + 15)*8, printBean.getBarcode(), 0, 0, 2, 40);
        i.a(304, (pageHeight + 21)*8, defaultWidth - 32, (pageHeight + 25)*8, formatSpaced(printBean.getBarcode()), 24, 0, false, false, true);
        String weight = "";
        if (TextUtils.isEmpty(printBean.getOrderCode())) {
            weight = "";
        } else {
            weight = printBean.getOrderCode();
        }
        // The order-code box at rows 29 to 41 is skipped entirely when the bean has no order code.
        if (!TextUtils.isEmpty(weight)) {
            i.a(304, (pageHeight + 29)*8, defaultWidth - 32,(pageHeight + 41)*8, "" + weight, 16, 0, false, false, true);
        }

    }

    @Override
    public void drawThirdPartLines() {
        // The third part is offset by `sPrintCount`. With 126, the first row is at (126 + 13) * 8
        // = 1112, and the split at x 288 runs down to row 48.
        i.a(1, 0, (sPrintCount + 13)*8, defaultWidth,(sPrintCount + 13)*8, false);
        i.a(1, 0, (sPrintCount + 26)*8, defaultWidth,(sPrintCount + 26)*8, false);
        i.a(1, 0, (sPrintCount + 37)*8, defaultWidth,(sPrintCount + 37)*8, false);
        i.a(1, 288, (sPrintCount + 13)*8, 288,(sPrintCount + 48)*8, false);
    }

    @Override
    public void drawThirdPart() {
        String weight = "";
        if (TextUtils.isEmpty(printBean.getOrderCode())) {
            weight = "";
        } else {
            weight = printBean.getOrderCode();
        }
        // The order code is placed at row 10 above the third part's first row, at x 320.
        i.a(320, (sPrintCount + 10)*8, "" + weight, 16, 0, 0, false, false);
        i.a(264, (sPrintCount + 14)*8, "", 16, 0, 1, false, false);
        i.a(16, (sPrintCount + 17)*8, printBean.getReceiveName() + " " + getPhoneNumber(false), 16, 0, 1, false, false);
        i.a(16, (sPrintCount + 20)*8, 280, (sPrintCount + 48)*8, printBean.getReceiveAddress(), 16, 1, false, false);
        i.a(defaultWidth - 24, (sPrintCount + 14)*8, "", 16, 0, 0, false, false);
        i.a(296, (sPrintCount + 17)*8, printBean.getSendName() + " " + printBean.getSendPhone(), 16, 0, 0, false, false);
        // Unlike the receiver box, which stops at x 280, the sender box runs to the full
        // `defaultWidth`.
        i.a(296, (sPrintCount + 20)*8, defaultWidth, (sPrintCount + 48)*8, printBean.getSendAddress(), 16, 0, false, false);
        i.a(16, (sPrintCount + 27)*8, "", 16, 0, 0, false, false);
        // Both formatters are local and read the same `Date`, so the two texts show a single
        // moment taken when this part is drawn.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("");
        Date curDate = new Date();
        i.a(16, (sPrintCount + 31)*8, formatter.format(curDate), lineHeight, 0, 1, false, false);
        i.a(184, (sPrintCount + 32)*8, format.format(curDate), 20, 0, 0, false, false);
        i.a(312, (sPrintCount + 27)*8, printBean.getBarcode(), 0, 0, 2, 40);
        i.a(304, (sPrintCount + 32)*8, defaultWidth - 32, (sPrintCount + 36)*8, formatSpaced(printBean.getBarcode()), 24, 0, false, false, true);
        i.a(16, (sPrintCount + 38)*8, "" + printBean.getWeight() + "", 20, 0, 0, false, false);
        // A missing pay type is replaced before concatenation, while the fee is appended as
        // returned by `getFee`.
        String payType = printBean.getPayType();
        payType = TextUtils.isEmpty(payType) ? "" : payType;
        i.a(16, (sPrintCount + 44)*8, payType + "" + printBean.getFee(), 20, 0, 0, false, false);
        i.a(304, (sPrintCount + 38)*8, "", 20, 0, 0, false, false);
        i.a(480, (sPrintCount + 44)*8, "", 20, 0, 0, false, false);
    }
}
