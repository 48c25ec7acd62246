package com.kwai.mv.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.AlertDialogFragment;
import app.diary.decor.AppUtils;
import app.model.MvTemplate;
import app.model.VipInfo;
import app.mv.launch.MvLauncher;
import app.mv.model.MvData;
import app.res.StringRes;
import app.v1.sticker.TemplateCategory;
import com.braderia.gifshow.bean.TemplateSection;
import app.v1.sticker.TemplateTag;
import app.vip.state.VipState;
import app.zao.model.MvMediaInfo;

import com.google.gson.Gson;
import com.kwai.photoselector.SelectorActivity;
import com.kwai.mv.activity.MvEditActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * MvLauncher's checked launch: each refusal shows what the code shows and opens nothing; a launch
 * that passes them all opens the picker. Then the rule that fills a template's slots.
 */
@RunWith(RobolectricTestRunner.class)
public class MvLaunchTest {

    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetVip() {
        VipState.vipInfo = null;
        VipState.active = festival;
    }

    /** The server's VIP festival lets everyone use VIP templates; the checks run without it. */
    final boolean festival = VipState.active;

    static MvTemplate template(TemplateTag tag, int minSdkVersion) {
        MvTemplate template = new MvTemplate();
        template.templateId = 7;
        template.materialCount = 2;
        template.showTag = tag;
        template.minSdkVersion = minSdkVersion;
        return template;
    }

    /** Launches from a screen; returns the screen started, or null. */
    Intent launch(FragmentActivity from, MvTemplate template) {
        ShadowToast.reset();
        MvLauncher.Launcher.launchEditorChecked(from, template, new MvData());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachLaunchCheckRefusesOrOpensThePicker() {
        FragmentActivity card = Robolectric.setupActivity(FragmentActivity.class);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // Network: a VIP template needs one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(launch(card, template(TemplateTag.VIP, 0)));
        assertEquals(app.getString(StringRes.network_error_remind), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // VIP: outside the festival, a user who is not a member is refused.
        VipState.active = false;
        assertNull(launch(card, template(TemplateTag.VIP, 0)));
        assertEquals(app.getString(StringRes.vip_available_only), ShadowToast.getTextOfLatestToast());

        // Login: an active member who is not logged in is refused too.
        VipState.vipInfo = new VipInfo(0, true, true);
        assertNull(launch(card, template(TemplateTag.VIP, 0)));
        assertEquals(app.getString(StringRes.vip_available_only), ShadowToast.getTextOfLatestToast());

        // Version: a template newer than the app asks for an update.
        assertNull(launch(card, template(TemplateTag.UNKNOWN, 99)));
        AlertDialogFragment update = (AlertDialogFragment) card.getSupportFragmentManager().getFragments().get(0);
        assertEquals(app.getString(StringRes.update_dialog_not_support), update.getParams().getTitle().toString());

        // Permission: storage is asked for, and a denial offers the settings.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, launch(card, template(TemplateTag.UNKNOWN, 0)).getAction());
        ((RxPermissions.RequestFragment) card.getSupportFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        AlertDialog deny = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(StringRes.permission_deny_title), shadowOf(deny).getMessage().toString());

        // Granted: an offline template says so; any other opens the picker, a slot per material.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MvTemplate offline = template(TemplateTag.UNKNOWN, 0);
        offline.templateSectionList = new ArrayList<>(Arrays.asList(new TemplateSection()));
        assertNull(launch(card, offline));
        assertEquals(app.getString(StringRes.template_offline), ShadowToast.getTextOfLatestToast());
        Intent picker = launch(card, template(TemplateTag.UNKNOWN, 0));
        assertEquals(SelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, ((List<?>) picker.getSerializableExtra("key_select_items")).size());
    }

    @Test
    public void aPermissionAskedWithoutAScreenIsNotGranted() {
        AppUtils.requestPermission(null, Manifest.permission.WRITE_EXTERNAL_STORAGE).test()
                .assertValue(permission -> !permission.granted);
    }

    @Test
    public void picksFillTheTemplatesPhotoSlotsInOrder() {
        // Three photo slots (one of each group, the text left out), two photos picked.
        MvTemplate template = new Gson().fromJson("{templateId: 8, assetsData: ["
                + "{id: a, group: 1, scene: '1'}, {id: b, group: 1, detection: 4, scene: '2'}, {id: t, is_text: true},"
                + "{id: c, scene: '3'}, {id: d, scene: '4', detection: 2}]}", MvTemplate.class);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<MvMediaInfo> picked = new ArrayList<>();
        for (String photo : new String[] {"file:///p/1.png", "file:///p/2.png"}) {
            picked.add(new MvMediaInfo(Uri.parse(photo), 10, 10, null, TemplateCategory.DEFAULT));
        }
        MvData data = new MvData();
        MvLauncher.launchWithSelection(Robolectric.setupActivity(FragmentActivity.class), template, data, picked);
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(MvEditActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<MvMediaInfo> slots = editor.getParcelableArrayListExtra("key_select_items");
        assertEquals(3, slots.size());
        assertEquals(2, data.photoCount);
        // Each photo takes its slot's scene and the flag of the group's chosen element.
        assertEquals(picked.get(0).uri, slots.get(0).uri);
        assertEquals(TemplateCategory.BABY, slots.get(0).scene);
        assertEquals(4, slots.get(0).detectionFlag);
        assertEquals(picked.get(1).uri, slots.get(1).uri);
        assertEquals(TemplateCategory.GROUP_PHOTO, slots.get(1).scene);
        // The slot left over stays empty with its own scene and flag.
        assertNull(slots.get(2).uri);
        assertEquals(TemplateCategory.SCENERY, slots.get(2).scene);
        assertEquals(2, slots.get(2).detectionFlag);
    }
}
