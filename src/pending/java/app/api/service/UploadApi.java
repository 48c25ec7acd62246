package app.api.service;

import c0.d0_2;
import c0.w_2;

import app.network.response.ApiResponse;
import app.network.response.StringResponse;

import com.braderia.gifshow.bean.UploadImageResponse;

import e0.j0.k;
import e0.j0.n;
import e0.j0.p;
import e0.j0.s_2;

import java.util.List;

import y.a.h;

public interface UploadApi {

  @k
  @n("mv/upload/ugc/video")
  h<ApiResponse<Long>> uploadUgcVideo(
      @p List<w_2.b> parts,
      @p("did") d0_2 did,
      @p("templateId") d0_2 templateId,
      @p("metadata") d0_2 metadata,
      @p("uploadKey") d0_2 uploadKey
  );

  @k
  @n("mv/upload/head")
  h<ApiResponse<UploadImageResponse>> uploadHeadImage(
      @p List<w_2.b> data
  );

  @k
  @n("mv/upload/ugc/audio")
  e0.b<StringResponse> uploadUgcAudio(
      @s_2("uploadKey") String uploadKey,
      @s_2("audioMd5") String audioMd5,
      @p w_2.b data
  );

  /**
   * Same shape as uploadUgcAudio, plus the videoId the picture is sent with.
   */
  @k
  @n("mv/upload/ugc/pic")
  e0.b<StringResponse> uploadUgcPic(
      @s_2("videoId") long videoId,
      @s_2("uploadKey") String uploadKey,
      @s_2("picMd5") String picMd5,
      @p w_2.b data
  );

  @k
  @n("mv/ks/adapter/mmu/checkMmu")
  h<ApiResponse<Boolean>> checkMmu(@p List<w_2.b> data);
}
