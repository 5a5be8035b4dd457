/*
 * Draws a vertical bar barLength long, centred on the fixed y centerY and on x = width -
 * rightInset - barLength / 2, split into two stacked rectangles. setWidth centres both
 * horizontally, and setHeight splits the band at fillRatio without using the height it is given.
 */
package com.lorvonix.tools.themes.settings.preference.view.preview.shape;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.Shape;

public class DualRectShape
        extends PaintedShape {

    private RectF outerRect = new RectF();
    private RectF innerRect = new RectF();

    private float rightInset;

    private float barThickness;
    private float fillRatio;

    private float barLength;
    private float centerY;

    public DualRectShape(float rightInset, float barThickness, float fillRatio, float barLength, float centerY) {
        this.rightInset = rightInset;
        this.barThickness = barThickness;
        this.fillRatio = fillRatio;
        this.barLength = barLength;
        this.centerY = centerY;
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);

        // The outer rectangle is barThickness wide and the inner half that, on one centre: width
        // 100, rightInset 10, barLength 20 and barThickness 8 give centre 80, outer 76 to 84 and
        // inner 78 to 82.
        outerRect.left = width - rightInset - (barLength) + (barLength - barThickness) / 2;
        outerRect.right = width - rightInset - (barLength - barThickness) / 2;

        innerRect.left = width - rightInset - (barLength) + (barLength - barThickness / 2) / 2;
        innerRect.right = width - rightInset - (barLength - barThickness / 2) / 2;

        return this;
    }

    @Override
    public Shape setHeight(int height) {
        // With centerY 50, barLength 20 and fillRatio 0.25, the inner part spans 40 to 45 and the
        // outer 45 to 60; fillRatio 0 or 1 leaves one with zero height.
        super.setHeight(height);

        // The bar is split at fillRatio: the thinner part above, the thicker part below
        outerRect.top = centerY - barLength / 2 + fillRatio * barLength;
        outerRect.bottom = centerY + barLength / 2;

        innerRect.top = centerY - barLength / 2;
        innerRect.bottom = centerY - barLength / 2 + fillRatio * barLength;

        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(outerRect, paint);
        canvas.drawRect(innerRect, paint);
    }
}
