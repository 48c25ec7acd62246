/*
 * Stores Serializable objects in a private SharedPreferences file by serializing them with Java
 * serialization and saving the Base64 text under a key. writeObject serializes on the caller's
 * thread and hands the store to TaskExecutor through SharedPrefsWriter, so a read right after a
 * write may still return the old value. readMap wraps readObject and turns a missing entry or any
 * failure into a new empty HashMap.
 */
package app.bridge;

import app.common.AppUtils;
import sharekit.task.TaskExecutor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SharedPrefsUtil {

    public static SharedPreferences prefs;

    /**
     * Synchronized so that concurrent first calls create a single instance. Only the context from
     * the first call is used; later contexts are ignored.
     */
    public static synchronized SharedPreferences getPrefs(Context appContext) {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("yoda_hybrid_sp", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 从本地持久化存储中读出Map
     *
     * @param appContext 全局上下文
     * @param entryKey   存储的Key
     */
    public static <K extends Serializable, V extends Serializable> Map<K, V> readMap(Context appContext, String entryKey) {
        try {
            // The cast checks only that the object is a Map, and a ClassCastException falls to the
            // catch. Key and value types are not checked.
            Map<K, V> persistedMap = (Map<K, V>) readObject(appContext, entryKey);
            return persistedMap != null ? persistedMap : new HashMap<K, V>();
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<K, V>();
        }
    }

    /**
     * 从本地持久化存储中读取Object
     *
     * @param appContext 全局上下文
     * @param entryKey   存储的Key
     */
    public static Object readObject(Context appContext, String entryKey) throws IOException, ClassNotFoundException {
        SharedPreferences sharedPreferences = getPrefs(appContext);
        String wholeBase64Word = sharedPreferences.getString(entryKey, "");
        // A missing key yields the "" default, which is reported as no value (null).
        if (AppUtils.isEmptyText(wholeBase64Word)) {
            return null;
        }
        byte[] base64Bytes = Base64.decode(wholeBase64Word.getBytes(), Base64.DEFAULT);
        Object ret = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        ret = ois.readObject();
        bais.close();
        ois.close();
        return ret;
    }

    /**
     * 持久化序列化Object
     *
     * @param appContext 全局上下文
     * @param entryKey   存储的Key
     * @param obj        要存入的Object
     */
    public static void writeObject(Context appContext, String entryKey, Object obj) throws IOException {
        // A null object is ignored, so passing null cannot clear an entry that is already stored.
        if (obj == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        String wholeBase64Word = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        // The store happens later on the executor, so this method returns before the value is
        // saved.
        TaskExecutor.execute(new SharedPrefsWriter(appContext, entryKey, wholeBase64Word));
    }
}
