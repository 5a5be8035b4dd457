/*
 * Drives the theme picker screen under Robolectric, opened with the intent the settings' theme row
 * builds, plus extras that change availability bits or enable the preview. setUp gives each test a
 * fresh LocalBroadcastManager, the default preferences and a saved night mode that tearDown
 * restores. Tests tap theme cards and appearance rows, then advance the main looper's clock so the
 * delayed theme update stores the choice and recreates the screen; the shared controller tracks
 * the recreation. They also check the locked-theme dialog and its store link, the THEME_CHANGED
 * broadcast sent on leaving, the preview layout in both orientations, and the view model's
 * night-mode colours.
 */
package com.lorvonix.tools.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.welcome.NightModeWelcomeActivity;
import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.appearance.AppearanceTabBinding;
import com.lorvonix.tools.appearance.PreferenceThemeCardBinding;
import com.lorvonix.tools.appearance.ThemeTextPreviewBinding;
import com.lorvonix.tools.settings.SettingsFragment;
import com.lorvonix.tools.themes.settings.preference.ThemePreference;
import com.lorvonix.tools.themes.settings.preference.ThemePreferenceActivity;
import com.lorvonix.tools.themes.settings.preference.view.preview.ThemePreviewView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The theme picker as the settings' theme row opens it (the ThemePreference of res/xml/preferences,
 * light/dark availability 7, so it shows the colours and appearance tabs). Themes of listThemes:
 * 0 orange, 1 green, 2 blue, 3 indigo (the default: last light theme), 4 brown and 5 grey (dark).
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePickerTest {
    /**
     * Positions in the theme list, numbered as in the class comment.
     */
    private static final int GREEN = 1, INDIGO = 3, BROWN = 4;
    private Application app;
    private SharedPreferences prefs;
    /**
     * AppCompatDelegate's default night mode is process-wide, so its value is kept here and put
     * back after each test.
     */
    private int savedNightMode;
    /**
     * Kept so tests can compare controller.get() with the first instance and see whether the
     * screen recreated itself.
     */
    private ActivityController<ThemePreferenceActivity> controller;

    @Before
    public void setUp() throws Exception {
        // LocalBroadcastManager is a process-wide singleton that outlives each test's application:
        // a fresh one keeps the screens of earlier tests from receiving this test's broadcasts.
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // A null static field makes the next getInstance build a new manager.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        SettingsFragment.setDefaultPreferences(app);
        prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        savedNightMode = AppCompatDelegate.getDefaultNightMode();
    }

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(savedNightMode);
    }

    private Intent pickerIntent() {
        // The row is inflated from the real preferences XML, so the intent carries exactly the
        // extras that row would send. Tests then add or override extras.
        ThemePreference row = (ThemePreference) new PreferenceManager(app)
                .inflateFromResource(app, R.xml.preferences, null).findPreference("pref_theme");
        return ThemePreferenceActivity.createIntent(app, row);
    }

    private ThemePreferenceActivity open(Intent intent) {
        // setup() runs the full lifecycle.
        controller = Robolectric.buildActivity(ThemePreferenceActivity.class, intent).setup();
        return controller.get();
    }

    private static PreferenceThemeCardBinding card(ThemePreferenceActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.themesColorRecycler);
        // RecyclerView binds only items that are laid out. The grid is therefore scrolled to the
        // position, and the looper given 20 ms, before the holder is fetched.
        grid.scrollToPosition(position);
        waitMs(20);
        return DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    private static AppearanceTabBinding appearanceTab(ThemePreferenceActivity activity) {
        return DataBindingUtil.getBinding(activity.findViewById(R.id.scrollAppearance));
    }

    private static void waitMs(long ms) {
        // Advances the paused main looper's clock by ms, running every message that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int colorPrimary(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        // Reads the current theme's colorPrimary, or 0 if it is unset. recycle hands the array
        // back for reuse.
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    @Test
    public void listsEveryThemeAsACardAndMarksTheCurrentOne() {
        ThemePreferenceActivity activity = open(pickerIntent());

        RecyclerView grid = activity.findViewById(R.id.themesColorRecycler);
        // Six theme cards and two pages, colours and appearance, because availability 7 enables
        // every light/dark choice.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.themesViewPager)).getAdapter().getCount());
        assertTrue(card(activity, INDIGO).selectRadio.isChecked());
        assertFalse(card(activity, GREEN).selectRadio.isChecked());
        // The card's name label is the third child of its layout.
        assertEquals("Green", ((TextView) card(activity, GREEN).cardLayout.getChildAt(2)).getText().toString());
        assertEquals(app.getResources().getColor(R.color.colorGreenPrimary), card(activity, GREEN).themeView.getColorPrimary());
        // the free build locks the dark themes: only they show the lock icon
        assertEquals(View.GONE, card(activity, GREEN).iconView.getVisibility());
        assertEquals(View.VISIBLE, card(activity, BROWN).iconView.getVisibility());
    }

    @Test
    public void tappingAnUnlockedCardStoresTheThemeAndTheScreenComesBackInIt() {
        ThemePreferenceActivity activity = open(pickerIntent());

        card(activity, GREEN).cardLayout.performClick();
        waitMs(20);
        // The radios move at once, while the stored preference waits for the delay.
        assertTrue(card(activity, GREEN).selectRadio.isChecked());
        assertFalse(card(activity, INDIGO).selectRadio.isChecked());
        assertEquals("indigo", prefs.getString("pref_theme", null)); // only after themeUpdateDelay
        waitMs(1000);

        assertEquals("green", prefs.getString("pref_theme", null));
        // Once the delay has passed the screen has recreated itself, and the new instance uses the
        // green theme.
        assertNotSame(activity, controller.get());
        assertEquals(app.getResources().getColor(R.color.colorGreenPrimary), colorPrimary(controller.get()));
    }

    @Test
    public void goingBackToTheStartingThemeWithinTheDelayCancelsTheRestart() {
        ThemePreferenceActivity activity = open(pickerIntent());

        card(activity, GREEN).cardLayout.performClick();
        waitMs(500);
        // Tapping the starting theme inside the delay drops the pending change: no restart and
        // nothing stored.
        card(activity, INDIGO).cardLayout.performClick();
        waitMs(1000);

        assertSame(activity, controller.get());
        assertEquals("indigo", prefs.getString("pref_theme", null));
    }

    @Test
    public void tappingALockedDarkCardShowsTheProDialogWhoseBuyButtonOpensTheStore() {
        ThemePreferenceActivity activity = open(pickerIntent());

        card(activity, BROWN).cardLayout.performClick();
        waitMs(1000);
        // A locked theme stores nothing, does not restart the screen and leaves the selection on
        // the current theme.
        assertEquals("indigo", prefs.getString("pref_theme", null));
        assertSame(activity, controller.get());
        assertTrue(card(activity, INDIGO).selectRadio.isChecked());

        // The dialog's tag is tpd_ plus the theme's name.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tpd_brown");
        assertNotNull(dialog);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());
        // without a preview the dialog shows its message itself
        assertEquals(app.getString(R.string.themes_dialog_pro_theme_message),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitMs(10);

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=com.lorvonix.nightmode.pro&"));
        // The same tag appears URL-encoded (%3D is =) as the campaign in the store link's
        // referrer.
        assertTrue(store.getDataString().contains("utm_campaign%3Dtpd_brown"));
        assertEquals("indigo", prefs.getString("pref_theme", null));
    }

    @Test
    public void choosingDarkOnTheAppearanceTabStoresItAndItsRadioShowsIt() {
        // Light is stored as 1 by default.
        assertEquals(1, prefs.getInt("pref_theme_ld", -1)); // the default: light
        ThemePreferenceActivity activity = open(pickerIntent());
        AppearanceTabBinding tab = appearanceTab(activity);
        assertTrue(tab.radioButtonLight.isChecked()); // value 1 = light

        ((View) tab.radioButtonDark.getParent()).performClick(); // value 2 = dark
        // Flushes pending binding updates so the radios reflect the click now.
        tab.executePendingBindings();

        assertTrue(tab.radioButtonDark.isChecked());
        assertFalse(tab.radioButtonLight.isChecked());
        // The night mode is applied at once, while the stored value waits for the delay.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        waitMs(1000);
        assertEquals(2, prefs.getInt("pref_theme_ld", -1));
        // After the delay the recreated screen shows its dark radio checked.
        assertTrue(appearanceTab(controller.get()).radioButtonDark.isChecked());
    }

    @Test
    public void theStoredDarkAppearanceIsAppliedWhenTheLauncherOpensInANewProcess() {
        prefs.edit().putInt("pref_theme_ld", 2).commit();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM); // a new process's value

        Robolectric.buildActivity(NightModeWelcomeActivity.class).setup();

        // The launcher turns the stored 2 into MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void availabilityBitsChooseTheRowsAndOneChoiceOnlyLeavesJustTheGrid() {
        // Availability is a bit mask with 1 for light, 2 for dark and 4 for auto, so 3 hides the
        // auto row. Window background 5 sets bits 0 and 2, which the checks below show as the
        // transparent and primary variants.
        Intent intent = pickerIntent().putExtra("lightOrDarkAvailability", 3) // light and dark, no auto
                .putExtra("windowBackgroundAvailability", 5); // variants 0 and 2
        AppearanceTabBinding tab = appearanceTab(open(intent));
        assertEquals(View.VISIBLE, ((View) tab.radioButtonLight.getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) tab.radioButtonDark.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) tab.radioButtonAuto.getParent()).getVisibility());
        // the swatches, named by their ids: light shown, auto hidden
        assertEquals(View.VISIBLE, ((View) tab.colorViewLight.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) tab.colorViewAuto.getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) tab.radioButtonWndBkgTransparent.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) tab.radioButtonWndBkgDark.getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) tab.radioButtonWndBkgPrimary.getParent()).getVisibility());
        // The swap-colours row stays hidden because no mainViewPrefsAvailability extra is given
        // here.
        assertEquals(View.GONE, ((View) tab.switchSwapColors.getParent()).getVisibility());

        // 2 leaves dark as the only choice. There is then no appearance tab, so the pager and its
        // scroll view are gone and only the grid remains.
        ThemePreferenceActivity gridOnly = open(pickerIntent().putExtra("lightOrDarkAvailability", 2));
        assertNull(gridOnly.findViewById(R.id.themesViewPager));
        assertNull(gridOnly.findViewById(R.id.scrollAppearance));
        assertEquals(6, ((RecyclerView) gridOnly.findViewById(R.id.themesColorRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void leavingStoresTheChangesAndSendsThemeChangedWithOnlyWhatChanged() {
        final List<Intent> received = new ArrayList<>();
        // Registered on the fresh manager from setUp, so only this test's screen reaches it.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.lorvonix.tools.themes.intent.action.THEME_CHANGED"));
        // 15 enables all four window variants, and mainViewPrefsAvailability 1 shows the swap
        // switch.
        ThemePreferenceActivity activity = open(pickerIntent().putExtra("windowBackgroundAvailability", 15)
                .putExtra("mainViewPrefsAvailability", 1));
        AppearanceTabBinding tab = appearanceTab(activity);

        // There is no wait after the green tap, so the theme is stored on leaving rather than by
        // the delayed update.
        card(activity, GREEN).cardLayout.performClick();
        tab.radioButtonWndBkgLight.performClick(); // window background variant 3, stored at once
        assertEquals(3, prefs.getInt("pref_theme_wnd_bkg", -1));
        tab.switchSwapColors.performClick(); // swap colours, stored at once
        assertTrue(prefs.getBoolean("pref_theme_mv_swap_colors", false));
        activity.onBackPressed();
        waitMs(10);

        // All three changes travel in one broadcast with an extra per changed key; the unchanged
        // light/dark key is absent.
        assertEquals(1, received.size());
        Intent changed = received.get(0);
        assertEquals("green", changed.getStringExtra("pref_theme"));
        assertEquals(3, changed.getIntExtra("pref_theme_wnd_bkg", -1));
        assertTrue(changed.getBooleanExtra("pref_theme_mv_swap_colors", false));
        assertFalse(changed.hasExtra("pref_theme_ld"));
        assertEquals("green", prefs.getString("pref_theme", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePreviewShowsTheThemeAndThePortraitLayoutGivesItFortyPercent() {
        // hasPreview adds the preview pane.
        ThemePreferenceActivity activity = open(pickerIntent().putExtra("hasPreview", true));
        View preview = activity.findViewById(R.id.preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // In portrait the preview takes weight 40.
        assertEquals(40f, ((LinearLayout.LayoutParams) preview.getLayoutParams()).weight, 0f);
        assertTrue(((android.view.ViewGroup) preview).getChildAt(0) instanceof ThemePreviewView);
        View header = ((android.view.ViewGroup) preview).getChildAt(1); // the hint, shown for 2 s
        assertEquals(View.VISIBLE, header.getVisibility());
        // 3 s is past the hint's 2 s.
        waitMs(3000);
        assertEquals(View.GONE, header.getVisibility());

        // a locked theme's dialog then previews it above the message
        card(activity, BROWN).cardLayout.performClick();
        // A short wait lets the dialog show.
        waitMs(10);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tpd_brown");
        View content = dialog.getDialog().findViewById(R.id.content);
        // With a preview, the dialog puts a ThemePreviewView first in its content and shows its
        // message in textMessage instead of android.R.id.message.
        assertTrue(((LinearLayout) content).getChildAt(0) instanceof ThemePreviewView);
        assertEquals(app.getString(R.string.themes_dialog_pro_theme_message),
                ((TextView) content.findViewById(R.id.textMessage)).getText().toString());
    }

    @Test
    public void nightModeTellsTheBoundViewsOfTheColoursItChanges() {
        // A view model on the picker activity, set to theme 1, green.
        ThemedVM vm = new ThemedVM(open(pickerIntent()));
        vm.setThemeIndex(1);
        final List<Integer> changed = new ArrayList<>();
        vm.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int id) { changed.add(id); }
        });
        int text = vm.getPrimaryTextColor();
        // Switching night mode must change the primary text colour and notify that colour's
        // binding id.
        vm.setNightMode(true);
        assertNotEquals(text, vm.getPrimaryTextColor());
        assertTrue(changed.contains(DataBindingIds.primaryTextColor));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesTheSideBySideVariant() {
        // The land qualifier selects the landscape layout.
        ThemePreferenceActivity activity = open(pickerIntent().putExtra("hasPreview", true));
        View preview = activity.findViewById(R.id.preview);
        LinearLayout root = (LinearLayout) preview.getParent();
        assertTrue(DataBindingUtil.getBinding(root) instanceof ThemeTextPreviewBinding);
        assertEquals(LinearLayout.HORIZONTAL, root.getOrientation());
        // Child 1 has weight 60 and width 0, so the horizontal layout shares width by weight.
        assertEquals(60f, ((LinearLayout.LayoutParams) root.getChildAt(1).getLayoutParams()).weight, 0f);
        assertEquals(0, root.getChildAt(1).getLayoutParams().width);
    }
}
