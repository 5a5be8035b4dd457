/*
 * Holds the service binder between the connect and disconnect callbacks, so clients can check
 * isConnected before calling NightModeBinder methods.
 */
package com.lorvonix.nightmode.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class NightModeServiceConnection implements ServiceConnection {

    protected BaseNightModeService.NightModeBinder binder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for a binder from the same process, where onBind returns the
        // NightModeBinder itself.
        binder = (BaseNightModeService.NightModeBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }

    public BaseNightModeService.NightModeBinder getBinder() {
        return binder;
    }

    public boolean isConnected() {
        return binder != null;
    }
}
