package zpSDK.zpSDK;

/**
 * Stand-in for the zpSDK printer SDK's connection listener (the SDK is not on Maven Central).
 * Members are those the app's callers implement.
 */
public interface IConnectListener {
    void onPrinterConnected();

    void onPrinterDisConnected();

    void onPrinterConnectedFailed();

    /** Asked before connecting; true stops the attempt. */
    boolean onPrinterConnectting();
}
