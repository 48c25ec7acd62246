// Stand-in for the line-chart library the player debug overlay draws with (not served by any
// registry): one point, x and y as fractions of the axes.
package com.beiing.leafchart.bean;

public class ChartEntry {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
