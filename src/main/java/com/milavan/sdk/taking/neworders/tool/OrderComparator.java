/*
 * Orders uncompleted orders, and task groups stood for by their first task, for display. Orders
 * still waiting to be taken whose deadline has passed or falls within their warning interval come
 * first and are ranked among themselves by compareTimeoutAndWarning. All others follow, newest
 * fetch time first. The reference time is fixed when the comparator is built, so one instance
 * gives consistent results within a single sort.
 */
package com.milavan.sdk.taking.neworders.tool;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.taking.entity.Task;
import com.milavan.sdk.taking.neworders.type.UncompletedOrder;
import com.milavan.sdk.taking.neworders.type.UncompletedTaskGroup;

import java.util.Comparator;

public class OrderComparator implements Comparator<Object> {
    private static final String TAG = OrderComparator.class.getSimpleName();

    /**
     * Taken once so every comparison in a sort uses the same clock; an instance kept for a later
     * sort still ranks against this older time.
     */
    private final long now = System.currentTimeMillis();

    @Override
    public int compare(@NonNull Object o1, @NonNull Object o2) {
        final UncompletedOrder order1 = attemptCastOrder(o1);
        final UncompletedOrder order2 = attemptCastOrder(o2);
        // An unrecognised argument makes the pair compare equal instead of throwing.
        if (order1 == null || order2 == null) {
            return 0;
        }

        int ret;
        final boolean toTake1 = order1.statusCode == Task.StatusCode.WAIT_FOR_TAKE_ORDER.value;
        final boolean toTake2 = order2.statusCode == Task.StatusCode.WAIT_FOR_TAKE_ORDER.value;
        final boolean timeout1 = toTake1 && now > order1.carryoutEndTime; // 已超时
        final boolean timeout2 = toTake2 && now > order2.carryoutEndTime;
        // Example: with now 1000, a deadline of 1300 and an interval of 500, 300 < 500, so the
        // order is inside its warning window.
        final boolean warning1 = toTake1 && (order1.carryoutEndTime - now < order1.timeoutWarningInterval); // 超时提醒区间内
        final boolean warning2 = toTake2 && (order2.carryoutEndTime - now < order2.timeoutWarningInterval);

        // 已超时或在提醒区间内的待取件排在前面, 其余按取件时间降序
        if (timeout1 || warning1) {
            ret = (timeout2 || warning2) ? compareTimeoutAndWarning(order1, order2) : -1;
        }
        else {
            ret = (timeout2 || warning2) ? 1 : compareByGetOrderTime(order1, order2);
        }
        return ret;
    }

    final int compareByGetOrderTime(UncompletedOrder o1, UncompletedOrder o2) {
        // Negated so the larger timestamp sorts first, for example 2000 before 1500.
        return -compareLong(o1.getOrderTimestamp, o2.getOrderTimestamp);
    }

    private int compareTimeoutAndWarning(UncompletedOrder o1, UncompletedOrder o2) {
        // Stays -1, putting o1 first, when o1 has timed out and o2 has not, and in any case that
        // none of the branches below set.
        int ret = -1;

        if (now > o1.carryoutEndTime) {
            // 都已超时, 谁的额定取货时间晚+1
            if (now > o2.carryoutEndTime) {
                // Both overdue: the earlier deadline comes first, so deadlines 800 and 900 at now
                // 1000 give -1 and o1 leads.
                ret = compareLong(o1.carryoutEndTime, o2.carryoutEndTime);
            }
        }
        // 1未超时 2超时
        else if (now > o2.carryoutEndTime) {
            ret = 1;
        }
        else {
            final long res1 = o1.carryoutEndTime - now;
            final long res2 = o2.carryoutEndTime - now;

            if (res1 > o1.timeoutWarningInterval) {
                // 都未进入提醒区间, 比较获取时间
                // 1未进入提醒区间
                if (res2 > o1.timeoutWarningInterval) {
                    ret = compareByGetOrderTime(o1, o2);
                }
                // 2在提醒区间
                else {
                    ret = 1;
                }
            }
            // 2在提醒区间
            // 1在提醒区间
            else if (res2 <= o2.timeoutWarningInterval) {
                // Both inside the window: less time left comes first; now 1000 with deadlines 1300
                // and 1100 gives 300 against 100, so the result is 1 and o2 leads.
                ret = compareLong(res1, res2);
            }
        }

        return ret;
    }

    @Nullable
    final UncompletedOrder attemptCastOrder(@NonNull Object o) {
        UncompletedOrder order = null;
        if (o instanceof UncompletedTaskGroup) {
            final UncompletedTaskGroup orderGroup = (UncompletedTaskGroup) o;
            // A group is ranked by its first task alone.
            order = orderGroup.tasks.get(0);
        }
        else if (o instanceof UncompletedOrder) {
            order = (UncompletedOrder) o;
        }
        else {
            Log.e(TAG, "The argument of OrderComparator must be UncompletedOrder or TaskGroup, but found: " + o.getClass().getName());
        }
        return order;
    }

    private static int compareLong(long l, long l2) {
        // Returns -1, 0 or 1 by direct comparison, so timestamps far apart cannot overflow as a
        // subtraction could.
        return l < l2 ? -1 : ((l == l2) ? 0 : 1);
    }
}
