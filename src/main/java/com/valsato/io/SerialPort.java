/*
 * Opens a serial device through the native hy_uart_jni library and wraps the returned descriptor
 * in an input stream and an output stream. The static block loads the library before the native
 * open runs. The constructor tries to make the device readable and writable with su, then opens it
 * with fixed values for the data bit, parity and stop bit parameters documented on open. Unlike
 * the other SerialPort, it has no empty-path check, so a successful constructor always leaves both
 * streams set.
 */
package com.valsato.io;

import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class SerialPort {
   private static final String TAG = "SerialPort";

   private FileDescriptor mFd;
   private FileInputStream mFileInputStream;
   private FileOutputStream mFileOutputStream;

   public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;

      /* Check access permission */
      Log.d(TAG, "com.evrovel.device:" + device.getAbsolutePath() + " baud:" + baudrate);
      // When either permission is missing, a root shell is started and given a chmod 666 for the
      // device followed by exit, so the shell ends after that command.
      if (!device.canRead() || !device.canWrite()) {
         try {
            /* Missing read/write permission, trying to chmod the file */
            Process su;
            su = Runtime.getRuntime().exec("/system/bin/su");
            String cmd = "chmod 666 " + device.getAbsolutePath() + "\n" + "exit\n";
            su.getOutputStream().write(cmd.getBytes());
            // Both permissions must be visible after a zero exit status; otherwise a
            // SecurityException is thrown, and the catch below replaces it with a new
            // SecurityException without a cause.
            if ((su.waitFor() != 0) || !device.canRead() || !device.canWrite()) {
               throw new SecurityException();
            }
         } catch (Exception e) {
            e.printStackTrace();
            throw new SecurityException();
         }
      }
      /* Open the device */
      mFd = open(device.getAbsolutePath(), baudrate, flags, 8, 110, 1);
      // A null descriptor from the native open is turned into an IOException, so a constructed
      // object always holds a descriptor.
      if (mFd == null) {
         Log.e(TAG, "native open returns null");
         throw new IOException();
      }
      // Both streams wrap the same descriptor, so reads and writes go to the same device.
      mFileInputStream = new FileInputStream(mFd);
      mFileOutputStream = new FileOutputStream(mFd);
   }

   /**
    * 获取输入流
    *
    * @return 输入流对象
    */
   public InputStream getInputStream() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      return mFileInputStream;
   }

   /**
    * 获取输出流
    *
    * @return 输出流对象
    */
   public OutputStream getOutputStream() {
      if (this == null) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      return mFileOutputStream;
   }

   /**
    * JNI
    * 打开串口
    *
    * @param path     串口设备的绝对路径
    * @param baudrate 波特率
    * @param param1   数据位
    * @param param2   校验位
    * @param param3   停止位
    * @return 串口文件描述符
    */
   private static native FileDescriptor open(String path, int baudrate, int flags, int param1, int param2, int param3);

   /**
    * JNI
    */
   public native void close();

   static {
      if (0 != 0) {
         ExistGuard.access$0();
      }
      Exist.started();
      Exist.started = Exist.enabled ? 1 : 0;
      System.loadLibrary("hy_uart_jni");
   }
}
