package com.brivitro.upload;

/**
 * One file for the file upload service: the service's address, the app key it issued, the local
 * file and the signed-in user's token. Built with {@link UploadRequestBuilder}.
 */
public class UploadRequest {

    private final String url;
    private final String key;
    private final String filePath;
    private final String token;

    private UploadRequest(UploadRequestBuilder builder) {
        this.url = builder.url;
        this.key = builder.key;
        this.filePath = builder.filePath;
        this.token = builder.token;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getToken() {
        return token;
    }

    public static class UploadRequestBuilder {
        private final String url;
        private String key;
        private String filePath;
        private String token;

        public UploadRequestBuilder(String url) {
            this.url = url;
        }

        public UploadRequestBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public UploadRequestBuilder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public UploadRequestBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public UploadRequest build() {
            return new UploadRequest(this);
        }
    }
}
