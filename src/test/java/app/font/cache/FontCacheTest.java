/*
 * Checks that template fonts are fetched into the font cache and used by TextImageRenderer, and
 * that the cache trims itself. The rendering tests draw the same text sticker twice, once before a
 * font file is in place and once after, then compare the two bitmaps. Native graphics mode makes
 * Robolectric really rasterize the text, so a different font gives different pixels. The trim test
 * builds its own FontFileCache over a temporary directory, so it does not touch the app's cache.
 */
package app.font.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import a.a.a.a.mask.download.MvTemplateDownloader;
import app.cache2.CacheDirs;
import app.font.cache2.CacheConfig;
import app.font.cache2.FontFileCache;
import app.media2.AppUtils;
import app.model.MvTemplate;
import app.music.lyric.TextImageRenderer;
import app.v1.sticker.StickerItem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Native graphics mode renders real pixels, which the sameAs comparisons depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontCacheTest {

    /** The phone's storage has room: downloads check it, and the cache trims when it runs low. */
    @Before
    public void freeStorage() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    /**
     * A white text sticker of size 40 and 200 by 60, with no font URL set yet.
     */
    private static StickerItem summer() {
        StickerItem text = new StickerItem();
        text.isText = true;
        text.text = "Summer";
        text.fontSize = 40;
        text.textWidth = 200;
        text.textHeight = 60;
        text.color = "#FFFFFFFF";
        return text;
    }

    @Test
    public void templateDownloaderFetchesTheServersFontWhichTheTextRendererDrawsWith() throws Exception {
        String fontUrl = System.getProperty("api.base.url").replace("/rest/", "/static/fonts/Arvo-Regular.ttf");
        StickerItem text = summer();
        // Rendered before any font URL is set, as the baseline to compare against.
        Bitmap defaultFont = BitmapFactory.decodeFile(new TextImageRenderer(text).render().blockingFirst().getPath());

        text.textFontUrl = fontUrl;
        MvTemplate template = new MvTemplate();
        template.templateId = 7;
        template.assetsData = Collections.singletonList(text);
        // The template's own files are in place already, so only its font is fetched.
        File mvDir = CacheDirs.getMvResDir(7);
        mvDir.mkdirs();
        new File(mvDir, "config.json").createNewFile();
        MvTemplateDownloader.getInstance().download(template, false, null);
        // Waits up to about 5 s, advancing the main looper 50 ms per round while the downloader is
        // busy. Unlike await it does not fail when time runs out; the asserts below do.
        for (int i = 0; i < 100 && MvTemplateDownloader.getInstance().isDownloading(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        assertTrue(FontFileCache.getInstance().hasCached(fontUrl));
        File font = new File(FontCache.Companion.getCachedPath(fontUrl));
        // The cached font sits in the external .template_fonts directory, named by the md5 of its
        // URL plus .cach, and must hold the server's file byte for byte.
        assertEquals(new File(CacheDirs.getExternalCacheSubdir(".template_fonts"), AppUtils.md5(fontUrl) + ".cach"), font);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/static/fonts/Arvo-Regular.ttf").toPath()),
                Files.readAllBytes(font.toPath()));
        Bitmap serverFont = BitmapFactory.decodeFile(new TextImageRenderer(text).render().blockingFirst().getPath());
        assertFalse(serverFont.sameAs(defaultFont));
    }

    @Test
    public void boldTextIsDrawnInTheTemplatesFont() throws Exception {
        StickerItem text = summer();
        text.isBold = true;
        Bitmap defaultFont = BitmapFactory.decodeFile(new TextImageRenderer(text).render().blockingFirst().getPath());

        text.textFontUrl = "http://fonts.test/Arvo-Regular.ttf";
        File font = new File(FontCache.Companion.getCachedPath(text.textFontUrl));
        font.getParentFile().mkdirs();
        // Nothing is downloaded here: the server's font is copied straight to the path the cache
        // gives for the URL, and the renderer must pick it up for bold text too.
        Files.copy(new File("stubs/server/data/static/fonts/Arvo-Regular.ttf").toPath(), font.toPath());
        Bitmap templateFont = BitmapFactory.decodeFile(new TextImageRenderer(text).render().blockingFirst().getPath());
        assertFalse(templateFont.sameAs(defaultFont));
    }

    @Test
    public void trimKeepsTheNewestCacheFilesWithinTheCountAndSize() throws Exception {
        File dir = Files.createTempDirectory("fonts").toFile();
        FontFileCache cache = new FontFileCache();
        CacheConfig.Builder config = new CacheConfig.Builder();
        config.name = dir.getPath();
        config.maxCount = 3;
        config.maxSize = 1000;
        cache.cacheConfig = new CacheConfig(config);
        File[] files = new File[5];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(dir, i + ".cach");
            Files.write(files[i].toPath(), new byte[100]);
            // Five 100-byte .cach files with modified times of 1 to 5 million ms, so file 0 is the
            // oldest.
            files[i].setLastModified(1_000_000L * (i + 1));
        }
        // The count limit of 3 removes the two oldest; the 500 bytes are under the 1000 size
        // limit.
        cache.trimCache(files[4]);
        assertFalse(files[0].exists());
        assertFalse(files[1].exists());
        assertTrue(files[2].exists() && files[3].exists() && files[4].exists());

        // Past the size limit the oldest 40% go, and only files named .cach count.
        config.maxCount = 100;
        config.maxSize = 250;
        cache.cacheConfig = new CacheConfig(config);
        File other = new File(dir, "note.txt");
        Files.write(other.toPath(), new byte[500]);
        other.setLastModified(1L);
        // The three remaining .cach files total 300, over 250, and 40% of 3 removes one, the
        // oldest, files[2]. The 500-byte note.txt is older and larger but is neither counted nor
        // removed.
        cache.trimCache(files[4]);
        assertTrue(other.exists());
        assertFalse(files[2].exists());
        assertTrue(files[3].exists() && files[4].exists());
    }
}
