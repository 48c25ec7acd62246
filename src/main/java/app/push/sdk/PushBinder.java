/*
 * An Android Binder subclass whose attachService wraps the given PushSdkService in a
 * WeakReference.
 */
package app.push.sdk;

import android.os.Binder;

import com.velbeno.gifshow.push.PushSdkService;

import java.lang.ref.WeakReference;

public class PushBinder extends Binder {

    public void attachService(PushSdkService service) {
        new WeakReference<>(service);
    }
}
