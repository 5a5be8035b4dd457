/*
 * Draws one fixed string whose size, weight and alignment are set on the paint at construction. x
 * is measured from the left edge, or from the right edge when alignRight is set, where the
 * right-aligned paint makes the text end at width - x. The vertical centre is the fixed
 * textCenterY, independent of the height.
 */
package com.lorvonix.tools.themes.settings.preference.view.preview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.Shape;

public class TextShape
        extends PaintedShape {

    private String text;
    private float textCenterY;

    private float x;
    private boolean alignRight;

    public TextShape(String text, float textSize, float x, float textCenterY, boolean isBold, boolean alignRight) {
        this.text = text;
        this.textCenterY = textCenterY;
        this.x = x;
        this.alignRight = alignRight;

        this.paint.setTextSize(textSize);
        this.paint.setFakeBoldText(isBold);

        if (this.alignRight) {
            this.paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            this.paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public Shape setWidth(int width) {
        super.setWidth(width);

        return this;
    }

    @Override
    public Shape setHeight(int height) {
        super.setHeight(height);

        return this;
    }

    /**
     * Ascent is negative and descent positive, so ascent -28 and descent 8 put the baseline at
     * textCenterY + 10.
     */
    @Override
    public void draw(Canvas canvas) {
        // Baseline is shifted so the text is vertically centered on textCenterY
        canvas.drawText(text, alignRight ? width - x : x, textCenterY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
