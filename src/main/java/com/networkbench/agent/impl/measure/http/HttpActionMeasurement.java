/*
 * Holds the measurement of one network request as a BaseMeasurement of type Network, built from an
 * HttpTransactionMeasurement. The public constructor reads every request field from the
 * transaction and passes them to the private constructor. That constructor formats the URL, fills
 * in the base name, start, end and duration, attaches a snapshot of the current agent info, and
 * stores the rest. The public constructor then copies the error code, elapsed period and sample
 * index, which the private one does not take. Later, setters can change single fields, and the
 * getters and toString read them back.
 */
package com.networkbench.agent.impl.measure.http;

import com.networkbench.agent.impl.api.measurement.HttpTransactionMeasurement;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.harvest.RequestMethodType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.measure.BaseMeasurement;
import com.networkbench.agent.impl.measure.MeasurementType;
import com.networkbench.agent.impl.util.AgentState;
import com.networkbench.agent.impl.util.InfoConverter;
import com.networkbench.agent.impl.util.UrlUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.AccessBridge;

public class HttpActionMeasurement extends BaseMeasurement {
    private static final AgentLog log;
    private String url;
    private String ipAddress;
    private int totalTime;
    private int statusCode;
    private int errorCode;
    private int firstPacketPeriod;
    private int tcpHandshakePeriod;
    private int dnsTime;
    private int sslPeriod;
    private long bytesSent;
    private long bytesReceived;
    private String appData;
    private String urlParams;
    private RequestMethodType requestMethod;
    private HttpLibType httpLibType;
    private String contentType;
    private String cdnVendorName;
    private int connectType;
    private int visitNumber;
    private boolean controllerDispatch;
    /**
     * Starts at -1 and is overwritten in the public constructor with the transaction's sample
     * index; no setter exists here, so only that constructor changes it.
     */
    private int sampleIndex = -1;
    private int elapsedPeriod;
    private int appPhase;
    /**
     * Not written by any code in this class: the constructor records the start time through
     * setStartTime, so this field stays 0 unless a caller assigns it directly.
     */
    public long startTime = 0;
    /**
     * Public and preset to "Async"; no method in this class reads or changes it.
     */
    public String dispatchMode = "Async";

    static {
        if (0 != 0) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        log = AgentLogManager.getAgentLog();
    }

    public int getSampleIndex() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return sampleIndex;
    }

    /**
     * Returns the elapsed period copied from the transaction, a value kept apart from totalTime,
     * which feeds getTotalTime and getElapsedTime.
     */
    public int getElapsedPeriod() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return elapsedPeriod;
    }

    /**
     * Reached only through the public constructor, which passes the transaction's getters in this
     * parameter order; swapping two int or String arguments would compile but store values in the
     * wrong fields.
     */
    private HttpActionMeasurement(String url, int statusCode, long startTime, int totalTime, long bytesSent, long bytesReceived,
                                  String appData, String urlParams, RequestMethodType requestmethod, HttpLibType httpLibType,
                                  int dnsTime, String ipAddress, int tcpHandshakePeriod, int sslPeriod,
                                  int firstPacketPeriod, String cdnVendorName, String contentType, int appPhase) {
        super(MeasurementType.Network);
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // The URL is formatted before it is used, so the measurement name and the stored url hold
        // the same formatted string; setUrl later stores its argument as given and does not rename
        // the measurement.
        url = UrlUtil.formatUrl(url);

        this.setName(url);
        this.setStartTime(startTime);
        // End time and duration both derive from totalTime, for example startTime 1000 and
        // totalTime 250 give end time 1250 and duration 250.
        this.setEndTime(startTime + totalTime);
        this.setDuration((long) totalTime);
        // The info is taken from AgentState when the measurement object is created, not copied
        // from the transaction.
        this.setInfo(InfoConverter.convert(AgentState.getInstance().getCurrentInfo()));

        this.statusCode = statusCode;
        // A status code of -1 is stored as 0, so a transaction that reports -1 yields
        // getStatusCode() == 0; setStatusCode skips this mapping and can store -1 again.
        if (this.statusCode == -1) {
            this.statusCode = 0;
        }

        this.url = url;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.totalTime = totalTime;
        this.appData = appData;
        this.urlParams = urlParams;
        this.requestMethod = requestmethod;
        this.httpLibType = httpLibType;
        this.dnsTime = dnsTime;
        this.ipAddress = ipAddress;
        this.tcpHandshakePeriod = tcpHandshakePeriod;
        this.sslPeriod = sslPeriod;
        this.firstPacketPeriod = firstPacketPeriod;
        this.cdnVendorName = cdnVendorName;
        this.contentType = contentType;
        this.appPhase = appPhase;
    }

    public String getCdnVendorName() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return cdnVendorName;
    }

    /**
     * Replaces the CDN vendor name copied from the transaction at construction.
     */
    public void setCdnVendorName(String cdn) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        cdnVendorName = cdn;
    }

    public int getConnectType() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return connectType;
    }

    /**
     * The connect type is not taken from the transaction, so it stays 0 until this setter runs.
     */
    public void setConnectType(int connecttype) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        connectType = connecttype;
    }

    public HttpLibType getHttpLibType() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return httpLibType;
    }

    public int getVisitNumber() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return visitNumber;
    }

    /**
     * Like connectType, the visit number has no source in the constructors and reads 0 until it is
     * set here.
     */
    public void setVisitNumber(int visitnumber) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.visitNumber = visitnumber;
    }

    public void setHttpLibType(HttpLibType httpLibType) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.httpLibType = httpLibType;
    }

    public RequestMethodType getRequestMethod() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return requestMethod;
    }

    public void setRequestMethod(RequestMethodType requestMethod) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.requestMethod = requestMethod;
    }

    public String getUrlParams() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return urlParams;
    }

    public void setUrlParams(String urlParams) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.urlParams = urlParams;
    }

    /**
     * Copies the transaction field by field through the private constructor, then adds the three
     * values that constructor lacks; a null transaction throws NullPointerException at the first
     * getter call, before any field is set.
     */
    public HttpActionMeasurement(HttpTransactionMeasurement httpMeasurement) {
        this(httpMeasurement.getUrl(), httpMeasurement.getStatusCode(), httpMeasurement.getStartTime(),
                httpMeasurement.getTotalTime(), httpMeasurement.getBytesSent(), httpMeasurement.getBytesReceived(),
                httpMeasurement.getAppData(), httpMeasurement.getUrlParams(), httpMeasurement.getRequestMethod(),
                httpMeasurement.getHttpLibType(), httpMeasurement.getDnsTime(), httpMeasurement.getIpAddress(),
                httpMeasurement.getTcpHandshakePeriod(), httpMeasurement.getSslPeriod(), httpMeasurement.getFirstPacketPeriod(),
                httpMeasurement.getCdnVendorName(), httpMeasurement.getContentType(), httpMeasurement.getAppPhase());
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // These three values are set only after this(...) returns, because the private constructor
        // has no parameters for them.
        errorCode = httpMeasurement.getErrorCode();
        elapsedPeriod = httpMeasurement.getElapsedPeriod();
        sampleIndex = httpMeasurement.getSampleIndex();
    }

    /**
     * Returns the same totalTime as getTotalTime, widened to double, for example 250 becomes
     * 250.0.
     */
    @Override
    public double getElapsedTime() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return totalTime;
    }

    /**
     * Returns the formatted URL from construction, or whatever setUrl stored later.
     */
    public String getUrl() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return url;
    }

    public int getTotalTime() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return totalTime;
    }

    public int getDnsTime() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return dnsTime;
    }

    public String getIpAddress() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.ipAddress = ipAddress;
    }

    public int getFirstPacketPeriod() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return firstPacketPeriod;
    }

    public void setFirstPacketPeriod(int firstPacketPeriod) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.firstPacketPeriod = firstPacketPeriod;
    }

    public int getTcpHandshakePeriod() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return tcpHandshakePeriod;
    }

    public void setTcpHandshakePeriod(int tcpHandshakePeriod) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.tcpHandshakePeriod = tcpHandshakePeriod;
    }

    public int getSslPeriod() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return sslPeriod;
    }

    public void setSslPeriod(int sslPeriod) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.sslPeriod = sslPeriod;
    }

    public int getStatusCode() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return statusCode;
    }

    /**
     * Stores the value as given, without the -1 to 0 mapping that the constructor applies.
     */
    public void setStatusCode(int statusCode) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.statusCode = statusCode;
    }

    public void setErrorCode(int errorCode) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return errorCode;
    }

    public long getBytesSent() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return bytesSent;
    }

    public long getBytesReceived() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return bytesReceived;
    }

    public String getAppData() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appData;
    }

    /**
     * Changes only this field; the measurement name set from the formatted URL in the constructor
     * is left as it was.
     */
    public void setUrl(String url) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.url = url;
    }

    public boolean isControllerDispatch() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return controllerDispatch;
    }

    public String getContentType() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null content type is reported as an empty string, so callers never get null from this
        // getter.
        return contentType == null ? "" : contentType;
    }

    public int getAppPhase() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appPhase;
    }

    public void setAppPhase(int appPhase) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        this.appPhase = appPhase;
    }

    /**
     * Builds a one-line dump of all request fields for logging and debugging.
     */
    @Override
    public String toString() {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Writes an empty string into ipAddress and contentType when they are null, so after one
        // call to toString, getIpAddress returns "" instead of null; the fields stay changed after
        // the call.
        if (ipAddress == null) {
            ipAddress = "";
        }
        if (contentType == null) {
            contentType = "";
        }

        // Fields print in a fixed order; appData and urlParams are not null-checked and print as
        // the text null when unset.
        return "HttpActionMeasurement{" +
                "url='" + url + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", totalTime=" + totalTime +
                ", statusCode=" + statusCode +
                ", httpVisitNumbere=" + visitNumber +
                ", errorCode=" + errorCode +
                ", firstPacketPeriod=" + firstPacketPeriod +
                ", tcpHandshakePeriod=" + tcpHandshakePeriod +
                ", dnsTime=" + dnsTime +
                ", sslPeriod=" + sslPeriod +
                ", bytesSent=" + bytesSent +
                ", bytesReceived=" + bytesReceived +
                ", appData='" + appData + '\'' +
                ", urlParams='" + urlParams + '\'' +
                ", requestmethod=" + requestMethod +
                ", httpLibType=" + httpLibType +
                ",contentType=" + contentType +
                ",controllerDispatch=" + controllerDispatch +
                ",connectType=" + connectType +
                ",cdnVendorName=" + cdnVendorName +
                ",appPhase = " + appPhase +
                '}';
    }
}
