/* Stand-in for the anet network library's log switch (the network under ACCS, see com.taobao.accs.ACCSClient). */
package anet.channel.util;

public class ALog {
    private static boolean printLog;
    private static boolean useTlog;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }
}
