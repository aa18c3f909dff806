/*
 * Holds one shared protocol version constant for the transport code.
 */
package transport;

public interface ProtocolVersion
{
    public static final short version = 2;
}
