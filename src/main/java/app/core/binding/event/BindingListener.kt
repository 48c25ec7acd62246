package app.core.binding.event

import java.lang.reflect.ParameterizedType

/**
 * Takes the events of one type, the type argument its subclass gives; ListenerMap files it under
 * that type.
 */
abstract class BindingListener<T> {
    val eventType: Class<*>
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>

    abstract fun onEvent(event: T)

    @Suppress("UNCHECKED_CAST")
    fun deliver(event: Any) = onEvent(event as T)
}
