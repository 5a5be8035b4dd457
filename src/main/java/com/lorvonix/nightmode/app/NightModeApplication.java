/*
 * Sets up dependency injection for the process and then starts watching settings. onCreate runs
 * startKoin with a setup lambda that binds this Application as the Android context, turns on the
 * Android logger and loads AppModules.modules(). Only after that does it read Settings, which
 * settingsLazy resolves from Koin on first access, and hand it to Flows.collect with a new
 * SettingsListener.
 */
package com.lorvonix.nightmode.app;

import ag.KoinApplication;

import android.app.Application;

import b5.AppModules;

import cg.DefaultContextExtKt;

import ge.Lazy;
import ge.LazyKt;
import ge.LazyThreadSafetyMode;
import ge.Unit;

import n6.Flows;

import sf.KoinExtKt;

import te.Function1;

import ue.Intrinsics;
import ue.Lambda;

import y5.Settings;
import y5.SettingsListener;

public final class NightModeApplication extends Application {

    /**
     * Resolved once, on the first getValue and under a lock, so it must not be read before
     * startKoin has run in onCreate.
     */
    private final Lazy settingsLazy = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new SettingsLazyInitializer(this, null, null)
    );


    private final Settings getSettings() {
        return (Settings) this.settingsLazy.getValue();
    }


    @Override
    public void onCreate() {
        final class KoinSetup extends Lambda implements Function1 {
            public final void $this$startKoin(KoinApplication $this$startKoin) {
                Intrinsics.checkNotNullParameter($this$startKoin, "$this$startKoin");
                KoinExtKt.androidContext($this$startKoin, NightModeApplication.this);
                KoinExtKt.androidLogger($this$startKoin, null, 1, null);
                $this$startKoin.modules(AppModules.modules());
            }

            @Override
            public Object invoke(Object o) {
                this.$this$startKoin((KoinApplication) o);
                return Unit.INSTANCE;
            }

            KoinSetup() {
                super(1);
            }
        }
        // Runs before super.onCreate and before getSettings, so the container exists when Settings
        // is first resolved.
        DefaultContextExtKt.startKoin(new KoinSetup());

        super.onCreate();

        SettingsListener listener = new SettingsListener(false);
        Flows.collect(this.getSettings(), listener, null, 2, null);
    }

}
