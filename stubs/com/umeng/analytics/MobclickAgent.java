package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common). The served jar's classes
 * carry no stack map frames (class version 51) and fail JVM bytecode verification, so they cannot
 * run here; this class, earlier on the class path, takes its place. Events and page views are
 * counted in memory only; nothing is sent.
 */
public class MobclickAgent {
    private static int events;
    private static int pages;

    private MobclickAgent() {
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> map) {
        events++;
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        events++;
    }

    public static synchronized void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        events++;
    }

    public static synchronized void onPageStart(String page) {
        pages++;
    }

    public static synchronized void onPageEnd(String page) {
        pages--;
    }
}
