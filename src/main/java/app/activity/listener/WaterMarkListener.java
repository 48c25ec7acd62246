/*
 * Keeps the edit activity for watermark callbacks and overrides nothing itself.
 */
package app.activity.listener;

import com.kwai.mv.activity.MvEditActivity;
import com.kwai.mv.edit.watermark.WaterMarkHelper;

public class WaterMarkListener implements WaterMarkHelper.WaterMarkCallback {
   public final MvEditActivity activity;

   public WaterMarkListener(MvEditActivity activity) {
      this.activity = activity;
   }
}
