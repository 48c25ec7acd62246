/*
 * Returns a new MaskDownloader each time it is invoked, ignoring the definition parameters.
 */
package app.init

import a.a.a.a.mask.download.MaskDownloader
import org.koin.core.parameter.DefinitionParameters

/**
 * 创建 MaskDownloader 单例
 */
object ModuleFactory : Function1<DefinitionParameters, MaskDownloader> {
    override fun invoke(parameters: DefinitionParameters): MaskDownloader {
        return MaskDownloader()
    }
}
