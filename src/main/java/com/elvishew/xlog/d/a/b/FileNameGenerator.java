package com.elvishew.xlog.d.a.b;

/**
 * A generator used to generate log file name.
 */
public interface FileNameGenerator {

    /**
     * Indicate whether the file name will change dynamically depending on the input args.
     *
     * @return true if the file name will change dynamically
     */
    boolean isFileNameChangeable();

    /**
     * Generate a new file name for the current log with the input args.
     *
     * @param logLevel  log level of the log
     * @param timestamp timestamp of the log
     * @return generated log file name
     */
    String generateFileName(int logLevel, long timestamp);
}
