/*
 * A view that paints a color-temperature tint and then a black dim over it, each held in its own
 * layer. Each setter triggers a redraw only when its value actually changes.
 */
package com.lorvonix.nightmode.service.ui.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lorvonix.nightmode.service.ui.filter.layers.DimLayer;
import com.lorvonix.nightmode.service.ui.filter.layers.TintLayer;

public class FilterView extends View {

    private TintLayer tintLayer;
    private DimLayer dimLayer;

    public FilterView(Context context) {
        super(context);
        this.tintLayer = new TintLayer();
        this.dimLayer = new DimLayer();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width reaches the layers, and each layer draws a square of that side from the
        // origin, so a view taller than it is wide is covered only down to w.
        tintLayer.setSize(w);
        dimLayer.setSize(w);
    }

    public void setFilterTemperature(int temperature) {
        if (tintLayer.getTemperature() != temperature) {
            tintLayer.setTemperature(temperature);
            // Equal values return early, so repeated setter calls cause no extra redraw.
            invalidate();
        }
    }

    public int getTemperature() {
        return tintLayer.getTemperature();
    }

    public void setFilterIntensity(float intensity) {
        if (tintLayer.getIntensity() != intensity) {
            tintLayer.setIntensity(intensity);
            invalidate();
        }
    }

    public float getFilterIntensity() {
        return tintLayer.getIntensity();
    }

    public void setDimIntensity(float intensity) {
        if (dimLayer.getIntensity() != intensity) {
            dimLayer.setIntensity(intensity);
            invalidate();
        }
    }

    public float getDimIntensity() {
        return dimLayer.getIntensity();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tint is drawn first and the dim second, so the dim darkens the tinted result.
        tintLayer.draw(canvas);
        dimLayer.draw(canvas);
    }
}
