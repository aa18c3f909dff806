/*
 * Stand-in for LiteOrm (litesuits android-lite-orm, not served by Maven Central): a small working
 * SQLite object mapper for classes annotated with @Table/@Column/@PrimaryKey.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
