package com.io.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public final class IoUtils
{
  static final Charset UTF_8;
  static final Charset US_ASCII;

  static
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    US_ASCII = Charset.forName("US-ASCII");
    UTF_8 = Charset.forName("UTF-8");
  }

  private IoUtils()
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
  }

  /**
   * Reads the reader to its end and returns everything as one string. The reader is always closed,
   * including when a read throws.
   */
  static String readAll(Reader paramReader)
    throws IOException
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    try
    {
      StringWriter localStringWriter = new StringWriter();
      // 'Ѐ' is char 1024, so reads go in chunks of up to 1024 chars.
      char[] arrayOfChar = new char['Ѐ'];
      while (true)
      {
        int i = paramReader.read(arrayOfChar);
        if (i == -1)
          break;
        localStringWriter.write(arrayOfChar, 0, i);
      }
      return localStringWriter.toString();
    }
    finally
    {
      paramReader.close();
    }
  }

  /**
   * Empties the directory but leaves the directory itself in place. A null listing (not a
   * directory, or unreadable) throws. The first failed delete stops the walk, leaving a partly
   * emptied tree.
   */
  static void deleteRecursively(File paramFile)
    throws IOException
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    File[] arrayOfFile = paramFile.listFiles();
    if (arrayOfFile == null)
      throw new IOException("not a readable directory: " + paramFile);
    int i = arrayOfFile.length;
    for (int j = 0; j < i; j++)
    {
      File localFile = arrayOfFile[j];
      // A subdirectory's contents go first, because a non-empty directory cannot be deleted.
      if (localFile.isDirectory())
        deleteRecursively(localFile);
      if (!localFile.delete())
        throw new IOException("failed to delete file: " + localFile);
    }
  }

  /**
   * Null is ignored. Checked exceptions from close are swallowed, while runtime exceptions still
   * propagate.
   */
  static void closeQuietly(Closeable paramCloseable)
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if (paramCloseable != null)
    {
      try
      {
        paramCloseable.close();
        return;
      }
      catch (RuntimeException localRuntimeException)
      {
        throw localRuntimeException;
      }
      catch (Exception localException)
      {
      }
    }
  }
}
