/*
 * Runs on a worker thread to measure TCP round-trip delay. It opens a socket through DelayUtil,
 * sends the same probe up to count times, then closes the socket. It reports either a negative
 * error code or the average in milliseconds to the handler. Every report has what 40000004 and
 * carries its value in arg1. It shares the static average, failedTime and socket fields with
 * DelayUtil, so overlapping runs would disturb each other.
 */
package com.veltefen.idocr.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

final class DelayTask
  implements Runnable
{
  private final int count;
  private final Handler handler;

  DelayTask(Handler resultHandler, int probeCount)
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
    this.handler = resultHandler;
    this.count = probeCount;
  }

  @Override
  public final void run()
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    int probesDone = 0;
    // Reset so that a run with no valid timing reports 0 rather than the previous result.
    DelayUtil.average = 0L;
    byte[] probe = DeviceUtils.parseHexBytes("48454C4C574F5244");
    int initResult = DelayUtil.tcpInit(DelayUtil.ip, DelayUtil.port, this.handler);
    if (initResult >= 0)
    {
      // sendTCP adds one to this counter for each wrong reply, so it is reset here to count only
      // this run's failures.
      DelayUtil.failedTime = 0;
      long totalTime = 0L;
      while (probesDone < this.count)
      {
        // sendTCP returns positive milliseconds on a matching reply, 0 on a wrong reply, and a
        // negative code on timeout or error. A 0 still counts as a finished probe, while a
        // negative ends the loop after being reported.
        long elapsed = DelayUtil.sendTCP(probe);
        if (elapsed >= 0L)
        {
          totalTime += elapsed;
          probesDone++;
          continue;
        }
        Message errorMessage = new Message();
        errorMessage.what = 40000004;
        errorMessage.arg1 = ((int)elapsed);
        this.handler.sendMessage(errorMessage);
        break;
      }
      // A positive total means at least one probe matched, so count minus failedTime is at least 1
      // below. Example: count 5, one wrong reply, 200 ms total gives 200 / 4 = 50.
      if (totalTime > 0L)
      {
        // Average only over the probes that got a valid reply
        if ((DelayUtil.failedTime != 0) && (DelayUtil.failedTime <= this.count))
          DelayUtil.average = (totalTime / (this.count - DelayUtil.failedTime));
        else
          DelayUtil.average = (totalTime / this.count);
        Message averageMessage = new Message();
        averageMessage.what = 40000004;
        // arg1 is an int, so the long average is narrowed.
        averageMessage.arg1 = ((int)DelayUtil.average);
        this.handler.sendMessage(averageMessage);
        DebugLog.logError("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延结束~~~~~~~~~~~~~~~~~~~~~~~~~~~~~总:" + totalTime + "  -  平均:" + DelayUtil.average);
      }
      try
      {
        // The socket is closed on both the averaging path and the early-break path; a close error
        // is only printed, and no further message is sent.
        DelayUtil.closeTcpsocket();
        return;
      }
      catch (IOException e)
      {
        e.printStackTrace();
        return;
      }
    }
    // Reached only when tcpInit returned a negative code (-20003 timeout, -20004 other), which
    // goes to the handler unchanged.
    Message initErrorMessage = new Message();
    initErrorMessage.what = 40000004;
    initErrorMessage.arg1 = initResult;
    this.handler.sendMessage(initErrorMessage);
  }
}
