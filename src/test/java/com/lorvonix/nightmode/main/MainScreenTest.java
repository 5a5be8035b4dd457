/*
 * Exercises the main screen against a real NightModeFreeService, whose binder the shadow
 * application hands to the activity's bindService. This lets screen actions and service state be
 * checked on the same binder. Tests set values on the binder, launch, and idle the looper. They
 * then read the views through the data binding, through reflection by field name, or by view id.
 * The cases cover the displayed service values, the FAB and sheet button changing state, sliders,
 * switches, spinner and time pickers writing back, the first-launch and permission hand-offs, the
 * delayed store prompt, and a stopped screen or a lost service.
 */
package com.lorvonix.nightmode.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.databinding.ContentMainBinding;
import com.lorvonix.nightmode.instruction.NightModeInstructionActivity;
import com.lorvonix.nightmode.service.BaseNightModeService;
import com.lorvonix.nightmode.service.NightModeFreeService;
import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;
import com.lorvonix.tools.settings.SettingsFragment;
import com.lorvonix.tools.ui.widgets.ProgressBarEx;
import com.lorvonix.tools.ui.widgets.SeekBarEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The main screen against the real night-mode service, bound as the app binds it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BaseNightModeService.NightModeBinder binder;

    @Before
    public void startAndBindService() {
        // The defaults and the permission come first because the service and the activity read
        // them on start; registering the binder for the free service's component makes bindService
        // connect to this exact instance.
        SettingsFragment.setDefaultPreferences(app);
        ShadowSettings.setCanDrawOverlays(true);
        NightModeFreeService service = Robolectric.buildService(NightModeFreeService.class, new Intent())
                .create().startCommand(0, 1).get();
        binder = (BaseNightModeService.NightModeBinder) service.onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NightModeFreeService.class), binder);
    }

    private static void idle() {
        // Half a second of looper time lets posted binding updates and service callbacks reach the
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private MainActivityChild launch() {
        MainActivityChild activity = Robolectric.buildActivity(MainActivityChild.class).setup().get();
        idle();
        return activity;
    }

    private static ContentMainBinding content(MainActivityChild activity) {
        return activity.binding.adBannerContainer.appBarMain.contentMain;
    }

    /**
     * Reads a binding field by name through reflection; the generic result lets callers assign it
     * to the view type they expect, and a wrong type throws ClassCastException.
     */
    private static <T> T view(MainActivityChild activity, String field) {
        return ReflectionHelpers.getField(content(activity), field);
    }

    /**
     * Drains the started-activity queue until an intent for the class appears, discarding the
     * intents before it; null means it was never started.
     */
    private Intent nextStarted(Class<?> activityClass) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activityClass.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void screenShowsTheServiceValues() {
        // The values are set on the service before launch, so the screen must read them when it
        // binds.
        binder.setFilterTemperature(3400);
        binder.setFilterIntensity(0.5f);
        binder.setDimIntensity(0.3f);
        binder.setAutoStartTime(22, 15);
        binder.setKeepScreenOn(true);
        binder.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        MainActivityChild activity = launch();
        ContentMainBinding content = content(activity);
        assertEquals("3400 K", content.kelvinValueText.getText().toString());
        // Progress 120 for 3400 K here and 100 for 3000 K in slidersSetTheServiceValues both fit
        // 20 K per step from 1000 K at zero.
        assertEquals(120, content.temperatureSeekBar.getProgress());
        assertEquals("50 %", content.intensityValueText.getText().toString());
        assertEquals("30 %", content.dimValueText.getText().toString());
        assertTrue(content.keepScreenOnSwitch.isChecked());
        // Only keeping the screen on was set, so the force switch stays off, while the spinner
        // shows landscape at position 2.
        assertFalse(content.forceOrientationSwitch.isChecked());
        assertEquals(2, content.orientationSpinner.getSelectedItemPosition());
        // Either the 24-hour or the 12-hour form is accepted, since either clock format may be in
        // effect.
        assertTrue(((Button) view(activity, "startTimeButton")).getText().toString().matches("(22:15|10:15 PM)"));
        // 3400 K is warm: the activity button offers the relaxing setting
        assertEquals(app.getString(R.string.button_activity_relaxing), content.activityButton.getText().toString());
    }

    @Test
    public void fabSwitchesTheFilterOnAndOff() {
        MainActivityChild activity = launch();
        // the sheet follows the view model's state (id 17) through the bottom bar's binding
        BottomSheetBehavior sheet = BottomSheetBehavior.from(activity.binding.adBannerContainer.appBarMain.bottomBar.root);
        // State 0 hides the sheet; a FAB click sets state 1 and collapses the sheet into view, and
        // a second click turns both back.
        assertEquals(0, binder.getState());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        activity.binding.adBannerContainer.appBarMain.fab.performClick();
        idle();
        assertEquals(1, binder.getState());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        activity.binding.adBannerContainer.appBarMain.fab.performClick();
        idle();
        assertEquals(0, binder.getState());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
    }

    @Test
    public void sheetButtonPausesThenStops() {
        binder.activateNightMode();
        MainActivityChild activity = launch();
        Button button = activity.findViewById(R.id.btnBottom);
        // The pause label is a plural resource formatted with the service's pause duration in
        // seconds.
        int seconds = binder.getPauseDuration();
        assertEquals(app.getResources().getQuantityString(R.plurals.button_pause_night_mode, seconds, seconds),
                button.getText().toString());

        // The first press pauses (state 2) and relabels the button Stop; the second press stops
        // (state 0).
        button.performClick();
        idle();
        assertEquals(2, binder.getState());
        assertEquals(app.getString(R.string.button_stop_night_mode), button.getText().toString());

        button.performClick();
        idle();
        assertEquals(0, binder.getState());
    }

    @Test
    public void slidersSetTheServiceValues() {
        MainActivityChild activity = launch();
        SeekBarEx temperature = content(activity).temperatureSeekBar;
        temperature.setProgress(100);
        // The listener is called with fromUser true, as a drag would call it, because setProgress
        // alone is not relied on to write the service.
        temperature.onProgressChanged(temperature, 100, true);
        assertEquals(3000, binder.getFilterTemperature());

        SeekBarEx intensity = view(activity, "intensitySeekBar");
        intensity.setProgress(40);
        intensity.onProgressChanged(intensity, 40, true);
        // Percent progress becomes a 0 to 1 fraction, so 40 gives 0.4 and 70 gives 0.7.
        assertEquals(0.4f, binder.getFilterIntensity(), 1e-6);

        SeekBarEx dim = view(activity, "dimSeekBar");
        dim.setProgress(70);
        dim.onProgressChanged(dim, 70, true);
        assertEquals(0.7f, binder.getDimIntensity(), 1e-6);
        idle();
        // The label is read after idling so that posted updates have reached it.
        assertEquals("70 %", content(activity).dimValueText.getText().toString());
    }

    @Test
    public void slidersFadeWhenDisabledAndShowAgainWhenEnabled() {
        MainActivityChild activity = launch();
        SeekBarEx temperature = content(activity).temperatureSeekBar;
        temperature.setEnabled(false);
        temperature.setEnabled(true);
        // Disabling and then re-enabling leaves the thumb fully opaque again.
        assertEquals(255, temperature.getThumb().getAlpha());

        // a bar built in code takes the theme's defaults too: its track fades to 0.26 (66 of 255)
        ProgressBarEx bar = new ProgressBarEx(activity);
        // mutate() gives this bar its own drawable state, so the alpha change stays out of other
        // users of the shared resource.
        bar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.progressbar_material).mutate());
        bar.setEnabled(false);
        assertEquals(66, ((LayerDrawable) bar.getProgressDrawable()).getDrawable(0).getAlpha());
    }

    @Test
    public void timePickerResultsSetTheServiceTimes() {
        MainActivityChild activity = launch();
        ((Button) view(activity, "startTimeButton")).performClick();
        idle();
        pickTime(activity, "timePickerAutoStart", 22, 30);
        assertEquals(22, binder.getAutoStartHour());
        assertEquals(30, binder.getAutoStartMinute());

        ((Button) view(activity, "autoStopButton")).performClick();
        idle();
        pickTime(activity, "timePickerAutoStop", 5, 45);
        assertEquals(5, binder.getAutoStopHour());
        assertEquals(45, binder.getAutoStopMinute());
    }

    /**
     * Sets the dialog's time, presses its positive button as a user would, and idles so the result
     * reaches the service.
     */
    private static void pickTime(MainActivityChild activity, String tag, int hour, int minute) {
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void switchesAndSpinnerReachTheService() {
        MainActivityChild activity = launch();
        ((CompoundButton) view(activity, "autoStartSwitch")).setChecked(true);
        assertTrue(binder.isAutoStartScheduled());
        ((CompoundButton) view(activity, "autoStopSwitch")).setChecked(true);
        assertTrue(binder.isAutoStopScheduled());
        content(activity).keepScreenOnSwitch.setChecked(true);
        assertTrue(binder.isKeepScreenOn());
        content(activity).forceOrientationSwitch.setChecked(true);
        assertTrue(binder.isForceScreenOrientation());

        // Each spinner selection is checked after idling; position 3 gives reverse portrait and 0
        // gives locked.
        content(activity).orientationSpinner.setSelection(3);
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, binder.getScreenOrientation());
        content(activity).orientationSpinner.setSelection(0);
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, binder.getScreenOrientation());
    }

    @Test
    public void onlyTheFirstLaunchStartsTheInstructions() {
        // Only the first launch starts the instruction screen, so the first-launch mark outlives
        // the activity.
        launch();
        assertTrue(nextStarted(NightModeInstructionActivity.class) != null);
        launch();
        assertNull(nextStarted(NightModeInstructionActivity.class));
    }

    @Test
    public void withoutOverlayPermissionAnOffScreenHandsOverAndFinishes() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivityChild activity = launch();
        // Without the overlay permission, the screen starts the request with preferAppSettings and
        // a non-null grantedActivityIntent, then finishes itself.
        Intent request = nextStarted(DrawOverlaysPermissionRequestActivity.class);
        assertTrue(request.getBooleanExtra("preferAppSettings", false));
        assertTrue(request.getParcelableExtra("grantedActivityIntent") != null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handwritePromptOffersTheStorePageAfterAFewSeconds() {
        MainActivityChild activity = launch();
        // There is no snackbar at launch; after five seconds one names the promoted app, and its
        // action opens a store link containing that app's package.
        assertNull(activity.findViewById(R.id.snackbar_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView message = activity.findViewById(R.id.snackbar_text);
        assertTrue(message.getText().toString().contains(app.getString(R.string.ownads_handwrite_app_title)));
        activity.findViewById(R.id.snackbar_action).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertTrue(store.getDataString().contains(app.getString(R.string.ownads_handwrite_package)));
    }

    @Test
    public void aStoppedScreenStopsFollowingTheService() {
        // The activity is paused and stopped before the service changes, so its view model misses
        // the change and stays at mode 0.
        MainActivityChild activity = Robolectric.buildActivity(MainActivityChild.class).setup().pause().stop().get();
        binder.activateNightMode();
        idle();
        assertEquals(0, ((MainViewModel) ReflectionHelpers.getField(activity, "viewModel")).getMode());
    }

    @Test
    public void aLostServiceStopsUpdatingTheScreen() {
        MainActivityChild activity = launch();
        // Simulates losing the service by calling the activity's own connection callback directly.
        ServiceConnection connection = ReflectionHelpers.getField(activity, "serviceConnection");
        connection.onServiceDisconnected(new ComponentName(app, NightModeFreeService.class));
        binder.activateNightMode();
        idle();
        TextView button = activity.findViewById(R.id.btnBottom);
        // After the disconnect, the button keeps its Stop text instead of the pause text an active
        // service gives, and the FAB click leaves the service at state 1.
        assertEquals(app.getString(R.string.button_stop_night_mode), button.getText().toString());
        activity.binding.adBannerContainer.appBarMain.fab.performClick();
        assertEquals(1, binder.getState());
    }
}
