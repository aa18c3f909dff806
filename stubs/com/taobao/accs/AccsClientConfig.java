/* Stand-in for ACCS's client configuration (see com.taobao.accs.ACCSClient). */
package com.taobao.accs;

public class AccsClientConfig {
    private final String appKey;
    private final String tag;
    private final String inappHost;
    private final String channelHost;

    private AccsClientConfig(Builder builder) {
        this.appKey = builder.appKey;
        this.tag = builder.tag != null ? builder.tag : builder.appKey;
        this.inappHost = builder.inappHost;
        this.channelHost = builder.channelHost;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getTag() {
        return tag;
    }

    public String getInappHost() {
        return inappHost;
    }

    public String getChannelHost() {
        return channelHost;
    }

    public static class Builder {
        private String appKey;
        private String authCode;
        private int configEnv;
        private int inappPubKey;
        private int channelPubKey;
        private String inappHost;
        private String channelHost;
        private boolean autoUnit;
        private String tag;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAutoCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setConfigEnv(int configEnv) {
            this.configEnv = configEnv;
            return this;
        }

        public Builder setInappPubKey(int key) {
            this.inappPubKey = key;
            return this;
        }

        public Builder setChannelPubKey(int key) {
            this.channelPubKey = key;
            return this;
        }

        public Builder setInappHost(String host) {
            this.inappHost = host;
            return this;
        }

        public Builder setChannelHost(String host) {
            this.channelHost = host;
            return this;
        }

        public Builder setAutoUnit(boolean autoUnit) {
            this.autoUnit = autoUnit;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AccsClientConfig build() throws AccsException {
            if (appKey == null) {
                throw new AccsException("no app key");
            }
            return new AccsClientConfig(this);
        }
    }
}
