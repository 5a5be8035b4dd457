/*
 * Used as the cancel callback of the permission screen: its d calls finishAllActivities on the
 * stored activity and returns u_2.a.
 */
package com.lorvonix.nightmode.permission;

import ge.u_2;

import ue.p_2;

final class FinishActivityAction extends p_2 implements te.a_2 {
    final DisplayOverOtherAppsPermissionRequestActivity callback;

    public final void finishActivity() {
        DisplayOverOtherAppsPermissionRequestActivity.callFinishAllActivities(this.callback);
    }

    @Override
    public Object d() {
        finishActivity();
        return u_2.a;
    }

    FinishActivityAction(DisplayOverOtherAppsPermissionRequestActivity activity) {
        super(0);
        this.callback = activity;
    }
}
