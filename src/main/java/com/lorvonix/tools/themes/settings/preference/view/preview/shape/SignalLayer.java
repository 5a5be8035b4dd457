package com.lorvonix.tools.themes.settings.preference.view.preview.shape;

import android.graphics.Canvas;
import android.graphics.Path;

import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.Shape;

/**
 * Mobile signal icon: a filled right triangle rising to the right, sizeRatio of the live area,
 * centred in a liveArea square whose right edge sits rightInset from the right edge.
 */
public class SignalLayer
        extends PaintedShape {

    private float rightInset;
    private float liveArea;
    private float centerY;
    private float sizeRatio;
    private Path path = new Path();

    public SignalLayer(float rightInset, float liveArea, float centerY, float sizeRatio) {
        this.rightInset = rightInset;
        this.liveArea = liveArea;
        this.centerY = centerY;
        this.sizeRatio = sizeRatio;
    }

    @Override
    public Shape setWidth(int width) {
        // The path depends on the width and is rebuilt only here. Until the first call it is
        // empty, and draw paints nothing.
        super.setWidth(width);

        // Example: width 100, inset 10, live area 20, ratio 0.5 gives a triangle from 75 to 85.
        float size = sizeRatio * liveArea;
        float right = width - rightInset - (liveArea - size) / 2;
        // With centerY 12 and size 10, the base lies at y 17 and the tip at y 7.
        float bottom = centerY + size / 2;
        path.reset();
        // The points run bottom-left, bottom-right, then top-right, so the slope rises to the
        // right.
        path.moveTo(right - size, bottom);
        path.lineTo(right, bottom);
        path.lineTo(right, bottom - size);
        path.close();

        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
