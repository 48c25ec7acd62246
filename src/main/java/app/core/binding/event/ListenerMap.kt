package app.core.binding.event

import android.os.Handler
import android.os.Looper

/**
 * The listeners of a bound list, by the event type each takes.
 */
class ListenerMap<T> {
    @JvmField
    val listeners = HashMap<Class<*>, MutableList<BindingListener<*>>>()

    fun register(listener: BindingListener<out T>) {
        listeners.getOrPut(listener.eventType) { ArrayList() }.add(listener)
    }

    fun interface Dispatcher {
        fun dispatch(listener: BindingListener<*>, event: Any)
    }

    companion object {
        /**
         * 0 delivers on the main thread's queue, 1 at once on the calling thread.
         */
        @JvmField
        val handlers = arrayOf(
            Dispatcher { listener, event -> Handler(Looper.getMainLooper()).post { listener.deliver(event) } },
            Dispatcher { listener, event -> listener.deliver(event) })
    }
}
