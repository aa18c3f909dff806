/*
 * Redirects database files for the wrapped Context into one fixed directory. getDatabasePath joins
 * that directory with the database name and creates any missing parent directories. Both
 * openOrCreateDatabase overloads open the file it returns, so callers that pass only a name end up
 * under mDirPath.
 */
package com.dortanex.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class CustomPathDatabaseContext extends ContextWrapper
{
    /**
     * Directory set once in the constructor; a null value would become the text "null" at the
     * start of every path through String.valueOf.
     */
    private String mDirPath;
    
    public CustomPathDatabaseContext(final Context context, final String mDirPath) {
        super(context);
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.mDirPath = null;
        this.mDirPath = mDirPath;
    }
    
    @Override
    public File getDatabasePath(final String s) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, mDirPath "/data/x" and name "chat.db" give "/data/x/chat.db"; a name that
        // contains separators adds subdirectories below mDirPath.
        final File file = new File(String.valueOf(this.mDirPath) + File.separator + s);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }
    
    @Override
    public SQLiteDatabase openOrCreateDatabase(final String s, final int n, final SQLiteDatabase.CursorFactory cursorFactory) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The mode flags n are not passed on; only the redirected path and the cursor factory
        // reach SQLiteDatabase.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(s), cursorFactory);
    }
    
    @Override
    public SQLiteDatabase openOrCreateDatabase(final String s, final int n, final SQLiteDatabase.CursorFactory cursorFactory, final DatabaseErrorHandler databaseErrorHandler) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Same as the overload above, except that the error handler is passed through and the path
        // is given as an absolute string.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(s).getAbsolutePath(), cursorFactory, databaseErrorHandler);
    }
}
