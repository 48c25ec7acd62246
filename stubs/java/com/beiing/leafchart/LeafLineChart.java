// Stand-in for the line-chart library the player debug overlay draws with (not served by any
// registry): a plain view that draws its axis labels and each data set as a polyline, with
// optional fill, points and value labels. Points are fractions of the axes (0..1).
package com.beiing.leafchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.ChartDataSet;
import com.beiing.leafchart.bean.ChartEntry;

import java.util.ArrayList;
import java.util.List;

public class LeafLineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Axis axisX;
    private Axis axisY;
    private List<ChartDataSet> chartData = new ArrayList<>();

    public LeafLineChart(Context context) {
        this(context, null);
    }

    public LeafLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAxisX(Axis axisX) {
        this.axisX = axisX;
    }

    public void setAxisY(Axis axisY) {
        this.axisY = axisY;
    }

    public void setChartData(List<ChartDataSet> chartData) {
        this.chartData = new ArrayList<>(chartData);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        drawLabels(canvas, axisX, true, width, height);
        drawLabels(canvas, axisY, false, width, height);
        for (ChartDataSet set : chartData) {
            if (set.entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < set.entries.size(); i++) {
                ChartEntry entry = set.entries.get(i);
                float x = entry.getX() * width;
                float y = height - entry.getY() * height;
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.fill) {
                Path area = new Path(line);
                area.lineTo(set.entries.get(set.entries.size() - 1).getX() * width, height);
                area.lineTo(set.entries.get(0).getX() * width, height);
                area.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fillColor);
                paint.setAlpha(0x40);
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.lineColor);
            paint.setStrokeWidth(set.lineWidth);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (ChartEntry entry : set.entries) {
                float x = entry.getX() * width;
                float y = height - entry.getY() * height;
                if (set.hasPoints && set.pointRadius > 0) {
                    paint.setColor(set.pointColor);
                    canvas.drawCircle(x, y, set.pointRadius, paint);
                }
            }
            if (set.hasLabels) {
                ChartEntry last = set.entries.get(set.entries.size() - 1);
                paint.setColor(set.labelColor);
                canvas.drawText(String.valueOf(last.getY()), last.getX() * width, height - last.getY() * height, paint);
            }
        }
    }

    private void drawLabels(Canvas canvas, Axis axis, boolean horizontal, float width, float height) {
        if (axis == null || axis.labels.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.textColor);
        paint.setTextSize(axis.textSize);
        int count = axis.labels.size();
        for (int i = 0; i < count; i++) {
            float fraction = count == 1 ? 0f : (float) i / (count - 1);
            if (horizontal) {
                canvas.drawText(axis.labels.get(i), fraction * width, height, paint);
            } else {
                canvas.drawText(axis.labels.get(i), 0, height - fraction * height + axis.textSize, paint);
            }
        }
    }
}
