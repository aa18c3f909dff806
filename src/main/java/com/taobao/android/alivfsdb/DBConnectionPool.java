package com.taobao.android.alivfsdb;

import com.taobao.android.cipherdb.CipherDBUpdateResult;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class DBConnectionPool implements Queue<DBHandler> {

    //Default Param
    private static final int DEFAULT_CONNECTION_COUNT = 1;
    /**
     * Path value that selects an in-memory database; paths are compared after trim and
     * lower-casing, so " :MEMORY: " matches too.
     */
    private static final String MEMORY_DB_NAME = ":memory:";


    /**
     * Holds only idle handlers; a handler taken out with poll is absent until offered back, so
     * size() can be lower than currentDbConnectionCount.
     */
    private LinkedBlockingQueue<DBHandler> dbHandlerQueue;


    private String dbPath;
    private String dbKey;
    private int dbVersion;
    /**
     * Handlers opened and not yet closed by this pool, counting lent-out ones; it changes only by
     * the counts that addConnections and subConnections report, never through add, offer or
     * remove.
     */
    private int currentDbConnectionCount;

    public DBHandler transactionHandler;


    //create an empty pool
    private DBConnectionPool() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        currentDbConnectionCount = 0;
        dbHandlerQueue = new LinkedBlockingQueue<DBHandler>();
    }


    /**
     * Connections are opened and the temp directory set before the pool is returned, so an
     * AliDBException from either step means no pool is handed back.
     */
    public static DBConnectionPool create(DBHandler.IDBHandlerUpgradeCallback upgradeCallback,
                                          String path, int version, String key)
            throws AliDBException {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DBConnectionPool connectionPool = new DBConnectionPool();
        connectionPool.initDBConnections(upgradeCallback, path, version, key);
        return connectionPool;
    }


    //set PRAGMA temp_store_directory;
    private void setTempStoreDir(String dir) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (dbHandlerQueue != null && dbHandlerQueue.size() >= 1) {
            DBHandler handler = dbHandlerQueue.poll();
            File file = new File(dir);
            if (file != null && file.getParent() != null) {
                // quotes in the path are doubled so they stay inside the SQL string literal
                String sql = "PRAGMA temp_store_directory='" + file.getParent().replace("'", "''") + "'";
                CipherDBUpdateResult result = handler.cipherDB.execUpdate(sql);
                if (result.cipherDBError != null) {
                    throw new AliDBException(result.cipherDBError.errorCode, result.cipherDBError.errorMsg);
                }
            }
            dbHandlerQueue.offer(handler);
        }
    }


    //create DBConnections
    private void initDBConnections(DBHandler.IDBHandlerUpgradeCallback upgradeCallback,
                                   String path, int version, String key)
            throws AliDBException {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dbPath = path;
        dbKey = key;
        dbVersion = version;

        // Both branches open DEFAULT_CONNECTION_COUNT (one) connection, so an in-memory path and a
        // file path start with the same pool size.
        if (dbPath.trim().toLowerCase().equals(MEMORY_DB_NAME)) {
            currentDbConnectionCount = addConnections(DEFAULT_CONNECTION_COUNT, upgradeCallback);
        } else {
            currentDbConnectionCount = addConnections(DEFAULT_CONNECTION_COUNT, upgradeCallback);
        }

        setTempStoreDir(path);
    }


    //set the number of pooled connections; a memory database can only be set to 0
    public int setDbConnectionCount(int connectionCount) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            if (dbPath.trim().toLowerCase().equals(MEMORY_DB_NAME) && connectionCount != 0) {
                return currentDbConnectionCount;
            }
            // A negative count, or one equal to the current count, leaves the pool untouched.
            if (connectionCount >= 0 && currentDbConnectionCount != connectionCount) {
                // Errors are printed and swallowed; the returned count reflects only handlers
                // actually added or closed. Example: current 1, request 3, one DBHandler.create
                // returns null, so the count becomes 2.
                try {
                    adjustDBConnectionCount(connectionCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return currentDbConnectionCount;
        }
    }

    //close all the connections
    public int closeConnections() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int count;
        synchronized (this) {
            // The nested call takes the same monitor again, which Java allows for the owning
            // thread; the result is the number of handlers still counted, 0 once every handler was
            // idle and closed successfully.
            count = setDbConnectionCount(0);
        }
        return count;
    }

    private int addConnections(int connectionCount, DBHandler.IDBHandlerUpgradeCallback upgradeCallback)
            throws AliDBException {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        int count = 0;

        if (connectionCount > 0 && dbHandlerQueue != null) {
            for (int i = 0; i < connectionCount; i ++) {
                DBHandler handler;
                // Only the first handler of a call receives the upgrade callback; the rest are
                // opened with null.
                if (i == 0) {
                    handler = DBHandler.create(upgradeCallback, dbPath, dbVersion, dbKey);
                } else {
                    handler = DBHandler.create(null, dbPath, dbVersion, dbKey);
                }
                // Handlers that come back null or are refused by the queue are not counted, so the
                // returned number can be below connectionCount.
                if (handler != null && dbHandlerQueue.offer(handler)) {
                    count ++;
                }
            }
        }
        return count;
    }

    private int subConnections(int subCount) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int count = 0;
        // Only idle handlers can be closed; the loop stops early when the queue empties, so
        // handlers still lent out stay open.
        if (subCount > 0 && dbHandlerQueue != null) {
            for (int i = 0; i < subCount; i ++) {
                DBHandler handler = dbHandlerQueue.poll();
                if (handler != null) {
                    boolean result = handler.close();
                    // A handler whose close() returns false has already left the queue but is not
                    // counted, so it is not subtracted from currentDbConnectionCount.
                    if (result) {
                        count ++;
                    }
                } else {
                    break;
                }
            }
        }
        return count;
    }

    private void adjustDBConnectionCount(int count) throws Exception {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (dbHandlerQueue != null) {
            // Example: current 3, target 1 gives subCount 2; if only one handler is idle, one is
            // closed and the count becomes 2.
            if (count > currentDbConnectionCount) {
                int addCount = count - currentDbConnectionCount;
                // Handlers added here get no upgrade callback; only the connection opened during
                // create receives it.
                int result = addConnections(addCount, null);
                currentDbConnectionCount += result;
            } else if (count < currentDbConnectionCount) {
                int subCount = currentDbConnectionCount - count;
                int result = subConnections(subCount);
                currentDbConnectionCount -= result;
            }
        }
    }


    //run the task on each pooled connection, stopping at the first error
    public void attachOrDetach(DbTask task) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // poll then offer moves each handler from head to tail, so size() iterations visit every
        // idle handler once while size() stays constant.
        for (int i = 0; i < size(); i++) {
            DBHandler handler = this.poll();
            AliDBExecResult result = handler.executeSql(task);
            this.offer(handler);
            // The error is not reported to the caller; handlers after the failing one do not run
            // the task.
            if (result.aliDBError != null) {
                break;
            }
        }
    }


    public int getCurrentDbConnectionCount() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return currentDbConnectionCount;
    }


    /**
     * The Queue methods below forward straight to dbHandlerQueue without taking the pool's lock
     * and without changing currentDbConnectionCount.
     */
    @Override
    public int size() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.size();
    }

    @Override
    public boolean isEmpty() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.contains(o);
    }

    @Override
    public Iterator<DBHandler> iterator() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.iterator();
    }

    @Override
    public Object[] toArray() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.toArray(a);
    }

    /**
     * Takes the handler out of the pool without closing it.
     */
    @Override
    public boolean remove(Object o) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends DBHandler> c) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.addAll(c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.retainAll(c);
    }

    @Override
    public void clear() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dbHandlerQueue.clear();
    }

    @Override
    public boolean add(DBHandler dbHandler) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.add(dbHandler);
    }

    @Override
    public boolean offer(DBHandler dbHandler) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.offer(dbHandler);
    }

    /**
     * Unlike poll, throws NoSuchElementException when no handler is idle.
     */
    @Override
    public DBHandler remove() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.remove();
    }

    /**
     * Borrows an idle handler without waiting and returns null when none is in the queue; callers
     * give it back with offer.
     */
    @Override
    public DBHandler poll() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.poll();
    }

    /**
     * Throws on an empty pool, while peek returns null; neither removes the handler.
     */
    @Override
    public DBHandler element() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.element();
    }

    @Override
    public DBHandler peek() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dbHandlerQueue.peek();
    }
}
