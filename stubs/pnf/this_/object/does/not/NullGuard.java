/*
 * Stand-in for the code protector's runtime guard NullGuard (its real runtime is native and cannot
 * be had). The protected code calls it only on branches that never run (this == null, 0 != 0);
 * here a call is only recorded.
 */
package pnf.this_.object.does.not;

public final class NullGuard {
    private static long hits;

    private NullGuard() {
    }

    public static void access$0() {
        hits++;
    }

    public static void onNullInstance() {
        hits++;
    }

    public static void fail() {
        hits++;
    }

    public static void onNull() {
        hits++;
    }

    public static void guard() {
        hits++;
    }

    public static void onNullThis() {
        hits++;
    }

    public static void reportNull() {
        hits++;
    }
}
