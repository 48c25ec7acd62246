package app.share.api;

import app.share.model.ShareRequestBase;
import androidx.fragment.app.FragmentActivity;

/**
 * A share target. The three arguments of canShare match the fields of the same names on
 * ShareRequest.
 */
public interface ShareChannel {

    void share(FragmentActivity dialogContext, ShareRequestBase shareRequest, ShareCallback shareCallback);

    boolean isInstalled();

    boolean canShare(int shareType, boolean throughSystemShare, boolean onlyClientShare);

}
