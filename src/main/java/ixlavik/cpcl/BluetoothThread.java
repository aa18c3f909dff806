package ixlavik.cpcl;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Connects to the printer over Bluetooth SPP, then keeps reading what it sends until closed.
 * State changes and received data go to the listener of the connection this thread serves.
 */
public class BluetoothThread extends Thread {

    private static final String TAG = "BluetoothThread";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDeviceConfig config;
    private volatile Connection connection;
    private volatile ConnectStateEnum connectState = ConnectStateEnum.NO_CONNECT;
    private BluetoothSocket socket;
    private OutputStream out;
    private byte[] lastRead;

    public BluetoothThread(BluetoothDeviceConfig config) {
        this.config = config;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
        notifyState();
    }

    public ConnectStateEnum getConnectState() {
        return connectState;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    @Override
    public void run() {
        setState(ConnectStateEnum.CONNECTING);
        InputStream in;
        try {
            socket = config.device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            synchronized (this) {
                out = socket.getOutputStream();
            }
            in = socket.getInputStream();
        } catch (IOException | SecurityException e) {
            Log.d(TAG, "connect failed: " + e);
            setState(ConnectStateEnum.CONNECT_FAILED);
            return;
        }
        setState(ConnectStateEnum.CONNECTED);
        byte[] buffer = new byte[1024];
        while (!isInterrupted() && connectState == ConnectStateEnum.CONNECTED) {
            try {
                int n = in.read(buffer);
                if (n < 0) {
                    break;
                }
                byte[] data = new byte[n];
                System.arraycopy(buffer, 0, data, 0, n);
                synchronized (this) {
                    lastRead = data;
                }
                Connection conn = connection;
                if (conn != null && conn.listener != null) {
                    conn.listener.onDataReceived(conn, data, n);
                }
            } catch (IOException e) {
                break;
            }
        }
        if (connectState == ConnectStateEnum.CONNECTED) {
            setState(ConnectStateEnum.NO_CONNECT);
        }
    }

    public synchronized void write(byte[] data) {
        if (out == null) {
            Log.d(TAG, "write before connected, dropped");
            return;
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            Log.d(TAG, "write failed: " + e);
            close();
        }
    }

    /** Waits up to timeout ms for the connection before writing. */
    public void write(byte[] data, int timeout) {
        long end = System.currentTimeMillis() + timeout;
        while (connectState == ConnectStateEnum.CONNECTING && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        write(data);
    }

    /** The last bytes the printer sent, or null; each reply is returned once. */
    public synchronized byte[] read() {
        byte[] data = lastRead;
        lastRead = null;
        return data;
    }

    public void close() {
        interrupt();
        BluetoothSocket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        synchronized (this) {
            out = null;
        }
        setState(ConnectStateEnum.NO_CONNECT);
    }

    private void setState(ConnectStateEnum state) {
        connectState = state;
        notifyState();
    }

    private void notifyState() {
        Connection conn = connection;
        if (conn != null) {
            conn.connectState = connectState;
            if (conn.listener != null) {
                conn.listener.onStateChanged(conn, connectState.ordinal());
            }
        }
    }
}
