/*
 * Builds the liveness detector and the action strategy for a face session, choosing each by the
 * SDK type reported by FaceParamsHelper. Type 0 loads a detector class by name through reflection
 * with a default DetectConfig and pairs it with a GroupActionStrategy. Any other type gets a
 * HisignLivenessDetector whose config is filled from the params bundle, falling back to Setting
 * defaults. Both factory methods can return null, so callers must check the result.
 */
package com.alibaba.security.biometrics.face;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.model.strategy.ActionStrategy;
import com.alibaba.security.biometrics.face.auth.model.strategy.FixActionStrategy;
import com.alibaba.security.biometrics.face.auth.model.strategy.GroupActionStrategy;
import com.alibaba.security.biometrics.face.auth.model.strategy.UnrepeatActionStrategy;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;
import com.hisign.FaceSDK.HisignLivenessDetector;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 检测器工厂
 */
public class LivenessDetectorFactory {

    /**
     * 检测器实现类
     */
    private static final String MEGVII_LIVENNESS_DETECTOR = "com.alibaba.security.biometrics.face.megvii.MegviiLivenessDetector";

    /**
     * 创建活体检测器
     */
    public static LivenessDetector create(FaceParamsHelper faceParamsHelper) {

        // Stays null, and is returned as null, when the selected construction path fails.
        LivenessDetector livenessDetector = null;
        // The type 0 detector is created only by class name, so a missing class yields null
        // instead of a link failure.
        if (faceParamsHelper.getSDKType() == 0) {
            //活体检测器
            livenessDetector = createLivenessDetector(MEGVII_LIVENNESS_DETECTOR, new DetectConfig());
        } else {
            // Any exception from reading params or constructing the detector is logged and
            // swallowed, so the method returns null.
            try {
                DetectConfig detectConfig = new DetectConfig();
                detectConfig.setMinFaceSize(Setting.DEFAULT_MINFACE);
                detectConfig.setTimeout(60000L);
                detectConfig.setDebug(LogUtil.ENABLE);

                // Each getter returns the Setting default when its key is absent; for example,
                // with no KEY_ACTIVE_ACTION_THRESHOLD the config gets
                // DEFAULT_ACTIVE_ACTION_THRESHOLD.
                detectConfig.setActiveThreshold(faceParamsHelper.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD",
                        Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD));
                detectConfig.setNotActiveThreshold(faceParamsHelper.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD",
                        Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD));
                // This threshold is read as an int, unlike the float action thresholds above.
                detectConfig.setNotFaceThreshold(faceParamsHelper.getParams().getInt("K_NF_T",
                        Setting.DEFAULT_NOTFACE_THRESHOLD));

                detectConfig.setYawAngle(faceParamsHelper.getParams().getFloat("KEY_YAW_THRESHOLD",
                        Setting.DEFAULT_YAW_THRESHOLD));
                detectConfig.setPitchAngle(faceParamsHelper.getParams().getFloat("KEY_PITCH_THRESHOLD",
                        Setting.DEFAULT_PITCH_THRESHOLD));

                detectConfig.setPhotoCompressQuality(faceParamsHelper.getParams().getInt("KEY_COMPRESS_QUALITY",
                        Setting.DEFAULT_COMRESS_QUALITY));

                livenessDetector = new HisignLivenessDetector(detectConfig);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return livenessDetector;
    }

    /**
     * 创建动作策略
     */
    public static ActionStrategy createStrategy(FaceParamsHelper faceParamsHelper) {

        ActionStrategy actionStrategy = null;
        // Type 0 always gets the group strategy, and type 1 gets one of the list strategies below;
        // any other type leaves the result null.
        if (faceParamsHelper.getSDKType() == 0) {
            actionStrategy = new GroupActionStrategy();
        } else if (faceParamsHelper.getSDKType() == 1) {
            // A custom strategy is used only when the key exists and its array is non-null; each
            // int becomes a DetectType in the given order, so an array of three ints yields a
            // three-step fixed sequence.
            if (faceParamsHelper.getParams().containsKey("K_STRATEGY")) {  // 自定义策略
                final List<LivenessDetector.DetectType> actions = new ArrayList<LivenessDetector.DetectType>();
                final int[] ints = faceParamsHelper.getParams().getIntArray("K_STRATEGY");
                if (ints != null) {
                    for (int i : ints) {
                        actions.add(LivenessDetector.DetectType.valueOf(i));
                    }
                    return new FixActionStrategy(actions);
                }
            }
            // Reached when no usable custom array exists: nod, shake, then open mouth.
            final List<LivenessDetector.DetectType> actions = new ArrayList<LivenessDetector.DetectType>();
            actions.add(LivenessDetector.DetectType.POS_PITCH_DOWN);  // 点头
            actions.add(LivenessDetector.DetectType.POS_YAW);  // 摇头
            actions.add(LivenessDetector.DetectType.MOUTH);    // 张嘴
            // The three actions are copied into a fixed-size list by Arrays.asList before being
            // handed to the unrepeated strategy.
            actionStrategy = new UnrepeatActionStrategy(Arrays.asList(actions.get(0),
                    actions.get(1),
                    actions.get(2)));

        }
        return actionStrategy;
    }

    /**
     * Looks up a public constructor taking exactly one DetectConfig and invokes it. The result is
     * null if the class is absent, the constructor is missing or fails, or the object is not a
     * LivenessDetector; each of these failures is logged at info level.
     */
    private static LivenessDetector createLivenessDetector(String className, DetectConfig detectConfig) {

        LivenessDetector livenessDetector = null;
        try {
            Constructor<?> constructor = Class.forName(className).
                    getConstructor(new Class[]{DetectConfig.class});
            Object obj = constructor.newInstance(new Object[]{detectConfig});
            // Guards the cast, so a loaded class of the wrong type yields null instead of a
            // ClassCastException.
            if (obj instanceof LivenessDetector) {
                livenessDetector = (LivenessDetector) obj;
            } else {
                livenessDetector = null;
            }
        } catch (ClassNotFoundException e) {
            // A missing class is logged without a stack trace, while the other failures below
            // include the exception.
            LogUtil.i("LivenessDetector is not supported:+" + className);
        } catch (InstantiationException e) {
            LogUtil.i("LivenessDetector is not supported:+" + className, e);
        } catch (IllegalAccessException e) {
            LogUtil.i("LivenessDetector is not supported:+" + className, e);
        } catch (NoSuchMethodException e) {
            LogUtil.i("LivenessDetector is not supported:+" + className, e);
        } catch (IllegalArgumentException e) {
            LogUtil.i("LivenessDetector is not supported:+" + className, e);
        } catch (InvocationTargetException e) {
            LogUtil.i("LivenessDetector is not supported:+" + className, e);
        }
        return livenessDetector;
    }
}
