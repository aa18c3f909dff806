/*
 * Mutable pair of an integer status code and an optional payload object, the message type that
 * BluetoothSearchPresenter inspects in its Observer updates. The no-argument constructor leaves
 * the code at 0 and the payload null. The code-only constructor also leaves the payload null.
 */
package com.brivitro.ztohand.device.bluetoothbalance.monitorstatus;

public class BluetoothBalanceStatus {
    private int statusCode;
    private Object object;

    public BluetoothBalanceStatus() {
    }

    public BluetoothBalanceStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public BluetoothBalanceStatus(int statusCode, Object object) {
        this.statusCode = statusCode;
        this.object = object;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "BluetoothBalanceStatus{" + "statusCode=" + statusCode + ", object=" + object + '}';
    }
}
