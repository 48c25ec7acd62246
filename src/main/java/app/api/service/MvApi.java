/*
 * Declares the Retrofit endpoints for templates, featured and hot videos, quotes, watermarks,
 * phone sign-in and user updates. Every method returns an RxJava Observable, and Retrofit sends
 * the request only when that Observable is subscribed. GET methods pass their values as query
 * strings or path segments, and POST methods marked FormUrlEncoded send theirs as form fields.
 */
package app.api.service;

import app.model.MvTemplate;
import app.model.VideoModel;
import passport.LoginTicket;
import app.network.response.ApiResponse;
import app.network.response.ListResponse;
import app.network.response.PagedResponse;
import app.network.response.StringResponse;

import com.braderia.gifshow.bean.Catalog;
import com.braderia.gifshow.bean.ColdStartResponse;
import com.braderia.gifshow.bean.FilterModel;
import com.braderia.gifshow.bean.HotStartResponse;
import com.braderia.gifshow.bean.MvTemplateOperationData;
import com.braderia.gifshow.bean.PhoneVerifyResult;
import com.braderia.gifshow.bean.Quote;
import com.braderia.gifshow.bean.WaterMarkInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import androidx.annotation.NonNull;

import java.util.HashMap;

import io.reactivex.Observable;

public interface MvApi {
  /**
   * Sends the caller's sdk_version as a query parameter, as the other template listings in this
   * interface also do.
   */
  @GET("mv/templates/candidate/v4")
  Observable<ApiResponse<MvTemplateOperationData>> getCandidateTemplates(
      @Query("sdk_version") int sdkVersion
  );

  /**
   * Pages by cursor: startCursor, endCursor and size all go in the query, and the result arrives
   * as a PagedResponse.
   */
  @GET("mv/hot/featured/v3")
  Observable<PagedResponse<VideoModel>> getHotFeatured(
      @Query("startCursor") long cursor,
      @Query("endCursor") long endCursor,
      @Query("size") int size
  );

  /**
   * Takes no parameters, and the response body is parsed into a ColdStartResponse.
   */
  @GET("mv/cold/start")
  Observable<ApiResponse<ColdStartResponse>> getColdStart();

  @GET("mv/hot/start")
  Observable<ApiResponse<HotStartResponse>> getHotStart();

  @GET("mv/get/templates/new")
  Observable<ListResponse<MvTemplate>> getNewTemplates(
      @Query("sdk_version") int sdkVersion
  );

  @GET("mv/get/all/templates")
  Observable<ListResponse<MvTemplate>> getAllTemplates(
      @Query("sdk_version") int sdkVersion
  );

  /**
   * The ids go in as one query string exactly as the caller formats it; Retrofit URL-encodes it
   * but never splits or joins values.
   */
  @GET("mv/featured/ids/v2")
  Observable<ListResponse<VideoModel>> getFeaturedIds(
      @Query("ids") String ids
  );

  @GET("mv/templates/ids/v4")
  Observable<ListResponse<MvTemplate>> getTemplatesByIds(
      @Query("sdk_version") int sdkVersion,
      @Query("ids") String ids
  );

  @GET("mv/template/user/favorites")
  Observable<PagedResponse<MvTemplate>> getFavoriteTemplates(
      @Query("startCursor") long cursor,
      @Query("size") int size
  );

  @GET("mv/templates/categories")
  Observable<ListResponse<Catalog>> getTemplateCategories(
      @Query("sdk_version") int sdkVersion
  );

  /**
   * The category id replaces {category} in the path, so a categoryId of 12 requests
   * mv/templates/library/v4/12 with sdk_version in the query.
   */
  @GET("mv/templates/library/v4/{category}")
  Observable<ListResponse<MvTemplate>> getTemplateLibrary(
      @Path("category") long categoryId,
      @Query("sdk_version") int sdkVersion
  );

  @GET("mv/beautyFilter")
  Observable<ListResponse<FilterModel>> getFilters();

  /**
   * A form POST carrying only the template id; the reply is a plain StringResponse.
   */
  @FormUrlEncoded
  @POST("mv/template/user/add/using")
  Observable<StringResponse> addUsingTemplate(
      @Field("templateId") @NonNull long templateId
  );

  @FormUrlEncoded
  @POST("mv/ugc/privacy")
  Observable<StringResponse> updateVideoPrivacy(
      @Field("videoId") @NonNull long videoId,
      @Field("isPublic") boolean isPublic
  );

  /**
   * The category goes in the path and startCursor and size in the query, but the reply is an
   * unpaged ListResponse, unlike getCategoryQuotes below.
   */
  @GET("mv/text/random/{category}")
  Observable<ListResponse<Quote>> getRandomQuotes(
      @Path("category") long categoryId,
      @Query("startCursor") long startCursor,
      @Query("size") int size
  );

  @GET("mv/text/category/{category}")
  Observable<PagedResponse<Quote>> getCategoryQuotes(
      @Path("category") long categoryId,
      @Query("startCursor") long startCursor,
      @Query("size") int size
  );

  @GET("mv/text/categories")
  Observable<ListResponse<Catalog>> getTextCategories();

  @GET("mv/watermark/list")
  Observable<ListResponse<WaterMarkInfo>> getWaterMarkList();

  @FormUrlEncoded
  @POST("mv/auth/send")
  Observable<StringResponse> sendVerificationCode(
      @Field("countryCode") String countryCode,
      @Field("cellNumber") String cellNumber
  );

  /**
   * The boolean is sent as an ignore-error-toast request header, which Retrofit writes as true or
   * false; the phone fields travel in the form body.
   */
  @FormUrlEncoded
  @POST("mv/auth/verify")
  Observable<ApiResponse<PhoneVerifyResult>> verifyPhone(
      @Header("ignore-error-toast") boolean ignoreErrorToast,
      @Field("countryCode") String countryCode,
      @Field("cellNumber") String cellNumber,
      @Field("verificationCode") String code
  );

  /**
   * The token and uidForToken both go in the query string of a GET, and the reply carries a
   * LoginTicket.
   */
  @GET("mv/auth/ticket")
  Observable<ApiResponse<LoginTicket>> getAuthTicket(@Query("token") String token, @Query("uidForToken") long uid);

  /**
   * A video code as the user typed it; the server refuses one it does not know.
   */
  @FormUrlEncoded
  @POST("mv/video/code")
  Observable<StringResponse> submitVideoCode(
      @Header("ignore-error-toast") boolean ignoreErrorToast,
      @Field("code") String code
  );

  @FormUrlEncoded
  @POST("mv/featureMeV2")
  Observable<StringResponse> featureMe(
      @Field("videoId") long videoId
  );

  @FormUrlEncoded
  @POST("mv/featureInfo")
  Observable<StringResponse> updateFeatureInfo(
      @Field("videoId") long videoId,
      @Field("desc") String desc
  );

  /**
   * Posts the same path and fields as updateVideoPrivacy and differs from it only in lacking the
   * NonNull marks.
   */
  @FormUrlEncoded
  @POST("mv/ugc/privacy")
  Observable<StringResponse> updateVideoPrivacyV2(
      @Field("videoId") long videoId,
      @Field("isPublic") boolean isPublic
  );

  /**
   * A POST with no body or parameters, whose result is parsed as a ColdStartResponse, like
   * getColdStart.
   */
  @POST("mv/auth/logout")
  Observable<ApiResponse<ColdStartResponse>> logout();

  @FormUrlEncoded
  @POST("mv/user/update")
  Observable<StringResponse> updateUser(
      @Field("userName") String userName,
      @Field("avatar") String avatar
  );

  /**
   * Adds birthday, desc, sex as an int and location as a long to the two fields of updateUser, all
   * sent as form fields.
   */
  @FormUrlEncoded
  @POST("mv/user/update/v1")
  Observable<StringResponse> updateUserV1(
      @Field("userName") String userName,
      @Field("avatar") String avatar,
      @Field("birthday") String birthday,
      @Field("desc") String desc,
      @Field("sex") int sex,
      @Field("location") long location
  );

  /**
   * The body is parsed into a HashMap from String keys to Long values.
   */
  @GET("mv/text/mapping")
  Observable<ApiResponse<HashMap<String, Long>>> getTextMapping();
}
