/*
 * Groups delivery tasks by AO name for list or map display, and works out each group's distance
 * from the salesman plus its checked and expanded state. parseGroups builds the groups from a task
 * list, parseGroupsToMapShow reuses it and drops the unknown group, and parseDistanceToShow turns
 * a stored distance into a label. All tasks with an empty or "default" AO id fall into one unknown
 * group whose distance is UNKNOWN_DISTANCE.
 */
package com.brivitro.ztohand.delivery.task.adapter;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brivitro.ztohand.delivery.task.DeliveryTaskAdapter.CanCheckedBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class DeliveryTaskGroup implements Serializable {
    /**
     * Marks a distance that could not be computed; parseDistanceToShow matches it exactly before
     * trying the metre and kilometre cases.
     */
    public static final double UNKNOWN_DISTANCE = -1000;
    private static final String UNKNOWN_AO_NAME = "未知";
    private String aoId;
    private String aoName;
    private double aoLng;
    private double aoLat;
    private double distance;// m
    private int boxNum;
    private boolean expand = false;

    /**
     * The list must be non-null and each bean must return a task bean. Groups are keyed by AO
     * name, so tasks with different ids but the same name share one group, which keeps the first
     * task's id, coordinates, distance and box count. The result follows HashMap order, not input
     * order.
     */
    public static List<DeliveryTaskGroup> parseGroups(List<CanCheckedBean> taskList) {
        List<DeliveryTaskGroup> resultList = new ArrayList<>();
        Map<String, DeliveryTaskGroup> removeRepeatMap = new HashMap<>();
        for (CanCheckedBean bean : taskList) {
            String aoId = bean.getTaskBean().aoId;
            String aoName = bean.getTaskBean().aoName;
            // Empty or "default" ids are given the unknown name so they all land in the same map
            // entry.
            if (TextUtils.isEmpty(aoId) || "default".equals(aoId))
                aoName = UNKNOWN_AO_NAME;
            DeliveryTaskGroup group = removeRepeatMap.get(aoName);
            if (group == null) {
                group = new DeliveryTaskGroup();
                group.aoId = aoId;
                group.aoName = aoName;
                group.aoLng = bean.getTaskBean().aoLng;
                group.aoLat = bean.getTaskBean().aoLat;
                if (UNKNOWN_AO_NAME.equals(aoName))
                    group.distance = UNKNOWN_DISTANCE;
                else
                    group.distance = computeDistance(group.aoLat, group.aoLng,
                            bean.getTaskBean().salesmanLat,
                            bean.getTaskBean().salesmanLng);
                group.boxNum = bean.getTaskBean().boxNum;
                group.taskList = new ArrayList<>();
                removeRepeatMap.put(aoName, group);// 保证相同的 AOName 只保留一个对象
            }
            group.taskList.add(bean);
        }
        resultList.addAll(removeRepeatMap.values());
        // A group is checked only when every one of its tasks is checked; each group holds at
        // least one task, so this loop never sees an empty list.
        for (DeliveryTaskGroup group : resultList) {
            group.setChecked(true);
            for (CanCheckedBean bean : group.getTaskList()) {
                if (!bean.isChecked()) {
                    group.setChecked(false);
                    break;
                }
            }
        }
        for (DeliveryTaskGroup group : resultList) {
            if (UNKNOWN_AO_NAME.equals(group.aoName))
                group.setExpand(true);// 除了未知 AO，默认都是收起状态
        }
        return resultList;
    }

    public static List<DeliveryTaskGroup> parseGroupsToMapShow(List<CanCheckedBean> taskList) {
        List<DeliveryTaskGroup> resultList = parseGroups(taskList);
        Iterator<DeliveryTaskGroup> iterator = resultList.iterator();
        while (iterator.hasNext()) {
            DeliveryTaskGroup group = iterator.next();
            if (UNKNOWN_AO_NAME.equals(group.aoName)) {
                iterator.remove();// 地图列表中，不显示 AOName 为 UNKNOWN_AO_NAME 的条目
                // Groups are keyed by name, so at most one group can carry the unknown name, and
                // the loop can stop after the first removal.
                break;
            }
        }
        return resultList;
    }

    /**
     * For example 850.7 gives "850m" with the fraction dropped, and 1234 gives "1.2km"; the
     * default locale decides the decimal separator.
     */
    public static String parseDistanceToShow(double distance) {
        if (UNKNOWN_DISTANCE == distance)
            return "未知";
        else if (distance < 1000)
            return (int) distance + "m";
        else
            return String.format(Locale.getDefault(), "%1$.1fkm", distance / 1000.0);
    }

    private static double computeDistance(double aoLat, double aoLng, double salesmanLat, double salesmanLng) {
        // Any coordinate at or below zero, including an unset zero value, yields UNKNOWN_DISTANCE
        // instead of a measurement; otherwise the result is in metres, as noted on the distance
        // field.
        if (aoLat <= 0 || aoLng <= 0 || salesmanLat <= 0 || salesmanLng <= 0)
            return UNKNOWN_DISTANCE;
        return DistanceUtil.getDistance(new LatLng(aoLat, aoLng),
                new LatLng(salesmanLat, salesmanLng));
    }

    public static String getUnknownAoName() {
        return UNKNOWN_AO_NAME;
    }

    public String getAoId() {
        return aoId;
    }

    public void setAoId(String aoId) {
        this.aoId = aoId;
    }

    public String getAoName() {
        return aoName;
    }

    public void setAoName(String aoName) {
        this.aoName = aoName;
    }

    public double getAoLng() {
        return aoLng;
    }

    public void setAoLng(double aoLng) {
        this.aoLng = aoLng;
    }

    public double getAoLat() {
        return aoLat;
    }

    public void setAoLat(double aoLat) {
        this.aoLat = aoLat;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public List<CanCheckedBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<CanCheckedBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Filled by parseGroups with the tasks that share this group's AO name.
     */
    List<CanCheckedBean> taskList;

    private boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
