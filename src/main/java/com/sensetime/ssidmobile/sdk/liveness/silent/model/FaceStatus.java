package com.sensetime.ssidmobile.sdk.liveness.silent.model;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Face status codes.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD,
        ElementType.LOCAL_VARIABLE})
public @interface FaceStatus {

    // Codes are not contiguous (22–33, 2003–2010, 3002–3003), so compare against each named
    // constant rather than testing a numeric range.
    int ST_PHASE_STATUS_ANGLE_FAIL = 3002;
    /**
     * Set when the eyes are occluded.
     *
     * 眼部遮挡
     */
    int ST_PHASE_STATUS_OCCLUSION_EYE = 2003;
    /**
     * Set when the nose is occluded.
     *
     * 鼻部遮挡
     */
    int ST_PHASE_STATUS_OCCLUSION_NOSE = 2004;
    /**
     * Set when the mouth is occluded.
     *
     * 口部遮挡
     */
    int ST_PHASE_STATUS_OCCLUSION_MOUTH = 2005;
    /**
     * Set when the brows are occluded.
     *
     * 眉毛遮挡
     */
    int ST_PHASE_STATUS_OCCLUSION_BROW = 2006;
    /**
     * Set when the eyes are closed.
     *
     * 眼睛闭合
     */
    int ST_PHASE_STATUS_EYES_CLOSED = 2007;
    /**
     * Set when the head pose angle is not acceptable.
     *
     * 头部姿态异常
     */
    int ST_PHASE_STATUS_HEADPOSE_ANGLE_FAIL = 22;
    /**
     * Set when the image is too blurry.
     *
     * 图像模糊
     */
    int ST_PHASE_STATUS_TOO_BLUR = 23;
    /**
     * Set when the image light is too dim.
     *
     * 光线太暗
     */
    int ST_PHASE_STATUS_LIGHT_TOO_DIM = 24;
    /**
     * Set when the image light is over exposed.
     *
     * 光线太强
     */
    int ST_PHASE_STATUS_LIGHT_OVER_EXPOSURE = 25;
    /**
     * Set if multiple faces detected.
     *
     * 检测到多张人脸
     */
    int ST_PHASE_STATUS_MULTIPLE_FACE = 33;
    /**
     * Set when face out of roi.
     *
     * 人脸不在ROI
     */
    int ST_PHASE_STATUS_OUT_OF_ROI = 2008;
    /**
     * Set when face is too small.
     *
     * 人脸太小
     */
    int ST_PHASE_STATUS_TOO_SMALL = 2009;
    /**
     * Set when face is too large.
     *
     * 人脸太大
     */
    int ST_PHASE_STATUS_TOO_LARGE = 2010;
    // Like 3002, this code sits outside the 2003–2010 block. Match it by equality, not by its
    // position among the others.
    int ST_PHASE_STATUS_LOCATION_INVALID = 3003;
}
