// Replacement for MPAndroidChart's PieChart: only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/** Draws one wedge per entry, sized by its share of the total, with value labels and a key. */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private PieData data;
    private Highlight[] highlights;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    // The app's entries carry no labels and it sets no centre text, so these two flags have
    // nothing to switch on or off; they are kept as set.
    private boolean drawCenterText = true;
    private boolean drawSliceText = true;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float frictionCoef = 0.9f;
    private float lastTouchAngle;
    private long lastTouchTime;
    private float angularVelocity; // degrees per millisecond

    private final Runnable fling = new Runnable() {
        @Override
        public void run() {
            angularVelocity *= frictionCoef;
            // Each frame is taken as 16 ms, whereas MPAndroidChart turns the velocity into an
            // angle using the time actually elapsed since the last frame.
            rotationAngle += angularVelocity * 16f;
            invalidate();
            if (Math.abs(angularVelocity) > 0.001f) postOnAnimation(this);
        }
    };

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** 0 stops a spin as soon as the finger lifts; values near 1 let it run on. */
    public void setDragDecelerationFrictionCoef(float coef) {
        frictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** Angle in degrees, clockwise from 3 o'clock, where the first wedge starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** null clears all highlights. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) return false;
        for (Highlight h : highlights) {
            if (h != null && h.getIndex() == index) return true;
        }
        return false;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text in
        // the view.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = set.getTotal();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (legend.isEnabled()) {
            float used = drawLegend(canvas, set);
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += used;
            else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) bottom -= used;
        }
        if (entries.isEmpty() || total <= 0f) return;

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The highlight offset is fixed at 6 dp here, while MPAndroidChart takes it from the data
        // set's selection shift.
        float shift = dp(6f);
        float radius = Math.min(right - left, bottom - top) / 2f - shift;
        if (radius <= 0f) return;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.abs(entries.get(i).getValue()) / total;
            float off = isHighlighted(i) ? shift : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = (float) (off * Math.cos(mid));
            float dy = (float) (off * Math.sin(mid));
            oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }

        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        angle = rotationAngle;
        for (PieEntry e : entries) {
            float value = e.getValue();
            float sweep = 360f * Math.abs(value) / total;
            if (value != 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float shown = usePercentValues ? value / total * 100f : value;
                canvas.drawText(data.formatValue(shown),
                        cx + (float) (labelRadius * Math.cos(mid)),
                        cy + (float) (labelRadius * Math.sin(mid)) + paint.getTextSize() / 3f, paint);
            }
            angle += sweep;
        }
    }

    /**
     * Draws a colour square per slice, then the data set's label if it has one, in rows.
     * Returns the height it takes from the pie's area (none when centred).
     */
    private float drawLegend(Canvas canvas, PieDataSet set) {
        int slices = set.getEntries().size();
        String label = set.getLabel();
        int count = slices + (label == null || label.isEmpty() ? 0 : 1);
        if (count == 0) return 0f;
        float size = dp(legend.getTextSize());
        float space = dp(legend.getXEntrySpace());
        float rowGap = dp(legend.getYEntrySpace());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);

        float[] widths = new float[count];
        for (int i = 0; i < count; i++) widths[i] = i < slices ? size : paint.measureText(label);
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        List<Integer> rowStarts = new ArrayList<>();
        rowStarts.add(0);
        float rowWidth = 0f;
        for (int i = 0; i < count; i++) {
            if (legend.isWordWrapEnabled() && rowWidth > 0f && rowWidth + space + widths[i] > maxWidth) {
                rowStarts.add(i);
                rowWidth = widths[i];
            } else {
                rowWidth += (rowWidth > 0f ? space : 0f) + widths[i];
            }
        }
        rowStarts.add(count);
        int rows = rowStarts.size() - 1;
        float blockHeight = rows * size + (rows - 1) * rowGap;
        float yOffset = dp(legend.getYOffset());

        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + yOffset;
                break;
            case BOTTOM:
                y = getHeight() - getPaddingBottom() - yOffset - blockHeight;
                break;
            default:
                y = (getHeight() - blockHeight) / 2f;
        }
        for (int r = 0; r < rows; r++) {
            int from = rowStarts.get(r);
            int to = rowStarts.get(r + 1);
            float width = 0f;
            for (int i = from; i < to; i++) width += widths[i] + (i > from ? space : 0f);
            float x;
            switch (legend.getHorizontalAlignment()) {
                case LEFT:
                    x = getPaddingLeft();
                    break;
                case RIGHT:
                    x = getWidth() - getPaddingRight() - width;
                    break;
                default:
                    x = (getWidth() - width) / 2f;
            }
            for (int i = from; i < to; i++) {
                if (i < slices) {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(x, y, x + size, y + size, paint);
                } else {
                    paint.setColor(legend.getTextColor());
                    canvas.drawText(label, x, y + size * 0.8f, paint);
                }
                x += widths[i] + space;
            }
            y += size + rowGap;
        }
        return legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER ? 0f : blockHeight + yOffset;
    }

    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    /** Dragging turns the pie; on release it spins on, slowed by the friction coefficient. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnabled || data == null) return super.onTouchEvent(event);
        float angle = angleAt(event.getX(), event.getY());
        long now = event.getEventTime();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(fling);
                angularVelocity = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = ((angle - lastTouchAngle) % 360f + 540f) % 360f - 180f;
                if (now > lastTouchTime) angularVelocity = delta / (now - lastTouchTime);
                rotationAngle += delta;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A release without spin only calls performClick here, whereas in MPAndroidChart a
                // tap also highlights the touched slice. This stub never does that, so highlights
                // come only from highlightValues.
                if (Math.abs(angularVelocity) > 0.01f) postOnAnimation(fling);
                else performClick();
                break;
            default:
                break;
        }
        lastTouchAngle = angle;
        lastTouchTime = now;
        return true;
    }
}
