package ixlavik.cpcl;

/**
 * A link to a printer; {@link BluetoothConnection} is the Bluetooth one.
 */
public abstract class Connection {

    protected ConnectStateEnum connectState = ConnectStateEnum.NO_CONNECT;
    protected ConnectionListener listener;

    public void setConnectionListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public ConnectionListener getConnectionListener() {
        return listener;
    }

    public abstract void connect(Object params) throws Exception;

    public abstract void disconnect();

    public abstract ConnectStateEnum getConnectState();

    public abstract void write(byte[] data);

    public abstract void write(byte[] data, int timeout);

    public abstract byte[] read();
}
