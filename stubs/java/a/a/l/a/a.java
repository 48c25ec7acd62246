// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// Its entry point: keeps the network configuration the app hands it at startup.
package a.a.l.a;

import a.a.l.a.i.i;

public class a {
    private static final a INSTANCE = new a();

    public i config;

    public static a h() {
        return INSTANCE;
    }

    public void a(i config) {
        this.config = config;
    }
}
