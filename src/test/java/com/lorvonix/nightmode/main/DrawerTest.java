/*
 * Checks the main screen's navigation drawer: its menu items with their groups and order, what
 * each item starts, the share dialog, and the rotating promo in the drawer header with its confirm
 * dialog. Before each launch, a running free service is bound for the activity. Started activities
 * are read from the activity's shadow. The later tests drive the promo classes directly. They
 * cover AdManager's rotation index saved in preferences, the availability rules for store and
 * translation promos, and the web fallback when no store can open a market link.
 */
package com.lorvonix.nightmode.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.instruction.NightModeInstructionActivity;
import com.lorvonix.nightmode.service.NightModeFreeService;
import com.lorvonix.nightmode.settings.NightModeSettingsActivity;
import com.lorvonix.tools.dialogs.ConfirmDialog;
import com.lorvonix.tools.information.InformationActivity;
import com.lorvonix.tools.locale.LocaleManager;
import com.lorvonix.tools.ownads.controller.AdController;
import com.lorvonix.tools.ownads.controller.AdManager;
import com.lorvonix.tools.ownads.promo.AdFactory;
import com.lorvonix.tools.ownads.promo.AdItem;
import com.lorvonix.tools.ownads.promo.TranslateProAd;
import com.lorvonix.tools.ownads.promo.TranslationUpdateAd;
import com.lorvonix.tools.ownads.promo.WebAppAd;
import com.lorvonix.tools.settings.SettingsFragment;
import com.lorvonix.tools.sharing.ShareDialogFragment;
import com.lorvonix.tools.sharing.UrlOpener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The main screen's drawer: its items, the share dialog and the own promos in its header. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private Application app;
    private MainActivityChild activity;

    @Before
    public void setUp() {
        // Default preferences and the overlay permission are in place before any launch, and
        // bindService is answered with the real service's binder so the activity finds a running
        // service.
        app = RuntimeEnvironment.getApplication();
        SettingsFragment.setDefaultPreferences(app);
        ShadowSettings.setCanDrawOverlays(true);
        NightModeFreeService service = Robolectric.buildService(NightModeFreeService.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NightModeFreeService.class), service.onBind(new Intent()));
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivityChild.class).setup().get();
        shadowOf(activity).clearNextStartedActivities(); // the first start opens the instructions
    }

    private NavigationView nav() {
        return (NavigationView) activity.findViewById(R.id.nav_view);
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    /**
     * Performs the menu action for the id as a tap would, runs what it posts, and returns the next
     * started activity, or null.
     */
    private Intent select(int id) {
        nav().getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String adText() {
        return ((TextView) nav().getHeaderView(0).findViewById(R.id.adText)).getText().toString();
    }

    @Test
    public void drawerHoldsTheItemsInTheirGroupsAndOrder() {
        launch();
        Menu menu = nav().getMenu();
        // Ids below 2000 are in group 100 and the rest in group 200; 2003 sits between 2000 and
        // 2001, so menu order is not id order.
        int[] ids = {1000, 1001, 1002, 1003, 1004, 1005, 2000, 2003, 2001, 2002};
        assertEquals(ids.length, menu.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], menu.getItem(i).getItemId());
            assertEquals(ids[i] < 2000 ? 100 : 200, menu.getItem(i).getGroupId());
            assertTrue(menu.getItem(i).getIcon() != null);
        }
        assertEquals("Buy Pro", menu.getItem(0).getTitle().toString());
        // Position 7 holds id 2001, the item that opens the support e-mail.
        assertEquals("Help", menu.getItem(7).getTitle().toString());
    }

    @Test
    public void eachItemStartsItsScreenOrIntent() {
        launch();
        String pkg = app.getPackageName();
        // The Buy Pro link targets the ".pro" package, with a URL-encoded referrer whose source is
        // this package and whose medium and campaign name the menu item.
        Intent buyPro = select(1000);
        assertEquals(Intent.ACTION_VIEW, buyPro.getAction());
        assertEquals("market://details?id=" + pkg + ".pro&referrer=utm_source%3D" + pkg
                + "%26utm_medium%3DndBuyProMItem%26utm_campaign%3DndBuyProMItem", buyPro.getDataString());
        // Item 1001 opens this app's own store page.
        assertTrue(select(1001).getDataString().startsWith("market://details?id=" + pkg + "&referrer="));
        // Items 1003 and 1005 wrap their web link in a chooser, which chosen() unwraps.
        assertEquals("http://www.samplestudio.example/nightmode/redirect.php?target=social&snetwork=facebook",
                chosen(select(1003)).getDataString());
        assertEquals("market://search?q=pub:Sample Studio", select(1004).getDataString());
        assertEquals("http://www.samplestudio.example/nightmode/redirect.php?target=translation",
                chosen(select(1005)).getDataString());
        assertEquals(NightModeSettingsActivity.class.getName(), select(2000).getComponent().getClassName());
        Intent support = select(2001);
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertEquals("mailto:support@samplestudio.example", support.getDataString());
        assertEquals(InformationActivity.class.getName(), select(2002).getComponent().getClassName());
        assertEquals(NightModeInstructionActivity.class.getName(), select(2003).getComponent().getClassName());
        // ids the drawer does not own are left to the caller
        assertFalse(activity.navigationController.handleItemSelected(1234));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Asserts the intent is a chooser and returns the intent it carries in EXTRA_INTENT.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareOffersThreeTargetsAndEmailStartsASendIntent() {
        launch();
        // Share starts no activity and shows a dialog tagged "dialog_share" instead.
        assertNull(select(1002));
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_share");
        assertTrue(share instanceof ShareDialogFragment);
        ListView list = ((AlertDialog) share.getDialog()).getListView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("E-mail", list.getAdapter().getItem(0).toString());
        assertEquals("SMS", list.getAdapter().getItem(1).toString());
        assertEquals("Facebook", list.getAdapter().getItem(2).toString());
        // Position 0 is E-mail: it starts an ACTION_SENDTO with no address, the app name as
        // subject and a text ending in the download link.
        list.performItemClick(null, 0, 0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Night Mode", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "http://www.samplestudio.example/nightmode/redirect.php?target=download&market=gp"));
    }

    @Test
    public void headerShowsAPromoAndClosingTheDrawerMovesToTheNext() {
        launch();
        View ad = nav().getHeaderView(0).findViewById(R.id.ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The header starts at promo 0; opening and closing the drawer advances it and saves index
        // 1 as "ownads_current_ad" in "spInternal", which a later launch resumes from.
        assertEquals("Try our app Handwrite", adText());
        drawer().openDrawer(GravityCompat.START, false);
        drawer().closeDrawer(GravityCompat.START, false);
        assertEquals("Try our app Speedometer", adText());
        assertEquals(1, app.getSharedPreferences("spInternal", 0).getInt("ownads_current_ad", -1));
        drawer().openDrawer(GravityCompat.START, false);
        final List<Integer> states = new ArrayList<>();
        // The listener is added after opening, so it records only the state changes caused by the
        // promo click.
        drawer().addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override public void onDrawerStateChanged(int newState) { states.add(newState); }
        });
        ad.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith(
                "market://details?id=com.lorvonix.speedometer&referrer=utm_source%3Dcom.lorvonix.nightmode"));
        assertTrue(states.contains(DrawerLayout.STATE_SETTLING)); // the drawer slides shut
    }

    @Test
    public void aPromosConfirmDialogAnswerReachesIt() {
        // eight sibling apps and "support the author" (the own app is installed; English is translated)
        app.getSharedPreferences("spInternal", 0).edit()
                .putInt("ownads_last_number_of_ads", 9).putInt("ownads_current_ad", 8).commit();
        // With 9 saved as the last promo count and index 8 saved, the launch resumes at the last
        // promo instead of restarting.
        launch();
        assertEquals("Support the author", adText());
        nav().getHeaderView(0).findViewById(R.id.ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("supportAuthor");
        // This promo asks first, so nothing starts until the positive button of the
        // "supportAuthor" dialog is pressed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive answer opens the Pro store page with a referrer naming this promo.
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(url, url.startsWith("market://details?id=com.lorvonix.nightmode.pro&referrer="));
        assertTrue(url, url.endsWith("utm_medium%3DndAdSupportA%26utm_campaign%3DndAdSupportA"));
    }

    /** A screen that records which ConfirmDialog answer it was given. */
    public static class AnswerHost extends android.support.v7.app.AppCompatActivity implements ConfirmDialog.Callback {
        /**
         * Answers are kept in arrival order, one word per callback; the tag is not recorded.
         */
        final List<String> answers = new ArrayList<>();
        @Override public void onPositive(String tag) { answers.add("positive"); }
        @Override public void onNegative(String tag) { answers.add("negative"); }
        @Override public void onNeutral(String tag) { answers.add("neutral"); }
        @Override public void onCancelled(String tag) { answers.add("cancelled"); }
    }

    @Test
    public void confirmDialogButtonsReportTheirOwnAnswers() {
        AnswerHost host = Robolectric.buildActivity(AnswerHost.class).setup().get();
        // Each round shows a fresh dialog under the tag "ask" and presses one button, so the list
        // shows which host callback each button reaches.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            ConfirmDialog.newInstance("Title", "Message", "Yes", "No", "Later").show(host.getSupportFragmentManager(), "ask");
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment ask = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ask");
            ((AlertDialog) ask.getDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[negative, neutral]", host.answers.toString());
    }

    /** A promo that is always offered and records nothing. */
    private static AdItem promo(String message) {
        // The message given here is the one getMessage reports to the rotation callback.
        return new AdItem(0, message) {
            @Override public boolean isAvailable(Context context) { return true; }
            @Override public void show(Context context) { }
        };
    }

    @Test
    public void rotationWrapsAroundAndRestartsWhenTheNumberOfPromosChanges() {
        final List<String> shown = new ArrayList<>();
        AdController.AdCallback callback = new AdController.AdCallback() {
            // Records the index and message of each selection, or only the index when no promo is
            // chosen.
            @Override public void onAdSelected(AdItem ad, int adIndex) {
                shown.add(ad == null ? adIndex + "" : adIndex + ad.getMessage());
            }
        };
        AdItem[] two = {promo("a"), promo("b")};
        AdManager manager = new AdManager(app, two);
        manager.setCallback(callback);
        // setCallback reports the saved index 0, and each dismissal moves on and wraps after the
        // last, giving 0a, 1b, 0a, 1b.
        manager.onAdDismissed(0);
        manager.onAdDismissed(1);
        manager.onAdDismissed(0);
        new AdManager(app, two).setCallback(callback);          // same number: the saved index stays
        // A different promo count restarts at index 0.
        new AdManager(app, new AdItem[]{promo("a"), promo("b"), promo("c")}).setCallback(callback);
        // With no promos, the callback gets a null item and index -1.
        new AdManager(app, new AdItem[0]).setCallback(callback);
        assertEquals("[0a, 1b, 0a, 1b, 1b, 0a, -1]", shown.toString());
    }

    @Test
    public void storePromosNeedTheAppMissingAndTheSdk() {
        // The last argument acts as a required SDK level here: 11 passes under Robolectric and 99
        // does not.
        WebAppAd compass = new WebAppAd(app, 0, "Compass", "compass", "com.lorvonix.compass", 11);
        assertTrue(compass.isAvailable(app));
        assertFalse(new WebAppAd(app, 0, "Compass", "compass", "com.lorvonix.compass", 99).isAvailable(app));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.lorvonix.compass";
        // Installing the package in the shadow package manager makes the same promo unavailable.
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertFalse(compass.isAvailable(app));
        // this app's own package gets the three extra promos
        assertEquals(12, AdFactory.createAds(app).length);
    }

    @Test
    public void translationPromosFollowTheLanguages() {
        // The default locale is global to the JVM, so it is restored in finally for later tests.
        Locale saved = Locale.getDefault();
        TranslateProAd translate = new TranslateProAd(app, 0, "Night Mode Pro");
        TranslationUpdateAd update = new TranslationUpdateAd(app, 0, "Night Mode Pro");
        try {
            Locale.setDefault(Locale.FRANCE);   // not in listLocalizations: app shown in English
            LocaleManager.applyLocale(app);
            assertTrue(translate.isAvailable(app));
            assertFalse(update.isAvailable(app));
            Locale.setDefault(Locale.GERMANY);  // listed, but its translation is flagged unfinished
            LocaleManager.applyLocale(app);
            assertFalse(translate.isAvailable(app));
            assertTrue(update.isAvailable(app));
            // English itself calls for neither promo.
            Locale.setDefault(Locale.US);
            LocaleManager.applyLocale(app);
            assertFalse(translate.isAvailable(app));
            assertFalse(update.isAvailable(app));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void storeLinksFallBackToTheWebPageWithoutAStore() {
        final List<String> opened = new ArrayList<>();
        // Simulates a device without a store: market links throw ActivityNotFoundException and
        // every other link is recorded.
        Context noStore = new ContextWrapper(app) {
            @Override public void startActivity(Intent intent) {
                if (intent.getDataString().startsWith("market:")) throw new ActivityNotFoundException();
                opened.add(intent.getDataString());
            }
        };
        // openLink still reports true after falling back to the web download link.
        assertTrue(new UrlOpener().openLink(noStore, "m", "c"));
        // The web-app promo falls back to its own download page.
        new WebAppAd(app, 0, "Mirror", "mirror", "com.lorvonix.mirror", 9).show(noStore);
        assertEquals("[http://www.samplestudio.example/nightmode/redirect.php?target=download&market=gp&variant=pro, "
                + "http://www.appmaker.example/mirror/redirect.php?target=download]", opened.toString());
    }
}
