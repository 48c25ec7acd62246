package app.init

import android.app.Application
import android.content.Context
import kotlin.reflect.KClass

/**
 * 初始化依赖注入：加载模块，注册 Context/Application，并创建需要立即创建的实例
 */
object DependencyInitializer {
    val moduleDefinition: (s.a.a.c) -> s.a.c.a.a_2 = s.a.c.c.a_2("", false, false, ModuleDeclarator)

    /**
     * Loads the module first, then registers Context and Application, then creates the definitions
     * flagged for eager creation.
     */
    fun init(application: Application) {
        val context = application.applicationContext
        val koinModules = listOf(moduleDefinition)
        //设置properties
        val extraProperties = HashMap<String, Any>()
        s.a.a.b.a(s.a.b.b.a_2())
        val koinApp = s.a.f.a_2.a(listOf(*koinModules.toTypedArray()))

        s.a.a.b.a().a("[init] declare Android Context")
        val contextDefinition = s.a.c.b.b<Context>(
            "", Context::class, null, null, s.a.c.b.c.Single, false, false, null,
            s.a.b.a.a.a_2(context)
        )
        for (type in emptyList<KClass<*>>()) {
            contextDefinition.a(type)
        }
        // Context and Application are added before the eager-creation loop below, so keep this
        // order if an eagerly created instance needs them.
        koinApp.a(contextDefinition)
        // The application context is normally the Application itself, so the Application binding
        // is usually registered too.
        if (context is Application) {
            val applicationDefinition = s.a.c.b.b<Application>(
                "", Application::class, null, null, s.a.c.b.c.Single, false, false, null,
                s.a.b.a.a.b(context)
            )
            for (type in emptyList<KClass<*>>()) {
                applicationDefinition.a(type)
            }
            koinApp.a(applicationDefinition)
        }
        if (extraProperties.isNotEmpty() && extraProperties.isNotEmpty()) {
            koinApp.a_5.a.putAll(extraProperties)
        }

        val emptyParameters = a.b0.d.d4.b()

        val instanceRegistry = koinApp.e.a
        // Only definitions whose c() returns true are created at this point.
        val list = instanceRegistry.b_3.a().map { it as s.a.c.b.b<*> }.filter { it.c() }
        // When nothing is flagged, creation and its log line are skipped.
        if (list.isNotEmpty()) {
            s.a.a.b.a().a("Creating instances ...")
            list.forEach { definition ->
                instanceRegistry.a(
                    definition.b(),
                    null,
                    emptyParameters,
                    s.a.a.a.d(definition)
                )
            }
        }
    }
}
