/*
 * When its dialog is cancelled, asks the host panel's edit callback to resume playback.
 */
package app.mv.edit;

import android.content.DialogInterface;

public class MusicDialogCancelListener implements DialogInterface.OnCancelListener {
    public final MvEditPanel host;

    public MusicDialogCancelListener(MvEditPanel host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.editCallback.resumePlayback();
    }
}
