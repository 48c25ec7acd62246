// Stand-in for the line-chart library the player debug overlay draws with (not served by any
// registry): one line and how it is drawn.
package com.beiing.leafchart.bean;

import java.util.List;

public class ChartDataSet {
    public final List<ChartEntry> entries;
    public int lineColor;
    public float lineWidth = 1f;
    public int pointColor;
    public boolean hasPoints;
    public float pointRadius;
    public boolean fill;
    public int fillColor;
    public boolean hasLabels;
    public int labelColor;

    public ChartDataSet(List<ChartEntry> entries) {
        this.entries = entries;
    }
}
