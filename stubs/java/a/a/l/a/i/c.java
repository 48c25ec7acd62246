// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// Base of the app's common params; b() is false unless the app says otherwise.
package a.a.l.a.i;

public abstract class c implements g {
    @Override
    public boolean b() {
        return false;
    }
}
