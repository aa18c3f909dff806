package com.litesuits.orm.db.enums;

/**
 * Stand-in for LiteOrm (see com.litesuits.orm.LiteOrm).
 */
public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
