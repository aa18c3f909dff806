/*
 * Static I/O helpers: two charset constants, reading a whole Reader into a String, emptying a
 * directory tree, and closing a resource while dropping checked exceptions. The methods share no
 * state besides the two charset fields, which the static initializer sets once.
 */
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
    // Charset.forName throws for unknown names, but every Java platform must support both of these
    // charsets.
    US_ASCII = Charset.forName("US-ASCII");
    UTF_8 = Charset.forName("UTF-8");
  }

  private IoUtils()
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
  }

  static String readAll(Reader reader)
    throws IOException
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    try
    {
      StringWriter writer = new StringWriter();
      // The char literal has the value 1024, so each read fills at most 1024 chars and only the
      // count actually read is copied.
      char[] buffer = new char['Ѐ'];
      while (true)
      {
        int count = reader.read(buffer);
        if (count == -1)
          break;
        writer.write(buffer, 0, count);
      }
      return writer.toString();
    }
    finally
    {
      // The reader is closed even when read throws, so the caller gives up ownership; a reader
      // that is already at its end yields "".
      reader.close();
    }
  }

  static void deleteRecursively(File directory)
    throws IOException
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // listFiles returns null for a path that is not a directory or cannot be read, and that case
    // becomes an IOException here.
    File[] files = directory.listFiles();
    if (files == null)
      throw new IOException("not a readable directory: " + directory);
    int fileCount = files.length;
    for (int index = 0; index < fileCount; index++)
    {
      File file = files[index];
      // A subdirectory is emptied first because File.delete fails on a non-empty directory; the
      // directory passed in is itself left in place.
      if (file.isDirectory())
        deleteRecursively(file);
      // The first failed delete stops the walk, and entries deleted before it stay deleted.
      if (!file.delete())
        throw new IOException("failed to delete file: " + file);
    }
  }

  static void closeQuietly(Closeable closeable)
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // A null argument does nothing; runtime exceptions from close still propagate, and only
    // checked ones are dropped.
    if (closeable != null)
    {
      try
      {
        closeable.close();
        return;
      }
      catch (RuntimeException e)
      {
        throw e;
      }
      catch (Exception e)
      {
      }
    }
  }
}
