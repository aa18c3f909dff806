/*
 * Keeps the progress of one liveness session: a running flag, a start time, a phase number and a
 * cursor over an ordered list of actions. setActions resets the cursor, then each offerAction call
 * advances it, remembers the previous action and returns DONE once the list is used up. The
 * rotation angle is fixed at construction from DisplayUtil.
 */
package com.alibaba.security.biometrics.face.auth.model;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.List;

/**
 * 当前阶段状态记录
 */
public class FaceState implements IFacePhase {

    /**
     * Set only by start; protected so subclasses can measure elapsed time.
     */
    protected long beginTime;

    private boolean running = false;

    private LivenessDetector.DetectType currentDetectType = LivenessDetector.DetectType.DONE;
    private LivenessDetector.DetectType previewDetectType = LivenessDetector.DetectType.DONE;
    private List<LivenessDetector.DetectType> actions;
    /**
     * -1 means no action has been offered yet, which makes getCurrentActionStep return 0.
     */
    private int currentActionIndex = -1;
    private int angle;

    /**
     * 当前阶段
     */
    protected int currentPhase = 0;

    /**
     * @Description 构造;
     */
    public FaceState() {
        currentDetectType = LivenessDetector.DetectType.DONE;
        previewDetectType = LivenessDetector.DetectType.DONE;
        currentActionIndex = -1;
        // 270 by default, and 90 when the display is in rotation mode or in 270 display mode.
        angle = 270;
        if(DisplayUtil.isRotationMode() || DisplayUtil.isDisplayMode270()){
            angle = 90;
        }
        currentPhase = 0;
        running = false;
    }

    /**
     * @Description 获取当前阶段
     */
    public int getCurrentPhase() {
        return currentPhase;
    }

    /**
     * @param currentPhase
     * @Description 设置当前阶段;
     */
    public void setCurrentPhase(int currentPhase) {

        LogUtil.d("=========setCurrentPhase===from" + this.currentPhase + " to " + currentPhase);

        // Only this write holds the lock; getCurrentPhase and start read or write the field
        // without it.
        synchronized (this) {
            this.currentPhase = currentPhase;
        }
    }

    /**
     * 设置动作
     */
    public void setActions(List<LivenessDetector.DetectType> actions) {
        this.actions = actions;
        // Resetting to -1 makes the next offerAction return the first action.
        this.currentActionIndex = -1;
        this.currentDetectType = LivenessDetector.DetectType.NONE;
        this.previewDetectType = LivenessDetector.DetectType.NONE;
    }

    /**
     * 获取当前处理到的动作Index
     */
    public int getCurrentActionIndex() {
        return currentActionIndex;
    }

    /**
     * 获取动作总数
     */
    public int getActionCount() {
        return actions == null ? 0 : actions.size();
    }

    /**
     * 获取动作
     */
    public List<LivenessDetector.DetectType> getActions() {
        return actions;
    }

    /**
     * @Description 判断流程是否开始
     * @Return boolean 是否启动
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * @Description 开始时候调用此方法
     */
    public void start() {
        running = true;
        beginTime = System.currentTimeMillis();
        // Resets the phase but not the action cursor, so setActions is what restarts the action
        // sequence.
        currentPhase = 0;
    }

    /**
     * @Description 获取当前动作进度
     */
    public int getCurrentActionStep() {
        // One-based step; for example, after the first offerAction the index is 0 and this returns
        // 1.
        return currentActionIndex + 1;
    }

    /**
     * @Description 获取结果时候，更新对应状态
     */
    public void stop() {
        running = false;
    }

    /**
     * @Description 重置
     */
    public void destroy() {
        if (actions != null) {
            // Empties the same list object that was passed to setActions; the index and action
            // types keep their values.
            actions.clear();
        }
    }

    /**
     * @Description 获取上一个动作
     */
    public LivenessDetector.DetectType getPreAction() {
        return previewDetectType;
    }

    /**
     * @Description 当前动作
     */
    public LivenessDetector.DetectType getCurrentAction() {
        return currentDetectType;
    }

    /**
     * @Description 获取动作状态, 更新索引
     */
    public LivenessDetector.DetectType offerAction() {
        // setActions must have run first, since actions is dereferenced. Trace with [A,B]: the
        // first call moves the index from -1 to 0 and returns A; the second returns B with A as
        // previous; the third keeps the index at 1 and returns DONE with B as previous.
        previewDetectType = currentDetectType;
        currentDetectType = LivenessDetector.DetectType.DONE;
        if (currentActionIndex < actions.size() - 1) {
            currentActionIndex = currentActionIndex + 1;
            currentDetectType = actions.get(currentActionIndex);
        }
        return currentDetectType;
    }

    public int getRotationAngle() {
        return angle;
    }
}
