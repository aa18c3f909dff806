/*
 * Declares one method taking a string array and four strings, returning boolean.
 */
package com.sun.mail.imap.protocol;

import com.sun.mail.iap.ProtocolException;

public interface u {
   boolean a(String[] parts, String first, String second, String third, String fourth) throws ProtocolException;
}
