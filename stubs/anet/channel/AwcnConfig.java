/* Stand-in for the anet network library's settings (see com.taobao.accs.ACCSClient). */
package anet.channel;

public class AwcnConfig {
    private static boolean accsSessionCreateForbiddenInBg = true;

    public static void setAccsSessionCreateForbiddenInBg(boolean forbidden) {
        accsSessionCreateForbiddenInBg = forbidden;
    }

    public static boolean isAccsSessionCreateForbiddenInBg() {
        return accsSessionCreateForbiddenInBg;
    }
}
