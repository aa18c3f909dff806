/*
 * Opens a serial device file through the native uart_jni library and exposes it as Java streams
 * and as native ByteBuffer reads and writes. The static block loads the library before any native
 * method can run. The constructor first tries to make the device readable and writable with su,
 * then calls the native open, then wraps the returned descriptor in one input stream and one
 * output stream. The stream getters, readBuffer and writeBuffer only work after a constructor that
 * opened a device, so a failed or skipped open leaves them with nothing to act on.
 */
package com.cyvavel.hardware;

import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class SerialPort
{
   private static final String LOG_TAG  	 = "SerialPort";
   /**
    * Constants named after open-mode flags; each _ALIAS entry repeats the value of the entry just
    * above it.
    */
   public static final int O_ACCMODE  = 3;
   public static final int O_RDONLY  = 0;
   public static final int O_WRONLY  = 1;
   public static final int O_RDWR  = 2;
   public static final int O_CREAT  = 64;
   public static final int O_EXCL  = 128;
   public static final int O_NOCTTY  = 256;
   public static final int O_TRUNC  = 512;
   public static final int O_APPEND  = 1024;
   public static final int O_NONBLOCK  = 2048;
   public static final int O_NONBLOCK_ALIAS  = 2048;
   public static final int O_DSYNC  = 4096;
   public static final int O_DSYNC_ALIAS  = 4096;
   public static final int O_ASYNC  = 8192;

   /**
    * Descriptor from the native open; both streams below wrap this same descriptor, so they read
    * from and write to the same device.
    */
   private FileDescriptor fileDescriptor;
   private FileInputStream inputStream;
   private FileOutputStream outputStream;

   public SerialPort(File file, int baud, int flags) throws SecurityException, IOException {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      String name = file.getAbsolutePath();
      // With an empty absolute path nothing is opened, and the descriptor and both streams stay
      // null, so the getters then return null.
      if (!name.isEmpty()) {
         // When either permission is missing, a root shell is started and fed a chmod 666 for the
         // device followed by exit, so the shell ends after the one command.
         if ((!file.canRead()) || (!file.canWrite())) {
            try
            {
               Process su = Runtime.getRuntime().exec("/system/bin/su");
               String cmd = "chmod 666 " + file.getAbsolutePath() + "\n" + "exit\n";
               su.getOutputStream().write(cmd.getBytes());
               // Success needs both a zero exit status from the shell and both permissions now
               // visible; otherwise the constructor fails.
               if ((su.waitFor() != 0) || (!file.canRead()) || (!file.canWrite())) {
                  throw new SecurityException();
               }
            } catch (Exception e) {
               // Any failure here, including the SecurityException thrown just above, is logged
               // and rethrown as a new SecurityException without a message or cause.
               e.printStackTrace();
               throw new SecurityException();
            }
         }
         // The baud rate and flags are handed to the native open unchanged.
         this.fileDescriptor = open(file.getAbsolutePath(), baud, flags);
         if (this.fileDescriptor == null) {
            Log.e(LOG_TAG, "native open returns null");
            throw new IOException();
         }
         this.inputStream = new FileInputStream(this.fileDescriptor);
         this.outputStream = new FileOutputStream(this.fileDescriptor);
      }
   }

   public InputStream getInputStream() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      return this.inputStream;
   }

   public OutputStream getOutputStream() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      return this.outputStream;
   }

   // JNI
   private static native FileDescriptor open(String path, int baudrate, int flags);

   public native void close();

   private native void write_array(byte[] buffer, int length);
   private native int read_array(byte[] buffer, int length);
   private native void write_direct(ByteBuffer buffer, int length);
   private native int read_direct(ByteBuffer buffer, int length);

   /**
    * Reads up to buffer.remaining() bytes and returns the count from the native read. A direct
    * buffer goes to read_direct; otherwise the backing array goes to read_array. A buffer that is
    * neither gets an IllegalArgumentException.
    */
   public int readBuffer(ByteBuffer buffer) throws IOException{
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      int len;
      if (buffer.isDirect())
         len = read_direct(buffer, buffer.remaining());
      else if (buffer.hasArray())
         len = read_array(buffer.array(), buffer.remaining());
      else
         throw new IllegalArgumentException("buffer is not direct and has no array");
      return len;

   }
   /**
    * Sends length bytes chosen by the caller rather than buffer.remaining(). The choice between
    * the direct and array paths follows the same rule as readBuffer.
    */
   public void writeBuffer(ByteBuffer buffer, int length) throws IOException{
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      if (buffer.isDirect())
         write_direct(buffer, length);
      else if (buffer.hasArray())
         write_array(buffer.array(), length);
      else
         throw new IllegalArgumentException("buffer is not direct and has no array");
   }

   static {
      if (0 != 0) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      // This loads a different library than the one used by com.valsato.io.SerialPort.
      System.loadLibrary("uart_jni");
   }
}
