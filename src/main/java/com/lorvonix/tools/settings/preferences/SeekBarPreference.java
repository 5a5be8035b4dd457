/*
 * A preference row that shows a SeekBarEx from the preference_material_seekbar layout. Its
 * minimum, maximum, step, direction and end labels come from XML attributes read in the
 * constructor. Each bind applies these settings and the current progress to the recycled view.
 * Each progress change the bar reports is stored at once, and releasing the thumb calls
 * notifyChanged.
 */
package com.lorvonix.tools.settings.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvonix.tools.R;
import com.lorvonix.tools.ui.widgets.SeekBarEx;

public class SeekBarPreference extends Preference
        implements SeekBar.OnSeekBarChangeListener {

    private int max = 100;
    private int min = 0;
    private int step = 1;
    private boolean invertedDirection = false;
    private int progress = 0;
    private String labelStart;
    private String labelEnd;
    private boolean viewInitialized;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initWidgetLayout() {
        // The layout must contain a SeekBarEx with id seekbar and TextViews seekbarLabelStart and
        // seekbarLabelEnd, because configureSeekBar casts them without checks.
        setLayoutResource(R.layout.preference_material_seekbar);
        viewInitialized = true;
    }

    private void initialize(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initWidgetLayout();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray values = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SeekBarPreference,
                0, 0);

        max = values.getInt(R.styleable.SeekBarPreference_sbp_max, 100);
        min = values.getInt(R.styleable.SeekBarPreference_sbp_min, 0);
        step = values.getInt(R.styleable.SeekBarPreference_sbp_step, 1);
        invertedDirection = values.getBoolean(R.styleable.SeekBarPreference_sbp_invertedDirection, false);
        labelStart = values.getString(R.styleable.SeekBarPreference_sbp_labelStart);
        labelEnd = values.getString(R.styleable.SeekBarPreference_sbp_labelEnd);

        values.recycle();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        configureSeekBar(holder);
    }

    private void configureSeekBar(PreferenceViewHolder holder) {
        SeekBarEx seekBar = (SeekBarEx)holder.findViewById(R.id.seekbar);
        if(viewInitialized) {
            seekBar.setMinEx(min);
            seekBar.setMaxEx(max);
            seekBar.setInvertedDirectionEx(invertedDirection);
            seekBar.setStepEx(step);
            seekBar.setOnSeekBarChangeListener(this);
            ((TextView)holder.findViewById(R.id.seekbarLabelStart)).setText(labelStart);
            ((TextView)holder.findViewById(R.id.seekbarLabelEnd)).setText(labelEnd);
        }
        // Rows are recycled, so the stored progress is reapplied on every bind to show the right
        // position.
        seekBar.setProgressEx(progress);
    }

    // region SeekBar.OnSeekBarChangeListener

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so every change the bar reports is stored, whatever its source.
        this.progress = progress;
        persistInt(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Calls notifyChanged once on release rather than on every step while dragging.
        notifyChanged();
    }

    // endregion

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A missing android:defaultValue yields 0.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if(restoreValue) {
            // The current progress, 0 on first use, is the fallback when nothing was stored.
            progress = getPersistedInt(progress);
        } else {
            progress = (Integer)defaultValue;
            // The XML default is written back so storage matches what is shown.
            persistInt(progress);
        }
    }
}
