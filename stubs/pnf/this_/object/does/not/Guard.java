/*
 * Stand-in for the code protector's runtime guard Guard (its real runtime is native and cannot
 * be had). The protected code calls it only on branches that never run (this == null, 0 != 0);
 * here a call is only recorded.
 */
package pnf.this_.object.does.not;

public final class Guard {
    private static long hits;

    private Guard() {
    }

    public static void access$0() {
        hits++;
    }

    public static void fail() {
        hits++;
    }

    public static void halt() {
        hits++;
    }
}
