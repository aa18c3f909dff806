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

  DelayTask(Handler paramHandler, int paramInt)
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
    this.handler = paramHandler;
    this.count = paramInt;
  }

  @Override
  public final void run()
  {
    if (this == null)
      ExistGuard.access$0();
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    int j = 0;
    DelayUtil.average = 0L;
    byte[] arrayOfByte = DeviceUtils.parseHexBytes("48454C4C574F5244");
    // A negative code means there is no connection. It is reported at the end without closing
    // anything.
    int i = DelayUtil.tcpInit(DelayUtil.ip, DelayUtil.port, this.handler);
    if (i >= 0)
    {
      DelayUtil.failedTime = 0;
      long l1 = 0L;
      while (j < this.count)
      {
        // A negative result aborts the remaining probes and sends that code. If earlier probes
        // gave time, an average message follows too.
        long l3 = DelayUtil.sendTCP(arrayOfByte);
        if (l3 >= 0L)
        {
          l1 += l3;
          j++;
          continue;
        }
        Message localMessage1 = new Message();
        localMessage1.what = 40000004;
        localMessage1.arg1 = ((int)l3);
        this.handler.sendMessage(localMessage1);
        break;
      }
      // A zero total (every probe failed) sends no average. Example: count 3, failedTime 1, total
      // 90 ms gives 90 / 2 = 45 ms.
      if (l1 > 0L)
      {
        // Average only over the probes that got a valid reply
        if ((DelayUtil.failedTime != 0) && (DelayUtil.failedTime <= this.count))
          DelayUtil.average = (l1 / (this.count - DelayUtil.failedTime));
        else
          DelayUtil.average = (l1 / this.count);
        Message localMessage2 = new Message();
        localMessage2.what = 40000004;
        localMessage2.arg1 = ((int)DelayUtil.average);
        this.handler.sendMessage(localMessage2);
        DebugLog.logError("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延结束~~~~~~~~~~~~~~~~~~~~~~~~~~~~~总:" + l1 + "  -  平均:" + DelayUtil.average);
      }
      try
      {
        // Runs after an aborted loop as well, so the shared socket is closed whenever it was
        // opened.
        DelayUtil.closeTcpsocket();
        return;
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
        return;
      }
    }
    Message localMessage3 = new Message();
    localMessage3.what = 40000004;
    localMessage3.arg1 = i;
    this.handler.sendMessage(localMessage3);
  }
}
