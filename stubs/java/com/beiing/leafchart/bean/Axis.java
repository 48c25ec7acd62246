// Stand-in for the line-chart library the player debug overlay draws with (not served by any
// registry): the labels of one axis, spread evenly along it.
package com.beiing.leafchart.bean;

import java.util.List;

public class Axis {
    public final List<String> labels;
    public float textSize = 20f;
    public int textColor = 0xFFFFFFFF;

    public Axis(List<String> labels) {
        this.labels = labels;
    }
}
