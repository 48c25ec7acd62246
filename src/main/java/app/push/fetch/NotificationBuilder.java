/*
 * Turns one PushData into a built Notification and emits it through an Observable. Nothing is
 * posted or stored here.
 */
package app.push.fetch;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import io.reactivex.Observable;

/**
 * The notification of one push on the app's push channel: its title and body; a tap opens its uri,
 * or the app when it has none. highPriority makes it a heads-up notification.
 */
public class NotificationBuilder {
    public final PushData pushData;
    public final Context context;
    public final boolean highPriority;

    public NotificationBuilder(PushData pushData, Context context, boolean highPriority) {
        this.pushData = pushData;
        this.context = context;
        this.highPriority = highPriority;
    }

    public Observable<Notification> buildNotification() {
        // A uri intent is limited to this package, so only the app's own activities can resolve
        // it.
        Intent intent = TextUtils.isEmpty(pushData.uri)
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(pushData.uri)).setPackage(context.getPackageName());
        // The launch intent is null when the package has no launcher activity. An empty intent
        // then keeps the PendingIntent call supplied.
        if (intent == null) {
            intent = new Intent();
        }
        // Android 12 and later require a mutability flag. With request code 0, pushes with equal
        // intents share and update one PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // From Android 8 on, heads-up display comes from the channel's importance; setPriority
        // governs it on older versions.
        Notification notification = new NotificationCompat.Builder(context, "default_push_sdk_notify_channel")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(pushData.title)
                .setContentText(pushData.body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(highPriority ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .build();
        // The notification is built at call time, and subscribing only re-emits it.
        return Observable.just(notification);
    }
}
