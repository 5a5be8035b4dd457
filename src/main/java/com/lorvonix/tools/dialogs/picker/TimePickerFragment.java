/*
 * Shows a TimePickerDialog seeded from arguments and hands the chosen time back as an Intent with
 * hour and minute extras. newInstance stores the start hour, minute and 24-hour flag.
 * onCreateDialog reads them back, and onTimeSet delivers the result to a target fragment or to the
 * activity.
 */
package com.lorvonix.tools.dialogs.picker;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public static TimePickerFragment newInstance (Context context, int hours, int minutes, boolean is24Hour) {
        TimePickerFragment dialogFrag = new TimePickerFragment();

        Bundle args = new Bundle();
        args.putInt("hour", hours);
        args.putInt("minute", minutes);
        args.putBoolean("24HourFormat", is24Hour);
        dialogFrag.setArguments(args);
        return dialogFrag;
    }

    @ Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        int hour = getArguments().getInt("hour");
        int minute = getArguments().getInt("minute");
        boolean is24HourView = getArguments().getBoolean("24HourFormat");

        // Create a new instance of TimePickerDialog and return it.
        return new TimePickerDialog(getActivity(), this, hour, minute, is24HourView);
    }

    /**
     * Listeners
     */
    @ Override
    public void onTimeSet (TimePicker view, int hour, int minute) {
        // The picker reports the hour on a 0–23 scale even in 12-hour view, so 2:30 PM arrives as
        // hour 14 and minute 30.
        Intent intent = new Intent();
        intent.putExtra("hour", hour);
        intent.putExtra("minute", minute);

        // A target fragment gets onTimeSelected if it implements TimeSetListener, and it always
        // gets onActivityResult with its request code and RESULT_OK. Without a target, only an
        // activity that implements TimeSetListener is told.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof TimeSetListener) {
                ((TimeSetListener) getTargetFragment()).onTimeSelected(getTag(), intent);
            }
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        } else if (getActivity() instanceof TimeSetListener) {
            if (getActivity() instanceof TimeSetListener) {
                ((TimeSetListener) getActivity()).onTimeSelected(getTag(), intent);
            }
        }
    }

    public interface TimeSetListener {
        void onTimeSelected (String dialogTag, Intent data);
    }
}
