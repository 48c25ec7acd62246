/*
 * Gson factory that wraps the adapter of each Sanitizable type so that a parsed object failing its
 * own check becomes null. Reading delegates first, then checks isValid, and calls release only on
 * objects it keeps; writing passes straight through.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class NullableResultFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        var adapter = gson.getDelegateAdapter(this, type)
        if (Sanitizable::class.java.isAssignableFrom(type.rawType)) adapter = NullableResultAdapter(adapter)
        return adapter
    }

    internal class NullableResultAdapter<T>(private val delegateAdapter: TypeAdapter<T>) : TypeAdapter<T>() {
        override fun write(out: JsonWriter, value: T) {
            delegateAdapter.write(out, value)
        }

        override fun read(reader: JsonReader): T? {
            val value = delegateAdapter.read(reader)
            if (value is Sanitizable) {
                if (!value.isValid()) return null
                value.release()
            }
            return value
        }
    }
}
