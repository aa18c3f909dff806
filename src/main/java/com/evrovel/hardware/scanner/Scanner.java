package com.evrovel.hardware.scanner;

/**
 * One barcode scan head: open it, trigger single or repeated scans, and get what it reads through a
 * {@link ScannerListener}.
 */
public interface Scanner {

    void open();

    void close();

    /** Triggers one scan. */
    void scan();

    /** One pass of a repeated scan; the {@link CycleScanControl} calls it. */
    void cycleScan();

    /** Stops the scan in progress. */
    void stop();

    void setScannerListener(ScannerListener listener);

    void removeScannerListener();

    void setCycleScanControl(CycleScanControl cycleScanControl);

    void getSn(GetSnListener listener);

    /**
     * What a scan head delivers: a code, and on the weighing stations a weight, or a code with its
     * weight.
     */
    interface ScannerListener {
        void getScanData(String data);

        void getData(String barcode, String weight);

        void getWeight(String weight);
    }

    /** The device serial number, when the device reports it. */
    interface GetSnListener {
        void getSn(String sn);
    }
}
