/*
 * Upload reply read by Gson: the JSON field result fills resultCode, only 1 means success, and url
 * carries the returned link.
 */
package app.upload.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadResult implements Serializable {

    @SerializedName(value = "result")
    public int resultCode;

    public String url;

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return resultCode == 1;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
