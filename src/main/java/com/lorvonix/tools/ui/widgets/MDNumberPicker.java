package com.lorvonix.tools.ui.widgets;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * Number picker of the preference dialogs, built in code; it takes its material look from the
 * dialog's theme.
 */
public class MDNumberPicker extends NumberPicker {

    /**
     * Only the code constructor exists, so this picker cannot be inflated from XML.
     */
    public MDNumberPicker(Context context) {
        super(context);
    }
}
