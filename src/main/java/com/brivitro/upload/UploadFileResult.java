/*
 * Serializable holder for an uploaded file's url, group and file name. It is filled through
 * setters and delivered inside the Response that UploadFileCallback receives.
 */
package com.brivitro.upload;

import java.io.Serializable;

public class UploadFileResult implements Serializable {
    private String url;
    private String group;
    private String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example url='null'.
        return "UploadFileResult{" +
                "url='" + url + '\'' +
                ", group='" + group + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
