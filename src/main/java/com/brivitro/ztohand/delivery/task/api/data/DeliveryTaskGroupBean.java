/*
 * Groups delivery tasks by area for list and map display and formats the distance from the
 * salesman to each area. parseGroups builds one group per distinct area name and takes the
 * coordinates, distance and box count from the first task in each group. It then derives each
 * group's checked state from its tasks and expands the unknown group. parseGroupsToMapShow reuses
 * that result without the unknown group, and parseDistanceToShow turns the stored metre value into
 * text, with UNKNOWN_DISTANCE marking that no distance is known.
 */
package com.brivitro.ztohand.delivery.task.api.data;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeliveryTaskGroupBean implements Serializable {

    /**
     * Serves both as the map key of the catch-all group and as the text shown for an unknown
     * distance.
     */
    private static final String UNKNOWN_AO_NAME = "未知";

    /**
     * Marks a distance that could not be computed; parseDistanceToShow compares against it by
     * exact equality.
     */
    public static final double UNKNOWN_DISTANCE = -1000;

    private String aoId;
    private String aoName;
    private double aoLng;
    private double aoLat;
    private double distance;
    private int boxNum;

    List<DeliveryTaskBean> taskList;

    /**
     * Selection and expand state for the list, both false until parseGroups sets them.
     */
    private boolean checked;

    private boolean expand;

    public DeliveryTaskGroupBean() {
        checked = false;
        expand = false;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public List<DeliveryTaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<DeliveryTaskBean> taskList) {
        this.taskList = taskList;
    }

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

    /**
     * 按aoName分组，aoId为空或为default的任务归入未知组；
     * 距离以每组首个任务的ao坐标与业务员坐标计算
     *
     * @param deliveryTaskBeans
     */
    public static List<DeliveryTaskGroupBean> parseGroups(
            List<DeliveryTaskBean> deliveryTaskBeans) {
        //分组
        List<DeliveryTaskGroupBean> groupBeans = new ArrayList<>();
        // Keyed by aoName, not aoId, so tasks with different ids but the same name share one
        // group, and the group keeps the aoId of its first task.
        Map<String, DeliveryTaskGroupBean> idGroupMap = new HashMap<>();
        // The input list must not be null, since the loop dereferences it; an empty list gives an
        // empty result.
        for (DeliveryTaskBean bean : deliveryTaskBeans) {
            String aoId = bean.getAoId();
            String aoName = bean.getAoName();
            // A blank or "default" id forces the unknown name, so all such tasks land in one group
            // whatever their own aoName is.
            if (TextUtils.isEmpty(aoId) || "default".equals(aoId)) {
                aoName = UNKNOWN_AO_NAME;
            }
            // A null aoName paired with a real id is also a valid HashMap key, so those tasks
            // share one group as well.
            DeliveryTaskGroupBean groupBean = idGroupMap.get(aoName);
            if (groupBean == null) {
                groupBean = new DeliveryTaskGroupBean();
                groupBean.aoId = aoId;
                groupBean.aoName = aoName;
                groupBean.aoLng = bean.getAoLng();
                groupBean.aoLat = bean.getAoLat();
                // The unknown group skips the distance calculation and gets the sentinel directly.
                if (UNKNOWN_AO_NAME.equals(aoName)) {
                    groupBean.distance = UNKNOWN_DISTANCE;
                } else {
                    groupBean.distance = computeDistance(groupBean.aoLat, groupBean.aoLng,
                            bean.getSalesmanLat(), bean.getSalesmanLng());
                }
                // boxNum comes from the first task only; later tasks in the group do not add to
                // it.
                groupBean.boxNum = bean.getBoxNum();
                groupBean.taskList = new ArrayList<>();

                idGroupMap.put(aoName, groupBean);
            }
            groupBean.taskList.add(bean);
        }
        // HashMap value order is unspecified, so the returned groups come in no particular order.
        groupBeans.addAll(idGroupMap.values());

        //组内任务全部选中时分组才选中
        for (DeliveryTaskGroupBean tmpGroup : groupBeans) {
            // A group starts checked and is cleared at its first unchecked task. Every group holds
            // at least one task, so no group is checked just for being empty.
            tmpGroup.setChecked(true);
            for (DeliveryTaskBean task : tmpGroup.getTaskList()) {
                if (!task.isChecked()) {
                    tmpGroup.setChecked(false);
                    break;
                }
            }
        }

        for (DeliveryTaskGroupBean tmpGroup : groupBeans) {
            // Only the unknown group starts expanded.
            if (UNKNOWN_AO_NAME.equals(tmpGroup.aoName)) {
                tmpGroup.setExpand(true);
            }
        }

        return groupBeans;
    }

    public static List<DeliveryTaskGroupBean> parseGroupsToMapShow(
            List<DeliveryTaskBean> deliveryTaskBeans) {
        List<DeliveryTaskGroupBean> groupBeans = parseGroups(deliveryTaskBeans);

        for (Iterator<DeliveryTaskGroupBean> iterator = groupBeans.iterator(); iterator.hasNext(); ) {
            DeliveryTaskGroupBean groupBean = iterator.next();
            // Area names are unique map keys, so at most one unknown group exists and the loop can
            // stop once it is removed.
            if (UNKNOWN_AO_NAME.equals(groupBean.aoName)) {
                iterator.remove();
                break;
            }
        }

        return groupBeans;
    }

    public static String parseDistanceToShow(double distance) {
        // Examples: -1000 gives "未知", 850.7 gives "850m" (truncated), and 1234 gives "1.2km",
        // using one decimal place in the device locale's number format.
        if (UNKNOWN_DISTANCE == distance) {
            return UNKNOWN_AO_NAME;
        } else if (distance < 1000) {
            return (int) distance + "m";
        } else {
            return String.format(Locale.getDefault(), "%1$.1fkm", distance / 1000);
        }
    }

    private static double computeDistance(double aoLat, double aoLng, double salesmanLat, double salesmanLng) {
        // A coordinate at or below zero on either side counts as missing, so an unset zero
        // coordinate gives the sentinel instead of a distance.
        if (aoLat <= 0 || aoLng <= 0 || salesmanLat <= 0 || salesmanLng <= 0) {
            return UNKNOWN_DISTANCE;
        }
        LatLng aoLatLng = new LatLng(aoLat, aoLng);
        LatLng salesmanLatLng = new LatLng(salesmanLat, salesmanLng);
        // The result is in metres, the unit parseDistanceToShow expects.
        return DistanceUtil.getDistance(aoLatLng, salesmanLatLng);
    }
}
