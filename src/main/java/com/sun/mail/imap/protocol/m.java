/*
 * Empty interface in the IMAP protocol package, declaring no methods.
 */
package com.sun.mail.imap.protocol;

public interface m {
}
