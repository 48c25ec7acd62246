package unnamed;

import com.kwai.mv.profile.edit.ProfileEditActivity;

import androidx.lifecycle.Observer;

/**
 * Kind 0 updates the birthday and kind 1 the bio text. The value is cast to String, and a
 * null value passes the cast.
 */
public final class ProfileLiveDataObserver<T> implements Observer {
  public final int kind;
  public final Object target;

  public ProfileLiveDataObserver(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object value) {
    int i = this.kind;
    if (i == 0) {
      ProfileEditActivity.updateBirthday((ProfileEditActivity) this.target, (String) value);
    } else if (i == 1) {
      ProfileEditActivity.getBioTextView((ProfileEditActivity) this.target).setText((String) value);
    } else {
      throw null;
    }
  }
}
