/*
 * Stand-in for the code protector's runtime guard F5da53720 (its real runtime is native and cannot
 * be had). The protected code calls it only on branches that never run (this == null, 0 != 0);
 * here a call is only recorded.
 */
package pnf.this_.object.does.not;

public final class F5da53720 {
    private static long hits;

    private F5da53720() {
    }

    public static void access$0() {
        hits++;
    }
}
