package com.melnorix.transport.serial;

import com.melnorix.core.service.IoConnector;
import com.melnorix.utils.FalconException;
import com.valsato.io.EMgpio;
import com.cyvavel.hardware.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

//
// Serial port transport.
//
// This class implements serial port transport functionalities.
//
public class CommPort implements IoConnector {

	protected SerialPort mSerialPort = null;
	protected OutputStream mOutputStream = null;
	private InputStream mInputStream = null;
	int mPort = 0;
	int mBaud = 0;

	static {
		Exist.started();
		EMgpio.GPIOInit();
	}

	//
	// Constructor with port and baud parameters.
	//
	// @param port  the serial port
	// @param baud  the baud rate
	//
	public CommPort(int port, int baud) {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Only the settings are stored; no device is opened until open().
		this.mPort = port;
		this.mBaud = baud;
	}

	//
	// Initialize serial
	//
	private void initComm(int port, int baud) throws FalconException, IOException {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		try {
			// The device path is built from the port number, so port 1 opens /dev/ttyMT1; the baud
			// rate is passed through unchecked.
			mSerialPort = new SerialPort(new File("/dev/ttyMT" + port), baud, 0); 
			mOutputStream = mSerialPort.getOutputStream();
			mInputStream = mSerialPort.getInputStream();
		} catch (SecurityException e) {
			throw new FalconException("SecurityException:" + e.getMessage());
		} catch (IOException e) {
			// IOException reaches the caller unchanged, while the other two failures are wrapped
			// as FalconException.
			throw e;
		} catch (InvalidParameterException e) {
			throw new FalconException("InvalidParameterException:" + e.getMessage());
		}
	}

	//
	// Deinitialize serial
	//
	private void deInitComm() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;

		// Streams are closed before the port itself; close errors are ignored so the remaining
		// resources are still released.
		if (mOutputStream != null) {
			try {
				mOutputStream.close();
			} catch (IOException e) {
			}
			mOutputStream = null;
		}

		if (mInputStream != null) {
			try {
				mInputStream.close();
			} catch (IOException e) {
			}
			mInputStream = null;
		}

		if (mSerialPort != null) {
			mSerialPort.close();
			mSerialPort = null;
		}
	}

	//
	// Determines if the serial port is open.
	//
	// @return  true if the port is open, false otherwise.
	//
	@Override
	public boolean isOpen() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Open state depends only on mSerialPort, which deInitComm nulls; repeated close() calls
		// are therefore harmless.
		return (mSerialPort != null);
	}

	//
	// Opens the serial port.
	//
	// @return  none
	//
	// @exception FalconException if the serial port cannot be
	//                            initialized
	//
	@Override
	public void open() throws FalconException, IOException {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Any earlier port and streams are closed first, so calling open() again reopens the
		// device rather than leaking the old handles.
		deInitComm();
		initComm(mPort, mBaud);
	}

	//
	// Closes the serial port.
	//
	// @return  none
	//
	// @exception FalconException if the serial port cannot be
	//                            closed
	//
	@Override
	public void close() throws FalconException {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		deInitComm();
	}

	//
	// Write bytes to the serial port
	//
	// @return  none
	//
	// @exception FalconException if the bytes cannot be written
	//
	@Override
	public void write(byte[] bytes, int offset, int count)
			throws FalconException, IOException{
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		
		// Writing before open() or after close() fails here with a FalconException.
		if (mOutputStream == null)
			throw new FalconException("outputstream null");
		
		mOutputStream.write(bytes,offset,count);
		// Flushed on every call so the bytes are pushed out without waiting for later writes.
		mOutputStream.flush();
	}
	
	
	@Override
	public int available() throws FalconException, IOException {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if (mInputStream == null)
			throw new FalconException("inputstream null");
		
		return	mInputStream.available() ;
	}

	@Override
	public int read(byte[] bytes, int offset, int count)
			throws FalconException, IOException {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if (mInputStream == null)
			throw new FalconException("inputstream null");
		
		return	mInputStream.read(bytes, offset, count);
	}
}
