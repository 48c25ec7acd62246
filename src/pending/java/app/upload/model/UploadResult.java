package app.upload.model;

import a.m.d.d0.c;

import java.io.Serializable;

public class UploadResult implements Serializable {

    @c(value = "result")
    public int resultCode;

    public String url;

    public String getUrl() {
        return url;
    }

    /**
     * Only a result code of exactly 1 counts as success.
     */
    public boolean isSuccess() {
        return resultCode == 1;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
