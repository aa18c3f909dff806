/*
 * Query builder that can replace the parent's SQL with a raw where clause limited to the current
 * user. rawQueryWhere adds a DORADO_USER_ID=? test in front of the clause and puts
 * CDSSContext.userId first among the bind arguments. createStatement then builds a SELECT * on the
 * entity's table from that clause, and falls back to the parent's statement when rawQueryWhere has
 * not been called.
 */
package com.milavan.sdk.im.template.orm;

import android.text.TextUtils;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.orm.assit.QueryBuilder;
import com.milavan.wireless.cdss.orm.assit.SQLStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class ExtendQueryBuilder<T>
  extends QueryBuilder<T>
{
  private Object[] whereArgs;
  private String whereBuild;
  
  public ExtendQueryBuilder(Class entityClass)
  {
    super(entityClass);
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
  }
  
  public QueryBuilder<T> rawQueryWhere(String where, Object... args)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // A clause that starts with lowercase "where" has its first "where " (matched in any case)
    // rewritten, so "where a=?" becomes "WHERE DORADO_USER_ID=? And a=?".
    if (where.trim().startsWith("where")) {
      this.whereBuild = where.trim().replaceFirst("(?i)where ", "WHERE DORADO_USER_ID=? And ");
    } else {
      // Other text goes after the user test as is, so it needs its own connector: "AND a=?" gives
      // "WHERE DORADO_USER_ID=? AND a=?".
      this.whereBuild = ("WHERE DORADO_USER_ID=? " + where);
    }
    // Copied into an ArrayList because the list from Arrays.asList has a fixed size and would
    // reject the add below.
    List<Object> list = new ArrayList<Object>(Arrays.asList(args));
    if ((list == null) || (list.size() == 0)) {
      list = new ArrayList<Object>();
    }
    // The user id fills the first placeholder of the where clause.
    list.add(0, CDSSContext.userId);
    this.whereArgs = list.toArray();
    return this;
  }
  
  @Override
  public SQLStatement createStatement()
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // The table name comes from the entity class, so no statement can be built without it.
    if (this.clazz == null) {
      throw new IllegalArgumentException("U Must Set A Query Entity Class By queryWho(Class) or QueryBuilder(Class)");
    }
    if (!TextUtils.isEmpty(this.whereBuild))
    {
      StringBuilder builder = new StringBuilder();
      // With table T and clause "WHERE DORADO_USER_ID=? And a=?", the SQL is "SELECT  * FROM T
      // WHERE DORADO_USER_ID=? And a=?".
      builder.append("SELECT  * FROM ").append(getTableName()).append(" ").append(this.whereBuild);
      SQLStatement statement = new SQLStatement();
      statement.sql = builder.toString();
      statement.bindArgs = transToStringArray(this.whereArgs);
      return statement;
    }
    return super.createStatement();
  }
  
  /**
   * Converts bind arguments with String.valueOf, so 42L becomes "42" and null becomes "null". A
   * String[] is returned as is, and null or empty input returns null.
   */
  private String[] transToStringArray(Object[] values)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    String[] strings = null;
    if ((values != null) && (values.length > 0)) {
      if ((values instanceof String[])) {
        strings = (String[])values;
      } else {
        strings = new String[values.length];
        for (int i = 0; i < strings.length; i++) {
          strings[i] = String.valueOf(values[i]);
        }
      }
    }
    return strings;
  }
}
