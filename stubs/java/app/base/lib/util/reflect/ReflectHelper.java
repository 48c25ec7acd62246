package app.base.lib.util.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the base library's reflection helper (not served): field and method access by
 * name, searching the class and its superclasses. Failures give null.
 */
public class ReflectHelper {

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    public static Object getField(Object target, String name) {
        try {
            Field field = findField(target.getClass(), name);
            return field == null ? null : field.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setField(Object target, String name, Object value) {
        try {
            Field field = findField(target.getClass(), name);
            if (field != null) {
                field.set(target, value);
            }
        } catch (Exception ignored) {
        }
    }

    public static Object getStaticField(Class<?> type, String name) {
        try {
            Field field = findField(type, name);
            return field == null ? null : field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invoke(Object target, String methodName, Object... args) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return null;
    }
}
