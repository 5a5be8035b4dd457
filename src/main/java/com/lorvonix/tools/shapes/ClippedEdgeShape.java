package com.lorvonix.tools.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Filled oval clipped to one part of its box: fraction is the kept share on the split axis
 * (horizontal splits left from right), and reversed keeps the far end.
 */
public class ClippedEdgeShape extends OvalShape {

    private float fraction;
    private boolean horizontal;
    private boolean reversed;
    /**
     * Reused across layouts. It holds a full rectangle only after both setWidth and setHeight have
     * run.
     */
    private RectF clipRect = new RectF();

    public ClippedEdgeShape(float ratio, float fraction, boolean horizontal, boolean reversed) {
        super(ratio);
        this.fraction = fraction;
        this.horizontal = horizontal;
        this.reversed = reversed;
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);
        // For width 100 and fraction 0.5 the kept range is 0 to 50, or 50 to 100 when reversed.
        clipRect.left = horizontal && reversed ? width - fraction * width : 0;
        clipRect.right = horizontal && !reversed ? fraction * width : width;
        return this;
    }

    @Override
    public Shape setHeight(int height) {
        super.setHeight(height);
        // For height 200 and fraction 0.25, a vertical split keeps 0 to 50, or 150 to 200 when
        // reversed. A horizontal split keeps the full height.
        clipRect.top = !horizontal && reversed ? height - fraction * height : 0;
        clipRect.bottom = !horizontal && !reversed ? fraction * height : height;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the clip from reaching whatever is drawn on the canvas afterwards.
        canvas.save();
        canvas.clipRect(clipRect);
        super.draw(canvas);
        canvas.restore();
    }
}
