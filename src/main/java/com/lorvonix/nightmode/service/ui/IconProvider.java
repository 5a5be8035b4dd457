/*
 * Maps a night-mode state to the small white icon drawable for that state, and rejects any state
 * other than active, deactive or paused.
 */
package com.lorvonix.nightmode.service.ui;

import android.content.Context;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.service.NightModeSettings;

public class IconProvider {

    // state: 0 = off, 1 = on, 2 = paused
    public static int getStateIcon(Context context, int state) {
        int icon;

        if (state == NightModeSettings.STATE_ACTIVE) {
            icon = R.drawable.ic_nightmode_white_24dp;
        }
        else if (state == NightModeSettings.STATE_DEACTIVE) {
            icon = R.drawable.ic_nightmode_off_white_24dp;
        }
        else if (state == NightModeSettings.STATE_PAUSED) {
            icon = R.drawable.ic_nightmode_paused_white_24dp;
        }
        else {
            // Unknown states fail here, so callers that build a notification from this icon throw
            // instead of showing no icon.
            throw new IllegalArgumentException("Wrong state.");
        }

        return icon;
    }
}
