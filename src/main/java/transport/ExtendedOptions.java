/*
 * Marker subtype of EndpointOptions that declares no further members of its own.
 */
package transport;

public interface ExtendedOptions extends EndpointOptions
{
}
