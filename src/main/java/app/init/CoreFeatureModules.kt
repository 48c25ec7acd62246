/*
 * Builds, once on first access, a fixed list of startup initializers and returns that same list in
 * insertion order: Rx, core, then early third-party setup.
 */
package app.init

import app.lifecycle.init.AppInitializer
import app.init2.CoreInitializer
import app.init2.RxInitializer
import app.init2.ThirdPartyEnableTask

/**
 * 按顺序初始化的核心模块列表
 */
object CoreFeatureModules {
    private var modules: MutableList<AppInitializer> = mutableListOf()

    init {
        modules.add(RxInitializer())
        modules.add(CoreInitializer())
        modules.add(ThirdPartyEnableTask()) //尽早初始化的第三方模块
    }

    fun getModules(): List<AppInitializer> {
        return modules
    }
}
