package com.brivitro.ztohand.printer.manager;

import android.content.Context;

import com.brivitro.ble.print.listener.DataListener;
import com.brivitro.printer.PrinterController;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bean.PrinterDevice;
import com.brivitro.ztohand.printer.label.MyCardLabelPrinter;
import com.brivitro.ztohand.printer.label.OnePageWaybillPrinter;
import com.brivitro.ztohand.printer.label.PrintTask;
import com.brivitro.ztohand.printer.label.WaybillLabelPrinter;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

import java.util.List;

/**
 * 面单打印：已连接打印机上逐张打印，打印中不可再开始
 */
public class PrinterManager {

    static final int PRINT_TIMEOUT = 15000;

    public interface printStatusCallback {
        /**
         * @param index 刚打印（或失败）的是第几张，从 0 开始
         */
        void onPrintResult(boolean success, String msg, int index);
    }

    private static PrinterManager instance;

    private final Context context;
    private volatile boolean busy;

    private PrinterManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PrinterManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrinterManager(context);
        }
        return instance;
    }

    public boolean isConnected() {
        return BluetoothPrintManager.getInstance(context).isDeviceConnected(context);
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * 是否有面单还在打印（还没打完或失败）
     */
    public static boolean isPrinting() {
        return instance != null && instance.busy;
    }

    public List<PrinterDevice> getPrinterDevices() {
        return BluetoothPrintManager.getInstance(context).getPrinterDevices();
    }

    public void savePrinterDevices(List<PrinterDevice> devices) {
        BluetoothPrintManager.getInstance(context).savePrinterDevices(devices);
    }

    /**
     * 从 start 开始逐张打印；一张失败即停止，后面的都算失败
     */
    public void printBatch(final List<PrintBean> beans, final int start, final printStatusCallback callback) {
        printBatch(beans, start, PRINT_TIMEOUT, callback);
    }

    void printBatch(final List<PrintBean> beans, final int start, final int timeout, final printStatusCallback callback) {
        PrinterController controller = BluetoothPrintManager.getInstance(context).getController();
        if (controller == null) {
            callback.onPrintResult(false, "打印机未连接", start);
            return;
        }
        if (start >= beans.size()) {
            busy = false;
            return;
        }
        busy = true;
        createTask(controller, beans.get(start)).print(beans.get(start), timeout, new DataListener() {
            @Override
            public void onData(boolean success, Object data, int index) {
                boolean more = success && start + 1 < beans.size();
                if (!more) {
                    busy = false;
                }
                callback.onPrintResult(success, data == null ? "" : data.toString(), start);
                if (more) {
                    printBatch(beans, start + 1, timeout, callback);
                }
            }
        }, start);
    }

    /**
     * 面单版式：名片，一联单（模板 1）或标准面单；这次打印指定了模板时用它，否则用单号的模板
     */
    PrintTask createTask(PrinterController controller, PrintBean bean) {
        if (bean.getMyCardPrintBean() != null) {
            return new MyCardLabelPrinter(controller, context);
        }
        int mode = BluetoothPrintManager.getInstance(context).getPrintMode();
        int template = mode != -1 ? mode : PrintTempleSetting.getTemplateType(bean.getBarcode());
        if (template == 1) {
            return new OnePageWaybillPrinter(controller, context);
        }
        return new WaybillLabelPrinter(controller, context);
    }

    /**
     * 打印页关闭时：断开打印机
     */
    public void release() {
        busy = false;
        BluetoothPrintManager.getInstance(context).disconnect();
    }
}
