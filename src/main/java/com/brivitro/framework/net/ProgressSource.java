/*
 * Wraps a response source and, on each read, adds the bytes read to a running count. It turns that
 * count into a whole percentage of the content length of what ProgressResponseBody.access$3400
 * returns. It passes the result to the listener from ProgressResponseBody.access$3500 whenever the
 * percentage has risen by at least one point since the last report.
 */
package com.brivitro.framework.net;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Reports the read progress of the wrapped source as a whole percentage.
 */
class ProgressSource extends ForwardingSource {
    private int lastPercent;
    private long bytesRead = 0;
    private long totalBytes;

    private final ProgressResponseBody outer;

    ProgressSource(ProgressResponseBody outer, Source source) {
        super(source);
        this.outer = outer;
        totalBytes = ProgressResponseBody.access$3400(this.outer).contentLength();
    }

    private boolean shouldReport(int percent) {
        return percent - lastPercent >= 1;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // End of stream returns -1, which adds nothing to the running count.
        this.bytesRead += bytesRead != -1 ? bytesRead : 0;
        // Float division truncated to int: 512 of 2048 bytes gives 0.25 * 100 = 25.
        int percent = (int) ((this.bytesRead * 1.0f / totalBytes) * 100);
        if (ProgressResponseBody.access$3500(outer) != null && shouldReport(percent)) {
            lastPercent = percent;
            ProgressResponseBody.access$3500(outer).onProgress(percent + "%", this.bytesRead, totalBytes);
        }
        return bytesRead;
    }
}
