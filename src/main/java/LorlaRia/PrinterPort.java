/*
 * Declares the operations a printer connection offers: opening and closing, timeouts, byte-level
 * writes and reads, and discovery and identity queries. The USB implementation reaches a working
 * connection through open(UsbDevice) before write and read are used.
 */
package LorlaRia;

import android.hardware.usb.UsbDevice;

public interface PrinterPort {

	public static final String defaultText = "";
	public static final boolean defaultFlag = false;
	public static final String emptyName = "";
	
	/********Open Or Close************************************/
	
	public boolean openPort(String useport,String port);
	public void setWriteTimeout(int ms);
	public void setReadTimeout(int ms);
	public boolean close();
	public void reset();
	public void setDebug(boolean enable);
	
	/********Write*********************************************/
	public int write(byte[] buf);
	public int write(byte[] buf, int size);
	/**
	 * Other write overloads in the USB implementation delegate here with offset 0.
	 */
	public int write(byte[] buf, int offset, int size);
	
	/*******Read******************************************************/
	public byte[] read(int len);
	
	/********Other********************************************************/
	public int findPrinter(String useport);
	public int open(UsbDevice usbdevice);
	public String getModelName();
	public String getPortType();
	public boolean isConnected();
	public String getProductName();
	
	
}
