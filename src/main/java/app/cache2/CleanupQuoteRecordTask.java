/*
 * Deletes stale recording folders by first gathering the parent directory of every non-empty
 * recorder file path in the given quotes. It then passes each direct child of the cache's
 * "quote_record" directory whose absolute path is not among them to PushUtils.deleteFile. A
 * recording at quote_record/abc/1.m4a keeps quote_record/abc, and anything else there, file or
 * folder, is removed.
 */
package app.cache2;

import app.diary.decor.AppUtils;
import app.push.core.PushUtils;
import app.res.AppContext;

import android.text.TextUtils;

import com.braderia.gifshow.bean.Quote;
import com.braderia.gifshow.bean.RecorderItem;

import java.io.File;
import java.util.HashSet;
import java.util.List;

public class CleanupQuoteRecordTask implements Runnable
{
    public final List<Quote> quotes;

    public CleanupQuoteRecordTask(ListConsumer consumer, List<Quote> quotes)
    {
        this.quotes = quotes;
    }

    @Override
    public void run()
    {
        // Stores absolute paths so the contains check below matches the absolute paths of the
        // listed children.
        HashSet<String> currentPaths =
                new HashSet<>();

        for (Quote quote : quotes)
        {
            if (!AppUtils.isEmptyObject(quote.recorderItems))
            {
                for (RecorderItem recorderItem : quote.recorderItems)
                {
                    if (!TextUtils.isEmpty(recorderItem.mFilePath))
                    {
                        currentPaths.add(new File(recorderItem.mFilePath).getParentFile().getAbsolutePath());
                    }
                }
            }
        }

        File fileDir =
                new File(new File(AppContext.getApplication().getCacheDir(), "quote_record").getAbsolutePath());

        // With no record directory there is nothing to clean.
        if (!fileDir.exists())
        {
            return;
        }

        File[] files = fileDir.listFiles();

        for (File file : files)
        {
            if (!currentPaths.contains(file.getAbsolutePath()))
            {
                PushUtils.deleteFile(file);
            }
        }
    }
}
