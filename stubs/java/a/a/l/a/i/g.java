// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// The common params sent with each request: product, keys, device, user and channel.
package a.a.l.a.i;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface g {
    Context getContext();

    String a();

    boolean b();

    String c();

    String d();

    String e();

    String f();

    String g();

    String h();

    String i();

    boolean j();

    Intent a(Context context, Uri uri, boolean flag, boolean extraFlag);
}
