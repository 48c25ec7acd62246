/*
 * Turns a dialog's dismissal into an export cancellation: whenever the dialog closes, the held
 * callback gets onCancelled, unless it is null.
 */
package app.mv.export;

import android.content.DialogInterface;

public final class CancelOnDismissListener implements DialogInterface.OnDismissListener {
  private final VideoExporter.ExportCallback callback;

  public CancelOnDismissListener(VideoExporter.ExportCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    if (callback != null) {
      callback.onCancelled();
    }
  }
}
