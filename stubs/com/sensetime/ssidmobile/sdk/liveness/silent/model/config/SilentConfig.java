package com.sensetime.ssidmobile.sdk.liveness.silent.model.config;

/**
 * Stand-in for the SenseTime silent liveness SDK's configuration: licence, models and detection
 * settings.
 */
public class SilentConfig {
    private final String licensePath;
    private final ModelsConfig modelsConfig;
    private final CustomConfig customConfig;

    private SilentConfig(Builder builder) {
        licensePath = builder.licensePath;
        modelsConfig = builder.modelsConfig;
        customConfig = builder.customConfig;
    }

    public String getLicensePath() {
        return licensePath;
    }

    public static class Builder {
        private String licensePath;
        private ModelsConfig modelsConfig;
        private CustomConfig customConfig;

        public Builder withLicensePath(String path) {
            licensePath = path;
            return this;
        }

        public Builder withModelsConfig(ModelsConfig config) {
            modelsConfig = config;
            return this;
        }

        public Builder withCustomConfig(CustomConfig config) {
            customConfig = config;
            return this;
        }

        public SilentConfig build() {
            return new SilentConfig(this);
        }
    }
}
