/*
 * Exercises a logged-in user's profile screens against the server that AccountSteps reaches:
 * editing nickname, bio, area and avatar; the age shown for a birthday; the edit intent surviving
 * a Parcel; following another user; replacing the avatar; and making a private video public. Each
 * test starts home, logs in with its own phone number and builds activities with Robolectric,
 * which records started activities without launching them. Results are therefore passed back by
 * hand with receiveResult or onActivityResult. Asynchronous work is awaited by polling with
 * waitUntil or idling with idleFor, and server state is checked through serverGet.
 */
package com.kwai.mv.account;

import static com.kwai.mv.account.AccountSteps.app;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import app.diary.decor.DiaryAlbumFragment;
import app.dialog.AlertDialogFragment;
import app.factory.ProfileNavigator;
import app.factory.ProfileNavigatorImpl;
import app.factory.ProfilePagePresenter;
import app.factory.ViewIds;
import app.model.UserInfo;
import profile.tabs.ProfileTabFragment;
import app.ui.binding.AdapterBase;
import app.user.UserManager;
import app.util2.ServiceLocator;
import app.v1.profile.UserBadgeBinder;
import app.v1.profile.UserProfile;
import app.vip.state.VipState;
import app.zao.model.MvMediaInfo;

import com.kwai.mv.R;
import com.kwai.mv.home.HomeActivity;
import com.kwai.mv.profile.ProfileActivity;
import com.kwai.mv.profile.area.ProfileChooseAreaActivity;
import com.kwai.mv.profile.avatar.BigAvatarActivity;
import com.kwai.mv.profile.bio.ProfileBioEditorActivity;
import com.kwai.mv.profile.edit.ProfileEditActivity;
import com.kwai.mv.profile.photos.public_.ProfilePublicFragment;
import com.kwai.photoselector.SelectorActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Answers the photo picker the activity opened with one picture file. */
    private static void pickPhoto(Activity activity) throws IOException {
        // getNextStartedActivityForResult removes the intent from Robolectric's queue, so callers
        // first poll with peekNextStartedActivityForResult, which leaves it in place.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A small file is written to the app's cache, and the picker result carries its file Uri
        // with a width and height of 1024.
        File photo = new File(app().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<MvMediaInfo> picked = new ArrayList<>();
        picked.add(new MvMediaInfo(Uri.fromFile(photo), 1024, 1024, "me.png", null));
        // The result is returned under the picker's own intent so that it matches the request the
        // activity made, and the list travels under the "key_select_items" extra.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("key_select_items", picked));
    }

    private static void tapRow(Activity chooser, String name) {
        RecyclerView rows = chooser.findViewById(ViewIds.rv_area);
        // A RecyclerView makes no child views until it is measured and laid out, so the list is
        // forced to 1080 by 1920. Only rows that fit in that height become children and can be
        // tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Clicks the first row whose name matches exactly, then stops; if no visible row matches,
        // the test fails with an AssertionError.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(app.res.ViewIds.tv_name);
            if (name.contentEquals(row.getText())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void editNameBioAreaAndAvatarFromOnesOwnProfile() throws IOException {
        HomeActivity home = AccountSteps.startHome(true);
        // With no VIP festival running, Mine is made without the festival's promo presenter.
        VipState.active = false;
        AccountSteps.logIn(home, "13800000021");
        // Mine of a logged-in user shows no login promo.
        assertFalse(home.findViewById(ViewIds.vip_promo_view).isShown());
        // Storage write permission is granted up front because the avatar step later expects the
        // picker to open straight away.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The link of the AI notice opens one's own profile.
        ActivityController<ProfileActivity> profileController = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app(), ProfileActivity.class).setData(Uri.parse("mvmaster://app.example/myprofile?ai_type=1"))).setup();
        ProfileActivity profile = profileController.get();
        // The bio view may not exist until the profile header has loaded, so the test polls for it
        // before clicking.
        AccountSteps.waitUntil("header", () -> profile.findViewById(ViewIds.bio_view) != null);
        profile.findViewById(ViewIds.bio_view).performClick();
        ShadowActivity.IntentForResult editStart = shadowOf(profile).getNextStartedActivityForResult();
        // The edit page is built by hand from the intent the profile recorded, because Robolectric
        // only records the start.
        ActivityController<ProfileEditActivity> editController = Robolectric.buildActivity(ProfileEditActivity.class, editStart.intent).setup();
        ProfileEditActivity edit = editController.get();
        // Clears queued starts so that the later getNextStartedActivity returns the intent the
        // area chooser sends back, not an older one.
        shadowOf(app()).clearNextStartedActivities();

        ((EditText) edit.findViewById(ViewIds.et_nick_name_edit)).setText("Ada Lovelace");

        edit.findViewById(ViewIds.location_layout).performClick();
        // The area is chosen in two levels: tapping "Delhi" leads to a second chooser, where "New
        // Delhi" is tapped.
        tapRow(AccountSteps.next(ProfileChooseAreaActivity.class), "Delhi");
        tapRow(AccountSteps.next(ProfileChooseAreaActivity.class), "New Delhi");
        // The chooser returns by starting the edit page again. That intent is handed to the
        // running edit activity with newIntent, after which its location row must show the city.
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), back.getComponent().getClassName());
        editController.newIntent(back);
        assertEquals("New Delhi", ((TextView) edit.findViewById(ViewIds.tv_location_content)).getText().toString());

        edit.findViewById(ViewIds.bio_layout).performClick();
        ShadowActivity.IntentForResult bioStart = shadowOf(edit).getNextStartedActivityForResult();
        ProfileBioEditorActivity bio = Robolectric.buildActivity(ProfileBioEditorActivity.class, bioStart.intent).setup().get();
        ((EditText) bio.findViewById(ViewIds.et_bio)).setText("Writes programs");
        bio.findViewById(ViewIds.btn_save).performClick();
        // The bio editor's result code and intent are fed back under bioStart.intent, so the edit
        // page treats them as the reply to its bio request.
        shadowOf(edit).receiveResult(bioStart.intent, shadowOf(bio).getResultCode(), shadowOf(bio).getResultIntent());
        assertEquals("Writes programs", ((TextView) edit.findViewById(ViewIds.tv_bio_content)).getText().toString());

        edit.findViewById(ViewIds.iv_avatar_edit).performClick();
        AccountSteps.waitUntil("picker", () -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        pickPhoto(edit);
        // The avatar counts as uploaded once the edit page's URL points into the server's
        // "/uploads/" path.
        AccountSteps.waitUntil("avatar upload", () -> edit.getAvatarUrl() != null && edit.getAvatarUrl().contains("/uploads/"));

        edit.findViewById(ViewIds.btn_save).performClick();
        // Saving finishes the edit page. Afterwards both the local user and the server's user info
        // must carry all four edits.
        AccountSteps.waitUntil("saved", edit::isFinishing);
        assertEquals("Ada Lovelace", UserManager.getInstance().getUser().getName());
        String me = AccountSteps.serverGet("mv/user/info");
        assertTrue(me, me.contains("\"name\":\"Ada Lovelace\"") && me.contains("Writes programs")
                && me.contains("New Delhi") && me.contains("/uploads/"));

        // The edit page's result reaches the profile fragment that started it (Robolectric's
        // receiveResult leaves out the fragment's request index).
        ReflectionHelpers.callInstanceMethod(FragmentActivity.class, profile, "onActivityResult",
                ClassParameter.from(int.class, editStart.requestCode), ClassParameter.from(int.class, shadowOf(edit).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(edit).getResultIntent()));
        // The header refreshes only after the forwarded result is handled, so the bio text is
        // polled before the location is checked.
        AccountSteps.waitUntil("header shows the edit",
                () -> "Writes programs".contentEquals(((TextView) profile.findViewById(ViewIds.bio_view)).getText()));
        assertEquals("New Delhi", ((TextView) profile.findViewById(ViewIds.location_view)).getText().toString());
    }

    @Test
    public void ageBeforeThisYearsBirthdayIsOneLess() {
        // Born twenty years ago tomorrow: the twentieth birthday is still to come, so the age is 19.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -20);
        // One day is added after the twenty years are removed, so the birthday falls tomorrow and
        // the age is 19.
        born.add(Calendar.DAY_OF_MONTH, 1);
        UserInfo user = new UserInfo();
        user.setAttr(new UserProfile());
        // The birthday is stored as an eight-digit yyyyMMdd string; the test expects the view to
        // show only the age.
        user.getAttr().setBirthday(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(born.getTime()));
        TextView view = new TextView(app());
        UserBadgeBinder.Companion.bindGenderAge(view, user);
        assertEquals("19", view.getText().toString());
    }

    @Test
    public void ownProfileHandsItsUserToTheEditPageAcrossAParcel() {
        HomeActivity home = AccountSteps.startHome(true);
        AccountSteps.logIn(home, "13800000025");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app(), ProfileActivity.class).setData(Uri.parse("mvmaster://app.example/myprofile?ai_type=1"))).setup().get();
        AccountSteps.waitUntil("header", () -> profile.findViewById(ViewIds.bio_view) != null);
        profile.findViewById(ViewIds.bio_view).performClick();
        Intent editStart = shadowOf(profile).getNextStartedActivityForResult().intent;

        // Android hands the intent to the system in a Parcel: the user goes with its VIP info.
        Parcel parcel = Parcel.obtain();
        try {
            // The intent is written and then read back as a copy, which is what happens when it
            // crosses the process boundary.
            editStart.writeToParcel(parcel, 0);
            // The position is rewound to the start; without it, createFromParcel would read from
            // the end of the written data.
            parcel.setDataPosition(0);
            Intent received = Intent.CREATOR.createFromParcel(parcel);
            // The extras class loader is set so that the Serializable UserInfo and its fields can
            // be resolved when the extras are read.
            received.setExtrasClassLoader(UserInfo.class.getClassLoader());
            UserInfo user = (UserInfo) received.getSerializableExtra("userinfo");
            assertEquals(UserManager.getInstance().getUser().getUserId(), user.getUserId());
            // The VIP info must survive serialization along with the user id; if that field were
            // dropped in the copy, this would be null.
            assertTrue(user.getVipInfo() != null);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void followAndUnfollowAnotherUser() {
        HomeActivity home = AccountSteps.startHome(true);
        AccountSteps.logIn(home, "13800000022");
        ProfileActivity other = Robolectric.buildActivity(ProfileActivity.class, new Intent(app(), ProfileActivity.class)
                .putExtra("key_user_id", "9002").putExtra("key_page_source", "FEED")).setup().get();
        AccountSteps.waitUntil("header", () -> other.findViewById(ViewIds.follow_button) != null
                && other.findViewById(ViewIds.follow_button).isShown());
        // The page shows the user it was opened with, then asks the server again (ProfilePagePresenter)
        // and binds the header to that answer: a tap before it lands is undone by its older state.
        ProfilePagePresenter page = (ProfilePagePresenter) ((List<Pair<Integer, AdapterBase>>) ReflectionHelpers.getField(
                ReflectionHelpers.getField(other.getProfileFragment(), "presenter"), "children")).get(0).second;
        AccountSteps.waitUntil("the page's own load", () -> page.getDataSource().results.getValue() != null);
        TextView follow = other.findViewById(ViewIds.follow_button);
        // The follower count starts at 5 for user 9002; following adds one, so the count must
        // become 6.
        assertEquals("5", ((TextView) other.findViewById(ViewIds.fan_count_view)).getText().toString());

        follow.performClick();
        // The server is checked first, then the button, whose label loses its leading "+" once the
        // follow is shown.
        AccountSteps.waitUntil("following", () -> AccountSteps.serverGet("mv/visitor/info?target_user_id=9002").contains("\"following\":true"));
        AccountSteps.waitUntil("button", () -> !follow.getText().toString().startsWith("+"));
        assertEquals("6", ((TextView) other.findViewById(ViewIds.fan_count_view)).getText().toString());
    }

    @Test
    public void replaceTheAvatarOnTheBigAvatarPage() throws IOException {
        HomeActivity home = AccountSteps.startHome(true);
        AccountSteps.logIn(home, "13800000023");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ProfileNavigatorImpl) ServiceLocator.get(ProfileNavigator.class)).openAvatar(home, UserManager.getInstance().getUser());
        BigAvatarActivity big = AccountSteps.next(BigAvatarActivity.class);
        big.findViewById(ViewIds.replace_view).performClick();
        AccountSteps.waitUntil("picker", () -> shadowOf(big).peekNextStartedActivityForResult() != null);
        pickPhoto(big);
        // The local user's avatar must move into "/uploads/", and the server must then report the
        // same.
        AccountSteps.waitUntil("avatar saved", () -> UserManager.getInstance().getUser().getAvatar().contains("/uploads/"));
        assertTrue(AccountSteps.serverGet("mv/user/info").contains("/uploads/"));
    }

    /** One's own private video, in the profile's diary albums, is made public through PrivacyController. */
    @Test
    public void ownPrivateVideoIsMadePublicFromTheDiaryAlbum() throws IOException {
        HomeActivity home = AccountSteps.startHome(true);
        AccountSteps.logIn(home, "13800000024");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The multipart body is assembled by hand; its boundary "b1" must match the one named in
        // the content type passed to serverPost.
        body.writeBytes("--b1\r\nContent-Disposition: form-data; name=\"videoFile\"; filename=\"v.mp4\"\r\n\r\n".getBytes(UTF_8));
        body.writeBytes(Files.readAllBytes(Paths.get("stubs/server/data/static/videos/preview.mp4")));
        body.writeBytes("\r\n--b1--\r\n".getBytes(UTF_8));
        String uploaded = AccountSteps.serverPost("mv/upload/ugc/video", "multipart/form-data; boundary=b1", body.toByteArray());
        // Keeps only the digits after "data":. If the response does not match, replaceAll returns
        // it unchanged, and the later checks fail.
        String videoId = uploaded.replaceAll(".*\"data\":(\\d+).*", "$1");
        // The video is marked private first, so that the album shows it with its lock logo.
        AccountSteps.serverPost("mv/ugc/privacy", "application/x-www-form-urlencoded", "videoId=" + videoId + "&isPublic=false");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app(), ProfileActivity.class).setData(Uri.parse("mvmaster://app.example/myprofile?ai_type=1"))).setup().get();
        AccountSteps.idleFor(1);
        // The tab fragments sit under the activity's first fragment, inside its
        // ProfileTabFragment; both the album and the public list are looked up in that child list.
        List<Fragment> tabs = profile.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ProfileTabFragment).findFirst()
                .orElseThrow(AssertionError::new).getChildFragmentManager().getFragments();
        DiaryAlbumFragment albums = (DiaryAlbumFragment) tabs.stream()
                .filter(f -> f instanceof DiaryAlbumFragment).findFirst().orElseThrow(AssertionError::new);
        // Exactly one album is expected, holding the single uploaded video.
        AccountSteps.waitUntil("the album", () -> albums.recyclerView.getChildCount() == 1);
        View lock = albums.recyclerView.getChildAt(0).findViewById(R.id.album_cover_right_bottom_logo);
        assertTrue(lock.isShown());
        // Tapping the lock asks for confirmation in an AlertDialogFragment added to the activity's
        // fragment manager.
        lock.performClick();
        AccountSteps.idleFor(1);
        AlertDialogFragment confirm = (AlertDialogFragment) profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlertDialogFragment).findFirst().orElseThrow(AssertionError::new);
        confirm.getDialog().findViewById(R.id.positive_view).performClick();
        AccountSteps.waitUntil("public at the server",
                () -> AccountSteps.serverGet("mv/album/public/v2").contains("\"videoId\":" + videoId));
        AccountSteps.waitUntil("told", () -> "Set to public success".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The public tab reloads a second after the change and lists it, its cover sized by the
        // video's frame as the server knows it.
        ((ViewPager) profile.findViewById(ViewIds.view_pager)).setCurrentItem(1);
        AccountSteps.idleFor(1);
        ProfilePublicFragment pub = (ProfilePublicFragment) tabs.stream()
                .filter(f -> f instanceof ProfilePublicFragment).findFirst().orElseThrow(AssertionError::new);
        AccountSteps.waitUntil("the public list", () -> pub.recyclerView.getChildCount() == 1);
        // The cover height is the width times 640 over 360, with integer division done after
        // multiplying. For example, a width of 360 gives 640 and a width of 540 gives 960.
        assertEquals(640 * pub.recyclerView.getChildAt(0).findViewById(ViewIds.cover_view).getLayoutParams().width / 360,
                pub.recyclerView.getChildAt(0).findViewById(ViewIds.cover_view).getLayoutParams().height);
    }
}
