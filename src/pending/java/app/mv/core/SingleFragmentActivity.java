package app.mv.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.res.BaseActivity;

/**
 * Activity with its own layout that hosts one fragment in the container getContainerId names. A
 * fragment restored there after recreation is kept.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

  public abstract Fragment createFragment();

  public abstract int getLayoutId();

  public abstract int getContainerId();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    if (getSupportFragmentManager().findFragmentById(getContainerId()) == null) {
      getSupportFragmentManager().beginTransaction().add(getContainerId(), createFragment()).commit();
    }
  }
}
