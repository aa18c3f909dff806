package zpSDK.zpSDK;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the zpSDK printer SDK (zpBluetoothPrinter; not on Maven Central). Connects to the
 * printer with the given Bluetooth address over the serial port profile and reports to the
 * listener; on Robolectric the socket is the host's Bluetooth stand-in.
 */
public class zpBluetoothPrinter {

    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private BluetoothSocket socket;

    public zpBluetoothPrinter(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public boolean connect(String address, IConnectListener listener) {
        if (listener != null && listener.onPrinterConnectting()) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            if (listener != null) {
                listener.onPrinterConnectedFailed();
            }
            return false;
        }
        try {
            socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP);
            socket.connect();
        } catch (IOException | SecurityException e) {
            socket = null;
            if (listener != null) {
                listener.onPrinterConnectedFailed();
            }
            return false;
        }
        if (listener != null) {
            listener.onPrinterConnected();
        }
        return true;
    }

    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
