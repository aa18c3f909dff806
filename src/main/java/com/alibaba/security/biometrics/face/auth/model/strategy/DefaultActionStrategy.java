/*
 * Picks a random set of liveness actions. getRandom draws distinct action codes, and
 * getDetectTypes converts each one through getDetectType into a LivenessDetector.DetectType,
 * keeping the draw order. Subclasses change the draw by overriding getRandom while reusing the
 * code-to-type mapping.
 */
package com.alibaba.security.biometrics.face.auth.model.strategy;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 默认动作发送策略
 *
 */
public class DefaultActionStrategy implements ActionStrategy {

    public DefaultActionStrategy() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 随机模式执行动作，随机次数为count
     */
    public List<Integer> getRandom(int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns min(count, 5) distinct codes from 0 to 4 in random order. Each pass draws until
        // an unused code turns up, marks it, and stops once count codes are held. A count of 0
        // gives an empty list. A negative count never matches the size, so all five codes come
        // back.
        List<Integer> result = new ArrayList<Integer>();
        Random random = new Random();
        int existNumber = 5;
        boolean[] flags = new boolean[existNumber];

        for (int i = 0; i < existNumber; i++) {
            int number;
            while (true) {
                // Retrying on taken codes always ends, because each of the five passes still has
                // at least one free code left.
                number = random.nextInt(existNumber);
                if (!flags[number]) {
                    break;
                }
            }
            flags[number] = true;
                if (result.size() == count) {
                    break;
                } else {
                    result.add(number);
                }

        }
        LogUtil.i("action list:"+result);
        return result;
    }



    @Override
    public List<LivenessDetector.DetectType> getDetectTypes(int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The list holds one type per drawn code, in draw order. With the default draw, only
        // BLINK, MOUTH, POS_PITCH, POS_YAW_LEFT and POS_YAW_RIGHT can appear.
        List<Integer> rand=getRandom(count);
        List<LivenessDetector.DetectType> typeList=new CopyOnWriteArrayList<LivenessDetector.DetectType>();
        for(Integer i:rand){
              typeList.add(getDetectType(i));
        }
        return typeList;
    }

    protected LivenessDetector.DetectType getDetectType(int code) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Codes outside 0 to 7 match no case and return DONE.
        LivenessDetector.DetectType type = LivenessDetector.DetectType.DONE;
        switch (code) {
            case 0:
                type= LivenessDetector.DetectType.BLINK;
            break;
            case 1:
                type= LivenessDetector.DetectType.MOUTH;
                break;
            case 2:
                type= LivenessDetector.DetectType.POS_PITCH;
                break;
            case 3:
                type= LivenessDetector.DetectType.POS_YAW_LEFT;
                break;
            case 4:
                type= LivenessDetector.DetectType.POS_YAW_RIGHT;
                break;
            case 5:
                type= LivenessDetector.DetectType.POS_YAW;
                break;
            case 6:
                type= LivenessDetector.DetectType.POS_PITCH_UP;
                break;
            case 7:
                type= LivenessDetector.DetectType.POS_PITCH_DOWN;
                break;
        }
        return type;
    }
}
