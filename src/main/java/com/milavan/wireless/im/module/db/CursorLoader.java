package com.milavan.wireless.im.module.db;

import android.database.Cursor;

import java.util.List;

/**
 * A DAO that reads the entities of a query's cursor.
 */
public interface CursorLoader<T> {
    List<T> loadAllAndCloseCursor(Cursor cursor);
}
