/*
 * Announces the chosen watermark and its list position to every registered presenter, which
 * compare by reference.
 */
package app.watermark.event;

import com.braderia.gifshow.bean.WaterMarkInfo;

public class SelectWatermarkEvent {

    public int index;
    public WaterMarkInfo watermark;

    public SelectWatermarkEvent(WaterMarkInfo watermark, int index) {
        this.watermark = watermark;
        this.index = index;
    }
}
