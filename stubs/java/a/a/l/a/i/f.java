// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// Route settings; the app keeps the defaults, so this has no members.
package a.a.l.a.i;

public class f {
}
