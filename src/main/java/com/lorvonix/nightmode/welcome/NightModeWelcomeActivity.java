/*
 * First-run screen that sets preference defaults before the base welcome flow starts. On skip it
 * either requests the overlay permission or, if that is already granted, opens the main screen.
 */
package com.lorvonix.nightmode.welcome;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.nightmode.main.MainActivityChild;
import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;
import com.lorvonix.tools.permissions.OverlayPermissions;
import com.lorvonix.tools.settings.SettingsFragment;
import com.lorvonix.tools.welcome.WelcomeActivity;

public class NightModeWelcomeActivity extends WelcomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SettingsFragment.setDefaultPreferences(this);
        // Defaults are already written by the time the base activity is created.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isSkipAllowed() {
        if (!OverlayPermissions.isOverlayPermissionGranted(this)) {
            requestOverlayPermission();
        } else {
            // permission already granted, go straight to the main screen
            startActivity(new Intent(this, MainActivityChild.class));
        }
        // Skipping is always allowed; the check above only decides which screen is started.
        return true;
    }

    /**
     * Launches the overlay permission request.
     */
    protected void requestOverlayPermission() {
        Intent requestOverlays = new Intent(this, DrawOverlaysPermissionRequestActivity.class);
        requestOverlays.putExtra("grantedActivityIntent",
                PendingIntent.getActivity(this, 0, getIntent(), PendingIntent.FLAG_UPDATE_CURRENT));
        requestOverlays.putExtra("preferAppSettings", true);
        startActivity(requestOverlays);
    }
}
