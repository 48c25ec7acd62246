package app.share.api;

import app.share.model.ShareImage;

import java.io.File;
import java.util.Map;

/**
 * The share configuration handed to ShareManager.init: turns a share image into a local file.
 */
public interface ShareTag {
    File resolveFile(ShareImage image, Map<String, Object> extras);

    boolean isCacheEnabled();
}
