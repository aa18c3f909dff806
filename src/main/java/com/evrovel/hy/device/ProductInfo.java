/*
 * Reads and writes a 64-byte serial number and a 64-byte key kept in one NVRAM record, reached
 * through the NvRAMAgent binder service that is looked up by reflection on ServiceManager. The
 * static initializer picks the record id from the hardware and model strings before any instance
 * exists, and every read and write uses that id. getSN takes the serial from bytes 0–63 of the
 * record on two model strings and otherwise falls back to a telephony or vendor identifier, while
 * getKey reads bytes 64–127. Each setter reads the whole record, overwrites only its own 64-byte
 * half with zero padding, and writes the record back, so the other half is kept.
 */
package com.evrovel.hy.device;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kaicom.android.app.KaicomJNI;

import pnf.this_.object.does.not.Exist;

public class ProductInfo {

	private final String TAG = "ProductInfo";
	/**
	 * Record id passed to readFile and writeFile, set once by platformDetect; when no prefix
	 * matches, it keeps its Java default value.
	 */
	private static int DEVICE_NUMBER_ID;

	static {
		Exist.started();
        platformDetect();
	}
	
	private static void platformDetect() {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		// The hardware name comes first, so the startsWith tests effectively look at it; for
		// example, hardware "mt6735" with any model gives "mt6735_..." and takes the third branch.
		String cpu = Build.HARDWARE + "_" + Build.MODEL;
		if (cpu.startsWith("mt6577")) {
			DEVICE_NUMBER_ID = 25;
		} else if (cpu.startsWith("mt6572")) {
			DEVICE_NUMBER_ID = 35;
		} else if (cpu.startsWith("mt6735")) {
			DEVICE_NUMBER_ID = 59;
		}
	}
	
	private final int SN_LENGTH = 64;
	private final int KEY_LENGTH = 64;
	/**
	 * Evaluates to 128, the end of the key half; setKey uses it as its loop bound, so the layout
	 * is serial at 0–63 and key at 64–127.
	 */
	private final int DEVICE_NUMBER_DIGITS = SN_LENGTH * 2;

	public ProductInfo() {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	}

	//common private method
	private byte[] getSNArray() {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		// getService is static, so the receiver passed to invoke is ignored; the result is a copy
		// of the first SN_LENGTH bytes, or null when the record is shorter or any listed exception
		// occurs.
		try {

			Class cl = Class.forName("android.os.ServiceManager");
			Object obj = new Object();
			Method method = cl.getMethod("getService", java.lang.String.class);
			Object iBinder = method.invoke(obj, new String("NvRAMAgent"));

			System.out.println(iBinder.toString());

			NvRAMAgent agent = NvRAMAgent.Stub.asInterface((IBinder) iBinder);

			byte[] buff = agent.readFile(DEVICE_NUMBER_ID);

			// A record shorter than 64 bytes cannot hold a full serial, so the caller gets null
			// instead of a partial copy.
			if (buff.length < SN_LENGTH) {
				Log.d(TAG, "buf length illegal:" + buff.length);
				return null;
			}

			byte[] receive_buff = new byte[SN_LENGTH];
			System.arraycopy(buff, 0, receive_buff, 0, SN_LENGTH);

			return receive_buff;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return null;
		
	}
	
	private String getIMEI(Context context) {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		// The identifier source depends on the model: one model asks KaicomJNI and falls through
		// to telephony only when the answer is empty; another reads the gsm.serial1 property by
		// reflection and returns it even if empty, falling through only when reflection throws;
		// every other model goes straight to TelephonyManager.
		String imeiNumber = "";
		if (Build.MODEL.equals("EVROVEL_Z2")) {
			imeiNumber = KaicomJNI.getInstance(context).GetMachineCode();
			if (!TextUtils.isEmpty(imeiNumber)) {
				return imeiNumber;
			}
		} else if (Build.MODEL.equals("EVROVEL_X9")) {

			try {
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class);
				// SystemProperties.get is static, so the class object passed as receiver is
				// ignored.
				imeiNumber = (String) get.invoke(c, "gsm.serial1");
				return imeiNumber;
			} catch (Exception ignored) {
			}
		}

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		imeiNumber = tm.getDeviceId();

		// 适配Z3
		if (Build.MODEL.equals("Z3")) {
			int len = imeiNumber.length();
			// Drops the final character, so a 15-character id becomes 14 characters.
			imeiNumber = imeiNumber.substring(0, len - 1);
		}
		return imeiNumber;
	}
	
	public String getSN(Context context) {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		String sn = null;
		if (Build.MODEL.equals("S5") || Build.MODEL.equals("X5")) {
			byte[] buff = getSNArray();

            if (buff == null) {
                return null;
            }

            // Counts bytes up to the first zero; for a record starting with "AB12" followed by a
            // zero byte, sn_len is 4, and a zero first byte leaves sn null.
            int sn_len = 0;
			for(int index = 0; index < buff.length; index++) {
				if(buff[index] != 0){
                    sn_len++;
                }else{
                    break;
                }
			}

			if (sn_len <= 0) {
				Log.d(TAG,"barcode not initialed");
			} else {
				// Decodes with the platform default charset and strips surrounding whitespace,
				// which getKey does not do.
				sn = new String (buff, 0, sn_len).trim();
			}
		} else {
			sn = getIMEI(context);
		}

		return sn;
	}
	
	
	/**
	 * Rejects null and empty input, then caps the length at KEY_LENGTH, which has the same value
	 * as SN_LENGTH, so at most 64 bytes are stored.
	 */
	public boolean setSN(byte[] barcode) {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		if (barcode == null) {
			return false;
		}
		
		if (barcode.length == 0) {
			return false;
		}
		
		int len = barcode.length;
		if (len > KEY_LENGTH) {
			len = KEY_LENGTH;
		}
		
		try {

			Class cl = Class.forName("android.os.ServiceManager");
			Object obj = new Object();
			Method method = cl.getMethod("getService", java.lang.String.class);
			Object iBinder = method.invoke(obj, new String("NvRAMAgent"));

			System.out.println(iBinder.toString());

			NvRAMAgent agent = NvRAMAgent.Stub.asInterface((IBinder) iBinder);

			byte[] buff = agent.readFile(DEVICE_NUMBER_ID);

			// Dumps the current record to the log as hex before it is changed; this does not
			// affect what is written.
			StringBuilder sb = new StringBuilder();
			Log.d(TAG, "buff length:" + buff.length);
			if (null != buff && buff.length > 0) {
				for (int i = 0; i < buff.length; i++) {
					// A negative byte is sign-extended, so a stored 0xAB logs as "ffffffab".
					Log.d(TAG, Integer.toHexString(buff[i]));
					sb.append(Integer.toHexString(buff[i]) + ",");
				}
			}

			// For a 10-byte barcode, positions 0–9 get its bytes and 10–63 become zero, while
			// bytes from 64 on keep what readFile returned.
			for ( int i=0; i < SN_LENGTH; i++ ) {
				if (i < len) {
		    		buff[i] = barcode[i];
		    	} else {
		    		buff[i] = 0;
		    	}
		    }
			
			int ret = agent.writeFile(DEVICE_NUMBER_ID, buff);

			// Only a positive return from writeFile counts as success; zero or negative gives
			// false.
			return ret > 0 ? true : false;

            
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean setSN(String barcode) {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		if (barcode == null) {
			return false;
		}
		
		if (barcode.length() == 0) {
			return false;
		}
		
		// The 64-byte limit applies to the encoded bytes in the default charset, so a multi-byte
		// character at the boundary can be cut.
		return setSN(barcode.getBytes());

	}
	
	private byte[] getKeyArray() {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		try {

			Class cl = Class.forName("android.os.ServiceManager");
			Object obj = new Object();
			Method method = cl.getMethod("getService", java.lang.String.class);
			Object iBinder = method.invoke(obj, new String("NvRAMAgent"));

			System.out.println(iBinder.toString());

			NvRAMAgent agent = NvRAMAgent.Stub.asInterface((IBinder) iBinder);

			byte[] buff = agent.readFile(DEVICE_NUMBER_ID);

			// The key half starts at offset KEY_LENGTH (equal to SN_LENGTH), so the record must
			// hold at least 128 bytes or null is returned.
			if (buff.length < SN_LENGTH + KEY_LENGTH) {
				Log.d(TAG,"buf length illegal:" + buff.length);
				return null;
			}

			byte[] receive_buff = new byte[KEY_LENGTH];
			System.arraycopy(buff, KEY_LENGTH, receive_buff, 0, KEY_LENGTH);

			return receive_buff;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return null;
		
	}
	
	public String getKey() {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		byte[] buff = getKeyArray();
		String key = null;

        if ( buff == null ) {
            return null;
        }

        // Same zero-terminated scan as getSN, but without trim, so spaces stored in the key are
        // returned.
        int key_len = 0;

        for(int index = 0; index < buff.length; index++) {
            if(buff[index] != 0){
                key_len++;
            }else{
                break;
            }
        }

        if (key_len == 0) {
            Log.d(TAG,"barcode not initialed");
        } else {
            key = new String (buff, 0, key_len);
        }

        return key;
	}
	
	
	public boolean setKey(byte[] barcode) {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		if (barcode == null) {
			return false;
		}
		
		if (barcode.length == 0) {
			return false;
		}
		
		int len = barcode.length;
		if (len > KEY_LENGTH) {
			len = KEY_LENGTH;
		}
		
		try {

			Class cl = Class.forName("android.os.ServiceManager");
			Object obj = new Object();
			Method method = cl.getMethod("getService", java.lang.String.class);
			Object iBinder = method.invoke(obj, new String("NvRAMAgent"));

			System.out.println(iBinder.toString());

			NvRAMAgent agent = NvRAMAgent.Stub.asInterface((IBinder) iBinder);

			byte[] buff = agent.readFile(DEVICE_NUMBER_ID);

			StringBuilder sb = new StringBuilder();
			Log.d(TAG, "buff length:" + buff.length);
			if (null != buff && buff.length > 0) {
				// Logs only the key half, starting at SN_LENGTH.
				for (int i = SN_LENGTH; i < buff.length; i++) {
					Log.d(TAG, Integer.toHexString(buff[i]));
					sb.append(Integer.toHexString(buff[i]) + ",");
				}
			}

			// a failure while filling stops the copy, nothing is written
			try {
				// With len 5, indexes 64–68 get barcode[0..4] and 69–127 become zero; the serial
				// half at 0–63 is left as read.
				for ( int i=SN_LENGTH; i < DEVICE_NUMBER_DIGITS; i++ ) {
                    if ( i < (KEY_LENGTH+len) ) {
                        buff[i] = barcode[ i - SN_LENGTH ];
                    } else {
                        buff[i] = 0;
                    }
                }
			}
			catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			int ret = agent.writeFile(DEVICE_NUMBER_ID, buff);

			return ret > 0 ? true : false;

			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	public boolean setKey(String key) {
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		if (key == null) {
			return false;
		}
		
		if (key.length() == 0) {
			return false;
		}
		
		// The byte overload applies the 64-byte cap after default-charset encoding.
		return setKey(key.getBytes());
	}
}
