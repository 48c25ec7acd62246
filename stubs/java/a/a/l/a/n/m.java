// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// An environment: its request params, its hosts and three switches.
package a.a.l.a.n;

import java.util.List;

public interface m {
    k c();

    List<String> d();

    boolean e();

    String b();

    boolean a();
}
