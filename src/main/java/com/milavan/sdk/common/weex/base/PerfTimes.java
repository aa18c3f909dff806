/*
 * Collects timestamps from opening a Weex page (router start, activity lifecycle callbacks, view
 * creation and render success) and turns them into phase durations that are logged. The raw
 * timestamps are excluded from JSON serialization, so only the derived durations appear in the
 * JSON line. buildAndPrint computes the durations on the object it is called on but serializes the
 * static instance, so both log lines agree only when it is called on instance.
 */
package com.milavan.sdk.common.weex.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.android.log.CNLog;

/**
 * description : 记录 weex 页面打开整体耗时数据
 */
public class PerfTimes {

    /**
     * serialize = false keeps each raw timestamp out of the JSON log.
     */
    @JSONField(serialize = false)
    public long routerStart;

    @JSONField(serialize = false)
    public long onCreateStart;

    @JSONField(serialize = false)
    public long onStartStart;

    @JSONField(serialize = false)
    public long onResumeStart;

    @JSONField(serialize = false)
    public long onCreateEnd;

    @JSONField(serialize = false)
    public long onStartEnd;

    @JSONField(serialize = false)
    public long onResumeEnd;

    @JSONField(serialize = false)
    public long onViewCreated;

    @JSONField(serialize = false)
    public long onRenderSuccess;

    public long router_create;

    public long create;

    public long create_view_create;

    public long create_render_success;

    public long start;

    public long resume;

    public long showTotal;

    public long actTotal;

    public long total;

    public static PerfTimes instance = new PerfTimes();

    public PerfTimes() {
    }

    public void buildAndPrint() {
        // Each duration is an end minus a start: routerStart 1000 and onRenderSuccess 1450 give
        // total 450. A timestamp that was never set stays 0, so the difference then equals the
        // other timestamp's raw value.
        router_create = onCreateStart - routerStart;
        create = onCreateEnd - onCreateStart;
        start = onStartEnd - onStartStart;
        resume = onResumeEnd - onResumeStart;
        create_view_create = onViewCreated - onCreateEnd;
        create_render_success = onRenderSuccess - onCreateEnd;
        // showTotal starts at the end of onResume, actTotal at the start of onCreate, and total at
        // the router start.
        showTotal = onRenderSuccess - onResumeEnd;
        actTotal = onRenderSuccess - onCreateStart;
        total = onRenderSuccess - routerStart;

        CNLog.i("UserTrack", JSON.toJSONString(instance));
        CNLog.i("UserTrack", router_create + " , " + create + " , " + create_render_success + " , " + actTotal + " , " + total);
    }
}
