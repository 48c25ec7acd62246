package app.net;

import app.api.meta.ApiMethod;
import app.upload.model.UploadResult;
import app.upload.model.UploadToken;

import c0.w_2;

import e0.j0.c;
import e0.j0.e;
import e0.j0.k;
import e0.j0.n;
import e0.j0.p;

import y.a.h;

public interface UploadApi {

    /**
     * Returns the token that uploadFile must send as its uploadToken part.
     */
    @n("/rest/log/sdk/file/token")
    @ApiMethod
    @e
    h<UploadToken> requestUploadToken(@c("bizType") int bizType, @c("fileExtend") String fileExtend, @c("sid") String sid, @c("did") String did);

    /**
     * Sends the file part with the token from requestUploadToken and the same did and sid.
     */
    @k
    @n("/rest/log/sdk/file/upload")
    @ApiMethod
    h<UploadResult> uploadFile(@p("uploadToken") String uploadToken, @p("did") String did, @p("sid") String sid, @p("extraInfo") String extraInfo, @p w_2.b partUploadFile);
}
