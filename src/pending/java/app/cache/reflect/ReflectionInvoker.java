package app.cache.reflect;

import app.text2.TextHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ReflectionInvoker {
    public static final Map<String, Class<?>> classCache = new HashMap<>();
    public static final Map<Class<?>, Map<String, Method>> methodCache = new HashMap<>();

    static {
        new HashMap<>();
    }

    /**
     * The lookup starts from the runtime class, then climbs to superclasses. A null return means
     * either failure or a method that returned null.
     */
    public static <T> T invokeOnInstance(
            @androidx.annotation.NonNull Object instance,
            @androidx.annotation.NonNull String methodName,
            Object[] argv,
            Class[] argTypes) {
        try {
            return invokeMethod(instance.getClass().getName(), methodName, instance, argv, argTypes);
        }catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T invokeStatic(
            @androidx.annotation.NonNull String className,
            @androidx.annotation.NonNull String methodName,
            Object[] argv,
            Class[] argTypes) {
        try {
            return invokeMethod(className, methodName, null, argv, argTypes);
        }catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * instance is null for static calls. Every failure is printed and turned into null.
     */
    public static <T> T invokeMethod(
            @androidx.annotation.NonNull String className,
            @androidx.annotation.NonNull String methodName,
            Object instance,
            Object[] argv,
            Class<?>[] argvTypes) {
        try {
            Class<?> clazz = classCache.get(className);
            if(clazz == null){
                clazz = Class.forName(className);
                classCache.put(className, clazz);
            }
            Method method = findMethod(clazz, methodName, argvTypes);
            return (T) method.invoke(instance, argv);
        }catch(Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Method findMethod(
            @androidx.annotation.NonNull Class<?> clazz,
            @androidx.annotation.NonNull String methodName,
            Class<?>... parameterTypes) throws NoSuchMethodException {
        Map<String, Method> methodsOfClass = methodCache.get(clazz);
        if(methodsOfClass == null) {
            methodsOfClass = new HashMap<>();
            methodCache.put(clazz, methodsOfClass);
        }

        // The key includes parameter types, so overloads stay separate. Example: "foo(int arg0,
        // java.lang.String arg1)". A null or empty parameterTypes gives "foo()".
        StringBuilder keyBuilder = TextHelper.newBuilderPair(methodName, "(");
        if(parameterTypes != null) {
            for(int i = 0; i < parameterTypes.length; i++) {
                keyBuilder.append(parameterTypes[i].getName());
                keyBuilder.append(" arg");
                keyBuilder.append(i);
                if(i < parameterTypes.length - 1) {
                    keyBuilder.append(", ");
                }
            }
        }
        keyBuilder.append(")");
        String methodKey = keyBuilder.toString();
        Method method = methodsOfClass.get(methodKey);

        // walk up the class hierarchy until the method is found
        while(method == null) {
            try{
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                method.setAccessible(true);
                methodsOfClass.put(methodKey, method);
            }catch(NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
                if(clazz == null) {
                    throw e;
                }
            }
        }

        return method;
    }
}
