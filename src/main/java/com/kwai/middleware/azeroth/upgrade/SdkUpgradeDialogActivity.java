/*
 * Shows a screen that lists SDK upgrades. start serializes the list to JSON in an intent extra and
 * launches this activity from the application context. onCreate parses the list back, falls back
 * to an empty list, and binds it to an UpgradeAdapter. The back key does nothing; the "known"
 * button closes the screen, and it is shown only when every entry may be ignored.
 */
package com.kwai.middleware.azeroth.upgrade;

import app.kit.ResLayouts;
import app.kit.core.UpgradeAdapter;
import app.res.ViewIds;
import app.ui.adapter.JsonUtils;
import sharekit.ShareKit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SdkUpgradeDialogActivity extends Activity {

  public List<SdkUpgradeInfo> upgradeInfos;
  public TextView knownTextView;
  public ListView upgradeListView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResLayouts.act_dialog_azeroth_sdk_upgrade);

    Bundle intentExtras = getIntent().getExtras();
    if (intentExtras != null) {
      // The key defaults to ""; a null result here is replaced by an empty list below.
      upgradeInfos = (List<SdkUpgradeInfo>) JsonUtils.serializer.fromJson(
          intentExtras.getString("ARG_UPGRADE_INFO_LIST", ""), new TypeToken<List<SdkUpgradeInfo>>() {}.getType());
    }
    if (upgradeInfos == null) {
      upgradeInfos = new ArrayList<>();
    }

    knownTextView = findViewById(ViewIds.azeroth_tv_known);
    // Calls the superclass back handling directly, because this class overrides onBackPressed to
    // do nothing; the button closes the screen while the back key does not.
    knownTextView.setOnClickListener(v -> super.onBackPressed());
    // the button is hidden while any upgrade may not be ignored
    boolean hasUnignoredUpgrade = false;
    if (upgradeInfos != null) {
      for (SdkUpgradeInfo info : upgradeInfos) {
        if (!info.mIsIgnore) {
          hasUnignoredUpgrade = true;
          break;
        }
      }
    }
    // E.g. entries with ignore flags [true, false] hide the button; an empty list shows it.
    knownTextView.setVisibility(
        hasUnignoredUpgrade ? View.GONE : View.VISIBLE);

    upgradeListView = findViewById(ViewIds.azeroth_lv_upgrade_info);
    UpgradeAdapter adapter = new UpgradeAdapter(this, upgradeInfos);
    upgradeListView.setAdapter(adapter);
  }

  @Override
  public void onBackPressed() {
    // do nothing by default
  }

  public static void start(List<SdkUpgradeInfo> upgradeInfos) {
    Context appContext = ShareKit.ShareKitGlobal.appEnvironment.appContext;

    Intent intent = new Intent(appContext, SdkUpgradeDialogActivity.class);
    // The flag is needed because the activity is started from the application context, not from an
    // activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("ARG_UPGRADE_INFO_LIST",
        JsonUtils.serializer.toJson(upgradeInfos));
    appContext.startActivity(intent);
  }
}
