/*
 * Draws a plus sign whose centre lies lineLength / 2 + margin in from the right and bottom edges,
 * each stroke span long and lineWidth thick. setWidth and setHeight compute the stroke ends, while
 * draw recomputes the centre from the inherited width and height.
 */
package com.lorvonix.tools.themes.settings.preference.view.preview.shape;

import android.graphics.Canvas;

import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.Shape;

public class CrossShape
        extends PaintedShape {

    private float startX;
    private float endX;
    private float startY;
    private float endY;

    private float lineLength;
    private float margin;
    private float span;

    public CrossShape(float lineLength, float margin, float span, float lineWidth) {
        this.lineLength = lineLength;
        this.margin = margin;
        this.span = span;
        this.paint.setStrokeWidth(lineWidth);
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);

        // With width 200, lineLength 40, margin 10 and span 20, the centre x is 170, so the
        // horizontal stroke runs from 160 to 180.
        startX = width - lineLength / 2 - margin - span / 2;
        endX = width - lineLength / 2 - margin + span / 2;

        return this;
    }

    @Override
    public Shape setHeight(int height) {
        super.setHeight(height);

        startY = height - lineLength / 2 - margin - span / 2;
        endY = height - lineLength / 2 - margin + span / 2;

        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // A horizontal and a vertical line crossing near the bottom right corner
        canvas.drawLine(startX, height - lineLength / 2 - margin, endX, height - lineLength / 2 - margin, paint);
        canvas.drawLine(width - lineLength / 2 - margin, startY, width - lineLength / 2 - margin, endY, paint);
    }
}
