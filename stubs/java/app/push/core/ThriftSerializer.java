/*
 * Encodes structs by Java serialization, null on failure; decoding rejects an object of another
 * class and copies each non-static, non-final field, superclasses included, into the target.
 */
package app.push.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the MiPush SDK's thrift serializer (not served): structs go through Java
 * serialization, and deserialize copies the decoded fields into the given struct.
 */
public class ThriftSerializer {
    public static byte[] serialize(ThriftBase<?, ?> struct) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            ObjectOutputStream stream = new ObjectOutputStream(output);
            stream.writeObject(struct);
            stream.close();
            return output.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static void deserialize(ThriftBase<?, ?> target, byte[] bytes) throws ThriftException {
        try {
            ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object decoded = stream.readObject();
            if (decoded.getClass() != target.getClass()) {
                throw new ThriftException("not a " + target.getClass().getSimpleName(), null);
            }
            for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(target, field.get(decoded));
                    }
                }
            }
        } catch (ThriftException e) {
            throw e;
        } catch (Exception e) {
            throw new ThriftException("cannot decode", e);
        }
    }
}
