/*
 * Supplies passwords as char arrays: by name, a default one, and a trust password.
 */
package transport;

public interface PasswordSource
{
     char[] getPasswordFor(final String name);
    
     char[] getPassword();
    
     char[] getTrustPassword();
}
