/*
 * Process-wide registry that keeps paging controllers by string key and a set of long IDs, both in
 * insertion order. clearAll empties both collections together.
 */
package app.home2

import app.loader.pager.PagingController

object ComponentRegistry {

    // 按键保存分页控制器实例
    val components = LinkedHashMap<String, PagingController<*, *>>()

    // 保存已注册的ID，用于快速查询
    val registeredIds = LinkedHashSet<Long>()

    fun getComponent(key: String): PagingController<*, *>? {
        return components[key]
    }

    // 检查ID是否已注册
    fun isIdRegistered(id: Long): Boolean {
        return registeredIds.contains(id)
    }

    /**
     * Replaces any controller already stored under the same key.
     */
    fun putComponent(key: String, component: PagingController<*, *>) {
        components[key] = component
    }

    // 注册ID，ID此前未注册时返回true
    fun registerId(id: Long): Boolean {
        return registeredIds.add(id)
    }

    // 清空所有注册的组件和ID
    fun clearAll() {
        components.clear()
        registeredIds.clear()
    }
}
