package com.lorvonix.tools.shapes;

/**
 * A painted shape that starts with a given width and can report its colour.
 */
public abstract class ColoredShape extends PaintedShape implements RatioShape {

    /**
     * The starting width stays until setWidth or setRelativeWidth replaces it.
     */
    public ColoredShape(float width) {
        this.width = width;
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public RatioShape setRelativeWidth(int relativeWidth) {
        // This writes the same field as setWidth, so whichever call comes last wins.
        width = relativeWidth;
        return this;
    }
}
