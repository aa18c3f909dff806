/*
 * Holds one process-wide set of device identity values (apdid, hash, timestamp, tid, utdid) and a
 * map of tokens keyed by name, all in static fields. setInfo and setDetail copy several fields at
 * once from an ApdidInfo or ApdidDetail, and snapshot hands them back together as a new
 * ApdidDetail. The getters, bulk setters, token methods, dump and isTokenValid all lock on the
 * class. isTokenValid does not read the map; it compares the current time with a timestamp that
 * SettingsStorage keeps for the name.
 */
package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.alipay.security.mobile.module.util.Utils;
import com.alipay.apmobilesecuritysdk.log.ExceptionLogger;

public final class TokenStorage
{
  /**
   * Identity fields start as empty strings, which is also what clearAll restores.
   */
  private static String apdid = "";
  private static String hash = "";

  private static String timestamp = "";
  private static String tid = "";
  private static String utdid = "";
  /**
   * Keys carry the prefix apdidTokenCache followed by the caller's name; getToken and putToken
   * build them the same way.
   */
  private static Map<String, String> tokenCache = new HashMap();

  public static String getToken(String name)
  {
    String token;
    synchronized (TokenStorage.class)
    {
      // For name "login" the key is "apdidTokenCachelogin"; a null name becomes
      // "apdidTokenCachenull" through string concatenation.
      String key = "apdidTokenCache" + name;
      if (tokenCache.containsKey(key))
      {
        token = tokenCache.get(key);
        // A value that Utils does not accept as non-blank comes back as "", the same as a missing
        // entry.
        if (!Utils.isNotBlank(token))
          token = "";
      }
      else
      {
        token = "";
      }
    }
    return token;
  }

  public static void dump()
  {
    synchronized (TokenStorage.class)
    {
      // Debug strings are built but not emitted.
      new StringBuilder("apdid = ").append(apdid);
      new StringBuilder("hash = ").append(hash);
      new StringBuilder("timestamp = ").append(timestamp);
      new StringBuilder("tid = ").append(tid);
      new StringBuilder("utdid = ").append(utdid);
      for (String key : tokenCache.keySet())
      {
        new StringBuilder().append(key).append(" = ").append(tokenCache.get(key));
      }
    }
  }

  /**
   * A null info leaves every field unchanged; tid and utdid are not touched here, unlike in
   * setDetail.
   */
  public static void setInfo(ApdidInfo info)
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        if (info != null)
        {
          apdid = info.getApdid();
          hash = info.getHash();
          timestamp = info.getTimestamp();
        }
        return;
      }
    }
  }

  public static void setDetail(ApdidDetail detail)
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        if (detail != null)
        {
          apdid = detail.getApdid();
          hash = detail.getHash();
          tid = detail.getTid();
          utdid = detail.getUtdid();
          timestamp = detail.getTimestamp();
        }
        return;
      }
    }
  }

  public static void putToken(String name, String token)
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        // Any earlier token under the same name is replaced, and the token is stored as given;
        // getToken decides how a blank value reads back.
        String key = "apdidTokenCache" + name;
        if (tokenCache.containsKey(key))
          tokenCache.remove(key);
        tokenCache.put(key, token);
        return;
      }
    }
  }

  /**
   * Returns true when the timestamp saved for name lies within the validity period of now, in
   * either direction. Example: with the default of 86,400,000 ms, a timestamp saved 3,600,000 ms
   * ago gives a difference of 3,600,000 and is valid, while one saved 90,000,000 ms ago is not.
   */
  public static boolean isTokenValid(Context context, String name)
  {
    // Defaults to one day unless a non-negative period is configured.
    long validity = 86400000L;
    boolean valid;
    synchronized (TokenStorage.class)
    {
      try
      {
        long configured = SettingsStorage.getTokenValidity(context);
        // An exception while reading the period also keeps the default; a configured 0 makes every
        // token invalid, because no absolute difference is below zero.
        if (configured >= 0L)
          validity = configured;
      }
      catch (Throwable e)
      {
      }
      try
      {
        long now = System.currentTimeMillis();
        long savedAt = SettingsStorage.getTokenTimestamp(context, name);
        new StringBuilder("TokenStorage::isTokenValid time   diff  = ").append(now - savedAt);
        // Math.abs means a saved time up to one period in the future also counts as valid.
        if (Math.abs(now - savedAt) < validity)
          valid = true;
        else
          valid = false;
      }
      catch (Throwable e)
      {
        // A failure while reading the saved timestamp is logged and treated as expired.
        ExceptionLogger.log(e);
        valid = false;
      }
    }
    return valid;
  }

  public static String getApdid()
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        return apdid;
      }
    }
  }

  public static void setApdid(String value)
  {
    apdid = value;
  }

  public static String getHash()
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        return hash;
      }
    }
  }

  public static void setHash(String value)
  {
    hash = value;
  }

  public static String getTid()
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        return tid;
      }
    }
  }

  public static void setTimestamp(String value)
  {
    timestamp = value;
  }

  public static String getUtdid()
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        return utdid;
      }
    }
  }

  public static void setTid(String value)
  {
    tid = value;
  }

  public static String getTimestamp()
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        return timestamp;
      }
    }
  }

  public static void setUtdid(String value)
  {
    utdid = value;
  }

  /**
   * All five fields are read under one lock, so the result matches a single completed setInfo or
   * setDetail call.
   */
  public static ApdidDetail snapshot()
  {
    while (true)
    {
      synchronized (TokenStorage.class)
      {
        return new ApdidDetail(apdid, hash, timestamp, tid, utdid);
      }
    }
  }

  /**
   * Empties the token map and resets every identity field to "", the values the fields start with.
   */
  public static void clearAll()
  {
    tokenCache.clear();
    timestamp = "";
    hash = "";
    apdid = "";
    tid = "";
    utdid = "";
  }
}
