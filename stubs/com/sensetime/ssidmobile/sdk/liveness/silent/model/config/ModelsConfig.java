package com.sensetime.ssidmobile.sdk.liveness.silent.model.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SenseTime silent liveness SDK's model files, by role.
 */
public class ModelsConfig {
    private final Map<String, String> paths;

    private ModelsConfig(Map<String, String> paths) {
        this.paths = paths;
    }

    public static class Builder {
        private final Map<String, String> paths = new HashMap<>();

        public Builder withAlignModelPath(String path) {
            paths.put("align", path);
            return this;
        }

        public Builder withAugustModelPath(String path) {
            paths.put("august", path);
            return this;
        }

        public Builder withEyeStateModelPath(String path) {
            paths.put("eyeState", path);
            return this;
        }

        public Builder withHeadPoseModelPath(String path) {
            paths.put("headPose", path);
            return this;
        }

        public Builder withHunterModelPath(String path) {
            paths.put("hunter", path);
            return this;
        }

        public Builder withPageantModelPath(String path) {
            paths.put("pageant", path);
            return this;
        }

        public Builder withLivenessModelPath(String path) {
            paths.put("liveness", path);
            return this;
        }

        public ModelsConfig build() {
            return new ModelsConfig(paths);
        }
    }
}
