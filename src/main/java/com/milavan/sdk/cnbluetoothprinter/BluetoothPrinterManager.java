package com.milavan.sdk.cnbluetoothprinter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Bluetooth label printers the SDK knows, by device name, each with its vendor's factory and
 * protocol type; the selected one prints. Print work runs in order on one thread.
 */
public class BluetoothPrinterManager {
    private static final BluetoothPrinterManager instance = new BluetoothPrinterManager();

    private final Map<String, PrinterFactory> factories = new LinkedHashMap<>();
    private final Map<String, Integer> types = new LinkedHashMap<>();
    private final ExecutorService printPool = Executors.newSingleThreadExecutor();
    private String selectedPrinter;

    public static BluetoothPrinterManager getInstance() {
        return instance;
    }

    public void registerPrinter(String name, PrinterFactory factory, int type) {
        factories.put(name, factory);
        types.put(name, type);
    }

    public boolean isSupported(String deviceName) {
        return deviceName != null && factoryOf(deviceName) != null;
    }

    /** The factory of a device: its name is, or starts with, a registered name. */
    private PrinterFactory factoryOf(String deviceName) {
        for (Map.Entry<String, PrinterFactory> e : factories.entrySet()) {
            if (deviceName.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    public void selectPrinter(String deviceName) {
        selectedPrinter = deviceName;
    }

    public String getSelectedPrinter() {
        return selectedPrinter;
    }

    public PrinterFactory getSelectedPrinterFactory() {
        return selectedPrinter == null ? null : factoryOf(selectedPrinter);
    }

    public int getPrinterType(String name) {
        Integer t = types.get(name);
        return t == null ? 0 : t;
    }

    public ExecutorService getPrintPool() {
        return printPool;
    }
}
