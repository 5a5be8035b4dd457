/*
 * Keeps an activity in the locale saved in preferences and recreates it when a locale change is
 * broadcast. attach stores the activity, reads pref_locale, applies the locale to the base context
 * and then registers the delegate as a lifecycle observer. The change receiver is registered
 * through BroadcastManager on ON_CREATE and removed on ON_DESTROY. The activity field is set only
 * in attach and is read by both handlers and by the receiver.
 */
package com.lorvonix.tools.localization;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.PreferenceManager;

import locale.LocaleUtils;

import broadcast.BroadcastManager;

public final class LocalizedActivityDelegateImpl implements LifecycleEventObserver {
	private Activity activity;
	private final LocaleChangeReceiver localeChangeReceiver = new LocaleChangeReceiver();

	private String locale;

	public void attach(@NonNull ComponentActivity activity) {
		this.activity = activity;

		SharedPreferences appSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// If no value is saved, the locale is the string auto.
		locale = appSharedPreferences.getString("pref_locale", "auto");
		LocaleUtils.applyLocale(activity.getBaseContext());

		activity.getLifecycle().addObserver(this);

	}

	@Override
	public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
		switch (event) {
			case ON_CREATE:
				// Only broadcasts with this exact action reach the receiver.
				BroadcastManager.getInstance(activity).registerReceiver(localeChangeReceiver, new IntentFilter("com.lorvonix.tools.localization.intent.action.LOCALE_CHANGED"));
				break;
			case ON_DESTROY:
				// Unregistering on destroy pairs with the registration on create, so a later
				// broadcast cannot recreate a destroyed activity.
				BroadcastManager.getInstance(activity).unregisterReceiver(localeChangeReceiver);
				break;
			// ON_ANY, and events with no case such as ON_START, do nothing.
			case ON_ANY:
				break;
		}
	}

	// Recreates the activity so that it picks up the changed locale.
	private final class LocaleChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(@NonNull Context context, @NonNull Intent intent) {
			activity.recreate();
		}
	}
}
