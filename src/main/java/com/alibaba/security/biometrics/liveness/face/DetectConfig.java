package com.alibaba.security.biometrics.liveness.face;

import android.os.Bundle;

/**
 * <p>
 * ClassName DetectConfig
 * </p>
 * <p>
 * Function 检测器配置
 * </p>
 */
public class DetectConfig {

  /**
   * 调试开关
   */
  protected boolean debug;
  /**
   * 未检测到人脸阈值
   */
  protected int     notFaceThreshold;
  /**
   * 照片压缩质量(0-100)
   */
  protected int     photoCompressQuality;
  /**
   * 算法详细配置信息
   */
  protected Bundle  configs;
  /**
   * YAW最大角度
   */
  protected float   yawAngle;
  /**
   * PITCH最大角度
   */
  protected float   pitchAngle;
  /**
   * 亮度最小值
   */
  protected int  minBrightness;
  /**
   * 亮度最大值
   */
  protected int  maxBrightness;
  /**
   * 动糊阈值
   */
  protected float   motionBlur;
  /**
   * 高斯糊阈值
   */
  protected float   gaussianBlur;
  /**
   * 最小人脸尺寸
   */
  protected float   minFaceSize;
  /**
   * 超时时间(单位:ms)
   */
  protected long    timeout;
  /**
   * 闭眼阈值
   */
  protected float   eyeOpenThreshold;
  /**
   * 张嘴阈值
   */
  protected float   mouthOpenThreshold;
  /**
   * 头像完整度阈值
   */
  protected float   integrity;

  /**
   * 算法保护阈值
   */
  protected float   activeThreshold;
  /**
   * 算法保护阈值
   */
  protected float   notActiveThreshold;

  /**
   * activeThreshold and notActiveThreshold are not set here, so they keep Java's default of 0.0f.
   */
  public DetectConfig() {
    debug = false;
    notFaceThreshold = 3;
    photoCompressQuality = 80;
    // Starting with an empty Bundle means getConfigs returns null only after setConfigs(null).
    configs = new Bundle();
    // These defaults are the values quoted in the setter docs. Change both together so the docs
    // stay accurate.
    yawAngle = 0.17f;
    pitchAngle = 0.17f;
    minBrightness = 80;
    maxBrightness = 170;
    motionBlur = 0.1f;
    gaussianBlur = 0.08f;
    minFaceSize = 150;
    // The timeout is in milliseconds, so 10000 is 10 seconds.
    timeout = 10000;
    eyeOpenThreshold = 0.3f;
    mouthOpenThreshold = 0.4f;
    integrity = 0.9f;
    notFaceThreshold = 3;
  }

  /**
   * 获取最小亮度
   *
   * @return 最小亮度阈值
   */
  public int getMinBrightness() {
    return minBrightness;
  }

  /**
   * 设置最小亮度
   *
   * @param minBrightness 最小亮度阈值(默认:80)
   */
  public void setMinBrightness(int minBrightness) {
    // The value is stored unchecked, so nothing here keeps minBrightness at or below
    // maxBrightness. The default range is 80 to 170.
    this.minBrightness = minBrightness;
  }

  /**
   * 获取最大亮度
   *
   * @return 最大亮度阈值
   */
  public int getMaxBrightness() {
    return maxBrightness;
  }

  /**
   * 设置最大亮度
   *
   * @param maxBrightness 最大亮度阈值(默认:170)
   */
  public void setMaxBrightness(int maxBrightness) {
    this.maxBrightness = maxBrightness;
  }

  /**
   * 获取最大动模糊阈值
   *
   * @return 动模糊阈值
   */
  public float getMotionBlur() {
    return motionBlur;
  }

  /**
   * 设置最大动模糊阈值
   *
   * @param motionBlur 最大动模糊阈值(默认：0.1)
   */
  public void setMotionBlur(float motionBlur) {
    this.motionBlur = motionBlur;
  }

  /**
   * 获取最大高斯模糊阈值
   *
   * @return 最大高斯模糊阈值
   */
  public float getGaussianBlur() {
    return gaussianBlur;
  }

  /**
   * 设置最大高斯模糊阈值
   *
   * @param gaussianBlur 最大高斯模糊阈值(默认：0.08)
   */
  public void setGaussianBlur(float gaussianBlur) {
    this.gaussianBlur = gaussianBlur;
  }

  /**
   * 获取认证超时时间
   *
   * @return 认证超时时间
   */
  public long getTimeout() {
    return timeout;
  }

  /**
   * 设置单次认证超时时间
   *
   * @param timeout 认证超时时间(默认:10,000 ms)
   */
  public void setTimeout(long timeout) {
    this.timeout = timeout;
  }

  /**
   * 获取YAW最大角度
   *
   * @return YAW最大角度
   */
  public float getYawAngle() {
    return yawAngle;
  }

  /**
   * 设置YAW最大角度
   *
   * @param yawAngle YAW最大角度(默认:0.17)
   */
  public void setYawAngle(float yawAngle) {
    this.yawAngle = yawAngle;
  }

  /**
   * 获取PITCH最大角度
   *
   * @return PITCH最大角度
   */
  public float getPitchAngle() {
    return pitchAngle;
  }

  /**
   * 设置PITCH最大角度
   *
   * @param pitchAngle PITCH最大角度(默认:0.17)
   */
  public void setPitchAngle(float pitchAngle) {
    this.pitchAngle = pitchAngle;
  }

  /**
   * 获取最小人脸尺寸
   *
   * @return 最小人脸尺寸
   */
  public float getMinFaceSize() {
    return minFaceSize;
  }

  /**
   * 设置最小人脸尺寸
   *
   * @param minFaceSize 最小人脸尺寸(默认:150)
   */
  public void setMinFaceSize(float minFaceSize) {
    this.minFaceSize = minFaceSize;
  }

  /**
   * 获取眼睛睁合阈值
   *
   * @return 眼睛睁合阈值
   */
  public float getEyeOpenThreshold() {
    return eyeOpenThreshold;
  }

  /**
   * 设置眼睛睁合阈值
   *
   * @param eyeOpenThreshold 眼睛睁合阈值(默认:0.3)
   */
  public void setEyeOpenThreshold(float eyeOpenThreshold) {
    this.eyeOpenThreshold = eyeOpenThreshold;
  }

  /**
   * 获取嘴巴张闭阈值
   *
   * @return 嘴巴张闭阈值
   */
  public float getMouthOpenThreshold() {
    return mouthOpenThreshold;
  }

  /**
   * 设置嘴巴张闭阈值
   *
   * @param mouthOpenThreshold 嘴巴张闭阈值(默认:0.4)
   */
  public void setMouthOpenThreshold(float mouthOpenThreshold) {
    this.mouthOpenThreshold = mouthOpenThreshold;
  }

  /**
   * 获取面部完整度阈值
   *
   * @return 面部完整度阈值
   */
  public float getIntegrity() {
    return integrity;
  }

  /**
   * 设置面部完整度阈值
   *
   * @param integrity 面部完整度阈值(默认:0.9)
   */
  public void setIntegrity(float integrity) {
    this.integrity = integrity;
  }

  /**
   * 获取调试开关
   *
   * @return 调试开关
   */
  public boolean isDebug() {
    return debug;
  }

  /**
   * 设置调试开关
   *
   * @param debug 调试开关(默认关闭)
   */
  public void setDebug(boolean debug) {
    this.debug = debug;
  }

  /**
   * 获取算法保护阈值
   *
   * @return 算法保护阈值
   */
  public float getActiveThreshold() {
    return activeThreshold;
  }

  /**
   * 设置算法保护阈值
   *
   * @param activeThreshold 算法保护阈值
   */
  public void setActiveThreshold(float activeThreshold) {
    this.activeThreshold = activeThreshold;
  }

  /**
   * 获取算法保护阈值
   *
   * @return 算法保护阈值
   */
  public float getNotActiveThreshold() {
    return notActiveThreshold;
  }

  /**
   * 设置算法保护阈值
   *
   * @param notActiveThreshold 算法保护阈值
   */
  public void setNotActiveThreshold(float notActiveThreshold) {
    this.notActiveThreshold = notActiveThreshold;
  }

  /**
   * 获取未检测到人脸阈值
   *
   * @return 未检测到人脸阈值
   */
  public int getNotFaceThreshold() {
    return notFaceThreshold;
  }

  /**
   * 设置未检测到人脸阈值
   *
   * @param notFaceThreshold 未检测到人脸阈值
   */
  public void setNotFaceThreshold(int notFaceThreshold) {
    this.notFaceThreshold = notFaceThreshold;
  }

  /**
   * 获取算法详细配置信息
   *
   * @return 算法详细配置信息
   */
  public Bundle getConfigs() {
    // This returns the stored Bundle itself, so a caller's edits change this config's contents.
    return configs;
  }

  /**
   * 设置算法详细配置信息
   *
   * @param configs 算法详细配置信息
   */
  public void setConfigs(Bundle configs) {
    // The Bundle is kept by reference, not copied, and null is accepted.
    this.configs = configs;
  }

  /**
   * 获取照片压缩质量
   *
   * @return 照片压缩质量
   */
  public int getPhotoCompressQuality() {
    return photoCompressQuality;
  }

  /**
   * 设置照片压缩质量
   *
   * @param photoCompressQuality 照片压缩质量
   */
  public void setPhotoCompressQuality(int photoCompressQuality) {
    // The value is stored unchecked even though the field doc gives a range of 0 to 100.
    this.photoCompressQuality = photoCompressQuality;
  }

  @Override
  public String toString() {
    // This omits debug, notFaceThreshold, photoCompressQuality, configs and both active
    // thresholds. A new field must be added here to appear in the output.
    return "DetectConfig ["
        + "minBrightness=" + minBrightness + ", "
        + "maxBrightness=" + maxBrightness + ", "
        + "motionBlur=" + motionBlur + ", "
        + "gaussianBlur=" + gaussianBlur + ", "
        + "timeout=" + timeout + ", "
        + "yawAngle=" + yawAngle + ", "
        + "pitchAngle=" + pitchAngle + ", "
        + "minFaceSize=" + minFaceSize + ", "
        + "eyeOpenThreshold=" + eyeOpenThreshold + ", "
        + "mouthOpenThreshold=" + mouthOpenThreshold + ", "
        + "integrity=" + integrity + "]";
  }
}
