package ixlavik.cpcl;

/**
 * State of a printer connection.
 */
public enum ConnectStateEnum {
    NO_CONNECT,
    CONNECTING,
    CONNECTED,
    CONNECT_FAILED
}
