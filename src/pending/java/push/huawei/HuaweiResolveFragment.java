package push.huawei;

import app.push.sdk.PushManager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;
import com.velbeno.gifshow.push.huawei.HuaweiPushManager;

public class HuaweiResolveFragment extends Fragment {

  /**
   * Only request code 579 with RESULT_OK is handled.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 579 && resultCode == Activity.RESULT_OK) {
      // A missing extra reads as 0 and is treated as success.
      int intentResultCode = data.getIntExtra("intent.extra.RESULT", 0);
      if (intentResultCode == 0) {
        HuaweiApiClient client = HuaweiPushManager.sClient;
        // Skips connect while a connection is in progress or already up, so it is not started
        // twice.
        if (client != null && !client.isConnecting() && !client.isConnected()) {
          client.connect();
        }
      } else {
        if (PushManager.getInstance().isDebug()) {
          Log.i("push", "huawei push resolve connect error result: " + intentResultCode);
        }
      }
    }
  }
}
