package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Stand-in for MPAndroidChart's PieChart, not a rebuild of its renderer: a plain view that keeps
 * the data it is given and draws it plainly. Each positive value is a slice of its colour, in
 * proportion to the sum of the positive values, clockwise from the top, with its label and
 * value; then the hole and the centre text. Values of 0 or less get no slice. It neither
 * animates nor draws the transparent circle, the description or the legend.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieBounds = new RectF();

    private PieData data;
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private float centerTextSizePixels;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    /**
     * In percent of the pie's radius.
     */
    private float holeRadius = 50f;
    private int entryLabelColor = Color.WHITE;
    /**
     * In dp.
     */
    private float entryLabelTextSize = 13f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerTextSizePixels = dp(12f);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * When true, each slice shows its share of the pie in percent instead of its value.
     */
    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText == null ? "" : centerText;
    }

    public void setCenterTextSizePixels(float size) {
        centerTextSizePixels = size;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /**
     * The plain chart draws no slices under the hole either way.
     */
    public void setDrawSlicesUnderHole(boolean enable) {
    }

    /**
     * The centre text stays at the centre.
     */
    public void setCenterTextOffset(float x, float y) {
    }

    /**
     * The transparent circle is not drawn.
     */
    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    /**
     * No animation: the chart shows its data at once.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        if (data != null) {
            drawSlices(canvas, centerX, centerY, radius);
        }
        if (drawHole) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, slicePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(centerTextSizePixels);
            canvas.drawText(centerText, 0, centerText.length(), centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    private void drawSlices(Canvas canvas, float centerX, float centerY, float radius) {
        PieDataSet dataSet = data.getDataSet();
        float total = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            total += Math.max(0f, dataSet.getEntryForIndex(i).getValue());
        }
        if (total <= 0) {
            return;
        }
        pieBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Labels sit halfway between the hole's edge and the pie's.
        float labelRadius = radius * (1f + (drawHole ? holeRadius / 100f : 0f)) / 2f;
        float angle = -90f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float value = dataSet.getEntryForIndex(i).getValue();
            if (value <= 0) {
                continue;
            }
            float sweep = 360f * value / total;
            slicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(pieBounds, angle, sweep, true, slicePaint);

            double middle = Math.toRadians(angle + sweep / 2f);
            float x = centerX + (float) Math.cos(middle) * labelRadius;
            float y = centerY + (float) Math.sin(middle) * labelRadius;
            String shown = data.getValueFormatter().getFormattedValue(usePercentValues ? value / total * 100f : value);
            textPaint.setColor(data.getValueTextColor());
            textPaint.setTextSize(dp(data.getValueTextSize()));
            canvas.drawText(usePercentValues ? shown + " %" : shown, x, y, textPaint);
            String label = dataSet.getEntryForIndex(i).getLabel();
            if (label != null) {
                textPaint.setColor(entryLabelColor);
                textPaint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(label, x, y + textPaint.getFontSpacing(), textPaint);
            }
            angle += sweep;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
