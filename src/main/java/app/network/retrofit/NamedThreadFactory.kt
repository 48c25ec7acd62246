/*
 * Thread factory that gives each pool a numbered name prefix and each thread a numbered suffix,
 * and makes every thread non-daemon at normal priority.
 */
package app.network.retrofit

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(name: String) : ThreadFactory {
    private val group: ThreadGroup

    private val threadSequence = AtomicInteger(1)

    private val namePrefix: String

    init {
        val securityManager = System.getSecurityManager()
        group = if (securityManager != null) securityManager.threadGroup else Thread.currentThread().threadGroup
        // POOL_SEQUENCE is shared by every factory; if this is the first one created with name
        // retrofit-api-thread, its threads are named retrofit-api-thread-1-1,
        // retrofit-api-thread-1-2 and so on.
        namePrefix = "$name-${POOL_SEQUENCE.getAndIncrement()}-"
    }

    override fun newThread(runnable: Runnable): Thread {
        // A stack size of 0 lets the JVM choose its default.
        val thread = Thread(group, runnable, namePrefix + threadSequence.getAndIncrement(), 0)
        if (thread.isDaemon) thread.isDaemon = false
        if (thread.priority != Thread.NORM_PRIORITY) thread.priority = Thread.NORM_PRIORITY
        return thread
    }

    companion object {
        private val POOL_SEQUENCE = AtomicInteger(1)
    }
}
