package app.init

import a.a.a.a.mask.download.MaskDownloader
import s.a.c.a.a_2
import s.a.c.b.b
import s.a.c.b.c

/**
 * 声明模块中的定义
 */
object ModuleDeclarator : Function1<a_2, Unit> {
    override fun invoke(declaration: a_2) {
        // single definition
        val definition = b<MaskDownloader>(
            "", MaskDownloader::class, null, null, c.Single, false, false, null,
            ModuleFactory
        )
        // Adds one Single definition for MaskDownloader, built by ModuleFactory.
        declaration.a().add(definition)
    }
}
