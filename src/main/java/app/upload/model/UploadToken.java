/*
 * Gson-read reply holding the token string that a file upload sends back.
 */
package app.upload.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadToken implements Serializable {

    @SerializedName(value = "uploadToken")
    public String uploadToken;
}
