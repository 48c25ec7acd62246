/*
 * Retrofit calls for a two-step log file upload. requestUploadToken posts a form with bizType,
 * file extension, sid and did to get a token; uploadFile then sends that token, the same
 * identifiers, extra info and the file as multipart parts. Each returns its parsed reply through
 * an RxJava Observable.
 */
package app.net;

import app.api.meta.ApiMethod;
import app.upload.model.UploadResult;
import app.upload.model.UploadToken;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;

public interface UploadApi {

    @POST("/rest/log/sdk/file/token")
    @ApiMethod
    @FormUrlEncoded
    Observable<UploadToken> requestUploadToken(@Field("bizType") int bizType, @Field("fileExtend") String fileExtend, @Field("sid") String sid, @Field("did") String did);

    @Multipart
    @POST("/rest/log/sdk/file/upload")
    @ApiMethod
    Observable<UploadResult> uploadFile(@Part("uploadToken") String uploadToken, @Part("did") String did, @Part("sid") String sid, @Part("extraInfo") String extraInfo, @Part MultipartBody.Part partUploadFile);
}
