package LorlaRia;

/**
 * Printer information of the HPRT SDK.
 */
public class a_2 {
    /** The printer type the helper was set up for (see HPRTPrinterHelper's constructor). */
    public static String a() {
        return HPRTPrinterHelper.getPrinterName();
    }
}
