package com.lorvonix.tools.shapes;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Filled oval scaled to ratio of the box, of which only a band through the centre is drawn: a
 * horizontal band bandRatio of the box height tall, or a vertical one bandRatio of its width wide.
 */
public class ClippedOvalShape extends OvalShape {

    private float bandRatio;
    private boolean horizontal;
    /**
     * Valid only after both setWidth and setHeight have run.
     */
    private RectF clipRect = new RectF();

    public ClippedOvalShape(float ratio, float bandRatio, boolean horizontal) {
        super(ratio);
        this.bandRatio = bandRatio;
        this.horizontal = horizontal;
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);
        // A vertical band of 0.1 in a width of 100 spans 45 to 55.
        float band = horizontal ? width : bandRatio * width;
        clipRect.left = (width - band) / 2;
        clipRect.right = clipRect.left + band;
        return this;
    }

    @Override
    public Shape setHeight(int height) {
        super.setHeight(height);
        // A horizontal band of 0.2 in a height of 50 spans 20 to 30. A vertical band keeps the
        // full height.
        float band = horizontal ? bandRatio * height : height;
        clipRect.top = (height - band) / 2;
        clipRect.bottom = clipRect.top + band;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the clip from reaching later drawing.
        canvas.save();
        canvas.clipRect(clipRect);
        super.draw(canvas);
        canvas.restore();
    }
}
