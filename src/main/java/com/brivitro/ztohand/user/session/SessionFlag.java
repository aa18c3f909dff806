/*
 * Constructing an instance overwrites the one static flag shared by all readers.
 */
package com.brivitro.ztohand.user.session;

public class SessionFlag {
    public static boolean flag;

    public SessionFlag(boolean z) {
        flag = z;
    }
}
