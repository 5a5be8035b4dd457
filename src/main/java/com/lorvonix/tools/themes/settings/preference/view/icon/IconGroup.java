/*
 * Groups six shapes in fixed array slots so they can be sized, coloured and drawn as one marker.
 * The constructor fills every slot. layoutWidth and layoutHeight then pass the same size to each
 * shape, each colour setter reaches one slot, and draw paints the shapes in slot order. Where
 * shapes overlap, a later slot is drawn over an earlier one, and every setter returns this so
 * calls can be chained.
 */
package com.lorvonix.tools.themes.settings.preference.view.icon;

import android.graphics.Canvas;

import com.lorvonix.tools.markers.BaseMarker;
import com.lorvonix.tools.markers.ShapeMarker;
import com.lorvonix.tools.shapes.ClippedOvalShape;
import com.lorvonix.tools.shapes.OvalShape;
import com.lorvonix.tools.shapes.PaintedShape;
import com.lorvonix.tools.shapes.ScaledRectangleShape;
import com.lorvonix.tools.shapes.Shape;

public class IconGroup implements ShapeMarker {

    /**
     * Sets the length of shapes at construction only; changing it afterwards does not resize the
     * array.
     */
    protected int slotCount = 6;

    /**
     * Slot indices must be distinct and below slotCount, because each one names both an array cell
     * and a drawing position; textSlot is last, so its shape is drawn on top.
     */
    protected int circleSlot = 0;
    protected int halfCircleSlot = 1;
    protected int bigBarSlot = 2;
    protected int thinBarSlot = 3;
    protected int thinHalfBarSlot = 4;
    protected int textSlot = 5;

    protected Shape[] shapes;

    public IconGroup() {
        shapes = new Shape[slotCount];

        shapes[circleSlot] = new OvalShape(1.0f);
        shapes[halfCircleSlot] = new OvalShape(0.5f);
        shapes[bigBarSlot] = new ClippedOvalShape(1.0f, 0.1f, true);
        shapes[thinBarSlot] = new ClippedOvalShape(1.0f, 0.05f, false);
        shapes[thinHalfBarSlot] = new ClippedOvalShape(0.5f, 0.05f, false);
        shapes[textSlot] = new ScaledRectangleShape(0.05f, 0.1f);
    }

    @Override
    public ShapeMarker layoutHeight(int layoutHeight) {
        for (Shape shape : shapes) {
            shape.setHeight(layoutHeight);
        }
        return this;
    }

    @Override
    public BaseMarker layoutWidth(int layoutWidth) {
        for (Shape shape : shapes) {
            shape.setWidth(layoutWidth);
        }
        return this;
    }

    /**
     * The cast assumes the slot holds a PaintedShape; a slot holding another Shape type makes its
     * colour setter throw ClassCastException.
     */
    public IconGroup setCircleColor(int circleColor) {
        ((PaintedShape) shapes[circleSlot]).setColor(circleColor);
        return this;
    }

    public IconGroup setHalfCircleColor(int halfCircleColor) {
        ((PaintedShape) shapes[halfCircleSlot]).setColor(halfCircleColor);
        return this;
    }

    public IconGroup setBigBarColor(int bigBarColor) {
        ((PaintedShape) shapes[bigBarSlot]).setColor(bigBarColor);
        return this;
    }

    public IconGroup setThinBarColor(int thinBarColor) {
        ((PaintedShape) shapes[thinBarSlot]).setColor(thinBarColor);
        return this;
    }

    public IconGroup setThinHalfBarColor(int thinHalfBarColor) {
        ((PaintedShape) shapes[thinHalfBarSlot]).setColor(thinHalfBarColor);
        return this;
    }

    public IconGroup setTextColor(int textColor) {
        ((PaintedShape) shapes[textSlot]).setColor(textColor);
        return this;
    }

    public BaseMarker draw(Canvas canvas) {
        for (Shape shape : shapes) {
            shape.draw(canvas);
        }
        return this;
    }
}
