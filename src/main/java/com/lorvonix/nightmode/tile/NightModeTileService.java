/*
 * Quick Settings tile that mirrors and toggles night mode. While the tile is listening it shows
 * the saved state and follows a broadcast that carries a state extra. A tap reads the saved state
 * and sends the service a command intent: 2 when night mode is active, 1 otherwise. The receiver
 * is registered in onStartListening and unregistered in onStopListening, so broadcast updates
 * arrive only in that window.
 */
package com.lorvonix.nightmode.tile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.service.BaseNightModeService;
import com.lorvonix.nightmode.service.NightModeSettings;
import com.lorvonix.nightmode.service.ui.IconProvider;
import com.lorvonix.nightmode.service.config.Settings;
import com.lorvonix.tools.permissions.OverlayPermissions;

public class NightModeTileService extends TileService {

    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra is treated as deactive.
            int state = intent.getIntExtra("state", NightModeSettings.STATE_DEACTIVE);
            updateTileState(state);
        }
    };

    @Override
    public void onClick() {
        super.onClick();
        boolean closeDrawer = (new Settings(getApplicationContext())).isTileTapClosesNotificationDrawer();
        if (currentState() == NightModeSettings.STATE_ACTIVE) {
            startService(BaseNightModeService.createCommandIntentWithCloseDrawer(this,
                    2, closeDrawer));
        } else {
            startService(BaseNightModeService.createCommandIntentWithCloseDrawer(this,
                    1,
                    closeDrawer || !OverlayPermissions.isOverlayPermissionGranted(this)));
        }
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        // Refreshes from the saved state first, because broadcasts sent while the tile was not
        // listening were never received.
        updateTileState(currentState());
        registerReceiver(stateReceiver, new IntentFilter(
                getApplicationContext().getString(R.string.intent_action_night_mode_switch)));
    }

    private void updateTileState(int state) {
        Tile tile = getQsTile();
        if (state == NightModeSettings.STATE_ACTIVE) {
            tile.setState(Tile.STATE_ACTIVE);
        } else {
            tile.setState(Tile.STATE_INACTIVE);
        }
        tile.setIcon(Icon.createWithResource(getApplicationContext(), IconProvider.getStateIcon(getApplicationContext(), state)));
        // None of the changes above show until updateTile pushes them.
        tile.updateTile();
    }

    @Override
    public void onStopListening() {
        unregisterReceiver(stateReceiver);
        super.onStopListening();
    }

    private int currentState() {
        return NightModeSettings.getSavedState(getApplicationContext());
    }

}
