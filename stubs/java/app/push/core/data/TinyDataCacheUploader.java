package app.push.core.data;

import java.util.List;

import app.push.client.base.logger.Logger;
import app.push.core.TinyDataItem;
import app.push.core.TinyDataUploader;

/**
 * Stand-in for the MiPush SDK's tiny-data uploader (not served). There is no MiPush server here,
 * so a group is logged instead of sent.
 */
public class TinyDataCacheUploader implements TinyDataUploader {
    public void upload(List<TinyDataItem> items, String pkgName, String sourcePackage) {
        Logger.log("tiny data of " + pkgName + " from " + sourcePackage + ": " + items.size() + " items");
    }
}
