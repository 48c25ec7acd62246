package app.push.core;

/**
 * Stand-in for the MiPush SDK's class loading helper (not served): loads through the given
 * loader, or this class's loader when none is given.
 */
public class ClassLoaderHelper {
    public static Class<?> loadClass(ClassLoader loader, String name) throws ClassNotFoundException {
        return Class.forName(name, true, loader != null ? loader : ClassLoaderHelper.class.getClassLoader());
    }
}
