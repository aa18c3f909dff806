package com.milavan.wireless.cdss.module.db;

import com.milavan.wireless.cdss.module.db.adapter.DatabaseAdapter;

import java.sql.SQLException;

public interface Transaction {
    void execute(DatabaseAdapter adapter) throws SQLException;
}
