/*
 * Stand-in for the perf SDK's reflection mirror of a hidden field (not served by any registry):
 * reads and writes the named field of a framework class; a failed lookup reads null.
 */
package kuaishou.perf.util.reflect;

import java.lang.reflect.Field;

public class RefField<T> {

    private Field field;

    public RefField(String className, String fieldName) {
        try {
            field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (Throwable e) {
            field = null;
        }
    }

    @SuppressWarnings("unchecked")
    public T get(Object target) {
        try {
            return field == null ? null : (T) field.get(target);
        } catch (Throwable e) {
            return null;
        }
    }

    public void set(Object target, T value) {
        if (field == null) {
            return;
        }
        try {
            field.set(target, value);
        } catch (Throwable ignored) {
        }
    }
}
