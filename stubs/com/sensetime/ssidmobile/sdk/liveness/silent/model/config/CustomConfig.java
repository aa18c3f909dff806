package com.sensetime.ssidmobile.sdk.liveness.silent.model.config;

/**
 * Stand-in for the SenseTime silent liveness SDK's detection settings.
 */
public class CustomConfig {
    private final float livenessThreshold;
    private final boolean angleEnable;
    private final int minDetectDuration;

    private CustomConfig(Builder builder) {
        livenessThreshold = builder.livenessThreshold;
        angleEnable = builder.angleEnable;
        minDetectDuration = builder.minDetectDuration;
    }

    public static class Builder {
        private float livenessThreshold;
        private boolean angleEnable;
        private int minDetectDuration;

        public Builder setLivenessThreshold(float threshold) {
            livenessThreshold = threshold;
            return this;
        }

        public Builder setAngleEnable(boolean enable) {
            angleEnable = enable;
            return this;
        }

        public Builder setMinDetectDuration(int millis) {
            minDetectDuration = millis;
            return this;
        }

        public CustomConfig build() {
            return new CustomConfig(this);
        }
    }
}
