/*
 * Stand-in for the code protector's runtime hook (its real runtime is native and cannot be had).
 * The protected code calls Exist.started() at the top of its methods and writes the
 * Exist.started flag from Exist.enabled; here that is only recorded, nothing observable happens.
 */
package pnf.this_.object.does.not;

public final class Exist {
    /** Whether the protector's runtime is active; it never is here. */
    public static boolean enabled;
    /** The flag protected methods write on entry. */
    public static int started;
    /** How many protected entries were recorded. */
    private static long entries;

    private Exist() {
    }

    public static void started() {
        entries++;
    }
}
