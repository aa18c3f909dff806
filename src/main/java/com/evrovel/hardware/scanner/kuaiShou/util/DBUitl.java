package com.evrovel.hardware.scanner.kuaiShou.util;

import com.evrovel.hardware.scanner.kuaiShou.KSScannerManager;
import com.evrovel.hardware.scanner.kuaiShou.db.KuaiShouDatas;
import com.evrovel.hardware.scanner.kuaiShou.db.KuaiShouDatasDao;

/**
 * 称重扫描台记录表的读写（会话由 KSScannerManager 打开）
 */
public class DBUitl {
    private final KuaiShouDatasDao dao;

    public DBUitl() {
        dao = KSScannerManager.getDaoSession().getKuaiShouDatasDao();
    }

    public void insertDtata(KuaiShouDatas data) {
        dao.insert(data);
    }

    /**
     * 条码已有记录
     */
    public boolean queryRunNum(String barcode) {
        return dao.queryBuilder().where(KuaiShouDatasDao.Properties.Barcode.eq(barcode)).count() > 0;
    }
}
