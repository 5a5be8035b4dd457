package com.lorvonix.nightmode.service.ui.filter.layers;

import android.graphics.Canvas;
import android.graphics.Color;

import com.lorvonix.nightmode.service.ui.filter.shapes.DimRect;
import com.lorvonix.tools.markers.BaseMarker;

/**
 * Holds a black square whose alpha follows the dim intensity, and skips drawing while that alpha
 * is 0.
 */
public class DimLayer implements BaseMarker {

    private DimRect rect;
    private float intensity;
    private int alpha;

    public DimLayer() {
        rect = new DimRect();
        rect.setColor(Color.BLACK);
    }

    public DimLayer setSize(int size) {
        rect.setSize(size);
        return this;
    }

    public DimLayer setIntensity(float intensity) {
        if (this.intensity != intensity) {
            this.intensity = intensity;
            // Intensities from 0 to 1 map to alpha 0 to 255; 0.5 gives round(127.5) = 128.
            alpha = Math.round(intensity * 255);
            // Masks out the old alpha byte while keeping the black RGB.
            rect.setColor((rect.getColor() & 0x00ffffff) | (alpha << 24));
        }

        return this;
    }

    public float getIntensity() {
        return intensity;
    }

    public DimLayer draw(Canvas canvas) {
        // At the default intensity of 0, nothing is drawn.
        if (alpha > 0)
            rect.draw(canvas);

        return this;
    }
}
