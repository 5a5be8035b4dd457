/*
 * Settings screen that, each time it becomes visible, starts the night mode service with the
 * theme's primary color as the notification background and also binds to it, handing the same
 * color to the binder once connected. The binding is opened in onStart and released in onStop, so
 * it lasts only while the activity is visible. createSettingsFragment supplies the fragment it
 * shows.
 */
package com.lorvonix.nightmode.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.TypedValue;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.service.BaseNightModeService;
import com.lorvonix.nightmode.service.NightModeServiceConnection;
import com.lorvonix.tools.settings.SettingsActivity;
import com.lorvonix.tools.settings.SettingsFragment;

public class NightModeSettingsActivity extends SettingsActivity {

    /**
     * One connection object is reused by every bindService in onStart and every unbindService in
     * onStop.
     */
    private NightModeServiceConnection nightModeConnection = new NightModeServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            super.onServiceConnected(componentName, iBinder);

            TypedValue colorPrimary = new TypedValue();
            // With resolveRefs true, resolveAttribute follows references, so colorPrimary.data
            // holds the final color value rather than a resource id; binder is read only after the
            // inherited handler has run.
            NightModeSettingsActivity.this.getTheme().resolveAttribute(R.attr.colorPrimary, colorPrimary, true);
            binder.setBackgroundColor(colorPrimary.data);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            super.onServiceDisconnected(componentName);
        }
    };

    @Override
    protected SettingsFragment createSettingsFragment() {
        return new NightModeSettingsFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // start the service if it's not already running
        Intent serviceStartIntent = BaseNightModeService.createStartIntent(this);

        // add the notification's background color that depends on the current theme
        TypedValue notificationBkgColor = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.colorPrimary, notificationBkgColor, true);
        // The color reaches the service twice: in this start extra and, once the bind connects,
        // through the binder.
        serviceStartIntent.putExtra("notification_bkg_color", notificationBkgColor.data);

        startService(serviceStartIntent);

        // bind the service for the sole goal of passing the notification's background color
        bindService(BaseNightModeService.createStartIntent(this), nightModeConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Matches the bindService in onStart, so each stop releases the one binding made by the
        // start before it.
        unbindService(nightModeConnection);
    }
}
