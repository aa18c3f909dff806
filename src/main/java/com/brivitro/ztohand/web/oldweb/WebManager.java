package com.brivitro.ztohand.web.oldweb;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版 H5 页面的标题栈：每进入一页压入（地址、标题），返回时弹出，当前标题取栈顶
 */
public class WebManager {

    private static final WebManager instance = new WebManager();

    private final List<String[]> pages = new ArrayList<>();

    private WebManager() {
    }

    public static WebManager getInstance() {
        return instance;
    }

    public synchronized void push(String url, String title) {
        pages.add(new String[]{url == null ? "" : url, title == null ? "" : title});
    }

    public void putTitle(String url, String title) {
        push(url, title);
    }

    public synchronized void pop() {
        if (!pages.isEmpty()) {
            pages.remove(pages.size() - 1);
        }
    }

    public synchronized void clear() {
        pages.clear();
    }

    public void reset() {
        clear();
    }

    public synchronized String getCurrentTitle() {
        return pages.isEmpty() ? "" : pages.get(pages.size() - 1)[1];
    }

    /**
     * 当前页可分享：内容页（content.html，WebActivity 分享时换成 share.html）
     */
    public synchronized boolean isShareable() {
        return !pages.isEmpty() && !TextUtils.isEmpty(pages.get(pages.size() - 1)[0])
                && pages.get(pages.size() - 1)[0].contains("content.html");
    }
}
