/*
 * Click handler for the profile edit activity. Each kind opens one editor and mostly logs the
 * click. Kinds 0 and 1 open area selection, 2 and 3 open the bio editor for a result, 4 clears the
 * nickname field, and 5 opens media selection for a new avatar. Kind 6 shows the gender dialog,
 * and 7 and 8 show the birthday picker. Paired kinds run identical code, so two views can share
 * one action.
 */
package unnamed;

import app.log.Analytics;
import app.mv.launch.MvLauncher;
import app.profile.edit.ProfileEditViewModel;
import app.zao.model.MvMediaInfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kwai.mv.profile.area.ProfileChooseAreaActivity;
import com.kwai.mv.profile.bio.ProfileBioEditorActivity;
import com.kwai.mv.profile.edit.ProfileEditActivity;

import java.util.ArrayList;

public final class ProfileEditClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ProfileEditClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    MvMediaInfo mvMediaInfo;
    switch (this.kind) {
      case 0:
        ((ProfileEditActivity) this.target).startActivity(new Intent((ProfileEditActivity) this.target, ProfileChooseAreaActivity.class));
        Analytics.logClick("ProfileEditPosition", null);
        return;
      case 1:
        ((ProfileEditActivity) this.target).startActivity(new Intent((ProfileEditActivity) this.target, ProfileChooseAreaActivity.class));
        Analytics.logClick("ProfileEditPosition", null);
        return;
      case 2:
        {
          Activity activity = (ProfileEditActivity) this.target;
          ProfileEditActivity.Companion.bioRequestCode();
          Class<ProfileBioEditorActivity> editorClass = ProfileBioEditorActivity.class;
          // The bio is the view model LiveData's current value and can be null. It goes to the
          // editor under key_bio.
          String bio = ((ProfileEditViewModel) ((ProfileEditActivity) this.target).viewModel).getBio().getValue();
          // 256 is the request code the bio result comes back with.
          activity.startActivityForResult(new Intent(activity, editorClass).putExtra("key_bio", bio), 256);
          Analytics.logClick("ProfileEditIntroduction", null);
          return;
        }
      case 3:
        {
          Activity activity = (ProfileEditActivity) this.target;
          ProfileEditActivity.Companion.bioRequestCode();
          Class<ProfileBioEditorActivity> editorClass = ProfileBioEditorActivity.class;
          String bio = ((ProfileEditViewModel) ((ProfileEditActivity) this.target).viewModel).getBio().getValue();
          activity.startActivityForResult(new Intent(activity, editorClass).putExtra("key_bio", bio), 256);
          Analytics.logClick("ProfileEditIntroduction", null);
          return;
        }
      case 4:
        // Kind 4 sets the field to an empty string and logs no click.
        ProfileEditActivity.getNicknameEditText((ProfileEditActivity) this.target).setText("");
        return;
      case 5:
        // This kind logs before opening the selector, while the others log after starting their
        // screen.
        Analytics.logClick("ProfileEditReplaceAvatar", null);
        // The list given to the selector holds one MvMediaInfo with width and height both set to
        // 1024.
        ArrayList arrayList = new ArrayList(1);
        mvMediaInfo = new MvMediaInfo();
        mvMediaInfo.width = 1024;
        mvMediaInfo.height = 1024;
        arrayList.add(mvMediaInfo);
        MvLauncher.Launcher launcher = MvLauncher.Launcher;
        ProfileEditActivity profileEditActivity = (ProfileEditActivity) this.target;
        ProfileEditActivity.Companion.avatarRequestCode();
        // The avatar selection result returns to the activity with request code 51.
        launcher.startSelectForResult(profileEditActivity, 51, arrayList, 0, true, null, null);
        return;
      case 6:
        ProfileEditActivity.showGenderDialog((ProfileEditActivity) this.target);
        Analytics.logClick("ProfileEditGender", null);
        return;
      case 7:
        ProfileEditActivity.showBirthdayPicker((ProfileEditActivity) this.target);
        Analytics.logClick("ProfileEditBirthday", null);
        return;
      case 8:
        ProfileEditActivity.showBirthdayPicker((ProfileEditActivity) this.target);
        Analytics.logClick("ProfileEditBirthday", null);
        return;
      default:
        throw null;
    }
  }
}
