package app.api.service;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import app.network.response.ApiResponse;
import app.network.response.StringResponse;

import com.braderia.gifshow.bean.UploadImageResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import java.util.List;

import io.reactivex.Observable;

public interface UploadApi {

  @Multipart
  @POST("mv/upload/ugc/video")
  Observable<ApiResponse<Long>> uploadUgcVideo(
      @Part List<MultipartBody.Part> parts,
      @Part("did") RequestBody did,
      @Part("templateId") RequestBody templateId,
      @Part("metadata") RequestBody metadata,
      @Part("uploadKey") RequestBody uploadKey
  );

  @Multipart
  @POST("mv/upload/head")
  Observable<ApiResponse<UploadImageResponse>> uploadHeadImage(
      @Part List<MultipartBody.Part> data
  );

  @Multipart
  @POST("mv/upload/ugc/audio")
  retrofit2.Call<StringResponse> uploadUgcAudio(
      @Query("uploadKey") String uploadKey,
      @Query("audioMd5") String audioMd5,
      @Part MultipartBody.Part data
  );

  /**
   * Same shape as uploadUgcAudio, plus the videoId the picture is sent with.
   */
  @Multipart
  @POST("mv/upload/ugc/pic")
  retrofit2.Call<StringResponse> uploadUgcPic(
      @Query("videoId") long videoId,
      @Query("uploadKey") String uploadKey,
      @Query("picMd5") String picMd5,
      @Part MultipartBody.Part data
  );

  @Multipart
  @POST("mv/ks/adapter/mmu/checkMmu")
  Observable<ApiResponse<Boolean>> checkMmu(@Part List<MultipartBody.Part> data);
}
