package ixlavik.cpcl;

import com.brivitro.printer.PrinterController;

/**
 * The CPCL label printer as the one-page waybill and template tasks test for it; {@link CpclPrinter}
 * is the printer.
 */
public interface CpclLabelPrinter extends PrinterController {
}
