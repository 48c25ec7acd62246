package net.zennora;

import app.sdk.core.SdkEnv;
import app.sdk.core.util.common.AppUtils;
import app.common.Logger;
import app.common.PermissionChecker;
import app.device.info.DeviceInfoCollector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a JSON array of nearby Wi-Fi access points with numbered field keys "0" to "10", then
 * appends an "udid" object and an "imei" object.
 */
public class WifiInfoCollector {

    public Context context=null;
    
    public static WifiInfoCollector instance = null;

    public WifiInfoCollector(Context ctx) {
        this.context = ctx;
    }


    /**
     * Returns null when any of the three network permissions is missing or the lookup throws, so
     * callers must handle null.
     */
    public CurrentWifiInfo getWifiInfo() {
        try {
            if (!PermissionChecker.hasPermissions(context, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE})) {
                Logger.log("getWifiInfo null");
                return null;
            }
            return  AppUtils.getWifiInfo(context);
        } catch (Throwable e) {
            Logger.log(e);
        }
        return null;
    }

    /**
     * Adds one object per scan result, then the two identifier objects. If the scan list is null
     * or empty, it returns early and no identifier objects are added. If cur_wifi is null, every
     * entry gets "2" set to "0".
     */
    public void addScanResults(CurrentWifiInfo cur_wifi, JSONArray jsonArray) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            
            String current_time = SdkEnv.Device.getCurrentTime();

            List<ScanResult> sr = wifiManager.getScanResults();
            String curSsid = null;
            if (cur_wifi != null) {
            	// The match below compares BSSIDs, so quotes are stripped to make this value equal
            	// the scan result's raw BSSID.
            	curSsid = cur_wifi.bssid;
            }
            if (curSsid != null) {
            	curSsid = curSsid.replace("\"", "");
            }
            if (sr == null || sr.size() == 0) {
                return;
            }
            int count = sr.size();
            for (int i = 0; i < count; i++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // "2" marks whether the entry is the currently connected network
                    if (TextUtils.isEmpty(curSsid)) {
                        jsonObject.put("2", "0");
                    } else {
                        // Only the matching entry gets the live connection fields from cur_wifi.
                        // The continue skips the generic fill below, so this entry is added only
                        // once.
                        if (sr.get(i).BSSID.equals(curSsid)) {
                            jsonObject.put("0", sr.get(i).SSID);
                            jsonObject.put("1", sr.get(i).BSSID);
                            jsonObject.put("2", "1");
                            jsonObject.put("3", current_time);
                            jsonObject.put("4", Integer.toString(cur_wifi.txRate));
                            jsonObject.put("5", cur_wifi.rxRate);
                            jsonObject.put("6", cur_wifi.netId);
                            jsonObject.put("7", Integer.toString(cur_wifi.level));
                            jsonObject.put("8", Integer.toString(cur_wifi.ip));
                            jsonObject.put("9",Integer.toString(cur_wifi.frequency));
                            jsonObject.put("10", cur_wifi.speed);
                            jsonArray.put(jsonObject);
                            continue;
                        }
                        jsonObject.put("2", "0");
                    }
                    jsonObject.put("0", sr.get(i).SSID);
                    jsonObject.put("1", sr.get(i).BSSID);
                    jsonObject.put("3", current_time);
                    jsonObject.put("4",  "KWE_N");
                    jsonObject.put("5",  "KWE_N");
                    jsonObject.put("6",  "KWE_N");
                    // Stores -96 minus the scan level, so a level of -60 gives "-36".
                    jsonObject.put("7", Integer.toString(-96 - sr.get(i).level));
                    jsonObject.put("8",  "KWE_N");
                    jsonObject.put("9",  Integer.toString(sr.get(i).frequency));
                    jsonObject.put("10",  "KWE_N");
                    jsonArray.put(jsonObject);
                } catch (Throwable e) {
                }
            }
            try {
            	jsonArray.put(new JSONObject().put("udid", PermissionChecker.encrypt(DeviceInfoCollector.getAndroidId(context))));
            	jsonArray.put(new JSONObject().put("imei", PermissionChecker.encrypt(SdkEnv.Device.getImei(context))));
            } catch (Throwable e) {
                Logger.log(e);
            }
        } catch (Throwable localThrowable) {
            Logger.log(localThrowable);
        }
    }


    /**
     * Always returns an array, which is empty when permissions are missing or anything throws.
     */
    public JSONArray getWifiListInfos(CurrentWifiInfo cur_wifi) {
        JSONArray jsonArray = new JSONArray();
        try {

            if (!PermissionChecker.hasPermissions(this.context, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE})) {
                Logger.log("getWifiListInfos null");
                return jsonArray;
            }

            boolean enable = false;
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(),0x00000200);
            int targetSdkVersion = pkgInfo.applicationInfo.targetSdkVersion;
            // Below target SDK 23, scan results are read without a location permission check. From
            // 23 on, fine or coarse location is required first.
            if (targetSdkVersion < 23) {
                enable = true;
            } else if (PermissionChecker.hasLocationPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
                enable = true;
            }
            if (enable) {
                addScanResults(cur_wifi, jsonArray);
            } else {
                Logger.log("getWifiListInfos null2");
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
        return jsonArray;
    }
}
