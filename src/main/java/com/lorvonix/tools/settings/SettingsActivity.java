/*
 * Hosts the settings fragment full screen and finishes when the action bar's up arrow is tapped. A
 * nested preference screen is not shown in place. Instead a new copy of this activity is started,
 * and its intent extras carry the screen's title and key. They become the fragment's arguments,
 * which pick the title and the root of the preference tree. Subclasses can supply their own
 * fragment through createSettingsFragment.
 */
package com.lorvonix.tools.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.MenuItem;

import com.lorvonix.tools.R;
import com.lorvonix.tools.themes.DefaultThemedActivity;

public class SettingsActivity extends DefaultThemedActivity
        implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.settings_nav_bar_title));

        // After a configuration change the fragment manager has already restored the fragment
        // under this tag, so it is reused rather than rebuilt.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("settings_fragment");

        if(fragment == null) {
            fragment = createSettingsFragment();
            // The intent extras become the arguments, so a nested launch passes its root key and
            // screen title on to the fragment.
            fragment.setArguments(getIntent().getExtras());
        }

        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "settings_fragment").commit();

        // Assumes the theme provides a support action bar, since the result is used without a null
        // check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // The up arrow has the id android.R.id.home; finishing returns to the previous activity,
        // or to the parent screen for a nested copy.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Opens a nested preference screen in a new instance of this activity
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        // getClass() is used so that a subclass reopens itself and keeps its own
        // createSettingsFragment.
        Intent intent = new Intent(this, getClass());
        intent.putExtra("com.lorvonix.tools.settings.SettingsFragment.ARG_PREFERENCE_SCREEN_TITLE", (String)preferenceScreen.getTitle());
        // PreferenceFragmentCompat reads this argument and passes it as rootKey to
        // onCreatePreferences, so the new copy shows only this sub-screen.
        intent.putExtra(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        startActivity(intent);
        return true;
    }

    protected SettingsFragment createSettingsFragment() {
        return new SettingsFragment();
    }
}
