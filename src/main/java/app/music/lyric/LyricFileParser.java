/*
 * Parses a timed lyric file into Lyrics, one LyricLine per line that opens with a bracketed
 * mm:ss.xx or mm:ss.xxx stamp. load defers parseFile into an Observable. parseFile reads the file
 * line by line and passes each line with offsetMillis to parseLine. parseLine drops lines before
 * the offset and shifts the rest so their times count from it. A read failure is printed, and the
 * lines gathered up to that point are returned.
 */
package app.music.lyric;

import app.storage.text.TextSource;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class LyricFileParser implements TextSource<Lyrics> {
    public String path;
    public long offsetMillis;

    public LyricFileParser(String path,long offsetMillis) {
        this.path=path;
        this.offsetMillis=offsetMillis;
    }

    /**
     * Returns 0 instead of throwing when the text is not a valid int.
     */
    public static int parseIntSafe(String text) {
        int value = 0;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void parseLine(Lyrics lyrics, String lineStr, long offsetMillis) {
        String preprepareLine;
        // A leading byte order mark would otherwise hide the opening bracket of the first line.
        if (lineStr.startsWith("\ufeff")) {
            preprepareLine = lineStr.substring(1);
        } else {
            preprepareLine = lineStr;
        }
        preprepareLine = preprepareLine.replaceAll("\u0091", "'").replaceAll("\u0092", "'");

        if (!preprepareLine.startsWith("[")) {
            return;
        }
        // Only the first bracket pair is read, so any further stamps on the line stay in its text.
        int bracketIndex = preprepareLine.indexOf(']');
        if (bracketIndex == -1) {
            return;
        }

        String timeStr = preprepareLine.substring(1, bracketIndex);
        if (!TIME_PATTERN.matcher(timeStr).matches()) {
            return;
        }

        LyricLine lyricLine = new LyricLine();
        // For [03:43.93], m is 3, s is 43 and the two-digit fraction 93 becomes 930 ms, giving
        // 180000 + 43000 + 930 = 223930. A three-digit fraction such as 930 is used as it is.
        int m = parseIntSafe(timeStr.substring(0, 2));//[03:43.93]
        int s = parseIntSafe(timeStr.substring(3, 5));
        String ms = timeStr.substring(6);
        int millis = parseIntSafe(ms) * (2 == ms.length() ? 10 : 1);//two fraction digits are hundredths of a second
        lyricLine.timeMillis = TimeUnit.MINUTES.toMillis(m);
        lyricLine.timeMillis += TimeUnit.SECONDS.toMillis(s);
        lyricLine.timeMillis += millis;
        // With an offset of 10000, a stamp of 5000 is dropped and 223930 becomes 213930.
        if (lyricLine.timeMillis < offsetMillis) {
            return;
        } else {
            lyricLine.timeMillis = lyricLine.timeMillis - offsetMillis;
        }
        // A stamp with nothing after it leaves text null.
        if (preprepareLine.length() > bracketIndex + 1) {
            lyricLine.text = preprepareLine.substring(bracketIndex + 1, preprepareLine.length());
        }
        lyrics.lines.add(lyricLine);
    }

    public Observable<Lyrics> load() {
        return Observable.fromCallable(new Callable<Lyrics>() {
            @Override
            public Lyrics call() throws Exception {
                return parseFile(path);
            }
        });
    }

    public static final Pattern TIME_PATTERN = Pattern.compile("\\d{2}:\\d{2}\\.\\d{2,3}");

    /**
     * Lines are kept in file order, with no sorting.
     */
    public final Lyrics parseFile(String lyricPath) {
        Lyrics lyrics = new Lyrics();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = new FileInputStream(lyricPath);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String lineStr;

            while ((lineStr = br.readLine()) != null) {
                parseLine(lyrics, lineStr, this.offsetMillis);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return lyrics;
    }
}
