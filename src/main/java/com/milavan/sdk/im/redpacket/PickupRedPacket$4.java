/*
 * Turns a Long input into a Boolean pick-up result by running the same workflow again and again,
 * up to ten times, until an attempt succeeds. Each run starts from the input, goes through the
 * step returned by PickupRedPacket.access$000 and then a step that holds the shared picked flag
 * and results list, with PickupRedPacket$4$1 as handler. After every run() the flag is read back
 * here. If no attempt succeeds, the first collected result becomes a TopException passed to
 * WorkflowConfig.fail.
 */
package com.milavan.sdk.im.redpacket;

import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.top.TopException;
import com.milavan.sdk.top.model.TopDataWrap;
import com.milavan.sdk.top.model.TopError;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.WorkflowConfig;
import workflow.transform.Transformer;

class PickupRedPacket$4
  implements Transformer
{
  final PickupRedPacket pickupRedPacket;
  
  PickupRedPacket$4(PickupRedPacket pickupRedPacket)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.pickupRedPacket = pickupRedPacket;
  }
  
  @Override
  public Object call(Object value)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return call((Long) value);
  }
  
  public Boolean call(Long value)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    int i = 0;
    // A one-element array, so the step it is handed to and this method share one mutable flag.
    final boolean[] picked = new boolean[1];
    final List results = new ArrayList();
    // Retry the pick-up up to 10 times, waiting 500 ms between attempts.
    while (i < 10)
    {
      WorkflowConfig.start(value).then(PickupRedPacket.access$000(this.pickupRedPacket)).then(new PickupRedPacket$4$2(this, picked, results)).handle(new PickupRedPacket$4$1(this)).run();
      // Counted before logging, so the log shows attempt numbers 1 to 10.
      i += 1;
      Log.d("PICK_UP", "try to pick up red:" + i);
      // Breaking before the sleep means a success costs no wait; a total failure sleeps after each
      // of the ten attempts, about 5 s in all.
      if (picked[0]) {
        break;
      }
      try
      {
        Thread.sleep(500L);
      }
      catch (InterruptedException e)
      {
        // Thread.sleep clears the interrupt status when it throws, and the loop simply goes on to
        // the next attempt.
        e.printStackTrace();
      }
    }
    if (!picked[0])
    {
      // The first collected result supplies the status code, message and request id copied into
      // the error.
      TopDataWrap wrap = (TopDataWrap)results.get(0);
      TopError error = new TopError();
      error.sub_code = wrap.status_code;
      error.sub_msg = wrap.status_message;
      error.request_id = wrap.request_id;
      WorkflowConfig.fail(new TopException("milavan.nbmarketcenter.redpacket.receive.result", error));
    }
    // True only if some attempt set the flag; the failure path above still returns false.
    return Boolean.valueOf(picked[0]);
  }
}
