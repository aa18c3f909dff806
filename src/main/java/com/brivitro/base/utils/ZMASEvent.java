/*
 * Measures the time between startAction and endAction for a key and reports it through UMLogEvent,
 * with every report gated by the remote switch that ConfigUtil returns. timeMap holds start
 * timestamps in memory, and 0 marks a timer that has already been reported or reset, so each start
 * yields at most one report.
 */
package com.brivitro.base.utils;

import java.util.HashMap;
import java.util.Map;

public class ZMASEvent {
    
    public static final String EVENT_DELIVERY_TASK_PROBLEM = "delivery_task_problem_android";
    public static final String EVENT_RECORD_INFO = "record_info_android";
    public static final String EVENT_RECORD_INFO_AGAIN = "record_info_again_android";
    public static final String EVENT_PRINT_SHEET = "print_sheet_android";
    public static final String EVENT_QUICK_PRINT = "pickup_task_quick_print_android";
    public static final String EVENT_SAVE_FIRST = "pickup_task_save_first_android";

    public static final String EVENT_PAGE_PRINT_DURATION = "event_page_print_duration_android";

    /**
     * Created on the first getInstance call.
     */
    private static ZMASEvent instance;
    
    private Map<String,Long> timeMap;
    
    private ZMASEvent(){
        timeMap = new HashMap<>();
    }
    
    public static ZMASEvent getInstance(){
        if(instance == null){
            synchronized (ZMASEvent.class) {
                instance = new ZMASEvent();
            }
        }
        return instance;
    }
    
    /**
     * A second start for the same key overwrites the first, so timing runs from the latest start.
     */
    public void startAction(String key){
        if(getZMASSwitch() && key != null){
            timeMap.put(key,System.currentTimeMillis());
        }
    }
    
    /**
     * E.g. start at 1000 ms and end at 1450 ms reports "450" as a string; the entry is then set to
     * 0, so a repeated endAction reports nothing.
     */
    public void endAction(String key){
        if(getZMASSwitch() &&  key != null){
            try {
                if(timeMap.containsKey(key)) {
                    long oldTime = timeMap.get(key);
                    if(oldTime != 0L) {
                        UMLogEvent.onThreeStageEvent("ZMAS_BUSINESS_DATA",key,System.currentTimeMillis() - oldTime + "");
                    }
                    timeMap.put(key,0L);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read on every call, so if the switch is off at endAction, nothing is reported and the start
     * time is left in place.
     */
    private boolean getZMASSwitch() {
        return ConfigUtil.getSwitchState("zmas_buried_point_client_switch");
    }

    /**
     * 功能描述：开始埋点上传间隔时长
     *
     * @param type
     * @param timeMills
     */
    public void startDuration(String type, long timeMills) {
        // timeMills is passed through unchanged under the fixed event name "event_build_duration".
        if(getZMASSwitch() && type != null){
            try {
                UMLogEvent.onEventDuration("event_build_duration", type,timeMills);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Not gated by the switch, and only resets keys already started; unknown keys are not added.
     */
    public void resetAction(String key){
        if(key != null ) {
            if (timeMap.containsKey(key)) {
                timeMap.put(key, 0l);
            }
        }
    }
    
}
