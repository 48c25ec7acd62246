/*
 * Gson deserializer for List types that turns a JSON array into a mutable list of its non-null
 * elements, and any other JSON value into an empty list.
 */
package app.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections

class ListDeserializer : JsonDeserializer<List<*>> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): List<*> {
        return if (json.isJsonArray) {
            val array = json.asJsonArray
            // The type must be a parameterized List, and its first type argument decides how each
            // element is deserialized.
            val elementType = (type as ParameterizedType).actualTypeArguments[0]
            val list: MutableList<Any> = ArrayList()
            for (i in 0 until array.size()) {
                val value: JsonElement = array[i]
                val element = context.deserialize<Any>(value, elementType)
                // Null results are dropped, so [1, null, 2] yields a two-element list.
                if (element != null) {
                    list.add(element)
                }
            }
            list
        } else Collections.EMPTY_LIST
    }
}
