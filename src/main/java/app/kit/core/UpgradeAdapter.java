/*
 * Backs a list of SDK upgrades with BaseAdapter. Each position maps straight to an entry in the
 * list, and the position also serves as the row id. getView reuses a recycled row or inflates a
 * new one, then fills the row's two text views from that entry.
 */
package app.kit.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kwai.middleware.azeroth.upgrade.SdkUpgradeInfo;

import java.util.List;

import app.kit.ResLayouts;
import app.res.StringRes;
import app.res.ViewIds;

/**
 * Rows of the SDK upgrade dialog: name and version of each SDK, and whether its upgrade is forced
 * (it may not be ignored) or only recommended.
 */
public class UpgradeAdapter extends BaseAdapter {

    public final Context context;
    public final List<SdkUpgradeInfo> upgradeInfos;

    public UpgradeAdapter(Context context, List<SdkUpgradeInfo> upgradeInfos) {
        this.context = context;
        this.upgradeInfos = upgradeInfos;
    }

    @Override
    public int getCount() {
        return upgradeInfos.size();
    }

    @Override
    public SdkUpgradeInfo getItem(int position) {
        return upgradeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the right layout, so only a missing row is inflated.
        if (convertView == null) {
            // The parent is given here so its layout params apply, but attachToRoot is false
            // because the list adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(ResLayouts.item_azeroth_sdk_upgrade, parent, false);
        }
        SdkUpgradeInfo info = getItem(position);
        TextView infoView = convertView.findViewById(ViewIds.item_azeroth_tv_upgrade_info);
        TextView alertView = convertView.findViewById(ViewIds.item_azeroth_tv_upgrade_alert);
        // The SDK name and the version fill the format string's arguments in that order.
        infoView.setText(context.getString(StringRes.azeroth_upgrade_info, info.mSdkName, info.mSdkVersion));
        // An upgrade that may be ignored is labelled recommended; any other upgrade is labelled
        // forced.
        alertView.setText(info.mIsIgnore ? StringRes.azeroth_upgrade_recommended : StringRes.azeroth_upgrade_forced);
        return convertView;
    }
}
