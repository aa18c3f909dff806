/*
 * Marker type in the transport package that adds nothing to its parent.
 */
package transport;

import Ice.jk;

public interface EndpointOptions extends jk
{
}
