/*
 * Activity base that drives a bottom sheet through a BottomSheetSettings model. setup stores the
 * sheet and settings, hooks the sheet's behavior so every state change is copied into settings,
 * and inflates a data-bound layout inside the sheet. The bottom bar click then reads that mirrored
 * state to toggle the sheet. setup must run before onBottomBarClick or a state restore, since both
 * use the sheet and settings fields.
 */
package com.lorvonix.tools.bottomsheet;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.ratings.RatePromptActivity;

public class BottomSheetFragment extends RatePromptActivity {
    protected View sheet;
    protected BottomSheetSettings settings;

    public void setup(View sheet, BottomSheetSettings settings, int layoutId) {
        this.settings = settings;
        this.sheet = sheet;
        // Actions
        setBottomSheetCallback(sheet);
        inflateLayout(sheet, layoutId);
    }

    /**
     * Swaps only the field; the inflated layout keeps the settings object given to setup.
     */
    public void setBottomSheetSettings(BottomSheetSettings settings) {
        this.settings = settings;
    }

    /**
     * Expanded collapses, while collapsed or hidden expands; dragging and settling states are
     * ignored, as are all clicks while settings are disabled.
     */
    public void onBottomBarClick(View view) {
        if (settings.isEnabled()) {
            if (settings.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                BottomSheetBehavior.from(this.sheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else if (settings.getState() == BottomSheetBehavior.STATE_COLLAPSED || settings.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                BottomSheetBehavior.from(this.sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    private void setBottomSheetCallback(View view) {
        BottomSheetBehavior.from(view).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                // Keeps settings in step with user drags, so onBottomBarClick toggles from the
                // real state.
                settings.setState(newState);
            }

            @Override
            public void onSlide(View view, float slideOffset) {
            }
        });
    }

    private void inflateLayout(View view, int layoutId) {
        ViewGroup toInflate = (ViewGroup) view;
        // The sheet must be a ViewGroup whose first child is a ViewGroup; the layout is attached
        // there and gets this activity and the settings as binding variables.
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, (ViewGroup) toInflate.getChildAt(0), true);

        binding.setVariable(DataBindingIds.activity, this);
        binding.setVariable(DataBindingIds.settings, settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Sync the settings with the restored sheet state
        BottomSheetBehavior behavior = BottomSheetBehavior.from(this.sheet);
        // onRestoreInstanceState runs after onCreate, so setup must already have run there.
        // Copying the restored state stops settings from staying at its initial hidden value.
        settings.setState(behavior.getState());
    }
}
