/*
 * Holds one timed trace span: its entry and exit timestamps, name, nesting depth, weight,
 * category, and the thread that created it. It can optionally carry the HTTP measurement the span
 * covers. Completing a tracer hands it once to its collector; any later attempt is only logged.
 * toJson serializes only the HTTP details, so a tracer without httpData yields an empty object.
 */
package com.networkbench.agent.impl.trace;

import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.measure.http.HttpActionMeasurement;
import com.networkbench.agent.impl.tracing.TracingInactiveException;
import com.networkbench.agent.impl.util.TimeUtils;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.UUID;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

public class Tracer extends NBSUnit {

    public long startOffset;

    public long endOffset;

    /**
     * Nesting level of the span; the no-argument constructor uses 0 for the root.
     */
    public int depth;

    public int weight;

    public HttpActionMeasurement httpData;

    public TraceCategory.Kind category;

    /**
     * Receives this tracer in complete(); the no-argument constructor leaves it unset.
     */
    public TraceCollector collector;

    /**
     * Builds a root tracer named rootTrace with depth 0, weight 1 and category OTHER, and no
     * timestamps or collector set here.
     */
    public Tracer() {
        super();
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.endOffset = 0L;
        this.depth = 0;
        this.weight = 1;
        this.httpData = null;
        this.category = TraceCategory.Kind.OTHER;
        this.metricName = "rootTrace";
        // Thread id and name come from the thread running the constructor, not from the one that
        // later completes the tracer.
        this.threadId = Thread.currentThread().getId();
        this.threadName = Thread.currentThread().getName();
    }

    /**
     * All timing, naming and tree links come from the caller. The category keeps whatever its
     * field initializer gives, since this constructor does not set it.
     */
    public Tracer(long entry, long exit, String name, int depth, int weight, UUID parent_id, TraceCollector collector) {
        super();
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.entryTimestamp = entry;
        this.exitTimestamp = exit;
        this.metricName = name;
        this.depth = depth;
        this.weight = weight;
        this.collector = collector;
        this.parentUUID = parent_id;
        this.threadId = Thread.currentThread().getId();
        this.threadName = Thread.currentThread().getName();
    }

    public long getDuration() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The result is in the same unit as the timestamps; for example, entry 1000 and exit 1250
        // give 250.
        return exitTimestamp - entryTimestamp;
    }

    public void setCategory(TraceCategory.Kind category) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.category = category;
    }

    public TraceCategory.Kind getCategory() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return category;
    }

    @Override
    public void complete() throws TracingInactiveException {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (isComplete) {
            log.e("Attempted to complete trace doule, uuid is " + myUUID.toString());
        } else {
            // The flag is set before the collector call, so the tracer counts as complete even if
            // onTracerComplete throws. A second call then only logs.
            isComplete = true;
            try {
                collector.onTracerComplete(this);
            } catch (Exception e) {
                log.e("not complete the tracer:" + e.getMessage());
            }
        }
    }

    public JsonObject toJson() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        JsonObject root = new JsonObject();
        if (this.httpData != null) {
            // Requests matched by this check are reported as successful
            if (TimeUtils.shouldResetStatus(this.httpData.getStatusCode(), this.httpData.getUrl())) {
                // This overwrites the status on the shared httpData object itself, so later
                // readers of the measurement also see 200 and error code 0.
                this.httpData.setStatusCode(200);
                this.httpData.setErrorCode(0);
            }
            root.add("host", new JsonPrimitive(this.httpData.getIpAddress()));
            root.add("url", new JsonPrimitive(this.httpData.getUrl()));
            root.add("httpStatus", new JsonPrimitive(this.httpData.getStatusCode()));
            root.add("errorCode", new JsonPrimitive(this.httpData.getErrorCode()));
            root.add("bytesSent", new JsonPrimitive(this.httpData.getBytesSent()));
            root.add("bytesReceived", new JsonPrimitive(this.httpData.getBytesReceived()));
            root.add("dns", new JsonPrimitive(this.httpData.getDnsTime()));
            root.add("conn", new JsonPrimitive(this.httpData.getTcpHandshakePeriod()));
            root.add("fp", new JsonPrimitive(this.httpData.getFirstPacketPeriod()));
            root.add("ssl", new JsonPrimitive(this.httpData.getSslPeriod()));
            // Gson stores a null value as JsonNull, so the txData key is always present, holding
            // null when there is no app data.
            root.add("txData", this.httpData.getAppData() == null ? null : new JsonPrimitive(this.httpData.getAppData()));
        }
        return root;
    }
}
