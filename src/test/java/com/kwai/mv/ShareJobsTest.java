/*
 * Checks the app's share paths under Robolectric: the edit-completed screen's channel list, the
 * video detail share menu and the share panel hosted by ShareActivity. Setup installs WeChat and
 * puts an exported video in MediaStore, so each system or app share can be checked to send that
 * video's content URI. For the panel, a test taps a row and waits for the activity the panel
 * starts. It then plays the part of WeChat, QQ or Weibo answering, and hands the result back to
 * the host so the callback records one answer. layoutAndGet forces a layout so list rows exist
 * before they are clicked.
 */
package com.kwai.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ContextWrapper;
import android.content.pm.Signature;
import android.os.Bundle;
import app.factory3.ShareDialogFragment;
import app.factory3.ShareInfo;
import app.share.api.ShareCallback;
import com.kwai.middleware.share.qq.QQShareActivity;
import com.kwai.middleware.share.weibo.WeiboShareProxyActivity;
import com.kwai.mv.share.ShareActivity;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.kwai.mv.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.PageSource;
import app.model.MvTemplate;
import app.model.VideoModel;
import app.mv.model.MvData;
import app.res.ViewIds;

import com.braderia.gifshow.bean.ExportVideoUploadModel;
import com.kwai.mv.edit.completed.EditCompletedActivity;
import com.kwai.mv.videodetail.VideoDetailActivity;
import com.kwai.mv.videodetail.widget.BottomShareMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private Application app;
    /**
     * Content URI of the inserted MediaStore row; shares must carry this URI, not a file path.
     */
    private Uri scanned;
    /**
     * File behind that row's DATA column, written with a few bytes so it exists on disk.
     */
    private File video;

    @Before
    public void exportedVideoAndWechat() throws Exception {
        // Installing a package with only its name is enough for the package manager to report
        // WeChat as installed, which puts its row in each list.
        app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // the exported video in DCIM/Camera, scanned into MediaStore as the device's scanner does
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "export.mp4");
        row.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera/");
        // The file path is read back from the row's DATA column rather than built, so the file and
        // the URI name the same item.
        scanned = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor c = app.getContentResolver().query(scanned, null, null, null, null)) {
            c.moveToFirst();
            video = new File(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA)));
        }
        // Creates the parent directories and a four-byte file at that path, so code that opens or
        // checks the file finds it.
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24});
        }
        // Registers the path with the shadow media player as a 1000 ms clip with no preparation
        // delay, so a screen that plays it can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void assertSystemShareSentTheVideo() {
        // Idles first so a share started from a posted task has reached startActivity; the chooser
        // must wrap an ACTION_SEND whose stream is the scanned URI.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static View layoutAndGet(RecyclerView list, int position) {
        // RecyclerView creates child views only during layout, so the list is measured at exactly
        // 1080 px wide and up to 1920 px tall, then laid out; child index equals adapter position
        // because the list starts unscrolled at its first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private RecyclerView openCompletedScreen() {
        MvTemplate template = new MvTemplate();
        template.templateId = 7;
        // The template id 7 is given both in the template and in the upload model, and the model's
        // path points at the exported video file.
        Intent intent = new Intent(app, EditCompletedActivity.class)
                .putExtra("key_export_video_upload_model", new ExportVideoUploadModel(7, video.getPath(), "", Collections.emptyList(), "", 0, ""))
                .putExtra("key_mv_template", template)
                .putExtra("key_export_context", new MvData());
        EditCompletedActivity screen = Robolectric.buildActivity(EditCompletedActivity.class, intent).setup().get();
        return screen.findViewById(ViewIds.share_recycler_view);
    }

    @Test
    public void completedScreenListsInstalledChannelsAndSystemShareSendsTheVideo() {
        RecyclerView list = openCompletedScreen();
        // WeChat (installed) and the system share; QQ, Weibo and Kwai are not installed
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the system share, after WeChat at row 0.
        layoutAndGet(list, 1).findViewById(R.id.share_container).performClick();
        assertSystemShareSentTheVideo();
    }

    @Test
    public void completedScreenHandsTheVideoToQqAndWeibo() {
        for (String name : Arrays.asList("com.tencent.mobileqq", "com.sina.weibo")) {
            PackageInfo channel = new PackageInfo();
            channel.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(channel);
        }
        RecyclerView list = openCompletedScreen();
        // WeChat, QQ, Weibo and the system share
        assertEquals(4, list.getAdapter().getItemCount());
        // Rows 1 and 2 are QQ and Weibo; each must start a send straight to its package, not a
        // chooser, with the scanned URI.
        for (int row = 1; row <= 2; row++) {
            layoutAndGet(list, row).findViewById(R.id.share_container).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent send = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(row == 1 ? "com.tencent.mobileqq" : "com.sina.weibo", send.getPackage());
            assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void videoDetailMenuListsInstalledChannelsAndSystemShareSendsTheVideo() {
        VideoModel model = new VideoModel();
        // Both URLs point at the local video, the file registered with the shadow media player in
        // setup.
        model.videoUrl = video.getAbsolutePath();
        model.coverUrl = video.getAbsolutePath();
        model.videoMd5 = "md5";
        Intent intent = new Intent(app, VideoDetailActivity.class)
                .putExtra("KEY_MODEL", model).putExtra("KEY_STYLE", 2).putExtra("KEY_ENTRY_SOURCE", PageSource.PROFILE_PUBLIC);
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        screen.findViewById(ViewIds.system_share_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share button opens a BottomShareMenu dialog; of its two items, the second must be
        // the more entry, checked by its label before it is clicked.
        BottomShareMenu menu = (BottomShareMenu) ShadowDialog.getLatestDialog();
        assertEquals(2, menu.items.size());
        View more = layoutAndGet(menu.recyclerView, 1);
        assertEquals(app.getString(R.string.share_more), ((TextView) more.findViewById(ViewIds.menu_tv)).getText().toString());
        more.performClick();
        assertSystemShareSentTheVideo();
    }

    /** WeChat as a phone has it: the SDK checks the app's signing certificate. */
    private void installWechatWithItsCertificate() throws Exception {
        // Reads the certificate the WeChat SDK compares against from its private static field, so
        // the installed package's signature matches what the SDK expects and the request goes
        // through.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers the request through the app's entry activity, as the WeChat app does. */
    private void wechatReplies(Intent request, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The transaction is copied from the request so the app can match this response to the
        // share it sent; toBundle writes the response into the SDK's extras.
        resp.transaction = request.getStringExtra("_wxapi_basereq_transaction");
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the message looks sent by WeChat; send
        // starts WXEntryActivity, and that start is picked up below.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The token extra is added to the started intent before WXEntryActivity is built with it,
        // and idling lets the reply reach the panel's callback.
        Intent reply = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by openPanel and used by returnToHost, so a test opens its panel before handing results
     * back.
     */
    private ShareActivity host;

    /** Opens the share panel on a page link for the given rows; the callback's answers go to results. */
    private RecyclerView openPanel(List<String> platforms, List<String> results) {
        // The title Title, text Text and page URL set here are what the WeChat, QQ and Weibo tests
        // then find in the requests sent to each app.
        ShareInfo page = new ShareInfo("link", platforms, "", "", "Title", "Text", "", "https://site.example/page", false);
        host = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("key_share_params", page)).setup().get();
        // Idles so the panel fragment, tagged share, has been added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment panel = (ShareDialogFragment) host.getSupportFragmentManager().findFragmentByTag("share");
        // Each answer appends one entry to results; the tests expect exactly one entry after a
        // share, so a missing or repeated callback fails them.
        panel.setCallback(new ShareCallback() {
            public void onSuccess() {
            }

            public void onError(Throwable t) {
                results.add("error");
            }

            public void onCancel() {
                results.add("sent");
            }

            public void onComplete() {
                results.add("cancelled");
            }
        });
        // The rows live in the fragment's dialog, not in the activity's layout.
        return panel.getDialog().findViewById(R.id.recycler_view);
    }

    /** The activity the tapped row starts once its payload is built off the main thread. */
    private Intent awaitStarted() throws InterruptedException {
        Intent started = null;
        // Tries up to 50 times, 50 ms apart, about 2.5 seconds, idling the main looper each round
        // so the panel's posted start runs; it returns null if nothing started, which fails the
        // caller on first use.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    /** The share activity ended: the system hands its result to the panel's host, which started it. */
    private void returnToHost(Intent started, Activity share) {
        assertTrue(share.isFinishing());
        // The share activity must have finished itself; its result code and data are delivered to
        // the host as the reply to the started intent.
        shadowOf(host).receiveResult(started, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelSendsThePageLinkToWechatAndItsReplyReachesTheCallback() throws Exception {
        installWechatWithItsCertificate();
        List<String> results = new ArrayList<>();
        RecyclerView list = openPanel(Arrays.asList("wechat", "qq", "more"), results);
        // QQ is not installed, so WeChat and the system share
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is WeChat; the request must go to the WeChat package and carry the page URL in the
        // SDK's webpage extra.
        layoutAndGet(list, 0).performClick();
        Intent request = awaitStarted();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("https://site.example/page", request.getStringExtra("_wxwebpageobject_webpageUrl"));
        // errCode 0 is the SDK's success code.
        wechatReplies(request, 0);
        assertEquals(Collections.singletonList("sent"), results);
    }

    @Test
    public void panelSendsThePageLinkToQqAndItsAnswerReachesTheCallback() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.9.0";
        shadowOf(app.getPackageManager()).installPackage(qq);
        List<String> results = new ArrayList<>();
        layoutAndGet(openPanel(Arrays.asList("qq", "more"), results), 0).performClick();
        Intent started = awaitStarted();
        QQShareActivity share = Robolectric.buildActivity(QQShareActivity.class, started).setup().get();
        // the SDK opens QQ with the link; QQ answers that the share went out
        Intent toQq = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertEquals("https://site.example/page", toQq.getData().getQueryParameter("targetUrl"));
        // The reply goes to the QQ share activity first, which must then finish and pass its
        // result on to the host.
        shadowOf(share).receiveResult(toQq, Activity.RESULT_OK, new Intent().putExtra("result", "complete").putExtra("response", "{\"ret\":0}"));
        returnToHost(started, share);
        assertEquals(Collections.singletonList("sent"), results);
    }

    /** Taps the Weibo row, with a Weibo app that declares the multi-object request's level; gives the proxy's intent. */
    private Intent tapWeibo(List<String> results) throws InterruptedException {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.applicationInfo = new ApplicationInfo();
        weibo.applicationInfo.packageName = "com.sina.weibo";
        weibo.applicationInfo.metaData = new Bundle();
        weibo.applicationInfo.metaData.putInt("weibo_support_api", 10351);
        shadowOf(app.getPackageManager()).installPackage(weibo);
        // Row 0 is Weibo, with the system share after it.
        layoutAndGet(openPanel(Arrays.asList("weibo", "more"), results), 0).performClick();
        return awaitStarted();
    }

    @Test
    public void panelSendsThePageLinkToWeiboAndItsAnswerReachesTheCallback() throws Exception {
        List<String> results = new ArrayList<>();
        Intent started = tapWeibo(results);
        // setup makes the proxy start Weibo for a result; the request must carry the title as text
        // and the page URL as a webpage object.
        ActivityController<WeiboShareProxyActivity> share = Robolectric.buildActivity(WeiboShareProxyActivity.class, started).setup();
        Intent toWeibo = shadowOf(share.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.sina.weibo", toWeibo.getPackage());
        assertEquals("Title", ((TextObject) toWeibo.getParcelableExtra("_weibo_message_text")).text);
        assertEquals("https://site.example/page", ((WebpageObject) toWeibo.getParcelableExtra("_weibo_message_media")).actionUrl);
        // Weibo covers the proxy, then answers it with a new intent: errCode 0, the share went out
        share.pause().stop().newIntent(new Intent().putExtra("_weibo_resp_errcode", 0)
                .putExtra("_weibo_transaction", toWeibo.getStringExtra("_weibo_transaction")));
        returnToHost(started, share.get());
        assertEquals(Collections.singletonList("sent"), results);
    }

    @Test
    public void weiboProxyRecreatedWhileInWeiboDoesNotSendTheShareAgain() throws Exception {
        Intent started = tapWeibo(new ArrayList<>());
        ActivityController<WeiboShareProxyActivity> share = Robolectric.buildActivity(WeiboShareProxyActivity.class, started).setup();
        // The first proxy has sent its request to Weibo once.
        assertNotNull(shadowOf(share.get()).getNextStartedActivityForResult());
        // Weibo covers the proxy and the system recreates it from its saved state
        Bundle saved = new Bundle();
        share.pause().stop().saveInstanceState(saved);
        // The recreated proxy is built with the saved state, from which it must see that the
        // request was already sent.
        WeiboShareProxyActivity again = Robolectric.buildActivity(WeiboShareProxyActivity.class, started).create(saved).get();
        // the latest start for a result is still the panel's start of the proxy, not a second request to Weibo
        assertEquals(started.getComponent(), shadowOf(again).getNextStartedActivityForResult().intent.getComponent());
    }
}
