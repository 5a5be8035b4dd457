/*
 * Custom view that previews a theme by drawing an IconGroup in six of its colors. The colors
 * arrive either from the ThemedView XML attributes at construction, which are pushed into the
 * renderer together, or later through the ThemeColors setters. Each setter forwards only its own
 * color and calls invalidate. The light, secondary, swap and background setters are empty, and
 * their getters return transparent constants. onSizeChanged sizes the renderer to the padded
 * content box, and onDraw shifts the canvas by the padding before handing all drawing to the
 * renderer.
 */
package com.lorvonix.tools.themes.settings.preference.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.themes.settings.preference.view.icon.IconGroup;

public class ThemeView extends View implements ThemeColors {

    /**
     * Created by every constructor before any setter can run, since each setter calls into it.
     */
    private IconGroup renderer;

    private int colorPrimary;
    private int colorPrimaryDark;
    private int colorAccent;
    private int textColorPrimaryOverPrimary;
    private int textColorPrimaryOverPrimaryDark;
    private int textColorPrimaryOverAccent;

    private float offsetX;
    private float offsetY;

    public ThemeView(Context context) {
        // Code-only construction skips loadAttributes. The fields start at 0, so the renderer gets
        // no color until a setter receives a value other than 0.
        super(context);
        createRenderer();
    }

    public ThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public ThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThemeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
    }

    private void createRenderer() {
        renderer = new IconGroup();
    }

    /**
     * Maps theme colors to icon parts: primary to the circle, primary dark to the half circle,
     * accent to the big bar, the two over-primary text colors to the thin bars, and text over
     * accent to the text.
     */
    private void pushColorsToRenderer() {
        renderer.setCircleColor(colorPrimary);
        renderer.setHalfCircleColor(colorPrimaryDark);

        renderer.setBigBarColor(colorAccent);

        renderer.setThinBarColor(textColorPrimaryOverPrimary);
        renderer.setThinHalfBarColor(textColorPrimaryOverPrimaryDark);

        renderer.setTextColor(textColorPrimaryOverAccent);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        createRenderer();

        // Reads the ThemedView attributes from the XML with no default style attribute or
        // resource, so any attribute not given reads as 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ThemedView,
                0, 0);

        try {
            colorPrimary = a.getColor(R.styleable.ThemedView_thv_colorPrimary, 0);
            colorPrimaryDark = a.getColor(R.styleable.ThemedView_thv_colorPrimaryDark, 0);
            colorAccent = a.getColor(R.styleable.ThemedView_thv_colorAccent, 0);
            textColorPrimaryOverPrimary = a.getColor(R.styleable.ThemedView_thv_textColorPrimaryOverPrimary, 0);
            textColorPrimaryOverPrimaryDark = a.getColor(R.styleable.ThemedView_thv_textColorPrimaryOverPrimaryDark, 0);
            textColorPrimaryOverAccent = a.getColor(R.styleable.ThemedView_thv_textColorPrimaryOverAccent, 0);
        } finally {
            // Runs in finally so the TypedArray is recycled even if a getColor call throws.
            a.recycle();
        }

        // Needed because the assignments above write the fields directly instead of going through
        // the setters, which would otherwise update the renderer.
        pushColorsToRenderer();
    }

    @Override
    public void setColorPrimary(int colorPrimary) {
        // When the color is unchanged, the guard skips both the renderer update and invalidate, so
        // a rebind with equal values causes no redraw.
        if (this.colorPrimary != colorPrimary) {
            this.colorPrimary = colorPrimary;
            renderer.setCircleColor(this.colorPrimary);
            invalidate();
        }
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    @Override
    public void setColorPrimaryDark(int colorPrimaryDark) {
        if (this.colorPrimaryDark != colorPrimaryDark) {
            this.colorPrimaryDark = colorPrimaryDark;
            renderer.setHalfCircleColor(this.colorPrimaryDark);
            invalidate();
        }
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    @Override
    public void setColorPrimaryLight(int colorPrimaryLight) { }

    public int getColorPrimaryLight() {
        return Color.TRANSPARENT;
    }

    @Override
    public void setColorAccent(int colorAccent) {
        if (this.colorAccent != colorAccent) {
            this.colorAccent = colorAccent;
            renderer.setBigBarColor(this.colorAccent);
            invalidate();
        }
    }

    public int getColorAccent() {
        return colorAccent;
    }

    @Override
    public void setTextColorPrimaryOverPrimary(int textColorPrimaryOverPrimary) {
        if (this.textColorPrimaryOverPrimary != textColorPrimaryOverPrimary) {
            this.textColorPrimaryOverPrimary = textColorPrimaryOverPrimary;
            renderer.setThinBarColor(this.textColorPrimaryOverPrimary);
            invalidate();
        }
    }

    public int getTextColorPrimaryOverPrimary() {
        return textColorPrimaryOverPrimary;
    }

    @Override
    public void setTextColorPrimaryOverPrimaryDark(int textColorPrimaryOverPrimaryDark) {
        if (this.textColorPrimaryOverPrimaryDark != textColorPrimaryOverPrimaryDark) {
            this.textColorPrimaryOverPrimaryDark = textColorPrimaryOverPrimaryDark;
            renderer.setThinHalfBarColor(this.textColorPrimaryOverPrimaryDark);
            invalidate();
        }
    }

    public int getTextColorPrimaryOverPrimaryDark() {
        return textColorPrimaryOverPrimaryDark;
    }

    @Override
    public void setTextColorPrimaryOverPrimaryLight(int textColorPrimaryOverPrimaryLight) { }

    public int getTextColorPrimaryOverPrimaryLight() {
        return Color.TRANSPARENT;
    }

    @Override
    public void setTextColorPrimaryOverAccent(int textColorPrimaryOverAccent) {
        if (this.textColorPrimaryOverAccent != textColorPrimaryOverAccent) {
            this.textColorPrimaryOverAccent = textColorPrimaryOverAccent;
            renderer.setTextColor(this.textColorPrimaryOverAccent);
            invalidate();
        }
    }

    public int getTextColorPrimaryOverAccent() {
        return textColorPrimaryOverAccent;
    }

    @Override
    public void setTextColorSecondaryOverPrimary(int textColorSecondaryOverPrimary) { }

    public int getTextColorSecondaryOverPrimary() {
        return Color.TRANSPARENT;
    }

    @Override
    public void setTextColorSecondaryOverPrimaryDark(int textColorSecondaryOverPrimaryDark) { }

    public int getTextColorSecondaryOverPrimaryDark() {
        return Color.TRANSPARENT;
    }

    @Override
    public void setTextColorSecondaryOverPrimaryLight(int textColorSecondaryOverPrimaryLight) { }

    public int getTextColorSecondaryOverPrimaryLight() {
        return Color.TRANSPARENT;
    }

    @Override
    public void setTextColorSecondaryOverAccent(int textColorSecondaryOverAccent) { }

    public int getTextColorSecondaryOverAccent() {
        return Color.TRANSPARENT;
    }

    @Override
    public void setSwapColors(boolean swapColors) { }

    @Override
    public void setBackgroundColorId(int backgroundColorId) { }

    public int getBackgroundColorId() {
        return android.R.color.transparent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The content size excludes padding. Example: w 200 with 12 left and 8 right padding gives
        // a layout width of 180.
        int layoutWidth = w - getPaddingLeft() - getPaddingRight();
        int layoutHeight = h - getPaddingTop() - getPaddingBottom();

        renderer.layoutWidth(layoutWidth);
        renderer.layoutHeight(layoutHeight);

        // Stored so onDraw can translate the canvas, letting the renderer draw from its own origin
        // inside the padding.
        offsetX = getPaddingLeft();
        offsetY = getPaddingTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The view takes the offered sizes whatever the mode. Under AT_MOST it fills the maximum,
        // and under UNSPECIFIED it uses whatever size the parent passed, which may be 0.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The translation applies to everything the renderer draws after it; the canvas is not
        // saved or restored here.
        canvas.translate(offsetX, offsetY);
        renderer.draw(canvas);
    }
}
