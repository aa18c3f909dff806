/*
 * Callback interface for a Connection's state changes and for received bytes with their length.
 */
package ixlavik.cpcl;

public interface ConnectionListener {
    void onStateChanged(Connection connection,int state);
    void onDataReceived(Connection connection,byte[] data, int lenght);
}
