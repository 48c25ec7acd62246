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

import e0.j0.c;
import e0.j0.e;
import e0.j0.f;
import e0.j0.i;
import e0.j0.n;
import e0.j0.r;
import e0.j0.s_2;

import u.b.a_2;

import java.util.HashMap;

import y.a.h;

/**
 * Template endpoints take sdk_version so the server can match templates to the caller's SDK.
 */
public interface MvApi {
  @f("mv/templates/candidate/v4")
  h<ApiResponse<MvTemplateOperationData>> getCandidateTemplates(
      @s_2("sdk_version") int sdkVersion
  );

  /**
   * Unlike getFavoriteTemplates, this page is bounded by both a start and an end cursor.
   */
  @f("mv/hot/featured/v3")
  h<PagedResponse<VideoModel>> getHotFeatured(
      @s_2("startCursor") long cursor,
      @s_2("endCursor") long endCursor,
      @s_2("size") int size
  );

  @f("mv/cold/start")
  h<ApiResponse<ColdStartResponse>> getColdStart();

  @f("mv/hot/start")
  h<ApiResponse<HotStartResponse>> getHotStart();

  @f("mv/get/templates/new")
  h<ListResponse<MvTemplate>> getNewTemplates(
      @s_2("sdk_version") int sdkVersion
  );

  @f("mv/get/all/templates")
  h<ListResponse<MvTemplate>> getAllTemplates(
      @s_2("sdk_version") int sdkVersion
  );

  @f("mv/featured/ids/v2")
  h<ListResponse<VideoModel>> getFeaturedIds(
      @s_2("ids") String ids
  );

  @f("mv/templates/ids/v4")
  h<ListResponse<MvTemplate>> getTemplatesByIds(
      @s_2("sdk_version") int sdkVersion,
      @s_2("ids") String ids
  );

  @f("mv/template/user/favorites")
  h<PagedResponse<MvTemplate>> getFavoriteTemplates(
      @s_2("startCursor") long cursor,
      @s_2("size") int size
  );

  @f("mv/templates/categories")
  h<ListResponse<Catalog>> getTemplateCategories(
      @s_2("sdk_version") int sdkVersion
  );

  /**
   * categoryId fills the {category} segment of the path rather than being sent as a named value.
   */
  @f("mv/templates/library/v4/{category}")
  h<ListResponse<MvTemplate>> getTemplateLibrary(
      @r("category") long categoryId,
      @s_2("sdk_version") int sdkVersion
  );

  @f("mv/beautyFilter")
  h<ListResponse<FilterModel>> getFilters();

  @e
  @n("mv/template/user/add/using")
  h<StringResponse> addUsingTemplate(
      @c("templateId") @a_2 long templateId
  );

  @e
  @n("mv/ugc/privacy")
  h<StringResponse> updateVideoPrivacy(
      @c("videoId") @a_2 long videoId,
      @c("isPublic") boolean isPublic
  );

  /**
   * Same parameters as getCategoryQuotes, but the reply is a ListResponse rather than a
   * PagedResponse.
   */
  @f("mv/text/random/{category}")
  h<ListResponse<Quote>> getRandomQuotes(
      @r("category") long categoryId,
      @s_2("startCursor") long startCursor,
      @s_2("size") int size
  );

  @f("mv/text/category/{category}")
  h<PagedResponse<Quote>> getCategoryQuotes(
      @r("category") long categoryId,
      @s_2("startCursor") long startCursor,
      @s_2("size") int size
  );

  @f("mv/text/categories")
  h<ListResponse<Catalog>> getTextCategories();

  @f("mv/watermark/list")
  h<ListResponse<WaterMarkInfo>> getWaterMarkList();

  @e
  @n("mv/auth/send")
  h<StringResponse> sendVerificationCode(
      @c("countryCode") String countryCode,
      @c("cellNumber") String cellNumber
  );

  /**
   * ignoreErrorToast goes under the name ignore-error-toast, annotated differently from the three
   * phone fields.
   */
  @e
  @n("mv/auth/verify")
  h<ApiResponse<PhoneVerifyResult>> verifyPhone(
      @i("ignore-error-toast") boolean ignoreErrorToast,
      @c("countryCode") String countryCode,
      @c("cellNumber") String cellNumber,
      @c("verificationCode") String code
  );

  /**
   * uid is sent as uidForToken alongside the token it belongs to.
   */
  @f("mv/auth/ticket")
  h<ApiResponse<LoginTicket>> getAuthTicket(@s_2("token") String token, @s_2("uidForToken") long uid);

  @e
  @n("mv/featureMeV2")
  h<StringResponse> featureMe(
      @c("videoId") long videoId
  );

  @e
  @n("mv/featureInfo")
  h<StringResponse> updateFeatureInfo(
      @c("videoId") long videoId,
      @c("desc") String desc
  );

  @e
  @n("mv/ugc/privacy")
  h<StringResponse> updateVideoPrivacyV2(
      @c("videoId") long videoId,
      @c("isPublic") boolean isPublic
  );

  @n("mv/auth/logout")
  h<StringResponse> logout();

  @e
  @n("mv/user/update")
  h<StringResponse> updateUser(
      @c("userName") String userName,
      @c("avatar") String avatar
  );

  /**
   * Extends updateUser with birthday, desc, sex and location; sex is an int and location a long.
   */
  @e
  @n("mv/user/update/v1")
  h<StringResponse> updateUserV1(
      @c("userName") String userName,
      @c("avatar") String avatar,
      @c("birthday") String birthday,
      @c("desc") String desc,
      @c("sex") int sex,
      @c("location") long location
  );

  @f("mv/text/mapping")
  h<ApiResponse<HashMap<String, Long>>> getTextMapping();
}
