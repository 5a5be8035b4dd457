/*
 * Supplies the Settings instance for NightModeApplication's lazy field. invoke asks the Koin
 * container, reached through the stored ComponentCallbacks, for Settings, passing the stored
 * qualifier and parameter supplier; NightModeApplication sets both to null. It runs only when the
 * lazy value is first read, which happens after startKoin.
 */
package com.lorvonix.nightmode.app;

import android.content.ComponentCallbacks;

import jg.Qualifier;

import rf.ComponentCallbackExtKt;

import te.Function0;

import ue.Lambda;
import ue.Reflection;

import y5.Settings;

public final class SettingsLazyInitializer extends Lambda implements Function0 {

    final ComponentCallbacks $this_inject;


    final Qualifier $qualifier;
    final Function0 $parameters;

    public SettingsLazyInitializer(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = callbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.$this_inject;
        Qualifier qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        return ComponentCallbackExtKt.getKoin(callbacks).get(Reflection.getOrCreateKotlinClass(Settings.class), qualifier, parameters);
    }

}
