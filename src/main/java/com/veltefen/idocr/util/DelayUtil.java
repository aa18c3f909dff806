package com.veltefen.idocr.util;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Measures round-trip delay to the fixed host in ip and port. Connection and results live in
 * static fields shared by every caller.
 */
@NBSInstrumented
public class DelayUtil
{
  /**
   * This is the what code of every result message. arg1 holds the average in ms, or a negative
   * error code.
   */
  public static final int READ_CARD_DELAY = 40000004;
  static long average;
  static int failedTime;
  static String ip;
  static int port;
  private static OutputStream socketOut;
  private static InputStream socketIn;
  private static Socket msocket;
  private Handler mhan;

  static
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    average = 0L;
    failedTime = 0;
    ip = "delay-test.example";
    port = 9999;
    socketOut = null;
    socketIn = null;
  }

  public DelayUtil()
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
  }

  /**
   * Closes input, then output, then the socket. An IOException from one close skips the later
   * ones.
   */
  static void closeTcpsocket()
    throws IOException
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    DebugLog.logError("closeTcpsocket");
    if (socketIn != null)
      socketIn.close();
    if (socketOut != null)
      socketOut.close();
    if (msocket != null)
      msocket.close();
  }

  /**
   * count must be 1 to 5. Otherwise -13011 is sent at once on the caller's thread and no thread
   * starts. Valid requests run on a new thread and report only through the handler.
   */
  public static void getDelayTime(Handler paramHandler, int paramInt)
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    DebugLog.logError("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    if ((paramInt <= 0) || (paramInt > 5))
    {
      Message localMessage = new Message();
      localMessage.what = 40000004;
      localMessage.arg1 = -13011;
      paramHandler.sendMessage(localMessage);
      return;
    }
    new Thread(new DelayTask(paramHandler, paramInt)).start();
  }

  /**
   * Times a POST from just before the body is written until the response is fully read. Returns
   * ms, -20003 on a socket timeout, or -20004 on any other failure.
   */
  private static long sendHttpData()
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    HttpURLConnection localHttpURLConnection = null;
    BufferedReader localBufferedReader = null;
    PrintWriter localPrintWriter = null;
    StringBuffer localStringBuffer = new StringBuffer();
    try
    {
      URL localURL = new URL("http://delay-test.example:9999/idocr-httptest/process/testInfo.do");
      localHttpURLConnection = (HttpURLConnection)NBSInstrumentation.openConnection(localURL.openConnection());
      localHttpURLConnection.setRequestMethod("POST");
      localHttpURLConnection.setDoOutput(true);
      localHttpURLConnection.setRequestProperty("User-Agent", "directclient");
      localHttpURLConnection.setRequestProperty("Connection", "close");
      // Only the connect wait is bounded here; no read timeout is set.
      localHttpURLConnection.setConnectTimeout(3000);
      long l1 = System.currentTimeMillis();
      DebugLog.logError("~~~~~~~~~~~~    Delay    stime      " + l1);
      localPrintWriter = new PrintWriter(new OutputStreamWriter(localHttpURLConnection.getOutputStream()));
      localPrintWriter.println("12345678900987654321");
      localPrintWriter.close();
      localBufferedReader = new BufferedReader(new InputStreamReader(localHttpURLConnection.getInputStream()));
      while (true)
      {
        String str;
        do
        {
          str = localBufferedReader.readLine();
          if (str != null)
            break;
          localBufferedReader.close();
          long l2 = System.currentTimeMillis() - l1;
          DebugLog.logError(" ~~~~~~~~~~~~~   Delay    etime      " + l2);
          localHttpURLConnection.disconnect();
          return l2;
        }
        while (str == null);
        localStringBuffer.append(str);
      }
    }
    catch (SocketTimeoutException localSocketTimeoutException)
    {
      DebugLog.logError("  ConnectTimeoutException   " + localSocketTimeoutException.toString());
      return -20003L;
    }
    catch (Exception localException)
    {
      DebugLog.logError("  Exception   " + localException.toString());
      return -20004L;
    }
    finally
    {
      try
      {
        if (localHttpURLConnection != null)
          localHttpURLConnection.disconnect();
        if (localPrintWriter != null)
          localPrintWriter.close();
        if (localBufferedReader != null)
          localBufferedReader.close();
      }
      catch (IOException localIOException)
      {
      }
    }
  }

  /**
   * Sends one probe and waits for a 2-byte reply. Elapsed ms is returned only for the expected
   * reply. Any other reply returns 0 and bumps failedTime, so the caller still counts it as a
   * probe. tcpInit must have succeeded first; otherwise the null socket lands in the -20004 path.
   */
  static long sendTCP(byte[] paramArrayOfByte)
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    long l1 = 0L;
    byte[] arrayOfByte = new byte[2];
    try
    {
      long l2 = System.currentTimeMillis();
      DebugLog.logError("  Delay sendTCP in  " + DeviceUtils.bytesToHex(paramArrayOfByte));
      sendcardtran(socketOut, paramArrayOfByte);
      msocket.setSoTimeout(5000);
      // One read can return fewer than 2 bytes, and that counts as a failed probe.
      int i = socketIn.read(arrayOfByte);
      if (("4F4B".equals(DeviceUtils.bytesToHex(arrayOfByte))) && (i == 2))
        l1 = System.currentTimeMillis() - l2;
      else
        failedTime = (1 + failedTime);
      DebugLog.logError("  Delay sendTCP out  " + DeviceUtils.bytesToHex(arrayOfByte) + "   length " + i + "  时间  " + l1);
      return l1;
    }
    catch (SocketTimeoutException localSocketTimeoutException)
    {
      DebugLog.logError("  sendTCP SocketTimeoutException   " + localSocketTimeoutException.toString());
      return -20003L;
    }
    catch (Exception localException)
    {
      DebugLog.logError("  sendTCP Exception   " + localException.toString());
    }
    return -20004L;
  }

  private static void sendcardtran(OutputStream paramOutputStream, byte[] paramArrayOfByte)
    throws IOException
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if ((paramArrayOfByte != null) && (paramOutputStream != null))
    {
      int i = paramArrayOfByte.length;
      paramOutputStream.write(paramArrayOfByte, 0, i);
      paramOutputStream.flush();
    }
  }

  /**
   * Returns 0 when connected, -20003 on timeout, -20004 on other errors. The 5 s read timeout
   * bounds every later probe.
   */
  static int tcpInit(String paramString, int paramInt, Handler paramHandler)
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    try
    {
      msocket = new Socket();
      msocket.connect(new InetSocketAddress(paramString, paramInt), 3000);
      if (!msocket.isConnected())
        msocket.connect(new InetSocketAddress(paramString, paramInt), 2000);
      msocket.setSoTimeout(5000);
      // Disabling Nagle sends each small probe at once, so buffering does not add to the measured
      // time.
      msocket.setTcpNoDelay(true);
      socketOut = msocket.getOutputStream();
      socketIn = msocket.getInputStream();
      return 0;
    }
    catch (SocketTimeoutException localSocketTimeoutException)
    {
      DebugLog.logError("  tcpInit SocketTimeoutException   " + localSocketTimeoutException.toString());
      return -20003;
    }
    catch (Exception localException)
    {
      DebugLog.logError("  tcpInit Exception   " + localException.toString());
    }
    return -20004;
  }
}
