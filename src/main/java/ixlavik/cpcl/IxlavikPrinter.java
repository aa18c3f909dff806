package ixlavik.cpcl;

import com.brivitro.printer.PrinterController;

/**
 * The Ixlavik CPCL printer as the waybill label task tests for it; {@link CpclPrinter} is the
 * printer.
 */
public interface IxlavikPrinter extends PrinterController {
}
