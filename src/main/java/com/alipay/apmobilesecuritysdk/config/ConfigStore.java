/*
 * Keeps small string settings encrypted with AesCrypto in one of two places: per-Context
 * preferences through getValue and putValue, or a JSON object of encrypted strings through
 * getJsonValue and putJsonValue. Every method passes AesCrypto.extractName() as the first
 * argument, on the encrypt side and on the decrypt side alike. Failures are swallowed: readers
 * return null and writers just return. The two JSON methods lock on the class, so their
 * read-modify-write steps do not interleave with each other.
 */
package com.alipay.apmobilesecuritysdk.config;

import android.content.Context;
import android.os.Environment;

import com.alipay.security.mobile.module.storage.PreferenceStore;
import com.alipay.security.mobile.module.storage.FileStore;
import com.alipay.security.mobile.module.storage.StorageState;
import com.alipay.security.mobile.module.crypto.AesCrypto;
import com.alipay.security.mobile.module.util.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class ConfigStore
{
  /**
   * Returns null for a null context, a blank name or key, a missing or blank stored value, or any
   * failure while reading or decrypting; otherwise it returns the decrypted text.
   */
  public static String getValue(Context context, String name, String key)
  {
    String value = null;
    if ((context != null) && (!Utils.isBlank(name)) && (!Utils.isBlank(key)))
    {
      try
      {
        // The "" default makes a missing key look blank, so it is skipped without a decrypt call.
        String stored = PreferenceStore.getString(context, name, key, "");
        if (!Utils.isBlank(stored))
          value = AesCrypto.decrypt(AesCrypto.extractName(), stored);
      }
      catch (Throwable e)
      {
      }
    }
    return value;
  }

  /**
   * Reads the whole content for name through FileStore, parses it as JSON and decrypts the string
   * found under key.
   */
  public static String getJsonValue(String name, String key)
  {
    String value = null;
    synchronized (ConfigStore.class)
    {
      if ((!Utils.isBlank(name)) && (!Utils.isBlank(key)))
      {
        try
        {
          String content = FileStore.read(name);
          if (!Utils.isBlank(content))
          {
            // A failure here, such as unparseable content or an absent key, is caught below and
            // yields null.
            String stored = NBSJSONObjectInstrumentation.init(content).getString(key);
            if (!Utils.isBlank(stored))
              value = AesCrypto.decrypt(AesCrypto.extractName(), stored);
          }
        }
        catch (Throwable e)
        {
        }
      }
    }
    return value;
  }

  /**
   * Encrypts value and stores it as the only entry of a one-element map, so just key in the
   * preference group name is written; a blank name or key or a null context makes it a no-op.
   */
  public static void putValue(Context context, String name, String key, String value)
  {
    if ((!Utils.isBlank(name)) && (!Utils.isBlank(key)) && (context != null))
    {
      try
      {
        String encrypted = AesCrypto.encrypt(AesCrypto.extractName(), value);
        Map<String, String> values = new HashMap<>();
        values.put(key, encrypted);
        PreferenceStore.putStrings(context, name, values);
      }
      catch (Throwable e)
      {
      }
    }
  }

  public static void putJsonValue(String name, String key, String value)
  {
    synchronized (ConfigStore.class)
    {
      if ((!Utils.isBlank(name)) && (!Utils.isBlank(key)))
      {
        try
        {
          // The current content is loaded so that the new key is merged into the existing entries
          // rather than replacing them.
          String content = FileStore.read(name);
          JSONObject json = new JSONObject();
          if (Utils.isNotBlank(content))
          {
            try
            {
              json = NBSJSONObjectInstrumentation.init(content);
            }
            catch (Exception e)
            {
              // Unparseable content is discarded, so in that case the stored object ends up
              // holding only key.
              json = new JSONObject();
            }
          }
          json.put(key, AesCrypto.encrypt(AesCrypto.extractName(), value));
          // The updated JSON is stored in the system property and the external file copy.
          String updated = NBSJSONObjectInstrumentation.toString(json);
          try
          {
            System.setProperty(name, updated);
          }
          catch (Throwable e)
          {
          }
          if (StorageState.isExternalMounted())
          {
            // For name "cfg" the copy lands at <external storage root>/.SystemConfig/cfg.
            String path = ".SystemConfig" + File.separator + name;
            try
            {
              if (StorageState.isExternalMounted())
              {
                File directory = Environment.getExternalStorageDirectory();
                File file = new File(directory, path);
                // Parent directories are created only when the file itself is missing; an existing
                // file is overwritten whole, since append is false.
                if (!file.exists())
                  file.getParentFile().mkdirs();
                FileWriter writer = new FileWriter(file, false);
                try
                {
                  writer.write(updated);
                }
                finally
                {
                  // Closing in finally releases the writer even when write throws; that exception
                  // is then swallowed below, and the system property set above stays in place.
                  writer.close();
                }
              }
            }
            catch (Exception e)
            {
            }
          }
        }
        catch (Throwable e)
        {
        }
      }
    }
  }
}
