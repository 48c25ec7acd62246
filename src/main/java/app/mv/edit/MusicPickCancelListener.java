/*
 * On cancel of the dialog it is attached to, resumes playback through the host panel's edit
 * callback.
 */
package app.mv.edit;

import android.content.DialogInterface;

public class MusicPickCancelListener implements DialogInterface.OnCancelListener {
    public final MvEditPanel host;

    public MusicPickCancelListener(MvEditPanel host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.editCallback.resumePlayback();
    }
}
