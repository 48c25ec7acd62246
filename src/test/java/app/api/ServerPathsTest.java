/*
 * Runs every service path once against a test server whose base URL comes from a system property.
 * Each call goes through ok(), which blocks on the Observable and checks the success code of
 * whichever envelope comes back. Ids read from earlier replies (a template, a feed, a music, an
 * uploaded video) feed later calls and are compared with what those calls return, so the calls
 * must keep their order. The calls that need an account run after login() and inside try/finally,
 * so logout runs even when an assertion fails.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import a.a.a.a.mask.api.MaskApiProviderKt;

import app.api.service.ApiServices;
import app.api.service.MvApi;
import app.favorite.api.FavoriteApiHolderKt;
import app.garmedor.api.GarmeDorApiHolderKt;
import app.music.api.MusicApiHolderKt;
import app.mv.api.MvApiHolder;
import app.mv.foryou.HomeApiProvider;
import app.net.HostProvider;
import app.net.UploadApi;
import app.net.result.ApiResult;
import app.net.service.ServiceFactory;
import app.network.response.ApiResponse;
import app.network.response.PagedResponse;
import app.profile.api.ProfileApiHolder;
import app.push.api.PushApiHolder;
import app.push.fetch.ActivityUtils;
import app.ralrivex.api.RalriVexApiHolderKt;
import app.search.response.SearchApis;
import app.thread.ThreadPools;
import app.tracer.api.TaskApi;
import app.upload.model.UploadResult;
import app.v1.profile.UserApiKt;
import app.v1.sticker.TemplateApiKt;
import app.video.v1.api.VideoApisKt;
import app.vip.api.VipApiHolder;
import app.zao.api.ZaoApiHolderKt;

import com.braderia.gifshow.bean.PhoneVerifyResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each path the app's services call, once, against the server stand-in that api.base.url names:
 * every reply is a success in the envelope the service reads, and the state calls hold.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerPathsTest {

    /**
     * The country prefix is sent with every phone number and is also the start of each matching
     * line in the SMS inbox.
     */
    static final String COUNTRY = "+86";

    /** Logs the phone in through the app's own calls, reading the code from the stand-in's inbox. */
    public static PhoneVerifyResult login(String phone) throws Exception {
        MvApi api = ApiServices.getMasterApiService();
        ok(api.sendVerificationCode(COUNTRY, phone));
        String code = null;
        // Inbox lines read "<country> <phone> <code>", and the code is the text after the last
        // space: "+86 13800000001 123456" gives "123456". A later line for the same phone
        // overwrites an earlier one, so the newest code wins. With no line the code stays null.
        for (String line : get("stand-in/sms").split("\n")) {
            if (line.startsWith(COUNTRY + " " + phone + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        // The token and user id from verification are exchanged for an auth ticket before the
        // account is used.
        PhoneVerifyResult verified = ok(api.verifyPhone(true, COUNTRY, phone, code)).getData();
        ok(api.getAuthTicket(verified.getToken(), verified.getUserId()));
        return verified;
    }

    /** A GET or (with a body) POST of a stand-in path beside /rest/. */
    public static String get(String path) throws Exception {
        // Drops a trailing "rest/" from the base URL so that the inbox and expiry paths resolve
        // beside the REST root, not under it.
        String root = System.getProperty(RequestConfig.BASE_URL_PROPERTY).replaceAll("rest/$", "");
        Request.Builder request = new Request.Builder().url(root + path);
        if (path.startsWith("stand-in/expire")) {
            request.post(RequestBody.create(null, new byte[0]));
        }
        // The call runs synchronously on a new client, and the whole body is read as a string.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    public static <T> T ok(Observable<T> call) {
        // blockingFirst waits for the first reply and rethrows any error, so a failed call fails
        // the test here.
        T reply = call.blockingFirst();
        if (reply instanceof ApiResponse) {
            // ApiResponse replies must carry code 100200, with the server's message shown on
            // failure, and ApiResult replies must carry result 1. Replies of other types are
            // returned unchecked.
            assertEquals(((ApiResponse<?>) reply).getErrorMessage(), 100200, ((ApiResponse<?>) reply).getErrorCode());
        } else if (reply instanceof ApiResult) {
            assertEquals(1, ((ApiResult) reply).getResult());
        }
        return reply;
    }

    static MultipartBody.Part file(String name, String fileName, String type) {
        // Every uploaded file has the same three-byte body; only the part name, file name and
        // media type vary.
        return MultipartBody.Part.createFormData(name, fileName, RequestBody.create(MediaType.parse(type), new byte[] {1, 2, 3}));
    }

    static RequestBody text(String value) {
        // Plain-text form fields for the multipart upload below.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void everyPathAnswersInTheAppsEnvelopeAndKeepsItsState() throws Exception {
        MvApi api = ApiServices.getMasterApiService();
        ok(api.getColdStart());
        ok(api.getHotStart());
        assertFalse(ok(api.getTemplateCategories(17)).getItems().isEmpty());
        // The first template of the library is reused later for the share, upload, favourite and
        // template-by-id calls.
        long template = ok(api.getTemplateLibrary(640, 17)).getItems().get(0).templateId;
        ok(api.getCandidateTemplates(17));
        ok(api.getNewTemplates(17));
        ok(api.getAllTemplates(17));
        // Fetching by id must return the same template, which checks that the ids round-trip.
        assertEquals(template, ok(api.getTemplatesByIds(17, String.valueOf(template))).getItems().get(0).templateId);
        long feed = ok(api.getHotFeatured(0, 0, 20)).getItems().get(0).feedId;
        assertEquals(feed, ok(api.getFeaturedIds(String.valueOf(feed))).getItems().get(0).feedId);
        ok(api.getFilters());
        ok(api.getWaterMarkList());
        // The first text category's id also feeds the random quotes and the GarmeDor random
        // effects.
        long textCategory = ok(api.getTextCategories()).getItems().get(0).id;
        ok(api.getTextMapping());
        assertFalse(ok(api.getRandomQuotes(textCategory, 0, 5)).getItems().isEmpty());
        assertFalse(ok(api.getCategoryQuotes(textCategory, 0, 5)).getItems().isEmpty());
        ok(GarmeDorApiHolderKt.getGarmeDorApi().getMappings());
        ok(GarmeDorApiHolderKt.getGarmeDorApi().getRandomEffects(textCategory, 0, 3));
        ok(HomeApiProvider.INSTANCE.getHomeApi().getCategories(17));
        ok(HomeApiProvider.INSTANCE.getHomeApi().getLibraryForYou(0));
        ok(HomeApiProvider.INSTANCE.getHomeApi().getLibraryTemplates(1, 17, 0, 20));
        assertFalse(ok(SearchApis.INSTANCE.getSearchApi().search("love")).getItems().isEmpty());
        ok(ZaoApiHolderKt.getZaoEffectApi().getTip());
        ok(MaskApiProviderKt.getMaskApi().getMasks());
        ok(MaskApiProviderKt.getMaskApi().getMaskById(301));
        ok(MusicApiHolderKt.getMusicApi().getMusicCategories());
        long music = ok(MusicApiHolderKt.getMusicApi().getMusicsByCategory(11, 0, 20)).getItems().get(0).mId;
        ok(MusicApiHolderKt.getMusicApi().searchMusic("sky"));
        ok(MusicApiHolderKt.getMusicApi().markMusicUsed(music));
        // After markMusicUsed, that music must be first in the history.
        assertEquals(music, ok(MusicApiHolderKt.getMusicApi().getMusicHistory(0, 20)).getItems().get(0).mId);
        ok(MusicApiHolderKt.getMusicApi().addFavorite(music));
        ok(MusicApiHolderKt.getMusicApi().removeFavorite(music));
        ok(MvApiHolder.INSTANCE.getEditMvApi().getShareVideo(String.valueOf(template)));
        assertTrue(ok(MvApiHolder.INSTANCE.getEditMvApi().checkSensitiveWords(new String[] {"hello"})).getData());
        ok(RalriVexApiHolderKt.getRalriVexApi().download("gid"));
        ok(RalriVexApiHolderKt.getRalriVexApi().open("gid", Collections.emptyMap()));
        ok(VipApiHolder.getVipApi().fetchPresentingTips(true));
        ok(UserApiKt.getUserApi().getUserInfo());
        ok(UserApiKt.getUserApi().getVisitorInfo(9001, true));
        ok(PushApiHolder.getPushApi().bindPush(1, "token", "mod", "did", "en", "1.0", true));
        ok(PushApiHolder.getPushApi().ackArrive("back", true));
        ok(PushApiHolder.getPushApi().ackClick("back", true));
        ok(ActivityUtils.getApi().report("push", 3, "frequency"));
        ok(ActivityUtils.getApi().register("did", 0, "token"));
        ok(ApiServices.INSTANCE.getLogApiService().syncLog("log", "key"));
        assertTrue(ok(TaskApi.INSTANCE.checkBegin("task", "did")).data.allowed);
        ok(TaskApi.INSTANCE.notifyEnd("task", "did", 100, ""));
        // This upload service is built through ServiceFactory on a HostProvider over the upload
        // pool rather than taken from ApiServices.
        UploadApi logUpload = ServiceFactory.create(new HostProvider(ThreadPools.uploadPool), UploadApi.class);
        String uploadToken = ok(logUpload.requestUploadToken(5, "zip", "sid", "did")).uploadToken;
        UploadResult uploaded = ok(logUpload.uploadFile(uploadToken, "did", "sid", "", file("file", "crash.zip", "application/zip")));
        // The upload result's code is checked here explicitly, after the token from
        // requestUploadToken was passed to uploadFile.
        assertEquals(1, uploaded.resultCode);

        // The calls that need a login.
        long me = login("13800000001").getUserId();
        try {
            List<MultipartBody.Part> parts = new ArrayList<>();
            parts.add(file("coverFile", "cover.png", "image/*"));
            parts.add(file("videoFile", "video.mp4", "video/*"));
            // The id returned by the upload must show up as the first video of the user's public
            // album.
            long video = ok(ApiServices.getUploadApiService().uploadUgcVideo(parts, text("did"), text(String.valueOf(template)), text("{}"), text("key"))).getData();
            assertNotNull(ok(ApiServices.getUploadApiService().uploadHeadImage(Collections.singletonList(file("file", "head.png", "image/*")))).getData().url);
            assertTrue(ok(ApiServices.getUploadApiService().checkMmu(Collections.singletonList(file("file", "pic.png", "image/*")))).getData());
            assertEquals(video, ok(ProfileApiHolder.getProfileApi().getPublicAlbum(0, 20)).getItems().get(0).videoId);
            ok(ProfileApiHolder.getProfileApi().getGuestAlbum(0, 20, me));
            ok(ProfileApiHolder.getProfileApi().getJournalAlbum(0, 20));
            ok(api.updateVideoPrivacy(video, false));
            ok(api.updateVideoPrivacyV2(video, true));
            ok(api.featureMe(video));
            ok(api.updateFeatureInfo(video, "desc"));
            ok(api.addUsingTemplate(template));
            ok(api.updateUser("Me", "/static/avatars/u9001.png"));
            ok(api.updateUserV1("Me", "/static/avatars/u9001.png", "20000101", "hi", 1, 0));
            // The name sent through updateUser must be read back from the user info.
            assertEquals("Me", ok(UserApiKt.getUserApi().getUserInfo()).getData().getName());
            ok(UserApiKt.getUserApi().follow(9001));
            // Following must show up in the visitor info before it is undone.
            assertTrue(ok(UserApiKt.getUserApi().getVisitorInfo(9001, true)).getData().getFollowing());
            ok(UserApiKt.getUserApi().unfollow(9001));
            ok(VideoApisKt.getVideoApi().like(9001, 5001));
            ok(VideoApisKt.getVideoApi().unlike(9001, 5001));
            ok(TemplateApiKt.getTemplateApi().addFavorite(template));
            // Adding the template as a favourite must change the relation value of that template
            // to 2.
            assertEquals(2, ok(api.getTemplatesByIds(17, String.valueOf(template))).getItems().get(0).relation);
            PagedResponse<?> favourites = ok(FavoriteApiHolderKt.getFavoriteApi().listFavorites(0, 20));
            // Exactly one favourite is expected, so the account must start with none.
            assertEquals(1, favourites.getItems().size());
            ok(TemplateApiKt.getTemplateApi().removeFavorite(template));
            ok(FavoriteApiHolderKt.getFavoriteApi().deleteFavorite(template));
            // After removal through both services, the user's favourite templates must be empty.
            assertTrue(ok(api.getFavoriteTemplates(0, 20)).getItems().isEmpty());
            assertFalse(ok(UserApiKt.getUserApi().getUserInfo()).getData().getVipInfo().isVip());
            ok(VipApiHolder.getVipApi().activateVip(true));
            // Activating VIP must flip the flag that was checked false just above.
            assertTrue(ok(UserApiKt.getUserApi().getUserInfo()).getData().getVipInfo().isVip());
        } finally {
            // Logging out in finally ends the session even when an assertion above fails.
            ok(api.logout());
        }
    }
}
