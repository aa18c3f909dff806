package com.taobao.android.alivfsdb;

/**
 * Stand-in (see AliDB): the outcome of one statement, an error or a result set.
 */
public class AliDBExecResult {
    public AliDBError aliDBError;
    public AliResultSet aliResultSet;
}
