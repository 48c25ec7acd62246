// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// The configuration's defaults for the members an app does not set itself.
package a.a.l.a.i;

public final class h {
    public static f a(i config) {
        return new f();
    }

    public static long b(i config) {
        return 0L;
    }
}
