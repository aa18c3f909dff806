package com.milavan.wireless.cdss.orm.impl;

import com.milavan.wireless.cdss.module.db.Database;

public interface Transactional {
    Object doTransaction(Database db) throws Exception;
}
