/*
 * Used as the confirm callback of the permission screen: its d calls openOverlaySettings on the
 * stored activity and returns u_2.a, discarding nothing else.
 */
package com.lorvonix.nightmode.permission;

import ge.u_2;

import ue.p_2;

final class OpenOverlaySettingsAction extends p_2 implements te.a_2 {
    final DisplayOverOtherAppsPermissionRequestActivity callback;

    public final void openSettings() {
        DisplayOverOtherAppsPermissionRequestActivity.callOpenOverlaySettings(this.callback);
    }

    @Override
    public Object d() {
        openSettings();
        return u_2.a;
    }

    OpenOverlaySettingsAction(DisplayOverOtherAppsPermissionRequestActivity activity) {
        super(0);
        this.callback = activity;
    }
}
