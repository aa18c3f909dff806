/*
 * Measures network delay to a fixed test host. getDelayTime checks the probe count and starts a
 * DelayTask thread. That thread calls tcpInit, then sendTCP repeatedly, then closeTcpsocket. These
 * calls share the socket and its streams through static fields, so they must run in that order.
 * Results reach the caller's Handler as messages whose what is READ_CARD_DELAY. The negative codes
 * are -13011 for a bad count, -20003 for a timeout and -20004 for any other failure.
 */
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

@NBSInstrumented
public class DelayUtil
{
  /**
   * Used as Message.what for every report from this class and from DelayTask.
   */
  public static final int READ_CARD_DELAY = 40000004;
  /**
   * Written by DelayTask after each run.
   */
  static long average;
  /**
   * Incremented by sendTCP for each reply that does not match; DelayTask resets it and subtracts
   * it from the divisor.
   */
  static int failedTime;
  /**
   * DelayTask passes ip and port to tcpInit.
   */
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

  static void closeTcpsocket()
    throws IOException
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    DebugLog.logError("closeTcpsocket");
    // Each field is null-checked because nothing may have been opened yet, or tcpInit may have
    // failed before the streams were assigned.
    if (socketIn != null)
      socketIn.close();
    if (socketOut != null)
      socketOut.close();
    if (msocket != null)
      msocket.close();
  }

  public static void getDelayTime(Handler handler, int count)
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    DebugLog.logError("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    // Only counts from 1 to 5 are accepted; otherwise -13011 is sent at once on the caller's
    // thread and no thread starts.
    if ((count <= 0) || (count > 5))
    {
      Message message = new Message();
      message.what = 40000004;
      message.arg1 = -13011;
      handler.sendMessage(message);
      return;
    }
    // The socket work runs on a new thread, and the result arrives later through the handler.
    new Thread(new DelayTask(handler, count)).start();
  }

  private static long sendHttpData()
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    HttpURLConnection connection = null;
    BufferedReader reader = null;
    PrintWriter writer = null;
    StringBuffer response = new StringBuffer();
    try
    {
      URL url = new URL("http://delay-test.example:9999/idocr-httptest/process/testInfo.do");
      connection = (HttpURLConnection)NBSInstrumentation.openConnection(url.openConnection());
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("User-Agent", "directclient");
      connection.setRequestProperty("Connection", "close");
      connection.setConnectTimeout(3000);
      // Timing starts before the body is written, so the elapsed time covers writing, the server's
      // response and reading the whole reply.
      long startTime = System.currentTimeMillis();
      DebugLog.logError("~~~~~~~~~~~~    Delay    stime      " + startTime);
      writer = new PrintWriter(new OutputStreamWriter(connection.getOutputStream()));
      writer.println("12345678900987654321");
      writer.close();
      reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      // Lines are appended until readLine returns null; at end of stream the reader is closed, the
      // connection dropped, and the elapsed milliseconds returned.
      while (true)
      {
        String line;
        do
        {
          line = reader.readLine();
          if (line != null)
            break;
          reader.close();
          long elapsed = System.currentTimeMillis() - startTime;
          DebugLog.logError(" ~~~~~~~~~~~~~   Delay    etime      " + elapsed);
          connection.disconnect();
          return elapsed;
        }
        while (line == null);
        response.append(line);
      }
    }
    catch (SocketTimeoutException e)
    {
      DebugLog.logError("  ConnectTimeoutException   " + e.toString());
      return -20003L;
    }
    catch (Exception e)
    {
      DebugLog.logError("  Exception   " + e.toString());
      return -20004L;
    }
    finally
    {
      // This block also runs after the successful return, so the objects may be closed a second
      // time; IOException from closing is ignored.
      try
      {
        if (connection != null)
          connection.disconnect();
        if (writer != null)
          writer.close();
        if (reader != null)
          reader.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  static long sendTCP(byte[] probe)
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    long elapsed = 0L;
    // The reply buffer holds two bytes; one read may return fewer, and that counts as a failure.
    byte[] reply = new byte[2];
    try
    {
      long startTime = System.currentTimeMillis();
      DebugLog.logError("  Delay sendTCP in  " + DeviceUtils.bytesToHex(probe));
      sendcardtran(socketOut, probe);
      // The 5000 ms read timeout applies to each probe; a timeout returns -20003 without
      // incrementing failedTime.
      msocket.setSoTimeout(5000);
      int bytesRead = socketIn.read(reply);
      // A match needs exactly two bytes read and their hex equal to the expected value. Otherwise
      // elapsed stays 0 and failedTime grows, so DelayTask counts the probe as done with no time.
      if (("4F4B".equals(DeviceUtils.bytesToHex(reply))) && (bytesRead == 2))
        elapsed = System.currentTimeMillis() - startTime;
      else
        failedTime = (1 + failedTime);
      DebugLog.logError("  Delay sendTCP out  " + DeviceUtils.bytesToHex(reply) + "   length " + bytesRead + "  时间  " + elapsed);
      return elapsed;
    }
    catch (SocketTimeoutException e)
    {
      DebugLog.logError("  sendTCP SocketTimeoutException   " + e.toString());
      return -20003L;
    }
    catch (Exception e)
    {
      DebugLog.logError("  sendTCP Exception   " + e.toString());
    }
    return -20004L;
  }

  private static void sendcardtran(OutputStream out, byte[] data)
    throws IOException
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // A null array or stream writes nothing, and no exception is raised here.
    if ((data != null) && (out != null))
    {
      int length = data.length;
      out.write(data, 0, length);
      out.flush();
    }
  }

  static int tcpInit(String host, int serverPort, Handler handler)
  {
    if (0 != 0)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    try
    {
      msocket = new Socket();
      // Connects with a 3000 ms timeout; a failed connect throws and ends in one of the catch
      // blocks.
      msocket.connect(new InetSocketAddress(host, serverPort), 3000);
      if (!msocket.isConnected())
        msocket.connect(new InetSocketAddress(host, serverPort), 2000);
      msocket.setSoTimeout(5000);
      // TCP_NODELAY sends each small probe at once instead of letting Nagle's algorithm hold it,
      // which would inflate the measured times.
      msocket.setTcpNoDelay(true);
      socketOut = msocket.getOutputStream();
      socketIn = msocket.getInputStream();
      // 0 means the socket and both streams are ready; DelayTask treats any value of 0 or more as
      // success.
      return 0;
    }
    catch (SocketTimeoutException e)
    {
      DebugLog.logError("  tcpInit SocketTimeoutException   " + e.toString());
      return -20003;
    }
    catch (Exception e)
    {
      DebugLog.logError("  tcpInit Exception   " + e.toString());
    }
    return -20004;
  }
}
