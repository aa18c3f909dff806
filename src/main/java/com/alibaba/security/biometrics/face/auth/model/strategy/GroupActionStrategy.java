/*
 * Draws a two-action liveness sequence: one code from each of two fixed groups, in random order,
 * which the inherited getDetectTypes then maps to detect types.
 */
package com.alibaba.security.biometrics.face.auth.model.strategy;

import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 动作组发送策略
 *
 */
public class GroupActionStrategy extends DefaultActionStrategy {

    /**
     * In getDetectType, codes 0 and 1 map to BLINK and MOUTH, and codes 5 and 7 map to POS_YAW and
     * POS_PITCH_DOWN.
     */
    int[] group1={0,1};
    int[] group2={5,7};

    public GroupActionStrategy() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * 随机模式执行动作，随机次数为count
     */
    @Override
    public List<Integer> getRandom(int count) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<Integer> result = new ArrayList<Integer>();
        Random random = new Random();

        // count is not used here: the result always holds exactly two codes, one per group.
        int mouth=group1[random.nextInt(2)];
        int shake=group2[random.nextInt(2)];
        result.add(mouth);
        result.add(shake);

        // Every group1 code is below every group2 code, so sorting keeps the order [group1,
        // group2], for example [1, 7], while reversing yields [7, 1].
        switch (random.nextInt(2)){//0正序，1逆序
            case 0:
                Collections.sort(result);//正序
            break;
            case 1:
                Collections.reverse(result);//逆序
            default:
                break;
        }

        LogUtil.i("action list:"+result);
        return result;
    }

}
