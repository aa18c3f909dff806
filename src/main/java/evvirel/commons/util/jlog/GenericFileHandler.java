/*
 * A java.util.logging FileHandler whose pattern, limit and count come from LogManager properties
 * prefixed with this class's name, so it can be built through its no-argument constructor. A
 * configured pattern may contain %process, replaced by the current Android process name, and %dir,
 * replaced by the app's external files directory. init(context) must run before any instance is
 * built, or getPattern throws IllegalStateException.
 */
package evvirel.commons.util.jlog;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;

import evvirel.commons.util.StringUtilities;

public final class GenericFileHandler extends FileHandler {
    private static Context            appContext;
    /**
     * Property prefix, e.g. the limit is read from
     * "evvirel.commons.util.jlog.GenericFileHandler.limit".
     */
    private static String             cname = GenericFileHandler.class.getName();

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold on to a shorter-lived context.
        appContext = context.getApplicationContext();
    }

    public GenericFileHandler() throws IOException, SecurityException {
        // Arguments evaluate left to right, so a missing init fails in getPattern before limit or
        // count are read.
        super(getPattern(cname), getLimit(cname), getCount(cname));
    }

    private static String getPattern(String cn) throws IOException {
        String p;

        if (appContext == null) {
            throw new IllegalStateException(
                    GenericFileHandler.class.getSimpleName()
                            + " has not initialized,call static method init(context) first.");
        }

        String v = LogManager.getLogManager().getProperty(
                cn + ".pattern");

        // Without a pattern property, the default FileHandler pattern is used as is, and neither
        // %process nor %dir is expanded.
        if (v == null) {
            p = "%h/java%u.log";

        } else {
            p = v.trim();
            if (p.contains("%process")) {
                p = StringUtilities.replaceWordsAll(p, "%process", getProcessName());
            }
            int pindexDir = p.indexOf("%dir");
            // For "%dir/logs/app.log", %dir is at 0, the next slash is at 4 and the last slash is
            // at 9, so specDir is "logs" and getExternalFilesDir("logs") makes that folder exist
            // before the file is opened.
            if (pindexDir != -1) {
                File external       = appContext.getExternalFilesDir(null);
                File externalSpec   = external;
                int pindexDirSlash  = p.indexOf("/", pindexDir + "%dir".length());
                if (pindexDirSlash != -1) {
                    int pindexLastSlash = p.lastIndexOf("/");
                    // When the file name follows %dir directly, as in "%dir/app.log", both slash
                    // indexes are 4 and no subdirectory is requested.
                    if (pindexLastSlash > pindexDirSlash) {
                        // creates the sub directory between %dir and the file name
                        String specDir      = p.substring(pindexDirSlash + "/".length(), pindexLastSlash);
                        externalSpec    = appContext.getExternalFilesDir(specDir);
                    }
                }
                File dir = externalSpec;
                // getExternalFilesDir returns null when shared storage is unavailable, so the
                // handler fails with IOException rather than writing to an unusable path.
                if (dir == null || external == null) {
                    throw new IOException("can not get external file dir for pattern '"
                            + "%dir" + "'");
                }
                // Only the %dir token becomes the base directory. Any subdirectory text stays in
                // the pattern, giving <external files dir>/logs/app.log.
                p = StringUtilities.replaceWords(p, "%dir", external.getAbsolutePath());
            }
        }

        return p;
    }

    private static String getProcessName() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Finds the running process whose pid matches this one. A null list or no match yields
        // "unknown".
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for(ActivityManager.RunningAppProcessInfo process: processes) {
                if(process.pid ==  pid) {
                    return process.processName;
                }
            }
        }
        return "unknown";
    }

    private static int getLimit(String cn) {
        int v = 0;

        String p = LogManager.getLogManager().getProperty(
                cn + ".limit");
        if (p != null) {
            try {
                int ret = Integer.parseInt(p.trim());
                // FileHandler treats a limit of 0 as unlimited, so an absent property, a negative
                // value or unparsable text all fall back to it.
                v = ret >= 0 ? ret : 0;

            } catch (Exception ex) {
                v = 0;
            }
        }
        return v;
    }

    private static int getCount(String cn) {
        int v = 1;

        String p = LogManager.getLogManager().getProperty(
                cn + ".count");
        if (p != null) {
            try {
                int ret = Integer.parseInt(p.trim());
                // FileHandler needs at least one file, so zero, negative or unparsable values
                // become 1, e.g. "0" and "x" both give a single file.
                v = ret > 0 ? ret : 1;

            } catch (Exception ex) {
                v = 1;
            }
        }
        return v;
    }
}
