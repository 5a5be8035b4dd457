/*
 * Shows a number-picker dialog for a NumberPickerPreference. newInstance stores the preference
 * key, range and unit label in the arguments. The library then calls onCreateDialogView, which
 * builds a centred row holding the picker and an optional unit label. Next comes onBindDialogView,
 * which sets the range and current value. Finally onDialogClosed maps the chosen position back to
 * a number and stores it. The picker view and minValue are kept in fields because all three steps
 * share them.
 */
package com.lorvonix.tools.settings.preferences;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.tools.R;
import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.DeviceInfo;
import com.lorvonix.tools.ui.widgets.MDNumberPicker;

public class NumberPickerDialogFragment extends android.support.v7.preference.PreferenceDialogFragmentCompat {

    private NumberPicker numberPicker;
    private TextView unitLabelView;
    /**
     * Kept from binding so onDialogClosed can undo the shift applied to negative ranges.
     */
    private int minValue;

    public static NumberPickerDialogFragment newInstance(Preference preference, int minValue, int maxValue, int unitLabel) {
        final NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
        // The capacity is only a starting size; the bundle grows to hold all four entries.
        final Bundle bundle = new Bundle(1);
        // ARG_KEY is the key the base class uses to find the preference through the target
        // fragment.
        bundle.putString(ARG_KEY, preference.getKey());
        bundle.putInt("minValue", minValue);
        bundle.putInt("maxValue", maxValue);
        bundle.putInt("unitLabel", unitLabel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        minValue = getArguments().getInt("minValue");
        int maxValue = getArguments().getInt("maxValue");
        // NumberPicker cannot hold negative values, so a negative range is shifted to start at 0
        // and the real numbers are shown as displayed values
        numberPicker.setMinValue(minValue < 0 ? 0 : minValue);
        // Example: min -5, max 5 gives picker positions 0 to 10.
        numberPicker.setMaxValue(minValue < 0 ? maxValue - minValue : maxValue);
        numberPicker.setWrapSelectorWheel(true);
        final int actualValue = ((NumberPickerPreference) getPreference()).getValue();
        // Example: with min -5 a stored value of 2 selects position 7.
        numberPicker.setValue(minValue < 0 ? actualValue - minValue : actualValue);
        if (minValue < 0) {
            // One label per position: with min -5 and max 5 that makes 11 labels, "-5" at position
            // 0 through "5" at position 10.
            String[] displayedValues = new String[maxValue - minValue + 1];
            for(int i = 0; i < maxValue - minValue + 1; i++) {
                displayedValues[i] = Integer.toString(minValue + i);
            }
            numberPicker.setDisplayedValues(displayedValues);
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Clearing focus makes the picker take any number still being typed in its text field
            // before getValue is read.
            numberPicker.clearFocus();

            // Reverses the shift: position 7 with min -5 gives 2.
            final int realValue = minValue < 0 ? minValue + numberPicker.getValue() : numberPicker.getValue();
            final NumberPickerPreference preference = (NumberPickerPreference) getPreference();
            // The value is stored only if no change listener rejects it.
            if (preference.callChangeListener(Integer.valueOf(realValue))) {
                preference.setValue(realValue);
            }
        }
    }

    @Override
    protected View onCreateDialogView(final Context context) {
        RelativeLayout.LayoutParams rlParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        final RelativeLayout dialogView = new RelativeLayout(context);

        LinearLayout.LayoutParams llParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        llParams.gravity = Gravity.CENTER;
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        LinearLayout linearLayoutContainer = new LinearLayout(context);
        linearLayoutContainer.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutContainer.setLayoutParams(rlParams);

        // Created here, before onBindDialogView and onDialogClosed, which both use this field.
        numberPicker = new MDNumberPicker(context);
        numberPicker.setLayoutParams(llParams);

        int unitLabelRes = getArguments().getInt("unitLabel");
        // 0 is the default when the preference sets no unit-label attribute, and it means no label
        // view is added.
        if (unitLabelRes != 0) {
            unitLabelView = new TextView(context);
            unitLabelView.setLayoutParams(llParams);
            unitLabelView.setPadding(DeviceInfo.dpToPx(context, 8), 0, 0, 0);

            String resType = getResources().getResourceTypeName(unitLabelRes);
            if (resType.equals("string")) {
                unitLabelView.setText(getString(unitLabelRes));
            } else if (resType.equals("plurals")) {
                // For a plurals resource the quantity is the preference's value at the time the
                // dialog is built.
                unitLabelView.setText(getResources().getQuantityString(unitLabelRes, ((NumberPickerPreference) getPreference()).getValue()));
            } else {
                // Any resource type other than string or plurals is rejected when the dialog view
                // is built.
                throw new IllegalArgumentException("Wrong resource type for npp_unitLabel.");
            }

            // The one-argument setTextAppearance exists only from API 23; older devices need the
            // form that also takes a Context.
            if (ApplyCompat.isTextAppearanceResAvailable()) {
                unitLabelView.setTextAppearance(R.style.NumberPickerDescriptionTextAppearance);
            } else {
                unitLabelView.setTextAppearance(context, R.style.NumberPickerDescriptionTextAppearance);
            }
        }

        linearLayoutContainer.addView(numberPicker);
        if (unitLabelRes != 0) {
            linearLayoutContainer.addView(unitLabelView);
        }

        dialogView.addView(linearLayoutContainer);
        return dialogView;
    }
}
