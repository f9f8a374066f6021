/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, not served by any
 * registry here). onDraw draws, inside the offsets, the y axes' labels and grid lines, the x
 * axis' labels at the entries, and each data set as straight lines, filled below when asked.
 * Touching the chart highlights the nearest entry with a vertical line and the marker. It neither
 * scales nor scrolls, and draws no legend or description.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Works out the value ranges and content rectangle again on every draw and touch, and keeps the
 * touched entry highlighted until setData clears it; only the first data set supplies x labels,
 * highlight colours and touch targets.
 */
public class LineChart extends Chart {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float minOffset = Utils.convertDpToPixel(15f);
    private boolean drawBorders;
    private Entry highlighted;
    private float left, top, right, bottom, minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The least space, in dp, kept around the content. */
    public void setMinOffset(float minOffset) {
        this.minOffset = Utils.convertDpToPixel(minOffset);
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** This chart never scales, whatever is set. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Works out the value ranges and the content rectangle; false when there is nothing to draw. */
    private boolean layoutContent() {
        if (data == null) {
            return false;
        }
        boolean any = false;
        for (LineDataSet set : data.dataSets) {
            for (Entry e : set.entries) {
                minX = any ? Math.min(minX, e.getX()) : e.getX();
                maxX = any ? Math.max(maxX, e.getX()) : e.getX();
                minY = any ? Math.min(minY, e.getY()) : e.getY();
                maxY = any ? Math.max(maxY, e.getY()) : e.getY();
                any = true;
            }
        }
        if (!any) {
            return false;
        }
        // A single x or y value widens its range by 1 so px and py don't divide by zero; otherwise
        // the range is the data's exact minimum and maximum, without the 10% space the library
        // keeps above and below by default.
        if (maxX == minX) {
            maxX = minX + 1;
        }
        if (maxY == minY) {
            maxY = minY + 1;
        }
        left = minOffset + extraLeftOffset + labelSpace(axisLeft);
        right = getWidth() - minOffset - extraRightOffset - labelSpace(axisRight);
        top = minOffset + extraTopOffset;
        bottom = getHeight() - minOffset - extraBottomOffset - (xAxis.enabled ? xAxis.textSize * 1.5f : 0);
        return true;
    }

    private float labelSpace(YAxis axis) {
        if (!axis.enabled) {
            return 0;
        }
        paint.setTextSize(axis.textSize);
        float width = 0;
        for (int i = 0; i < axis.labelCount; i++) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(axisValue(axis, i))));
        }
        return width + axis.xOffset;
    }

    private float axisValue(YAxis axis, int i) {
        return minY + (maxY - minY) * i / (axis.labelCount - 1);
    }

    private float px(float x) {
        return left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!layoutContent()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT, left - axisLeft.xOffset);
        drawYAxis(canvas, axisRight, right, Paint.Align.LEFT, right + axisRight.xOffset);
        if (xAxis.enabled) {
            paint.setTextSize(xAxis.textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // X labels go at every entry of the first data set, while the library spaces its own
            // labels along the axis.
            for (Entry e : data.dataSets.get(0).entries) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(xAxis.getFormattedLabel(e.getX()), px(e.getX()), bottom + xAxis.textSize * 1.3f, paint);
                if (xAxis.drawGridLines) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px(e.getX()), top, px(e.getX()), bottom, paint);
                }
            }
            if (xAxis.drawAxisLine) {
                paint.setColor(xAxis.axisLineColor);
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        for (LineDataSet set : data.dataSets) {
            drawDataSet(canvas, set);
        }
        if (highlighted != null) {
            LineDataSet set = data.dataSets.get(0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.highLightColor);
            paint.setStrokeWidth(Utils.convertDpToPixel(set.highlightLineWidth));
            float x = px(highlighted.getX());
            float y = py(highlighted.getY());
            canvas.drawLine(x, top, x, bottom, paint);
            if (set.drawHorizontalHighlightIndicator) {
                canvas.drawLine(left, y, right, y, paint);
            }
            if (marker != null) {
                marker.draw(canvas, x, y);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textX) {
        if (!axis.enabled) {
            return;
        }
        paint.setTextSize(axis.textSize);
        paint.setTextAlign(align);
        for (int i = 0; i < axis.labelCount; i++) {
            float y = py(axisValue(axis, i));
            if (axis.drawGridLines) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axis.getFormattedLabel(axisValue(axis, i)), textX, y + axis.textSize / 3, paint);
        }
        if (axis.drawAxisLine) {
            paint.setColor(axis.axisLineColor);
            canvas.drawLine(lineX, top, lineX, bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set.entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (Entry e : set.entries) {
            if (line.isEmpty()) {
                line.moveTo(px(e.getX()), py(e.getY()));
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        // A fill is drawn only when there is a fill drawable, while the library falls back to the
        // data set's fill colour when none is set.
        if (set.drawFilled && set.fillDrawable != null) {
            Path fill = new Path(line);
            fill.lineTo(px(set.entries.get(set.entries.size() - 1).getX()), bottom);
            fill.lineTo(px(set.entries.get(0).getX()), bottom);
            fill.close();
            int saved = canvas.save();
            canvas.clipPath(fill);
            set.fillDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
            set.fillDrawable.draw(canvas);
            canvas.restoreToCount(saved);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.color);
        paint.setStrokeWidth(Utils.convertDpToPixel(set.lineWidth));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(9f));
        for (Entry e : set.entries) {
            if (set.drawCircles) {
                canvas.drawCircle(px(e.getX()), py(e.getY()), Utils.convertDpToPixel(4f), paint);
            }
            if (set.drawValues) {
                canvas.drawText(String.valueOf(e.getY()), px(e.getX()), py(e.getY()) - Utils.convertDpToPixel(6f), paint);
            }
        }
    }

    /** A touch highlights the entry of the first data set nearest to it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first data set is searched, by horizontal distance alone, while the library
        // looks through every data set.
        if (!layoutContent() || data.dataSets.get(0).entries.isEmpty()) {
            return false;
        }
        Entry nearest = null;
        for (Entry e : data.dataSets.get(0).entries) {
            if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) {
                nearest = e;
            }
        }
        highlighted = nearest;
        if (marker != null) {
            marker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY()));
        }
        invalidate();
        return true;
    }
}
