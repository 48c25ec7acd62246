package app.upload.model;

import a.m.d.d0.c;

import java.io.Serializable;

/**
 * Response of requestUploadToken; its uploadToken value feeds uploadFile.
 */
public class UploadToken implements Serializable {

    @c(value = "uploadToken")
    public String uploadToken;
}
