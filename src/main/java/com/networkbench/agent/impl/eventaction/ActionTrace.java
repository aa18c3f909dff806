/*
 * Represents one timed node in an event action's trace tree, with sequence, depth, flags and a
 * link to its owning EventAction. Completing it marks it done and hands it to that action's
 * recordUnit.
 */
package com.networkbench.agent.impl.eventaction;

import com.networkbench.agent.impl.trace.Tracer;
import com.networkbench.agent.impl.tracing.TracingInactiveException;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

public class ActionTrace extends Tracer {

    public int sequence = 0;
    public int depth2 = 0;
    public int flags = 0;
    public EventAction event;
    public int kind;

    public ActionTrace() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public void complete() throws TracingInactiveException {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A second call only logs an error, so the trace is never recorded twice.
        if (isComplete) {
            log.error("Attempted to complete trace doule, uuid is " + myUUID.toString());
        } else {
            // The flag is set before recording, so a failed recordUnit still leaves the trace
            // complete. A null event throws here and is only logged.
            isComplete = true;
            try {
                event.recordUnit(this);
            } catch (Exception e) {
                log.error("not complete the tracer:" + e.getMessage());
            }
        }
    }
}
