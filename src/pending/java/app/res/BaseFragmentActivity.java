package app.res;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Activity whose whole content is one fragment. createFragment runs on every onCreate, so a
 * subclass may read its intent there.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

  public abstract Fragment createFragment();

  public int getContainerId() {
    return android.R.id.content;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportFragmentManager().beginTransaction().replace(getContainerId(), createFragment()).commit();
  }
}
