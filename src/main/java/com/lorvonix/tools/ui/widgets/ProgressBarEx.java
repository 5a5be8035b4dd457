/*
 * Progress bar with an arbitrary min/max range, an optional reversed direction and a step grid,
 * built on the base bar's zero-based progress. setProgressEx clamps the public value to [minValue,
 * maxValue] and stores it as base progress, subtracting minValue or, when inverted, subtracting it
 * from maxValue. getProgressEx maps back through toDisplayProgress, which also snaps to the step.
 * The attribute constructors and the min and max setters set the base max to maxValue - minValue,
 * and updateColors and drawableStateChanged tint the progress drawable's layers and set their
 * opacity.
 */
package com.lorvonix.tools.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lorvonix.tools.R;
import com.lorvonix.tools.ApplyCompat;

/**
 * Extended ProgressBar widget that properly supports min, max, inverted direction and step.
 * */
public class ProgressBarEx extends ProgressBar
{
    /**
     * Upper end of the public range; the base bar's max holds maxValue - minValue.
     */
    private int maxValue;
    private int minValue;
    /**
     * Used only when reading the value back; 1 means no snapping.
     */
    private int stepSize;
    private boolean invertedDirection;
    /**
     * MULTIPLY tint for the track layer, and for the progress layer while disabled.
     */
    private int colorOff;
    private int colorOn;
    /**
     * Track opacity from 0 to 1, scaled to 0..255 in drawableStateChanged.
     */
    private float alphaOff;


    public ProgressBarEx(Context context)
    {
        super(context);
        // Only the fields are set here; the base max keeps its default of 100, which matches the
        // 0..100 range.
        resetDefaults();
    }

    public ProgressBarEx(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ProgressBarEx(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public ProgressBarEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void resetDefaults()
    {
        maxValue = 100;
        minValue = 0;
        stepSize = 1;
        invertedDirection = false;
        colorOff = getDefaultColorOff();
        colorOn = getDefaultColorOn();
        alphaOff = getDefaultAlphaOff();
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        int progress;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressBarEx, 0, 0);
        try
        {
            maxValue = a.getInt(R.styleable.ProgressBarEx_pbe_max, 100);
            minValue = a.getInt(R.styleable.ProgressBarEx_pbe_min, 0);
            stepSize = a.getInt(R.styleable.ProgressBarEx_pbe_step, 1);
            invertedDirection = a.getBoolean(R.styleable.ProgressBarEx_pbe_invertedDirection, false);
            colorOff = a.getColor(R.styleable.ProgressBarEx_pbe_colorOff, getDefaultColorOff());
            colorOn = a.getColor(R.styleable.ProgressBarEx_pbe_colorOn, getDefaultColorOn());
            alphaOff = a.getFloat(R.styleable.ProgressBarEx_pbe_alphaOff, getDefaultAlphaOff());

            progress = a.getInt(R.styleable.ProgressBarEx_pbe_progress, 0);
        }
        finally
        {
            a.recycle();
        }

        super.setMax(this.maxValue - this.minValue);
        // The range has to be set before the progress, otherwise the progress gets clamped
        setProgressEx(progress);
        // Without material widget support, the bundled drawable supplies the layered drawable that
        // updateColors expects.
        if(useCustomProgressDrawable())
            setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_material));

        updateColors();
    }

    private boolean useCustomProgressDrawable()
    {
        return !ApplyCompat.hasMaterialWidgets();
    }

    /**
     * Falls back to 0, a fully transparent color, when the theme lacks colorAccent.
     */
    private int getDefaultColorOn()
    {
        int result;
        TypedArray a = getContext().obtainStyledAttributes(new int[] { R.attr.colorAccent });
        result = a.getColor(0, 0);
        a.recycle();

        return result;
    }

    private int getDefaultColorOff()
    {
        int result;
        TypedArray a = getContext().obtainStyledAttributes(new int[] { R.attr.iconTintColor });
        result = a.getColor(0, 0);
        a.recycle();

        return result;
    }

    private float getDefaultAlphaOff()
    {
        float result;
        TypedArray a = getContext().obtainStyledAttributes(new int[] { R.attr.sliderAlphaOff });
        result = a.getFloat(0, 0.26f);
        a.recycle();

        return result;
    }

    public synchronized void setMaxEx(int max)
    {
        if(this.maxValue != max)
        {
            this.maxValue = max;
            // The stored base progress is not re-mapped. So when inverted, range 0..50 with public
            // value 5 stores base 45, and raising max to 100 then reads back 55.
            super.setMax(this.maxValue - this.minValue);
        }
    }

    public synchronized int getMaxEx()
    {
        return this.maxValue;
    }

    public synchronized void setMinEx(int min)
    {
        if(this.minValue != min)
        {
            this.minValue = min;
            // Not inverted, range 0..100 with public value 40 stores base 40; raising min to 10
            // then reads back 50.
            super.setMax(this.maxValue - this.minValue);
        }
    }

    public synchronized int getMinEx()
    {
        return this.minValue;
    }

    public void setStepEx(int step)
    {
        this.stepSize = step;
        invalidate();
    }

    public int getStepEx()
    {
        return this.stepSize;
    }

    public synchronized void setInvertedDirectionEx(boolean inverted)
    {
        // The stored base progress is kept, so flipping the direction mirrors the value read back:
        // range 0..100 with public 30 then reads 70.
        this.invertedDirection = inverted;
        invalidate();
    }

    /**
     * Clamps first, then converts, without step snapping. For range 10..50, a value of 60 stores
     * base 40 (base 0 if inverted), and 25 stores 15 (25 if inverted).
     */
    public synchronized void setProgressEx(int progress)
    {
        if(progress < minValue)
            progress = minValue;
        if(progress > maxValue)
            progress = maxValue;

        // Important: direction needs to be inverted if needed
        if(invertedDirection)
            super.setProgress(maxValue - progress);
        else
            super.setProgress(progress - minValue);
    }

    public synchronized int getProgressEx()
    {
        return toDisplayProgress(super.getProgress());
    }

    public void setColorOff(int color)
    {
        if(colorOff != color)
        {
            colorOff = color;
            updateColors();
        }
    }

    public int getColorOff()
    {
        return colorOff;
    }

    public void setColorOn(int color)
    {
        if(colorOn != color)
        {
            colorOn = color;
            updateColors();
        }
    }

    public int getColorOn()
    {
        return colorOn;
    }

    public void setAlphaOff(float alpha)
    {
        if(alphaOff != alpha)
        {
            alphaOff = alpha;
            updateColors();
        }
    }

    public float getAlphaOff()
    {
        return alphaOff;
    }

    /**
     * Inverse of setProgressEx, plus snapping to the step. For range 10..50 with step 5, base 12
     * gives 22, which rounds to 20; when inverted, base 12 gives 38, which rounds to 40.
     */
    private int toDisplayProgress(int progress)
    {
        if (invertedDirection)
            progress = maxValue - progress;
        else
            progress = minValue + progress;

        // Only values inside the range are snapped; values clamped to min or max are returned as
        // they are, and a snap past min or max stops there.
        if (progress > maxValue)
            progress = maxValue;
        else if (progress < minValue)
            progress = minValue;
        else if (stepSize != 1 && (progress % stepSize) != 0)
            progress = Math.max(minValue, Math.min(maxValue, Math.round((float)progress / stepSize) * stepSize));
        return progress;
    }

    /**
     * Needs a LayerDrawable with at least three layers. Layer 2 is tinted colorOn while enabled
     * and colorOff while disabled, and layer 0 gets colorOff; MULTIPLY scales each layer's own
     * colors.
     */
    private void updateColors()
    {
        LayerDrawable layers = (LayerDrawable)getProgressDrawable();
        // Mutated so that the filters do not reach other bars sharing the same drawable state.
        layers.mutate();

        if(this.isEnabled())
        {
            Drawable d = layers.getDrawable(2);
            d.setColorFilter(colorOn, PorterDuff.Mode.MULTIPLY);
        }
        else
        {
            Drawable d = layers.getDrawable(2);
            d.setColorFilter(colorOff, PorterDuff.Mode.MULTIPLY);
        }
        Drawable d = layers.getDrawable(0);
        d.setColorFilter(colorOff, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Recolors at once, because updateColors reads isEnabled.
        updateColors();
    }

    /**
     * Runs on each drawable state change. The track shows at alphaOff (0.26 gives (int)66.3 = 66),
     * and the progress layer is hidden while disabled.
     */
    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();

        LayerDrawable layers = (LayerDrawable)getProgressDrawable();
        Drawable d = layers.getDrawable(0);
        d.setAlpha((int)(alphaOff*255));
        if(!this.isEnabled())
        {
            d = layers.getDrawable(2);
            d.setAlpha(0);
        }
        else
        {
            d = layers.getDrawable(2);
            d.setAlpha(255);
        }
    }
}
