/*
 * Supplies the NotificationPermissionChecker for the activity's notificationPermissionChecker
 * field. On d, it passes the stored ComponentCallbacks to rf.a_2.a and requests that class from
 * the result's e, forwarding the stored qualifier and parameters, which the activity passes as
 * null.
 */
package com.lorvonix.nightmode.permission;

import android.content.ComponentCallbacks;

import notification.NotificationPermissionChecker;

import ue.e0_2;
import ue.p_2;

public final class LazyPermissionStateProvider extends p_2 implements te.a_2 {
    final ComponentCallbacks $this_inject;
    final jg.a_2 $qualifier;
    final te.a_2 $parameters;

    public LazyPermissionStateProvider(ComponentCallbacks callbacks, jg.a_2 qualifier, te.a_2 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object d() {
        ComponentCallbacks callbacks = this.$this_inject;
        jg.a_2 qualifier = this.$qualifier;
        te.a_2 parameters = this.$parameters;
        return rf.a_2.a(callbacks).e(e0_2.b(NotificationPermissionChecker.class), qualifier, parameters);
    }
}
