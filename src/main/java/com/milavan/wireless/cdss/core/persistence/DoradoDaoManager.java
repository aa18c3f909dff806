package com.milavan.wireless.cdss.core.persistence;

public class DoradoDaoManager {

    private static final DownwardDataDao sDownwardDataDao = new DownwardDataDaoImpl();

    public static DownwardDataDao getDownwardDataDao() {
        return sDownwardDataDao;
    }
}
