/*
 * Turns a song's lyrics into timed, wrapped subtitle lines for a time window. build loads the
 * lyrics through CachedLyricLoader, using the song's hook begin time as the offset. filterLines
 * keeps the lines timed from startTime to endTime. toDisplayLines then ends each kept line where
 * the next one begins, or at endTime for the last, and wraps its text to maxLineWidth. Wrapping
 * lays the text out in an off-screen TextView and copies that layout's line breaks.
 */
package app.music.lyric;

import app.media2.AppUtils;
import app.storage.text.TextSource;
import app.res.AppContext;
import app.cache2.CacheDirs;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braderia.gifshow.bean.Music;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LyricSubtitleBuilder implements TextSource<List<LyricSubtitleBuilder.DisplayLine>> {
    /**
     * Shadow color for subtitle text, black with a high alpha.
     */
    public static final int shadowColor = Color.parseColor("#EE000000");
    public File lyricDir;
    public Music music;
    public long startTime;
    public String lyricPath;
    public long endTime;
    public int maxLineWidth;

    /**
     * One subtitle: its text, the span in milliseconds during which it shows, and the wrapped form
     * that wrapText fills in.
     */
    public static class DisplayLine {
        public String text;
        public long startTime;
        public long endTime;
        public StringBuilder wrappedText;
        public int textSize;
        /**
         * Rebuilds the text as the 36 px layout, capped at maxW, splits it, joining the layout's
         * lines with a newline.
         */
        public void wrapText(int maxW) {
            textSize=36;
            // a line holding only a timestamp has no text
            String source = text != null ? text : "";
            TextView textView=new TextView(AppContext.getContext());
            textView.setText(source);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.WHITE);
            textView.setShadowLayer(10f, 3f, 3f, shadowColor);
            textView.setGravity(Gravity.CENTER);

            textView.setMaxWidth(maxW);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

            wrappedText = new StringBuilder();
            int lineCount = textView.getLayout().getLineCount();
            for (int i = 0; i < lineCount; ++i) {
                int startIndex = textView.getLayout().getLineStart(i);
                // Clamping keeps substring inside the source even if the layout offsets run past
                // it.
                int endIndex = Math.min(textView.getLayout().getLineEnd(i), source.length());
                startIndex = Math.min(startIndex, endIndex);
                wrappedText.append(source.substring(startIndex, endIndex));
                if (i < (lineCount - 1)) {
                    wrappedText.append("\n");
                }
            }
        }
    }

    public LyricSubtitleBuilder(Music music, String lyricPath, long start, long end,int maxLineWidth) {
        this.music = music;
        this.lyricPath = lyricPath;
        this.startTime = start;
        // End is capped at the song length, so an end of 90000 on a 60000 ms song gives an endTime
        // of 60000.
        if (end > this.music.mDurationMillis) {
            this.endTime = this.music.mDurationMillis;
        } else {
            this.endTime = end;
        }
        this.lyricDir = new File(CacheDirs.getTempCacheDir().getAbsolutePath() + "/lyric/"
                + AppUtils.md5(music.mName));
        if (!this.lyricDir.exists()) {
            this.lyricDir.mkdirs();
        }

        this.maxLineWidth=maxLineWidth;
    }

    public Observable<List<DisplayLine>> build() {
        // A missing path or an empty window gives an Observable that completes with no value.
        if (music == null
                || TextUtils.isEmpty(this.lyricPath)
                || this.startTime >= this.endTime) {
            return Observable.empty();
        }
        // Lines come back shifted by mHookBeginTime, and a different hook time is a separate cache
        // entry.
        return new CachedLyricLoader(this.music.mName,this.lyricPath,this.music.mHookBeginTime)
                .load()
                .map(new Function<Lyrics, List<DisplayLine>>() {
                    @Override
                    public List<DisplayLine> apply(Lyrics lyrics) {
                        List<LyricLine> lines = filterLines(lyrics);
                        return toDisplayLines(lines);
                    }
                });
    }

    public final List<DisplayLine> toDisplayLines(List<LyricLine> lines) {
        List<DisplayLine> displayLines = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            LyricLine line = lines.get(i);
            DisplayLine displayLine = new DisplayLine();
            displayLine.text = line.text;
            displayLine.startTime = line.timeMillis;
            // Kept lines at 1000, 4000 and 7000 with an endTime of 9000 span 1000–4000, 4000–7000
            // and 7000–9000.
            if (i < lines.size() - 1) {
                displayLine.endTime = lines.get(i + 1).timeMillis;
            } else {
                displayLine.endTime = this.endTime;
            }
            displayLine.wrapText(this.maxLineWidth);
            displayLines.add(displayLine);
        }
        return displayLines;
    }

    public List<LyricLine> filterLines(Lyrics lyrics) {
        final List<LyricLine> lines = new ArrayList<>();

        // An empty list of parsed lines gives an empty result and therefore no display lines.
        if(app.diary.decor.AppUtils.isEmptyObject(lyrics.lines)){
            return lines;
        }

        for (int i=0;i<lyrics.lines.size();i++) {
            LyricLine line = lyrics.lines.get(i);
            // Both bounds are inclusive, so a last line exactly at endTime gets a zero-length
            // span.
            if (line.timeMillis >= this.startTime && line.timeMillis<=this.endTime) {
                lines.add(line);
            }
        }
        return lines;
    }
}
