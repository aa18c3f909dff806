/*
 * Drives a USB printer through Android's USB host API. findPrinter locates a device with a
 * printer-class interface and requests permission. open(UsbDevice) claims the device, picks bulk
 * endpoints, reads the product string and runs a challenge-response check. write and read rely on
 * the usbConnection and endpoints that open sets, so open must succeed first. connected,
 * productName and namePrefix are static, so every instance shares them.
 */
package LorlaRia;

import PRTAndroidSDKA300.CheckPrinter;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.widget.ArrayAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class UsbPrinterPort implements PrinterPort {
	
	
	/**
	 * Filled by open from the device's product string and returned by both getProductName and
	 * getModelName.
	 */
	static String productName = "";
	/**
	 * Each constructor overwrites this, so the prefix of the most recently built instance is what
	 * every instance passes to CheckPrinter.
	 */
	private static String namePrefix = "";
	public static List<String> deviceNames = new ArrayList<String>();
	public static List<String> deviceIds = new ArrayList<String>();
	static boolean connected = false;
	UsbManager usbManager = null;
	UsbDevice usbDevice = null;
	UsbDeviceConnection usbConnection = null;
	private PendingIntent permissionIntent = null;
	public int status = 0;
	public ArrayAdapter<String> deviceAdapter;
	public Intent launchIntent;
	private Context context = null;
	UsbEndpoint writeEndpoint = null;
	UsbEndpoint readEndpoint = null;
	private int readTimeout = 1000;
	private int writeTimeout = 1000;
	boolean opened = false;
	protected static final int retryLimit = 6;
	protected static final int pollCount = 3;
	
	private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.android.example.PRTSDK".equals(action)) {

			}
		}
	};

	public UsbPrinterPort(Context context) {
		this.context = context;
		// findPrinter hands this PendingIntent to requestPermission, so the system's answer is
		// broadcast with the action the receiver is registered for.
		permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.android.example.PRTSDK"), 0);
		this.context.registerReceiver(usbReceiver, new IntentFilter("com.android.example.PRTSDK"));
		namePrefix = "HPRT";
	}

	public UsbPrinterPort(Context context, String prefix) {

		this.context = context;
		permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.android.example.PRTSDK"), 0);
		this.context.registerReceiver(usbReceiver, new IntentFilter("com.android.example.PRTSDK"));
		namePrefix = prefix;

	}

	/********Open Or Close************************************/

	@Override
	public boolean openPort(String useport, String port) {

		return false;
	}

	@Override
	public void setDebug(boolean enable) {

	}

	/********Other********************************************************/
	@Override
	public int findPrinter(String useport) {

		// The first device with any interface of USB class 7 (printer) gets a permission request,
		// leaves usbDevice pointing at it and returns 0. connected then only means a printer was
		// found, not opened. With no match the result is -1.
		usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		Iterator<UsbDevice> deviceIterator = usbManager.getDeviceList().values().iterator();

		while (deviceIterator.hasNext()) {
			usbDevice = deviceIterator.next();

			int interfaceCount = usbDevice.getInterfaceCount();

			for (int i = 0; i < interfaceCount; i++) {

				int interfaceClass = usbDevice.getInterface(i).getInterfaceClass();
				if (interfaceClass == 7) {
					usbManager.requestPermission(usbDevice, permissionIntent);
					connected = true;
					return 0;
				}
			}
		}
		connected = false;
		return -1;
	}

	@Override
	public int open(UsbDevice usbdevice) {

		// Result codes: 0 for success or a null device, -1 if openDevice fails, -2 if ASCII
		// decoding is unsupported, -3 if the printer fails the check, -4 on any exception.
		int status = 0;

		try {

			UsbInterface usbInterface = null;
			usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			opened = true;
			if (usbdevice != null) {

				usbConnection = null;

				usbConnection = usbManager.openDevice(usbdevice);
				if (usbConnection == null) {
					connected = false;
					return -1;
				}

				// Only interface 0 is examined; endpoints are chosen only if it has class 7.
				usbInterface = usbdevice.getInterface(0);

				// An IN endpoint becomes readEndpoint and an OUT endpoint writeEndpoint; an
				// interface with a single endpoint uses it for both directions.
				for (int i = 0; i < usbInterface.getEndpointCount(); i++)

				{
					UsbEndpoint end = usbInterface.getEndpoint(i);

					if (7 == usbInterface.getInterfaceClass() && end.getDirection() == UsbConstants.USB_DIR_IN) {

						readEndpoint = end;
						if (usbInterface.getEndpointCount() == 1)
							writeEndpoint = end;
					}
					if (7 == usbInterface.getInterfaceClass() && end.getDirection() == UsbConstants.USB_DIR_OUT) {
						writeEndpoint = end;
						if (usbInterface.getEndpointCount() == 1)
							readEndpoint = end;
					}

				}

				// The probe connection is closed and a fresh one opened; claiming with force set
				// detaches a kernel driver holding the interface.
				usbConnection.close();
				usbConnection = usbManager.openDevice(usbdevice);
				usbConnection.claimInterface(usbInterface, true);

				
				// The raw descriptors start with the device descriptor, whose byte 15 is the
				// iProduct index.
				byte[] bytes = usbConnection.getRawDescriptors();
				
				byte[] name;
				try {
					name = new byte[255];
					// GET_DESCRIPTOR (0x06) for the string descriptor (0x03) at the device's iProduct index
					int len = usbConnection.controlTransfer(UsbConstants.USB_TYPE_STANDARD | UsbConstants.USB_DIR_IN, 0x06,
							(0x03 << 8) | bytes[15], 0, name, 0xFF, 0);
					// A string descriptor is a two-byte header then UTF-16LE characters, so even
					// offsets from 2 keep each character's low byte: for len 10, offsets 2, 4, 6
					// and 8 give four bytes.
					if (len > 2) {
						byte[] temp1 = new byte[(len - 2) / 2];
						for (int i = 2, j = 0; i < len; i++) {
							if (i % 2 == 0) {
								temp1[j] = name[i];
								j++;
							}
						}
						productName = new String(temp1, "ASCII");
					} else {
						productName = new String(name, 2, len, "ASCII");
					}
					productName = productName.trim();

				} catch (UnsupportedEncodingException e) {
					return -2;
				}

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				{
					Log.d("PRTLIB", "CheckPrinter...");

					int result = 0;
					byte[] returning = new byte[16];
					byte[] randHex = new byte[19];
					// randHex (19 bytes) is the challenge sent to the printer and returning (16
					// bytes) the reply expected back; CheckPrinter gets the shared prefix.
					new CheckPrinter(context, randHex, returning, namePrefix);
					HPRTPrinterHelper.logcat("MD5Rand:" + HPRTPrinterHelper.bytetohex(randHex));
					HPRTPrinterHelper.logcat("MD5Return:" + HPRTPrinterHelper.bytetohex(returning));
					int writesub = write(randHex);

					if (writesub > 0) {

						// read(2) means two timed read attempts, not two bytes; if both come back
						// empty the challenge is written once more and read again.
						byte[] readBuff = read(2);

						HPRTPrinterHelper.logcat("PrinterReturn:" + HPRTPrinterHelper.bytetohex(readBuff));
						if (readBuff.length == 0) {
							writesub = write(randHex);
							if (writesub > 0) {
								readBuff = read(2);
								if (readBuff.length == 0) {

									result = 0;

								}
							} else
								result = 0;
						}

						if (readBuff.length != 0) {
							String buff1 = HPRTPrinterHelper.bytetohex(readBuff);

							String buff2 = HPRTPrinterHelper.bytetohex(returning);
							// The reply's hex must contain the expected bytes' hex anywhere, so
							// extra bytes around it are tolerated.
							if (buff1.contains(buff2)) {
								Log.d("PRTLIB", "CheckPrinterRight Printer succeed.");

								result = 1;
							} else {
								Log.d("PRTLIB", "CheckPrinterNot Right Printer." + HPRTPrinterHelper.bytetohex(readBuff));
								result = 0;
							}
						}

					} else {
						Log.d("PRTLIB", "CheckPrinterNot Right Printer.Write Error!");

						result = 0;
					}

					// A failed check closes the connection and clears usbDevice before returning
					// -3.
					if (result == 0) {
						connected = false;
						status = -3;
						close();
						return status;
					} else {
						connected = true;
						status = 0;
					}
					Log.d("PRTLIB", "OpenPort --> connect Check Array Is Wrong!");
				}
			} else {
				// A null device yields 0 with connected false, so callers must also check
				// isConnected.
				connected = false;
				status = 0;
			}

		} catch (Exception e) {
			connected = false;
			status = -4;
		}

		return status;

	}

	@SuppressLint("NewApi")
	@Override
	public boolean close() {

		// Only an open connection is released; the result is true either way, and usbDevice must
		// be found again afterwards.
		if (usbConnection != null) {

			usbConnection.close();
			usbConnection = null;
			usbDevice = null;
			connected = false;
		}

		return true;
	}

	@Override
	public void reset() {

	}

	@Override
	public void setReadTimeout(int ms) {

		readTimeout = ms;
	}

	@Override
	public void setWriteTimeout(int ms) {

		writeTimeout = ms;
	}

	/*******Write******************************************************/
	@Override
	public int write(byte[] buf) {

		return write(buf, 0, buf.length);

	}

	@Override
	public int write(byte[] buf, int size) {

		return write(buf, 0, size);

	}

	@SuppressLint("NewApi")
	@Override
	public int write(byte[] buf, int offset, int size) {

		try {
			
			int b, b2;
			if (usbConnection != null) {

				int len = size;
				byte[] sendbyte = new byte[10000];
				if (HPRTPrinterHelper.isWriteLog) {
					boolean isAppend = true;
					boolean isNewline = true;

					if (HPRTPrinterHelper.isHex) {

						LogWriter.writeLog(HPRTPrinterHelper.bytetohex(buf).getBytes(), "HPRT_SDK", "SDK_log.txt",
								isAppend, isNewline);
					} else {
						LogWriter.writeLog(buf, "HPRT_SDK", "SDK_log.txt", isAppend, isNewline);
					}
				}
				b2 = 10000;

				// send in chunks of at most 10000 bytes
				while (len > 0) {

					b = Math.min(len, b2);
					// The source index advances by the bytes already sent: with offset 0 and size
					// 25000, chunks of 10000, 10000 and 5000 come from 0, 10000 and 20000.
					System.arraycopy(buf, offset + size - len, sendbyte, 0, b);
					// A failed chunk returns -1 even if earlier chunks already went out.
					if (usbConnection.bulkTransfer(writeEndpoint, sendbyte, b, writeTimeout) == -1) {
						return -1;
					}
					len -= b;
				}

				return size;
			} else
				return -1;
		} catch (Exception e) {
			Log.d("PRTLIB", "WriteData --> error " + e.getMessage());

			return -1;
		}

	}

	/*******Read******************************************************/
	@Override
	public byte[] read(int len) {

		// len counts read attempts, each waiting up to readTimeout for at most 1024 bytes; the
		// first non-empty transfer is returned, otherwise an empty array.
		byte[] buff = new byte[1024];

		byte[] buff1 = new byte[0];
		int b = 0, count = 0, i = 0;
		try {
			while (count < len) {

				b = usbConnection.bulkTransfer(readEndpoint, buff, buff.length, readTimeout);
				if (b > 0) {
					buff1 = new byte[b];
					for (i = 0; i < buff1.length; i++) {
						buff1[i] = buff[i];
					}
					count = len;
				} else
					count++;
			}

		} catch (Exception e) {
			Log.d("PRTLIB", "PRTLIB--->error");

		}
		return buff1;
	}
	
	public int readRaw(byte[] buff, int offset, int len) {

		try {
			// Reads once into buff from offset and returns the byte count, or -1 on exception.
			len = usbConnection.bulkTransfer(readEndpoint, buff, offset, len, readTimeout);
		} catch (Exception e) {
			len = -1;
		}

		return len;
	}


	/*******Other******************************************************/

	@Override
	public boolean isConnected() {

		return connected;
	}

	@Override
	public String getPortType() {
		return "USB";
	}

	@Override
	public String getProductName() {

		return productName;
	}

	@Override
	public String getModelName() {

		return productName;
	}


}
