package LorlaRia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth SPP port to an HPRT printer.
 */
public class BluetoothPort implements PrinterPort {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothSocket socket;
    private OutputStream out;
    private InputStream in;
    private String deviceName = emptyName;
    private int readTimeout = 1000;

    /** 0 connected, -1 connection failed, -2 bad address. */
    int connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return -2;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            deviceName = device.getName();
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            out = socket.getOutputStream();
            in = socket.getInputStream();
            return 0;
        } catch (IOException | SecurityException e) {
            Log.d("PRTLIB", "BluetoothPort --> connect " + e.getMessage());
            close();
            return -1;
        }
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    @Override
    public boolean openPort(String useport, String port) {
        return connect(port) == 0;
    }

    @Override
    public void setWriteTimeout(int ms) {
    }

    @Override
    public void setReadTimeout(int ms) {
        readTimeout = ms;
    }

    @Override
    public boolean close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                return false;
            } finally {
                socket = null;
                out = null;
                in = null;
            }
        }
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public void setDebug(boolean enable) {
    }

    @Override
    public int write(byte[] buf) {
        return write(buf, 0, buf.length);
    }

    @Override
    public int write(byte[] buf, int size) {
        return write(buf, 0, size);
    }

    @Override
    public int write(byte[] buf, int offset, int size) {
        if (out == null) {
            return -1;
        }
        try {
            if (HPRTPrinterHelper.isWriteLog) {
                byte[] logged = HPRTPrinterHelper.isHex ? HPRTPrinterHelper.bytetohex(buf).getBytes() : buf;
                LogWriter.writeLog(logged, "HPRT_SDK", "SDK_log.txt", true, true);
            }
            out.write(buf, offset, size);
            out.flush();
            return size;
        } catch (IOException e) {
            Log.d("PRTLIB", "WriteData --> error " + e.getMessage());
            return -1;
        }
    }

    /**
     * What the printer has sent, up to len bytes; empty when nothing arrives in the read timeout.
     */
    @Override
    public byte[] read(int len) {
        if (in == null) {
            return new byte[0];
        }
        try {
            long end = System.currentTimeMillis() + readTimeout;
            while (in.available() <= 0 && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            int available = Math.min(in.available(), len);
            if (available <= 0) {
                return new byte[0];
            }
            byte[] data = new byte[available];
            int n = in.read(data, 0, available);
            if (n < available) {
                byte[] part = new byte[Math.max(n, 0)];
                System.arraycopy(data, 0, part, 0, part.length);
                return part;
            }
            return data;
        } catch (IOException | InterruptedException e) {
            return new byte[0];
        }
    }

    @Override
    public int findPrinter(String useport) {
        return socket != null ? 0 : -1;
    }

    @Override
    public int open(UsbDevice usbdevice) {
        return -1;
    }

    @Override
    public String getModelName() {
        return deviceName;
    }

    @Override
    public String getPortType() {
        return "Bluetooth";
    }

    @Override
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Override
    public String getProductName() {
        return deviceName;
    }
}
