/*
 * Robolectric tests of NightModeSettingsActivity with a real NightModeFreeService bound behind it.
 * setUp resets the local broadcast singleton, writes the default preferences, starts the service,
 * registers its binder for bindService and only then launches the activity, so the screen binds to
 * that same service. The tests click preference rows, find dialogs by fragment tag and controls by
 * searching the view tree, and then check the stored preferences, the row summaries, the values
 * Settings reads and what the service did.
 */
package com.lorvonix.nightmode.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lorvonix.nightmode.service.BaseNightModeService;
import com.lorvonix.nightmode.service.NightModeFreeService;
import com.lorvonix.nightmode.service.NightModeSettings;
import com.lorvonix.nightmode.service.config.Settings;
import com.lorvonix.tools.settings.SettingsFragment;
import com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity;
import com.lorvonix.tools.ui.widgets.SeekBarEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class NightModeSettingsTest {
    /**
     * The support library's tag for preference dialog fragments; clickForDialog also tries the v14
     * variant of this tag.
     */
    private static final String DIALOG = "android.support.v7.preference.PreferenceFragment.DIALOG";
    private Application app;
    private NightModeFreeService service;
    private ActivityController<NightModeSettingsActivity> controller;

    @Before
    public void setUp() throws Exception {
        // LocalBroadcastManager is a process-wide singleton that outlives each test's application:
        // a fresh one keeps the screens of earlier tests from receiving this test's broadcasts.
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Defaults are written before the service and the screen start, so summaries such as "60
        // seconds" come from these defaults.
        SettingsFragment.setDefaultPreferences(app);
        // Starting the service posts its notification, which the first test later reads for the
        // theme colour.
        service = Robolectric.buildService(NightModeFreeService.class,
                BaseNightModeService.createStartIntent(app)).create().startCommand(0, 1).get();
        // Whenever the activity binds to NightModeFreeService, it receives this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NightModeFreeService.class), service.onBind(new Intent()));
        controller = Robolectric.buildActivity(NightModeSettingsActivity.class).setup();
        idle();
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PreferenceFragmentCompat fragment() {
        return (PreferenceFragmentCompat) controller.get().getSupportFragmentManager().findFragmentByTag("settings_fragment");
    }

    private Preference pref(String key) {
        return fragment().findPreference(key);
    }

    private AlertDialog clickForDialog(String key) {
        // The dialog fragment is added asynchronously, so the looper must idle before the lookup.
        pref(key).performClick();
        idle();
        // ours goes under SettingsFragment's tag, the list dialogs under the library's own one
        Fragment dialog = fragment().getFragmentManager().findFragmentByTag(DIALOG);
        if (dialog == null) dialog = fragment().getFragmentManager().findFragmentByTag(DIALOG.replace("v7", "v14"));
        return (AlertDialog) ((DialogFragment) dialog).getDialog();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void screenListsThePreferencesWithSummariesAndHandsTheThemeColourToTheService() {
        assertEquals("Settings", controller.get().getTitle().toString());
        // The preference list shows exactly 8 rows.
        assertEquals(8, fragment().getListView().getAdapter().getItemCount());
        assertEquals("Indigo", pref("pref_theme").getSummary().toString());
        assertEquals("English\nFollows the language of the device", pref("pref_locale").getSummary().toString());
        assertEquals("Always", pref("pref_status_bar_notification").getSummary().toString());
        assertEquals("60 seconds", pref("pref_pause_duration").getSummary().toString());
        // the bound service got the theme's colorPrimary through its binder
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 0xFF3F51B5 is the colour the bound service received for the Indigo theme shown in the
        // summary above.
        assertEquals(0xFF3F51B5, shadowOf(nm).getNotification(1).color);
        // the theme row opens the theme picker instead of a list dialog
        pref("pref_theme").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemePreferenceActivity.class.getName(), started.getComponent().getClassName());
        // The theme picker is opened with a lightOrDarkAvailability extra of 7.
        assertEquals(7, started.getIntExtra("lightOrDarkAvailability", 0));
    }

    @Test
    public void pausePickerStoresOnOkOnlyAndUpdatesSummaryAndSettings() {
        AlertDialog dialog = clickForDialog("pref_pause_duration");
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The picker allows 5 to 300 seconds and opens on the stored default of 60.
        assertEquals(5, picker.getMinValue());
        assertEquals(300, picker.getMaxValue());
        assertEquals(60, picker.getValue());
        picker.setValue(90);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK writes 90 to the preferences, and both Settings and the summary follow.
        assertEquals(90, prefs().getInt("pref_pause_duration", 0));
        assertEquals(90, new Settings(app).getPauseDuration());
        assertEquals("90 seconds", pref("pref_pause_duration").getSummary().toString());

        dialog = clickForDialog("pref_pause_duration");
        picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The dialog reopens on the stored 90.
        assertEquals(90, picker.getValue());
        picker.setValue(120);
        // Cancel discards the 120, so the stored value stays 90.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(90, new Settings(app).getPauseDuration());
    }

    @Test
    public void shakeSwitchStartsAndStopsTheServiceDetectionWithTheChosenSensitivity() {
        ShadowSettings.setCanDrawOverlays(true);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accelerometer);
        // No sensor listener exists before shake switching is enabled.
        assertTrue(shadowOf(sm).getListeners().isEmpty());

        pref("pref_switch_by_shake").performClick();
        idle();
        assertTrue(new Settings(app).isSwitchByShake());
        // Enabling the switch makes the bound service register exactly one listener.
        assertEquals(1, shadowOf(sm).getListeners().size());

        // the seek bar row stores hundredths of g: 300 is 3 g, low enough for a 40 m/s² shake
        fragment().scrollToPreference("pref_shake_sensitivity");
        idle();
        SeekBarEx seekBar = find(fragment().getListView(), SeekBarEx.class);
        seekBar.setProgressEx(300);
        idle();
        // Setting the progress to 300 stores a value that Settings reads as 3.0.
        assertEquals(3.0f, new Settings(app).getShakeSensitivity(), 0f);
        shadowOf(sm).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {40f, 0f, 0f}).build());
        idle();
        assertEquals(NightModeSettings.STATE_ACTIVE, NightModeSettings.getSavedState(app));

        pref("pref_switch_by_shake").performClick();
        idle();
        // Turning the switch off again removes the service's listener.
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }

    @Test
    public void pickingALanguageStoresItAndTheOpenScreenRecreatesInIt() {
        NightModeSettingsActivity before = controller.get();
        AlertDialog dialog = clickForDialog("pref_locale");
        // The language dialog lists 3 entries, and position 1 is German.
        assertEquals(3, dialog.getListView().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("de", prefs().getString("pref_locale", null));
        // Choosing a language recreates the open activity, so the controller now returns a
        // different instance.
        assertNotSame(before, controller.get());
        // The recreated activity runs with the stored locale in its configuration.
        assertEquals("de", controller.get().getResources().getConfiguration().locale.getLanguage());
        assertEquals("Deutsch", pref("pref_locale").getSummary().toString());
    }
}
