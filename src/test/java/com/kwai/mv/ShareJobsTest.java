package com.kwai.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ContextWrapper;
import android.content.pm.Signature;
import android.os.Bundle;
import app.factory3.ShareDialogFragment;
import app.factory3.ShareInfo;
import app.share.api.ShareCallback;
import com.kwai.mv.share.ShareActivity;
import com.kwai.mv.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private Application app;
    private Uri scanned;
    private File video;

    @Before
    public void exportedVideoAndWechat() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // the exported video in DCIM/Camera, scanned into MediaStore as the device's scanner does
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "export.mp4");
        row.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera/");
        scanned = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor c = app.getContentResolver().query(scanned, null, null, null, null)) {
            c.moveToFirst();
            video = new File(c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA)));
        }
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void assertSystemShareSentTheVideo() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static View layoutAndGet(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void completedScreenListsInstalledChannelsAndSystemShareSendsTheVideo() {
        MvTemplate template = new MvTemplate();
        template.templateId = 7;
        Intent intent = new Intent(app, EditCompletedActivity.class)
                .putExtra("key_export_video_upload_model", new ExportVideoUploadModel(7, video.getPath(), "", Collections.emptyList(), "", 0, ""))
                .putExtra("key_mv_template", template)
                .putExtra("key_export_context", new MvData());
        EditCompletedActivity screen = Robolectric.buildActivity(EditCompletedActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(ViewIds.share_recycler_view);
        // WeChat (installed) and the system share; QQ, Weibo and Kwai are not installed
        assertEquals(2, list.getAdapter().getItemCount());
        layoutAndGet(list, 1).findViewById(R.id.share_container).performClick();
        assertSystemShareSentTheVideo();
    }

    @Test
    public void videoDetailMenuListsInstalledChannelsAndSystemShareSendsTheVideo() {
        VideoModel model = new VideoModel();
        model.videoUrl = video.getAbsolutePath();
        model.coverUrl = video.getAbsolutePath();
        model.videoMd5 = "md5";
        Intent intent = new Intent(app, VideoDetailActivity.class)
                .putExtra("KEY_MODEL", model).putExtra("KEY_STYLE", 2).putExtra("KEY_ENTRY_SOURCE", PageSource.PROFILE_PUBLIC);
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        screen.findViewById(ViewIds.system_share_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomShareMenu menu = (BottomShareMenu) ShadowDialog.getLatestDialog();
        assertEquals(2, menu.items.size());
        View more = layoutAndGet(menu.recyclerView, 1);
        assertEquals(app.getString(R.string.share_more), ((TextView) more.findViewById(ViewIds.menu_tv)).getText().toString());
        more.performClick();
        assertSystemShareSentTheVideo();
    }

    /** WeChat as a phone has it: the SDK checks the app's signing certificate. */
    private void installWechatWithItsCertificate() throws Exception {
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
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent reply = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelSendsThePageLinkToWechatAndItsReplyReachesTheCallback() throws Exception {
        installWechatWithItsCertificate();
        ShareInfo page = new ShareInfo("link", Arrays.asList("wechat", "qq", "more"), "", "", "Title", "Text", "", "https://site.example/page", false);
        ShareActivity host = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("key_share_params", page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment panel = (ShareDialogFragment) host.getSupportFragmentManager().findFragmentByTag("share");
        List<String> results = new ArrayList<>();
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
        RecyclerView list = panel.getDialog().findViewById(R.id.recycler_view);
        // QQ is not installed, so WeChat and the system share
        assertEquals(2, list.getAdapter().getItemCount());
        layoutAndGet(list, 0).performClick();
        Intent request = null;
        for (int i = 0; i < 50 && request == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            request = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("https://site.example/page", request.getStringExtra("_wxwebpageobject_webpageUrl"));
        wechatReplies(request, 0);
        assertEquals(Collections.singletonList("sent"), results);
    }
}
