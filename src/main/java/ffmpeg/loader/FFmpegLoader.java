/*
 * Checks the requested ABI string for an exact match before any native loading happens, then hands
 * the actual load of the "ffmpeg" library to a caller-supplied LibraryLoader.
 */
package ffmpeg.loader;

import app.text2.TextHelper;

/**
 * ffmpeg 库的装载类：先校验请求的 ABI 版本，再通过传入的加载器加载 ffmpeg 库
 * */
public class FFmpegLoader {

    public static void load(String ABI, LibraryLoader loader){
        // Any mismatch, including a null ABI, throws before the loader is called, so no library
        // load is attempted.
        if(!"30ee89c9ff5262b8a2514623b9e96b465da84294".equals(ABI)){
            throw new RuntimeException(TextHelper.joinStrings("Wrong FFmpeg ABI version. Contact library's owner. Check if " +
                    "KSFFmpeg_Android's commit matches ffmpeg-aar-distribution's. distributed ABI version: " +
                    "30ee89c9ff5262b8a2514623b9e96b465da84294 requested version: ",ABI));
        }
        // 通过加载器加载 ffmpeg 库
        loader.loadLibrary("ffmpeg");
    }

    public interface LibraryLoader{
        void loadLibrary(String libName);
    }

}
