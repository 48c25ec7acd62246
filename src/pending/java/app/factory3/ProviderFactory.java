package app.factory3;

/**
 * Each call to a() builds a new ShareController, so no instance is shared.
 */
public final class ProviderFactory implements a.v.a.a.a.a_2 {
    @Override
    public Object a() {
        return new ShareController();
    }
}
