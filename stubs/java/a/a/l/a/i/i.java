// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// The network configuration: route settings, a time value, the common params and the environment.
package a.a.l.a.i;

import a.a.l.a.n.m;

public interface i {
    f b();

    long a();

    g d();

    m c();
}
