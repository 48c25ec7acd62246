package app.init

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 初始化依赖注入：加载模块，注册 Context/Application，并创建需要立即创建的实例
 */
object DependencyInitializer {
    val moduleDefinition: Module = module(false, false, ModuleDeclarator)

    /**
     * Loads the module first, then registers Context and Application, then creates the definitions
     * flagged for eager creation.
     */
    fun init(application: Application) {
        val context = application.applicationContext
        val koinModules = listOf(moduleDefinition)
        //设置properties
        val extraProperties = HashMap<String, Any>()
        startKoin {
            modules(koinModules)

            KoinApplication.logger.info("[init] declare Android Context")
            // Context and Application are added before the eager creation below, so keep this
            // order if an eagerly created instance needs them.
            modules(module {
                single<Context> { context }
                // The application context is normally the Application itself, so the Application
                // binding is usually registered too.
                if (context is Application) {
                    single<Application> { context }
                }
            })
            if (extraProperties.isNotEmpty()) {
                properties(extraProperties)
            }
            // Only definitions flagged for eager creation are created at this point.
            createEagerInstances()
        }
    }
}
