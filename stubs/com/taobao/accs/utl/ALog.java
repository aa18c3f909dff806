/* Stand-in for ACCS's log switch (see com.taobao.accs.ACCSClient). */
package com.taobao.accs.utl;

public class ALog {
    private static boolean printLog;
    private static boolean useTlog;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    public static boolean isPrintLog() {
        return printLog;
    }
}
