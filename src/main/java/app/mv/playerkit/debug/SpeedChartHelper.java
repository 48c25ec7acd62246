package app.mv.playerkit.debug;

import android.content.res.Resources;
import android.util.TypedValue;

import com.beiing.leafchart.LeafLineChart;
import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.ChartEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the download speed chart of the debug overlay: the samples (x and y as fractions of
 * the axes), the axis ranges and the sample step. VodViewHolder adds the samples and grows the
 * axes.
 */
public class SpeedChartHelper {
    /** Steps of the speed axis; above the last one the axis is 20480 kbps. */
    public static final int[] SPEED_LEVELS_KBPS = {512, 1024, 2048, 4096, 8192, 16384};

    public final Resources resources;
    public final LeafLineChart chart;
    public final List<ChartEntry> points = new ArrayList<>();
    public long timeStepMs = 300;
    public long elapsedMs;
    public float maxXSeconds = 10f;
    public int maxYKbps = SPEED_LEVELS_KBPS[0];
    public int maxSpeedKbps;

    public SpeedChartHelper(Resources resources, LeafLineChart chart) {
        this.resources = resources;
        this.chart = chart;
        chart.setAxisX(createAxisX());
        chart.setAxisY(createAxisY());
        chart.setChartData(new ArrayList<>());
    }

    /** Five labels in seconds, from 0 to maxXSeconds. */
    public Axis createAxisX() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            labels.add(String.format("%.0fs", maxXSeconds * i / 4));
        }
        return withTextSize(new Axis(labels));
    }

    /** Five labels in kbps, from 0 to maxYKbps. */
    public Axis createAxisY() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            labels.add(maxYKbps * i / 4 + "kbps");
        }
        return withTextSize(new Axis(labels));
    }

    private Axis withTextSize(Axis axis) {
        axis.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, resources.getDisplayMetrics());
        return axis;
    }
}
