/*
 * A dialog preference that stores one int and reads its allowed range and unit label from XML
 * attributes in the constructor. NumberPickerDialogFragment gets these through the getters and
 * writes the user's choice back with setValue, which also persists it.
 */
package com.lorvonix.tools.settings.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

import com.lorvonix.tools.R;

public class NumberPickerPreference extends DialogPreference {

    private int value;
    /**
     * These defaults, 1 to 60, apply when the XML omits the range attributes.
     */
    private int minValue = 1;
    private int maxValue = 60;
    private int unitLabel = 0;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray values = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NumberPickerPreference,
                0, 0);

        minValue = values.getInt(R.styleable.NumberPickerPreference_npp_min, 1);
        maxValue = values.getInt(R.styleable.NumberPickerPreference_npp_max, 60);
        unitLabel = values.getResourceId(R.styleable.NumberPickerPreference_npp_unitLabel, 0);

        values.recycle();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A missing android:defaultValue yields 1.
        return a.getInt(index, 1);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore the stored int is read, with 1 if nothing was stored; otherwise the XML
        // default is stored.
        setValue(restoreValue ? getPersistedInt(1) : (Integer) defaultValue);
    }

    public void setValue(int value) {
        this.value = value;
        // Persists at once; the in-memory value and storage are kept in step.
        persistInt(value);
    }

    public int getValue() {
        return this.value;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getUnitLabel() {
        return unitLabel;
    }
}
