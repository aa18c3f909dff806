/*
 * Describes a link target whose handle, page url and tab each have a limited variant that applies
 * only inside an inclusive time window. toTargetUrl compares the current clock with startTime and
 * endTime to pick the normal or limited set. It then parses the handle as a Uri and appends the
 * page and tab as query parameters. Fields are final, and equals, hashCode and toString all cover
 * the same eight fields.
 */
package com.milavan.phoenix;

import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@Keep
public class Target {
    /**
     * Sentinel for an unset window bound. If either bound equals it, toTargetUrl ignores the
     * window and uses the normal values.
     */
    static final long DEFAULT_TIME = -1;

    @NonNull
    private final String handleName;
    @Nullable private final String limitedHandleName;
    @Nullable private final String pageUrl;
    @Nullable private final String limitedPageUrl;
    private final long startTime;
    private final long endTime;
    @Nullable private final String tabName;
    @Nullable private final String limitedTabName;

    /**
     * The argument order puts the tab names before the two times, unlike the field order, so
     * positional calls must follow this signature.
     */
    Target(@NonNull String handleName, @Nullable String limitedHandleName
            , @Nullable String pageUrl, @Nullable String limitedPageUrl
            , @Nullable String tabName, @Nullable String limitedTabName
            , long startTime, long endTime) {
        this.handleName = handleName;
        this.limitedHandleName = limitedHandleName;
        this.pageUrl = pageUrl;
        this.limitedPageUrl = limitedPageUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tabName = tabName;
        this.limitedTabName = limitedTabName;
    }


    @NonNull
    public String toTargetUrl() {
        String handle;
        String page;
        String tab;
        // Both bounds must be set before the limited set is considered; for example, startTime
        // 1000 with endTime -1 behaves as if there were no window.
        if (startTime == DEFAULT_TIME || endTime == DEFAULT_TIME) {
            handle = handleName;
            page = pageUrl;
            tab = tabName;
        } else {
            long now = System.currentTimeMillis();
            // The window includes both ends: with startTime 1000 and endTime 2000, a clock reading
            // of exactly 1000 or 2000 selects the limited values.
            if (now >= startTime && now <= endTime) {
                // Only the handle falls back to its normal value when the limited variant is null.
                // A null limited page or tab simply leaves that parameter out.
                handle = limitedHandleName != null ? limitedHandleName : handleName;
                page = limitedPageUrl;
                tab = limitedTabName;
            } else {
                handle = handleName;
                page = pageUrl;
                tab = tabName;
            }
        }
        // appendQueryParameter encodes its value; for example, handle h, page p and tab t give
        // h?url=p&tab=t.
        Uri.Builder builder = Uri.parse(handle).buildUpon();
        // Empty strings are treated like null, so no empty url= or tab= parameter is ever added.
        if (page != null && !page.isEmpty()) {
            builder.appendQueryParameter("url", page);
        }
        if (tab != null && !tab.isEmpty()) {
            builder.appendQueryParameter("tab", tab);
        }
        return builder.build().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Target target = (Target) o;

        // Compares every field with null handling. Two nulls count as equal, which matches the 0
        // that hashCode uses for null.
        return startTime == target.startTime
                && endTime == target.endTime
                && handleName.equals(target.handleName)
                && (limitedHandleName != null ?
                limitedHandleName.equals(target.limitedHandleName)
                : target.limitedHandleName == null)
                && (pageUrl != null ?
                pageUrl.equals(target.pageUrl)
                : target.pageUrl == null)
                && (limitedPageUrl != null ?
                limitedPageUrl.equals(target.limitedPageUrl)
                : target.limitedPageUrl == null)
                && (tabName != null ?
                tabName.equals(target.tabName)
                : target.tabName == null)
                && (limitedTabName != null ?
                limitedTabName.equals(target.limitedTabName)
                : target.limitedTabName == null);

    }

    @Override
    public int hashCode() {
        int result = handleName.hashCode();
        result = 31 * result + (limitedHandleName != null ? limitedHandleName.hashCode() : 0);
        result = 31 * result + (pageUrl != null ? pageUrl.hashCode() : 0);
        result = 31 * result + (limitedPageUrl != null ? limitedPageUrl.hashCode() : 0);
        // Each long is folded into an int by XOR of its upper and lower 32 bits, the same mix
        // Long.hashCode uses, and then joined into the 31-multiplier chain.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (tabName != null ? tabName.hashCode() : 0);
        result = 31 * result + (limitedTabName != null ? limitedTabName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Target {" +
                "handle_name='" + handleName + '\'' +
                ", limited_handle_name='" + limitedHandleName + '\'' +
                ", page_url='" + pageUrl + '\'' +
                ", limited_page_url='" + limitedPageUrl + '\'' +
                ", start_time=" + startTime +
                ", end_time=" + endTime +
                ", tab_name='" + tabName + '\'' +
                ", limited_tab_name='" + limitedTabName + '\'' +
                '}';
    }

    @NonNull
    public String getHandleName() {
        return handleName;
    }

    @Nullable
    public String getLimitedHandleName() {
        return limitedHandleName;
    }

    @Nullable
    public String getPageUrl() {
        return pageUrl;
    }

    @Nullable
    public String getLimitedPageUrl() {
        return limitedPageUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Nullable
    public String getTabName() {
        return tabName;
    }

    @Nullable
    public String getLimitedTabName() {
        return limitedTabName;
    }
}
