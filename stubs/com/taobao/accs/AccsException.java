/* Stand-in for ACCS's error (see com.taobao.accs.ACCSClient). */
package com.taobao.accs;

public class AccsException extends Exception {
    public AccsException(String message) {
        super(message);
    }
}
