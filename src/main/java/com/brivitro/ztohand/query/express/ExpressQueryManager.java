package com.brivitro.ztohand.query.express;

/**
 * 快件查询记录，即 ExpressQueryHelper 的查询历史
 */
public class ExpressQueryManager {

    public static void recordQuery(String billCode) {
        ExpressQueryHelper.recordQuery(billCode);
    }
}
