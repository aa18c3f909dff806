package com.milavan.sdk.cnbluetoothprinter.weexmodule;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.milavan.bluetoothprotocol.CNCBluetoothPrintCallback;
import com.milavan.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.milavan.sdk.cnbluetoothprinter.BluetoothPrinterManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "CNCDynamicPrint": prints a whole label from one description: {page: {len, gap, isHori},
 * items: [{type: text|line|rect|barcode|qrcode, ...the drawing's arguments}]} on the chosen printer.
 */
public class DynamicPrintModule extends WXModule {

    @JSMethod
    public void print(String template, final JSCallback callback) {
        if (BluetoothPrinterManager.getInstance().getSelectedPrinterFactory() == null) {
            answer(callback, false, "未选择打印机");
            return;
        }
        final JSONObject label = JSON.parseObject(template);
        final CNCBluetoothPrinterProtocol printer = BluetoothPrinterManager.getInstance().getSelectedPrinterFactory().createBluetoothPrinter();
        BluetoothPrinterManager.getInstance().getPrintPool().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject page = label.getJSONObject("page");
                printer.setPage(page.getIntValue("len"), page.getIntValue("gap"), page.getIntValue("isHori"));
                JSONArray items = label.getJSONArray("items");
                for (int i = 0; items != null && i < items.size(); i++) {
                    draw(printer, items.getJSONObject(i));
                }
                printer.printAndFeed(new CNCBluetoothPrintCallback() {
                    @Override
                    public void onPrinting(String no) {
                    }

                    @Override
                    public void onPrintError(String desc) {
                        answer(callback, false, desc);
                    }

                    @Override
                    public void onPrintSuccess() {
                        answer(callback, true, null);
                    }

                    @Override
                    public void onPrintFinally() {
                    }
                });
            }
        });
    }

    static void draw(CNCBluetoothPrinterProtocol printer, JSONObject item) {
        String type = item.getString("type");
        if ("text".equals(type)) {
            printer.drawText(item.getString("text"), item.getIntValue("x"), item.getIntValue("y"), item.getIntValue("rotation"),
                    item.getIntValue("fontType"), item.getIntValue("xMultiplication"), item.getIntValue("yMultiplication"));
        } else if ("line".equals(type)) {
            printer.drawLine(item.getIntValue("x"), item.getIntValue("y"), item.getIntValue("xEnd"), item.getIntValue("yEnd"),
                    item.getIntValue("lineType"), item.getIntValue("lineWidth"));
        } else if ("rect".equals(type)) {
            printer.drawRect(item.getIntValue("x"), item.getIntValue("y"), item.getIntValue("xEnd"), item.getIntValue("yEnd"),
                    item.getIntValue("lineThickness"), item.getIntValue("color"));
        } else if ("barcode".equals(type)) {
            printer.drawBarCode(item.getString("data"), item.getIntValue("x"), item.getIntValue("y"), item.getIntValue("rotation"),
                    item.getIntValue("height"), item.getIntValue("stripWidth"), item.getIntValue("width2Strip"));
        } else if ("qrcode".equals(type)) {
            printer.drawQRCode(item.getString("data"), item.getIntValue("x"), item.getIntValue("y"), item.getIntValue("rotation"),
                    item.getIntValue("codeWidth"), item.getIntValue("eccLevel"), item.getIntValue("mode"));
        }
    }

    private static void answer(JSCallback callback, boolean success, String error) {
        if (callback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("success", success);
            result.put("error", error);
            callback.invoke(result);
        }
    }
}
