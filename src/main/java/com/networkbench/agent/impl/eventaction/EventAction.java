/*
 * Tracks one user event action at a time as a tree of ActionTrace nodes, held in the static
 * current field and rooted at the trace made by enterEventAction. Per-thread state lives in
 * unitLocal, the trace open on this thread, and traceStackLocal, a stack of pushed traces. The
 * enter methods open child traces under the thread's open trace, and the exit methods complete
 * them, which feeds them back through recordUnit into the tree. exitEventAction2 clears the
 * thread's state, wraps the tree in an EventActionRecord, adds it to the harvest data and clears
 * current. Each enter and exit method returns at once when the agent or UI tracing is disabled.
 */
package com.networkbench.agent.impl.eventaction;

import android.text.TextUtils;

import com.networkbench.agent.impl.trace.TraceMachine;
import com.networkbench.agent.impl.trace.tracer.SlowStartTracker;
import com.networkbench.agent.impl.trace.TraceCategory;
import com.networkbench.agent.impl.trace.TraceCollector;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.instrumentation.TraceStack;
import com.networkbench.agent.impl.util.AgentManager;
import com.networkbench.agent.impl.util.UrlUtils;
import com.networkbench.agent.impl.measure.http.HttpActionMeasurement;
import com.networkbench.agent.impl.tracing.TracingInactiveException;

import java.util.List;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

public class EventAction extends TraceMachine {

    /**
     * Owns every trace of this action; its rootTrace and startTime are read by getRootTrace and
     * toRelativeTime.
     */
    public ActionTraceTree tracerHolder;
    public String segmentName;//only record root trace
    public long startTime;//only record root trace
    /**
     * The single action in progress, shared by all threads; null between exitEventAction2 and the
     * next enterEventAction, which replaces any earlier action.
     */
    public static EventAction current;

    static {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Trace open on this thread; new child traces attach under it, or under the root when it is
     * empty.
     */
    public static ThreadLocal<NBSUnit> unitLocal = new ThreadLocal<NBSUnit>();

    //Trace stack Thread Local for track trace in the call stack of current thread
    public static ThreadLocal<TraceStack<NBSUnit>> traceStackLocal = new ThreadLocal<TraceStack<NBSUnit>>();

    protected EventAction(ActionTrace rootTrace, String segmentName) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Wraps the root in a new tree; the wall-clock start time below is later copied into the
        // record.
        tracerHolder = new ActionTraceTree(rootTrace);

        this.segmentName = segmentName;
        startTime = System.currentTimeMillis();
    }


    /**
     * Starts a new action: creates the root trace, publishes the action in current, back-links the
     * root to it and pushes the root onto this thread's stack. Exceptions are ignored.
     */
    public static void enterEventAction(String metricName) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            if (AgentManager.getInstance().isEnabled() && Harvest.getInstance().isUI_enabled()) {
                AgentLog.debug("event action  enterEvenAction()   begin !!");
                AgentLog.info("enterEvenAction begin" + System.currentTimeMillis() + ", segmentName:" + metricName);
                ActionTrace rootTrace = new ActionTrace();
                rootTrace.metricName = metricName;
                current = new EventAction(rootTrace, metricName);
                // Set after current is assigned, so the root refers to this new action.
                rootTrace.event = current;
                TraceCollector.pushTrace(rootTrace, unitLocal, traceStackLocal);
            }
        } catch (Exception e) {
        }
    }

    // 相对于跟节点的时间（毫秒）
    public static long toRelativeTime(long t) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Subtracts the tree's start time, e.g. t = 1500 with a start of 1200 gives 300 ms. It
        // throws NullPointerException when no action is current.
        return t - current.tracerHolder.startTime;
    }

    /**
     * Falls back to the root when this thread has no open trace; returns null only when no action
     * is current either.
     */
    private static ActionTrace currentTrace() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ActionTrace trace = (ActionTrace) unitLocal.get();
        if (trace == null) {
            trace = getRootTrace();
        }
        return trace;

    }

    //获取当前Event Action的根节点
    public static ActionTrace getRootTrace() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return current != null ? current.tracerHolder.rootTrace : null;
    }


    /**
     * Ends the action that the thread's current trace belongs to. If there is no such trace, it
     * returns before touching any thread state.
     */
    public static void exitEventAction2() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            if (!AgentManager.getInstance().isEnabled() || !Harvest.getInstance().isUI_enabled())
                return;

            AgentLog.debug("event action  exitEventAction()   end !!");
            EventAction nowEvent = null;
            try {
                // A Throwable here is logged and leaves nowEvent null, so the method ends right
                // after the thread state is cleared.
                if (currentTrace() == null) {
                    return;
                }

                nowEvent = currentTrace().event;

            } catch (Throwable e) {
                AgentLog.info("get nowTracer error!");
            }
            // Clears this thread's open trace and stack before the record is built, so later calls
            // on this thread start empty.
            unitLocal.remove();
            if (traceStackLocal.get() != null)
                traceStackLocal.get().clear();

            if (nowEvent == null)
                return;

            ActionTraceTree tree = nowEvent.tracerHolder.getRootTrace();
            AgentLog.info("eventV2: event trace duration : " + nowEvent.tracerHolder.rootTrace.exitTimestamp);

            if (current != null) {
                // The record takes the tree from nowEvent but the start time and segment name from
                // current.
                EventActionRecord record = new EventActionRecord(tree, current.startTime, current.segmentName);

                // The record is dropped when harvest data is absent, but current is still cleared.
                if(Harvest.getInstance().getHarvestData() != null)
                    Harvest.getInstance().getHarvestData().getNbsEventActions().add(record);

                current = null;
            }
        } catch (Exception e) {
            AgentLog.info("exitEventAction har an error  " + e.toString());
        }
    }

    /**
     * Opens a child trace for a named method and makes it the thread's open trace. Only traces
     * whose categories map to CUSTOM are also pushed onto the stack. A null category list or an
     * empty name is ignored, as is a main-thread call with no action.
     */
    public static void enterMethod2(String name, List<String> categoryNames) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            if (!AgentManager.getInstance().isEnabled() || !Harvest.getInstance().isUI_enabled())
                return;

            AgentLog.debug("event action  enterMethod()   begin !!");
            if (categoryNames != null && !TextUtils.isEmpty(name) && !isTracingInactive()) {
                ActionTrace trace = startChildTrace(name, categoryNames);
                if (trace != null) {
                    unitLocal.set(trace);
                }

                if (isCustomTrace(categoryNames))
                    TraceCollector.pushTrace(trace, unitLocal, traceStackLocal);
            }
        } catch (TracingInactiveException e) {
        } catch (Exception e) {
        }
    }

    /**
     * True for a null list or when TraceCollector maps the names to CUSTOM.
     */
    private static boolean isCustomTrace(List<String> categoryNames) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return categoryNames == null || TraceCollector.getCategory(categoryNames) == TraceCategory.Category.CUSTOM;
    }

    /**
     * Completes whatever trace is open on this thread; the stack is left as it is.
     */
    public static void exitMethod2() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!AgentManager.getInstance().isEnabled() || !Harvest.getInstance().isUI_enabled())
            return;

        AgentLog.debug("event action  exitMethod()   end !!");
        completeCurrentTrace();
    }

    /**
     * Stamps the exit time, completes the trace, which records it into its action, and clears the
     * thread slot. A trace with an empty name is left open and stays in the slot.
     */
    private static void completeCurrentTrace() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            ActionTrace trace = (ActionTrace) unitLocal.get();
            if (trace != null) {
                if (!TextUtils.isEmpty(trace.metricName)) {
                    trace.exitTimestamp = System.currentTimeMillis();
                    trace.complete();
                    unitLocal.remove();
                    // By this point the slot has already been cleared, so the nested exitMethod2
                    // finds no open trace.
                    if (trace.metricName.startsWith("<_TY_C_API>"))
                        exitMethod2();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Closes a custom API trace only when its name equals metricName. It takes the thread's open
     * trace, or the stack top when there is none, and ignores any trace lacking the <_TY_C_API>
     * prefix. It then pops the stack and makes the new top, or nothing, the open trace.
     */
    public static void exitMethodCustom2(String metricName) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!AgentManager.getInstance().isEnabled() || !Harvest.getInstance().isUI_enabled()) {
            return;
        }
        AgentLog.debug("event action  exitMethodCustom()   end !!");
        try {
            ActionTrace trace = (ActionTrace) unitLocal.get();
            if (trace == null) {
                if (traceStackLocal.get() == null || traceStackLocal.get().isEmpty()) {
                    return;
                }
                // Falls back to the stack top when the slot is empty, e.g. after a network segment
                // on this thread cleared it.
                trace = (ActionTrace) traceStackLocal.get().peek();
            }

            if (trace != null && !TextUtils.isEmpty(trace.metricName)) {
                if (!trace.metricName.startsWith("<_TY_C_API>")) {
                    AgentLog.warn("error exit trace, ignore");
                    return;
                }
                // A name mismatch leaves both the trace and the stack untouched.
                if (trace.metricName.equals(metricName)) {
                    trace.exitTimestamp = System.currentTimeMillis();
                    AgentLog.warn("metricName : " + trace.metricName + "  slowStartFuncItem exitTimestamp :  " + (System.currentTimeMillis() - SlowStartTracker.getInstance().startTime));
                    trace.complete();

                    unitLocal.remove();
                    // Pop removes whatever is on top. If this thread has no stack, the call throws
                    // and the exception is swallowed after the trace is already completed.
                    traceStackLocal.get().pop();
                    if (traceStackLocal.get().isEmpty())
                        unitLocal.set(null);
                    else
                        unitLocal.set(traceStackLocal.get().peek());

                    if (trace.metricName.startsWith("<_TY_C_API>"))
                        exitMethod2();
                }

            } else {
                // Logs the missing trace only while the agent is not in the RUNNING state.
                if (AgentManager.status.intValue() != AgentManager.State.RUNNING.getValue())
                    AgentLog.info("exitMethod : eventActionUnit threadLocalTrace is null");
            }

        } catch (Exception ignore) {
        }
    }

    /**
     * Builds a child under the thread's open trace or the root. It timestamps the child and links
     * it to its parent by UUID and to current, then registers it with both the tree and the
     * parent. It returns null when no parent exists and throws TracingInactiveException on the
     * main thread when no action is current.
     */
    private static ActionTrace startChildTrace(String metricName, List categoryNames) throws TracingInactiveException {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (isTracingInactive()) {
            AgentLog.info("eventAction start engine is inactive");
            throw new TracingInactiveException();
        }
        ActionTrace parent = (ActionTrace) unitLocal.get();
        if (parent == null) {
            parent = getRootTrace();
        }

        ActionTrace trace = null;
        if (parent != null) {
            trace = new ActionTrace();
            trace.entryTimestamp = System.currentTimeMillis();
            trace.metricName = metricName;
            // Weight 1 marks the main thread and 2 any other thread.
            trace.weight = UrlUtils.isMainThread() ? 1 : 2;
            // The category value is stored in depth; enterNetworkSegment2 passes null categories
            // and then overwrites depth with NETWORK.
            trace.depth = TraceCollector.getCategory(categoryNames).getValue();
            trace.parentUUID = parent.myUUID;
            trace.event = current;
            // Uses current, not parent.event, so the child joins the action in progress.
            current.tracerHolder.addTrace(trace);
            parent.addChild(trace);
        }

        return trace;
    }

    public static boolean isTracingInactive() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Off the main thread this is false even with no action, so background threads can still
        // start traces under their own open trace.
        return UrlUtils.isMainThread() && current == null;
    }

    public static boolean hasNoEventAction() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return current == null;
    }

    /**
     * @return true 表示当前线程的NV2 trace 的stack 被清空
     */
    public static boolean isTraceStackMissing() {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // True only when the stack was never set or was reset to null, as exitNetworkSegment2
        // does; an empty stack counts as present.
        boolean lostTraceStack = false;
        if (traceStackLocal.get() == null) {
            AgentLog.info("event traceStackThreadLocal is null ");
            return true;
        }
        return lostTraceStack;
    }

    /**
     * Called from ActionTrace.complete. It adds the finished unit to the tree unless tracing is
     * inactive for the caller, and it swallows all errors.
     */
    @Override
    public void recordUnit(NBSUnit unit) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            if (isTracingInactive())
                return;
            tracerHolder.addUnit(unit);

        } catch (Throwable e) {
        }
    }

    /**
     * Opens a network child trace and pushes it, returning the root's metric name. It returns an
     * empty string when disabled, when HTTP network collection is off, when no action is current,
     * or on error.
     */
    public static String enterNetworkSegment2(String name) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            if (!AgentManager.getInstance().isEnabled() || !Harvest.getInstance().isUI_enabled())
                return "";

            if (!UrlUtils.isTrue(Harvest.isHttp_network_enabled()))
                return "";

            AgentLog.debug("event action  enterNetworkSegment()   begin !!");
            if (hasNoEventAction()) {
                return "";
            }
            ActionTrace trace = null;
            try {
                trace = startChildTrace(name, null);
                // Depth is set before the null check, so a missing parent throws
                // NullPointerException. The outer handler catches it, logs it and returns an empty
                // string.
                trace.depth = TraceCategory.Category.NETWORK.getValue();
                if (trace != null) {
                    TraceCollector.pushTrace(trace, unitLocal, traceStackLocal);
                }
            } catch (TracingInactiveException ignore) {
            }


            ActionTrace rootTrace = getRootTrace();
            return rootTrace != null ? rootTrace.metricName : "";
        } catch (Exception e) {
            AgentLog.info("enterNetworkSegment had error --> name: " + name + "    Exception  : " + e);
        }
        return "";
    }

    /**
     * Completes the thread's open trace, or the stack top when there is none. It attaches the HTTP
     * measurement, renames the trace to the HTTP library type and pops the stack.
     */
    public static void exitNetworkSegment2(HttpActionMeasurement httpData) {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            if (!AgentManager.getInstance().isEnabled() || !Harvest.getInstance().isUI_enabled() || !UrlUtils.isTrue(Harvest.isHttp_network_enabled()))
                return;

            AgentLog.debug("event action  exitNetworkSegment()   end !!");

            ActionTrace trace = (ActionTrace) unitLocal.get();
            if (trace == null) {
                if (traceStackLocal.get() == null) {
                    AgentLog.warn("metricName :  exitNetworkSegment  traceStackThreadLocal was null");
                    return;
                }
                if (traceStackLocal.get().isEmpty()) {
                    return;
                }
                trace = (ActionTrace) traceStackLocal.get().peek();
            }

            if (trace != null) {
                trace.exitTimestamp = System.currentTimeMillis();
                trace.httpData = httpData;
                // A null httpData throws here after the exit time is set, so the trace stays
                // incomplete and the stack is not popped.
                trace.metricName = httpData.getHttpLibType().name();
                trace.complete();
                //complete trace

                unitLocal.remove();
                traceStackLocal.get().pop();
                if (traceStackLocal.get().isEmpty()) {
                    // An emptied stack is replaced by null rather than left empty, which
                    // isTraceStackMissing then reports; unitLocal stays cleared.
                    traceStackLocal.set(null);
                } else {
                    unitLocal.set(traceStackLocal.get().peek());
                }
            }
        } catch (Exception ignore) {
        }
    }

}
