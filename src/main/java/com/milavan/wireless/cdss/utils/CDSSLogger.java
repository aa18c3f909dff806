/*
 * Routes tagged log messages to a pluggable adapter or to android.util.Log, after formatting them
 * and splitting them into chunks. The methods d, i and w build the text with appendLogMessage, cut
 * it with splitLog into pieces of at most SPLIT_COUNT characters, and log each piece under the tag
 * prefixed with "dorado.". The static sLogAdapter is shared by all methods. When it is set, log
 * calls and reportLog go through it. When it is null, logging falls back to android.util.Log and
 * reportLog reports nothing. The method e logs one message with its throwable, without formatting
 * or splitting.
 */
package com.milavan.wireless.cdss.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class CDSSLogger {

    public static final String INIT_TAG = "INIT";
    public static final String DATA_TAG = "DATA";
    public static final String UPWARD_TAG = "UPWARD";
    public static final String ACK_TAG = "ACK";
    public static final String REQUEST_TAG = "REQUEST";
    public static final String TAG_DB = "DB";
    public static final String TAG_DB_CONFIG = "DB_CONFIG";
    public static final String TAG_SYNC_DATA = "DB_SYNC_DATA";
    public static final String ERROR_TRACK_TAG = "TRACK";
    public static final String JSON_PARSE = "JSON_PARSE";
    public static final String DELAY = "DELAY";
    public static final String SYNC_SEQUENCE_TAG = "SYNC_SEQUENCE";
    public static final String ERROR_TAG = "ERROR";
    public static final String MTOP_CHANNEL = "MTOP";
    public static final String MQTT_CHANNEL = "MQTT";
    public static final String REPORT_TYPE_MTOP = "dorado_mtop";

    public static final String MODULE = "dorado";
    /**
     * Maximum number of characters per logged piece, used by splitLog to cut long messages.
     */
    public static final int SPLIT_COUNT = 1000;
    /**
     * Plain static field read on every call. Setting it to null switches logging back to
     * android.util.Log and turns reportLog into a no-op.
     */
    public static LogAdapter sLogAdapter;

    public CDSSLogger() {
        if( this == null ) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    public static void d( String tag, String format, Object... args ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, tag "DB" is logged as "dorado.DB".
        String fullTag = "dorado." + tag;
        for( String logMsg : splitLog( appendLogMessage( format, args ) ) ) {
            if( null != sLogAdapter ) {
                sLogAdapter.d( fullTag, logMsg );
            } else {
                Log.d( fullTag, logMsg );
            }
        }
    }

    /**
     * A null logMsg throws NullPointerException at length(). An empty message yields one empty
     * piece, so one (empty) line is still logged.
     */
    private static String[] splitLog( String logMsg ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String[] split;
        int length = logMsg.length();
        if( length <= SPLIT_COUNT ) {
            split = new String[] { logMsg };
        } else {
            // Ceiling division: a 2500-character message gives 2500/1000 = 2, plus 1 for the
            // remainder of 500, so three pieces.
            split = new String[ length / SPLIT_COUNT + ( length % SPLIT_COUNT == 0 ? 0 : 1 ) ];
            for( int i = 0; i < split.length; i++ ) {
                int start = i * SPLIT_COUNT;
                // Clamps the last piece to the end of the string, so for length 2500, piece 2
                // spans 2000 to 2500.
                int end = ( ( i + 1 ) * SPLIT_COUNT ) > length ? length : ( i + 1 ) * SPLIT_COUNT;
                String logSplit = logMsg.substring( start, end );
                split[ i ] = logSplit;
            }
        }
        return split;
    }


    public static void i( String tag, String format, Object... args ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String fullTag = "dorado." + tag;
        for( String logMsg : splitLog( appendLogMessage( format, args ) ) ) {
            if( null != sLogAdapter ) {
                sLogAdapter.i( fullTag, logMsg );
            } else {
                Log.i( fullTag, logMsg );
            }
        }
    }

    /**
     * Each argument, converted by getString, replaces the first remaining "{}" in turn. Once no
     * placeholder is left, further arguments are appended as "|value". For example, "id={}" with
     * args 7 and "x" gives "id=7|x". With null or empty args, the format is returned unchanged.
     */
    public static String appendLogMessage( String format, Object[] args ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if( null != args && 0 != args.length ) {
            for( Object arg : args ) {
                String str = getString( arg );
                if( format.contains( "{}" ) ) {
                    // quoteReplacement keeps "$" and "\" in the value literal; otherwise
                    // replaceFirst would read them as group references. Because the search runs on
                    // the updated string, a value that itself contains "{}" can be filled by a
                    // later argument.
                    format = format.replaceFirst( "\\{\\}", Matcher.quoteReplacement( str ) );
                } else {
                    format += "|" + str;
                }
            }
        }
        return format;
    }

    /**
     * Byte arrays are decoded with the platform default charset and strings pass through as they
     * are. Anything else, null included, goes to fastjson, and if serialization throws, the empty
     * string is used.
     */
    private static String getString( Object arg ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String str = "";
        if( arg instanceof byte[] ) {
            str = new String( ( byte[] ) arg );
        } else if( arg instanceof String ) {
            str = ( String ) arg;
        } else {
            try {
                str = com.alibaba.fastjson.JSON.toJSONString( arg );
            } catch( Throwable e ) {
            }
        }
        return str;
    }


    public static void w( String tag, String format, Object... args ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String fullTag = "dorado." + tag;
        for( String logMsg : splitLog( appendLogMessage( format, args ) ) ) {
            if( null != sLogAdapter ) {
                sLogAdapter.w( fullTag, logMsg );
            } else {
                Log.w( fullTag, logMsg );
            }
        }
    }

    /**
     * Unlike d, i and w, the message is not formatted or split, so a very long msg is handed over
     * in one call.
     */
    public static void e( String tag, String msg, Throwable throwable ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String fullTag = "dorado." + tag;
        if( null != sLogAdapter ) {
            sLogAdapter.e( fullTag, msg, throwable );
        } else {
            Log.e( fullTag, msg, throwable );
        }
    }

    /**
     * Returns an empty immutable list for a null array or if Arrays.asList throws. Otherwise it
     * returns a fixed-size list backed by the given array, so set() changes the array and add()
     * throws.
     */
    public static <T> List<T> asList( T... a ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<T> tList = null;
        if( null == a ) {
            tList = Collections.emptyList();
        } else {
            try {
                tList = Arrays.asList( a );
            } catch( Exception e ) {
                tList = Collections.emptyList();
            }
        }
        return tList;
    }


    /**
     * Sampling: nextInt(samplingRate) returns 0 with probability 1/samplingRate, e.g. 1 in 100 for
     * a rate of 100. samplingRate must be positive, or nextInt throws IllegalArgumentException. A
     * new Random is created on each call.
     */
    public static void reportLog( String channel, int samplingRate ) {
        if( 0 != 0 ) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Random random = new Random();
        int result = random.nextInt( samplingRate );
        //如果命中了抽样
        if( 0 == result ) {
            if( null != sLogAdapter ) {
                sLogAdapter.reportLog( channel );
            }
        }
    }
}
