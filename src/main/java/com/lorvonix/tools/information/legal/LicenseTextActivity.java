package com.lorvonix.tools.information.legal;

import android.os.Bundle;

import com.lorvonix.tools.R;
import com.lorvonix.tools.themes.DefaultThemedActivity;

/**
 * Shows the licence of the bundled icons inside the app; opened from the legal page's licence
 * line.
 */
public class LicenseTextActivity extends DefaultThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All content comes from the layout. This activity sets no data of its own.
        setContentView(R.layout.activity_license_text);
    }
}
