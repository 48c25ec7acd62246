/*
 * Builds analytics events for user actions and app states, then hands each one to Analytics. Every
 * method is static, and the only shared state is the Gson instance. Most methods put their
 * arguments into a new ArrayMap, or pass null when there are none. They then send it through
 * Analytics.logClick with an event name, or through Analytics.reporter.logEvent with a category
 * string ("State", "Show" or "Scroll") and an event name. A few methods leave filling and sending
 * the map to TextHelper.putLongAndLog, three pass a URL to Analytics.logClickSimple, and one sends
 * a JSON string through logRawEvent.
 */
package app.log;

import app.text2.TextHelper;
import app.model.MvTemplate;
import app.mv.model.MvData;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * Report behavior of user
 */

public class EventTracker {
    /**
     * Shared Gson used by reportShowedFeeds to turn the list of feed ids into a JSON array string;
     * it is public and static, so any caller can reach and replace it.
     */
    public static Gson tracker = new Gson();

    /**
     * State-category event with no parameters; unlike the click events, it goes through
     * Analytics.reporter.logEvent, whose first argument is the category.
     */
    public static void reportCancelTask() {
        Analytics.reporter.logEvent("State", "CancelTask", null);
    }

    public static void reportChooseQuote() {
        Analytics.logClick("ChooseQuote", null);
    }

    public static void reportRateClose() {
        Analytics.logClick("RateClose", null);
    }

    public static void reportRateDisLike() {
        Analytics.logClick("RateDisLike", null);
    }

    /**
     * The text is sent unchanged under the key dirtyData; ArrayMap accepts a null value, so a null
     * argument is stored as null.
     */
    public static void reportDirtyData(String data) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("dirtyData", data);
        Analytics.reporter.logEvent("State", "DirtyData", map);
    }

    public static void reportResourceReady(String from) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("from", from);
        Analytics.reporter.logEvent("State", "ResourceReady", map);
    }

    /**
     * The raw search keyword is sent under keyword, exactly as typed.
     */
    public static void reportSearchMusic(String keyword) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("keyword", keyword);
        Analytics.logClick("SearchMusic", map);
    }

    /**
     * Login-related events use capitalised keys such as From and Platform, unlike the camel-case
     * keys used elsewhere, so a receiver has to match them exactly.
     */
    public static void reportLogin(String from) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("From", from);
        Analytics.logClick("Login", map);
    }

    public static void reportClickTextStyle() {
        Analytics.reporter.logEvent("State", "ClickTextStyle", null);
    }

    public static void reportDeleteQuote() {
        Analytics.logClick("DeleteQuote", null);
    }

    public static void reportFeedLoadMore() {
        Analytics.logClick("FeedLoadMore", null);
    }

    public static void reportFeedRefresh() {
        Analytics.logClick("FeedRefresh", null);
    }

    public static void reportBeat() {
        Analytics.logClick("Beat", null);
    }

    public static void reportQuote() {
        Analytics.logClick("Quote", null);
    }

    public static void reportRandomQuote() {
        Analytics.logClick("RandomQuote", null);
    }

    public static void reportSendPhoneCodeSuccess() {
        Analytics.logClick("SendPhoneCodeSuccess", null);
    }

    public static void reportTemplateTextClick() {
        Analytics.logClick("TemplateTextClick", null);
    }

    public static void reportVerifyPhoneDialogShow() {
        Analytics.logClick("VerifyPhoneDialogShow", null);
    }

    /**
     * The Boolean itself is stored, whereas reportPhoneNumberLoginNext converts its flag to 1 or 0
     * first.
     */
    public static void reportIs64Bit(boolean is64Architect) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("is64Bit", is64Architect);
        Analytics.reporter.logEvent("State", "Is64Bit", map);
    }

    /**
     * Both ids are boxed to Long and sent as a pair under their own keys.
     */
    public static void reportQuoteUse(long quotecategoryId, long writtenWordsId) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("quotecategoryId", quotecategoryId);
        map.put("writtenWordsId", writtenWordsId);
        Analytics.logClick("QuoteUse", map);
    }

    /**
     * The id, the key categoryId and the event name go to TextHelper.putLongAndLog, which receives
     * the same map in two argument slots; how it fills and sends the map is decided there.
     */
    public static void reportLibraryTabClick(long categoryId) {
        Map<String, Object> map = new ArrayMap<>();

        TextHelper.putLongAndLog(categoryId, map, "categoryId", "LibraryTabClick", map);
    }

    public static void reportQuoteTabClick(long quotecategoryId) {
        Map<String, Object> map = new ArrayMap<>();

        TextHelper.putLongAndLog(quotecategoryId, map, "quotecategoryId", "QuoteTabClick", map);
    }

    public static void reportSwitchBeatStyle(String beatId) {
        Map<String, Object> map = new ArrayMap<>();

        // A null beatId is replaced by the empty string, so the beatId key is present with a
        // non-null value on every call.
        map.put("beatId", beatId == null ? "" : beatId);
        Analytics.logClick("SwitchBeatStyle", map);
    }

    public static void reportInputPhoneNumber(String from) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("From", from);
        Analytics.logClick("InputPhoneNumber", map);
    }

    public static void reportInputVerifyCode(String from) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("From", from);
        Analytics.logClick("InputVerifyCode", map);
    }

    /**
     * No map is built; the URL goes straight to Analytics.logClickSimple, as in
     * reportNotifySystemCancel and reportNotifyCancel.
     */
    public static void reportNotifyUpdate(String url) {
        Analytics.logClickSimple("NotifyUpdate", url);
    }

    /**
     * The only event in this class sent with the Show category.
     */
    public static void reportCompleteDescriptionShow(String from) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("From", from);
        Analytics.reporter.logEvent("Show", "CompleteDescriptionShow", map);
    }

    public static void reportRateLike() {
        Analytics.logClick("RateLike", null);
    }

    public static void reportRateStar() {
        Analytics.logClick("RateStar", null);
    }

    public static void reportClickSearchBtn() {
        Analytics.logClick("ClickSearchBtn", null);
    }

    public static void reportClickSearchMusic() {
        Analytics.logClick("ClickSearchMusic", null);
    }

    /**
     * template must be non-null because templateId, templateMode and templateType are all read
     * from it. templateMode is sent as its enum ordinal, so reordering the enum constants changes
     * the reported numbers.
     */
    public static void reportStartMaking(MvTemplate template, MvData mvData) {
        Map<String, Object> param = new ArrayMap<>();

        param.put("templateId", template.templateId);
        param.put("templateMode", template.templateMode.ordinal());
        // Entries from mvData.toMap() are added after templateId and templateMode, so a key with
        // either name in that map replaces them; a null mvData adds nothing.
        if (mvData != null) {
            param.putAll(mvData.toMap());
        }
        // Put after the merge, so templateType always comes from the template even when mvData's
        // map has the same key.
        param.put("templateType", template.templateType);
        Analytics.logClick("StartMaking", param);
    }

    /**
     * The photo position is passed through as given, alongside the template id.
     */
    public static void reportClickPhoto(MvTemplate template, int position) {
        Map<String, Object> param = new ArrayMap<>();

        param.put("templateId", template.templateId);
        param.put("position", position);
        Analytics.logClick("ClickPhoto", param);
    }

    public static void reportSwitchTextStyle(long textStyleId) {
        Map<String, Object> map = new ArrayMap<>();

        TextHelper.putLongAndLog(textStyleId, map, "TextStyleId", "SwitchTextStyle", map);
    }

    public static void reportLibraryItemShowClick(long templateId) {
        Map<String, Object> map = new ArrayMap<>();

        TextHelper.putLongAndLog(templateId, map, "templateId", "LibraryItemShowClick", map);
    }

    public static void reportLoginSuccess(String from, String platform) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("From", from);
        map.put("Platform", platform);
        Analytics.logClick("LoginSuccess", map);
    }

    /**
     * The only event here sent with the Scroll category; template must be non-null.
     */
    public static void reportSelectTemplate(MvTemplate template) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("templateId", template.templateId);
        Analytics.reporter.logEvent("Scroll", "SelectTemplate", map);
    }

    /**
     * The failure cause is sent under CausedBy next to the login source and platform.
     */
    public static void reportLoginError(String from, String platform, String cause) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("From", from);
        map.put("Platform", platform);
        map.put("CausedBy", cause);
        Analytics.logClick("LoginError", map);
    }

    /**
     * time is stored unchanged under costTime, the same key reportApiCost uses.
     */
    public static void reportResourceDownloadCost(MvTemplate template, long time) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("templateId", template.templateId);
        map.put("costTime", time);
        Analytics.reporter.logEvent("State", "ResourceDownloadCost", map);
    }

    public static void reportNotifySystemCancel(String url) {
        Analytics.logClickSimple("NotifySystemCancel", url);
    }

    /**
     * The uri argument is stored under the key url, not uri.
     */
    public static void reportApiCost(String uri, long cost) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("url", uri);
        map.put("costTime", cost);
        Analytics.reporter.logEvent("State", "ApiCost", map);
    }

    public static void reportCropPhoto(MvTemplate template, int position) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("templateId", template.templateId);
        map.put("position", position);
        Analytics.logClick("CropPhoto", map);
    }

    public static void reportIllegalVideoUrl(String url, boolean isLocal) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("url", url);
        map.put("isLocal", isLocal);
        Analytics.reporter.logEvent("State", "IllegalVideoUrl", map);
    }

    /**
     * reportPublishSucceed and reportFeatureMeSucceed build the same makingKey and videoId map and
     * differ only in event name.
     */
    public static void reportPublishSucceed(long videoId, String makingKey) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("makingKey", makingKey);
        map.put("videoId", videoId);
        Analytics.reporter.logEvent("State", "PublishSucceed", map);
    }

    /**
     * All four strings are stored as given, nulls included, so the receiver gets both checksums
     * and the local state in one event.
     */
    public static void reportFileDownloadFailed(String url, String serverMd5, String localMd5, String localState) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("url", url);
        map.put("serverMd5", serverMd5);
        map.put("localMd5", localMd5);
        map.put("localState", localState);
        Analytics.reporter.logEvent("State", "FileDownloadFailed", map);
    }

    public static void reportPhoneNumberLoginNext(boolean isAcceptProtocol) {
        Map<String, Object> map = new ArrayMap<>();

        // Sent as 1 when the protocol was accepted and 0 otherwise.
        map.put("isAcceptProtocol", isAcceptProtocol ? 1 : 0);
        Analytics.reporter.logEvent("State", "PhoneNumberLoginNext", map);
    }

    public static void reportShowedFeeds(ArrayList<Long> ids) {
        // A null or empty list sends nothing. Otherwise Gson turns, for example, the ids 12 and 34
        // into the text [12,34], which is sent as a raw payload instead of a parameter map.
        if (ids != null && !ids.isEmpty()) {
            String text = tracker.toJson(ids);

            Analytics.reporter.logRawEvent("State", "ShowedFeeds", text);
        }
    }

    public static void reportLibraryItemStartPlay(long templateId, long position, boolean isAutoPlay) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("templateId", templateId);
        // The position argument is stored under the key time, not position.
        map.put("time", position);
        map.put("isAutoPlay", isAutoPlay);
        Analytics.reporter.logEvent("State", "LibraryItemStartPlay", map);
    }

    /**
     * playedTime is stored unchanged; no unit conversion happens here.
     */
    public static void reportLibraryItemStopPlay(long templateId, long playedTime) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("templateId", templateId);
        map.put("playedTime", playedTime);
        Analytics.reporter.logEvent("State", "LibraryItemStopPlay", map);
    }

    public static void reportLibraryItemPlayComplete(long templateId) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("templateId", templateId);
        Analytics.reporter.logEvent("State", "LibraryItemPlayComplete", map);
    }

    public static void reportLoginCancel(String from, String platform, String cause) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("From", from);
        map.put("Platform", platform);
        map.put("CausedBy", cause);
        Analytics.logClick("LoginCancel", map);
    }

    public static void reportNotifyCancel(String url) {
        Analytics.logClickSimple("NotifyCancel", url);
    }

    /**
     * The failing effect's config type and text are sent with the project height and width, each
     * as its own key.
     */
    public static void reportEffectError(int effectConfigType, String text, int projectHeight, int projectWidth) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("effectConfigType", effectConfigType);
        map.put("text", text);
        map.put("projectHeight", projectHeight);
        map.put("projectWidth", projectWidth);
        Analytics.reporter.logEvent("State", "EffectError", map);
    }

    public static void reportChangePhoto(MvTemplate template, int position) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("templateId", template.templateId);
        map.put("position", position);
        Analytics.logClick("ChangePhoto", map);
    }

    public static void reportCompleteDescriptionSubmit(String from, String description) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("From", from);
        // Only whether a description was written is sent: TextUtils.isEmpty is true for both null
        // and "", so both give false, and the text itself is not included.
        map.put("Description", !TextUtils.isEmpty(description));
        Analytics.logClick("CompleteDescriptionSubmit", map);
    }

    /**
     * Same map as reportPublishSucceed, sent under the FeatureMeSucceed event name.
     */
    public static void reportFeatureMeSucceed(long videoId, String makingKey) {
        Map<String, Object> map = new ArrayMap<>();

        map.put("makingKey", makingKey);
        map.put("videoId", videoId);
        Analytics.reporter.logEvent("State", "FeatureMeSucceed", map);
    }
}
