/*
 * Click handler for the export-size settings screen. Kind 0 selects option 1 and logs size high,
 * kind 1 selects option 2 and logs size low, and kind 2 only closes the screen. Both selecting
 * kinds call finish before logging the ChangeExportSize click.
 */
package unnamed;

import app.log.Analytics;

import android.view.View;

import com.kwai.mv.settings.exportsize.ExportSizeActivity;

import java.util.Collections;
import java.util.Map;

public final class ExportSizeChangeListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ExportSizeChangeListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    if (i == 0) {
      ((ExportSizeActivity) this.target).updateSelectView(1);
      ((ExportSizeActivity) this.target).finish();
      // singletonMap builds an immutable one-pair map and never returns null, so the Kotlin
      // not-null check that follows always passes.
      Map singletonMap = Collections.singletonMap("size", "high");
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
      Analytics.logClick("ChangeExportSize", singletonMap);
    } else if (i == 1) {
      ((ExportSizeActivity) this.target).updateSelectView(2);
      ((ExportSizeActivity) this.target).finish();
      Map singletonMap = Collections.singletonMap("size", "low");
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
      Analytics.logClick("ChangeExportSize", singletonMap);
    } else if (i == 2) {
      ((ExportSizeActivity) this.target).finish();
    } else {
      throw null;
    }
  }
}
