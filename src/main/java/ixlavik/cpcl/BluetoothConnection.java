/*
 * Connection that passes all Bluetooth work to a BluetoothThread built by connect from a
 * BluetoothDeviceConfig. disconnect, getConnectState, both write overloads and read forward to
 * that thread. Before connect has run, they do nothing, return the stored state, or return null.
 */
package ixlavik.cpcl;

public class BluetoothConnection extends Connection {


    @Override
    public void connect(Object params) throws Exception {
        // A null params throws NullPointerException here, before the type check.
        System.out.println("com.rt.printerlibrary.connect.BluetoothInterface.connect:" + params.toString());
        if (params instanceof BluetoothDeviceConfig) {
            BluetoothDeviceConfig beanBeen = (BluetoothDeviceConfig) params;
            // Each connect creates a new thread for this device config; an earlier thread is interrupted.
            if (thread != null) {
                thread.interrupt();
            }
            thread = new BluetoothThread(beanBeen);
            thread.start();
            // The connection is attached after start, so the thread begins running before it has
            // this reference.
            thread.setConnection(BluetoothConnection.this);
        } else {
            // Any other parameter type fails with a plain Exception and leaves an existing thread
            // as it was.
            throw new Exception("Method com.rt.printerlibrary.connect.BluetoothInterface.connect's param must be BluetoothEdrConfigBean");
        }
    }

    @Override
    public void disconnect() {
        if (thread != null) {
            thread.close();
        }
    }

    /**
     * NO_CONNECT until connect has created the thread.
     */
    @Override
    public ConnectStateEnum getConnectState() {
        if (thread != null) {
            // Copies the thread's state into the inherited connectState field, so later calls
            // return the thread's latest state.
            connectState = thread.getConnectState();
        }
        return connectState;
    }

    @Override
    public void write(byte[] data) {
        if (thread != null) {
            thread.write(data);
        }
    }

    @Override
    public void write(byte[] data, int timeout) {
        if (thread!=null){
            thread.write(data,timeout);
        }
    }

    @Override
    public byte[] read() {
        if (thread != null) {
            return thread.read();
        } else {
            return null;
        }
    }

    private BluetoothThread thread;

    public BluetoothThread getThread(){
        return thread;
    }

}
