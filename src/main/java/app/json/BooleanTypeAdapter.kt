/*
 * Gson adapter that reads a boolean from a JSON boolean, number, string or null. It writes the
 * value back as a plain JSON boolean or null.
 */
package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    override fun read(reader: JsonReader): Boolean? {
        when (reader.peek()) {
            JsonToken.BOOLEAN -> return reader.nextBoolean()
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            // Any non-zero integer is true, so 0 gives false and 5 gives true; nextInt fails on a
            // value such as 1.5.
            JsonToken.NUMBER -> return reader.nextInt() != 0
            JsonToken.STRING -> {
                val data = reader.nextString()
                // The string "true" in any case, or a string holding a non-zero integer, is true;
                // "1" gives true while "0" or "yes" give false.
                return data != null && (data.toBoolean() || (data.toIntOrNull() ?: 0) != 0)
            }
            else -> throw IllegalStateException("Expected BOOLEAN or NUMBER but was " + reader.peek())
        }
    }
}
