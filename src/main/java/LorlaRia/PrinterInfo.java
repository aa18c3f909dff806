package LorlaRia;

/**
 * Printer information of the HPRT SDK.
 */
public class PrinterInfo {
    /** The printer type the helper was set up for (see HPRTPrinterHelper's constructor). */
    public static String getPrinterName() {
        return HPRTPrinterHelper.getPrinterName();
    }
}
