package app.init

import a.a.a.a.mask.download.MaskDownloader
import org.koin.core.module.Module

/**
 * 声明模块中的定义
 */
object ModuleDeclarator : Function1<Module, Unit> {
    override fun invoke(declaration: Module) {
        // single definition
        // Adds one Single definition for MaskDownloader, built by ModuleFactory.
        declaration.single<MaskDownloader> { parameters -> ModuleFactory(parameters) }
    }
}
