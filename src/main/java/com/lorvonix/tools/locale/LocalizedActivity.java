/*
 * Base activity that applies the chosen app locale to its resources before its own creation, and
 * restarts when a local broadcast announces a locale change. The preference read at creation stays
 * in localePreference for subclasses. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.lorvonix.tools.locale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.lorvonix.tools.ApplyCompat;

public class LocalizedActivity extends AppCompatActivity {
    protected String localePreference;
    private LocaleChangeReceiver localeReceiver = new LocaleChangeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Remember the locale preference in use
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        localePreference = prefs.getString("pref_locale", "auto");

        // Apply the saved locale
        LocaleManager.applyLocale(getBaseContext());

        // The locale is applied before super.onCreate so that resources loaded during creation,
        // including subclass layouts, use it.
        super.onCreate(savedInstanceState);

        // Register receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(localeReceiver,
                new IntentFilter("com.lorvonix.tools.localization.intent.action.LOCALE_CHANGED"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregister receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localeReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Re-apply the locale in case it was changed elsewhere
        LocaleManager.applyLocale(getBaseContext());

        return true;
    }

    protected void restartActivity() {
        // Uses recreate when ApplyCompat allows it. Otherwise it finishes, relaunches the same
        // intent with animations suppressed, and exits the process.
        if (ApplyCompat.canRecreate()) {
            recreate();
        } else {
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();

            overridePendingTransition(0, 0);
            startActivity(intent);
            System.runFinalizersOnExit(true);
            System.exit(0);
        }
    }

    private class LocaleChangeReceiver extends BroadcastReceiver {

        /**
         * Defaults to false, so every locale broadcast restarts the activity unless this is set.
         */
        public boolean ignoreChange;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ignoreChange) {
                // Restart activity to load resources according to new locale
                restartActivity();
            }
        }
    }
}
