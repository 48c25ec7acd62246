/*
 * Reads asset files and copies them out to the file system, getting the Application from
 * AppContext on each call and handing stream reading, file writing and directory creation to
 * AppUtils. Both recursive copies treat a path with no listed children as a file and any other
 * path as a directory. They differ only in where each copy lands.
 */
package app.cache.media

import android.app.Application

import app.diary.decor.AppUtils
import app.res.AppContext

import java.io.File
import java.io.InputStream
import java.nio.charset.Charset

/**
 * 工具类，用于简化资源文件夹 'assets' 的使用过程。
 */
class AssetUtils {

    companion object {
        /**
         * 将asset文件作为String返回。
         * @param assetName asset 文件名
         * @return 指定asset文件内容
         */
        @JvmStatic
        fun readText(assetName: String): String {
            var ins: InputStream? = null
            // The stream is closed in finally and close errors are dropped, so the caller gets
            // either the text or the exception from opening or reading.
            return try {
                val app: Application = AppContext.getApp()
                ins = app.assets.open(assetName)
                AppUtils.readStream(ins, Charset.defaultCharset())
            } finally {
                try {
                    ins?.close()
                } catch (e: Throwable) {
                }
            }
        }

        /** 获取 assets 中文件的 Uri */
        fun getAssetUri(fileName: String): String {
            return "file:///android_asset/" + fileName
        }

        @JvmStatic
        fun copyAssetFile(assetName: String, dest: File) {
            var ins: InputStream? = null
            try {
                val app: Application = AppContext.getApp()
                ins = app.assets.open(assetName)
                AppUtils.copyStreamToFile(ins, dest)
            } finally {
                try {
                    ins?.close()
                } catch (ignored: Throwable) {
                }
            }
        }


        /**
         * 拷贝整个目录，可递归。
         */
        fun copyAssetsInto(assetName: String, dest: File) {
            val app: Application = AppContext.getApp()
            val list = app.assets.list(assetName)
            // A null or empty listing means the path is opened and copied as a single file.
            if (list == null || list.isEmpty()) {
                val app1: Application = AppContext.getApp()
                AppUtils.copyStreamToFile(app1.assets.open(assetName), File(dest, assetName))
            } else {
                AppUtils.ensureDirectory(File(dest, assetName))
                list.forEach {
                    val path = assetName + File.separator + it
                    // Children recurse with the full asset path but the same dest, so the tree is
                    // rebuilt under dest/assetName, e.g. copyAssetsInto("a", d) writes a/b.txt to
                    // d/a/b.txt.
                    AssetUtils.copyAssetsInto(path, dest)
                }
            }
        }

        /**
         * 拷贝 assets 到指定目录（递归）。
         */
        fun copyAssets(assets: String, dest: File) {
            val app: Application = AppContext.getApp()
            val list = app.assets.list(assets)
            if (list == null || list.isEmpty()) {
                val app1: Application = AppContext.getApp()
                AppUtils.copyStreamToFile(app1.assets.open(assets), dest)
            } else {
                AppUtils.ensureDirectory(dest)
                list.forEach {
                    val path = assets + File.separator + it
                    // Here dest moves down with each child, so the contents land directly in dest,
                    // e.g. copyAssets("a", d) writes a/b.txt to d/b.txt.
                    AssetUtils.copyAssets(path, File(dest, it))
                }
            }
        }
    }
}
