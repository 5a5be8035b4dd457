/*
 * Confirm callback for the accessibility screen: invoke reaches the activity's private
 * launchAccessibilitySettings through its static bridge, which opens system accessibility settings
 * or shows a toast when none exists.
 */
package com.lorvonix.nightmode.permission;

import ge.Unit;

import te.Function0;

import ue.Lambda;

final class OpenSettingsAction extends Lambda implements Function0 {
    final AccessibilityServiceRequestActivity activity;


    OpenSettingsAction(AccessibilityServiceRequestActivity activity) {
        super(0);
        this.activity = activity;
    }


    public final void invokeOpenSettings() {
        AccessibilityServiceRequestActivity.access$launchAccessibilitySettings(this.activity);
    }


    public Object invoke() {
        this.invokeOpenSettings();
        return Unit.INSTANCE;
    }

}
