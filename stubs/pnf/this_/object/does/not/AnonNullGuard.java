/*
 * Stand-in for the code protector's runtime guard AnonNullGuard (its real runtime is native and cannot
 * be had). The protected code calls it only on branches that never run (this == null, 0 != 0);
 * here a call is only recorded.
 */
package pnf.this_.object.does.not;

public final class AnonNullGuard {
    private static long hits;

    private AnonNullGuard() {
    }

    public static void access$0() {
        hits++;
    }

    public static void trigger() {
        hits++;
    }

    public static void reportNullThis() {
        hits++;
    }
}
