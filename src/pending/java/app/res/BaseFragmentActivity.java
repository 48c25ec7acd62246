package app.res;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Activity whose content is one fragment. createFragment runs in onCreate, so a subclass may read
 * its intent there; the fragment is put into getContainerId() once onCreate has finished (the
 * subclass may set its own layout there), and not at all when the activity finishes in onCreate.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

  public Fragment fragment;

  public abstract Fragment createFragment();

  public int getContainerId() {
    return android.R.id.content;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fragment = createFragment();
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getSupportFragmentManager().beginTransaction().replace(getContainerId(), fragment).commitNow();
  }
}
