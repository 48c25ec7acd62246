package app.init

import a.a.a.a.mask.download.MaskDownloader
import s.a.a.e.a_2

/**
 * 创建 MaskDownloader 单例
 */
object ModuleFactory : Function1<a_2, MaskDownloader> {
    /**
     * Parameters are ignored, and each call builds a new MaskDownloader.
     */
    override fun invoke(parameters: a_2): MaskDownloader {
        return MaskDownloader()
    }
}
