/*
 * Drives the information screen under Robolectric: a ViewPager of two pages, About and Legal, kept
 * in step with a TabLayout reached through the layout's data binding. setUp starts the screen and
 * caches the pager and tabs. Tests look up page fragments by type, read their bindings, click
 * views, and inspect the intents recorded by the shadow application or activity. Covered are the
 * About texts, tab and swipe sync, the Up button, the store link, the privacy link with and
 * without a handler, and the licence screen.
 */
package com.lorvonix.tools.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.FragmentInformationAboutBinding;
import com.lorvonix.tools.appearance.FragmentInformationLegalBinding;
import com.lorvonix.tools.appearance.InformationBinding;
import com.lorvonix.tools.information.legal.LegalFragment;
import com.lorvonix.tools.information.legal.LicenseTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    private Application app;
    private InformationActivity activity;
    private ViewPager pager;
    private TabLayout tabs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() runs the full lifecycle. The idle lets posted work such as fragment commits
        // finish before views are looked up.
        ActivityController<InformationActivity> controller = Robolectric.buildActivity(InformationActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        pager = activity.findViewById(R.id.pager);
        // The tabs are taken from the binding attached to the pager's layout rather than looked up
        // by id.
        tabs = DataBindingUtil.<InformationBinding>findBinding(pager).tabs;
    }

    /**
     * Returns the first attached fragment of the given type, or null when the pager has not
     * created that page yet.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void opensOnAboutWithNameAndVersion() {
        // Index 0 is About and 1 is Legal.
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());
        FragmentInformationAboutBinding about = DataBindingUtil.getBinding(page(AboutFragment.class).getView());
        assertEquals("Night Mode", about.appNameView.getText().toString());
        assertEquals("1.0", about.versionLabelView.getText().toString());
        assertEquals(app.getString(R.string.app_info_support_email), about.supportEmailView.getText().toString());
    }

    @Test
    public void tabAndSwipeKeepPagerAndTabsTogether() {
        // Selecting a tab must move the pager; the idle runs the posted page change.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // false skips the smooth scroll so the page changes at once.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());
        // A page change notifies selectedTab; the tabs must not be built again.
        assertEquals(2, tabs.getTabCount());
    }

    @Test
    public void upClosesTheScreen() {
        // android.R.id.home is the id the action bar gives the Up button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        FragmentInformationAboutBinding about = DataBindingUtil.getBinding(page(AboutFragment.class).getView());
        about.secondaryButton.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link names the app's package and carries a referrer parameter whose value is
        // not checked.
        assertTrue(started.getDataString().startsWith("market://details?id=com.lorvonix.nightmode&referrer="));
    }

    @Test
    public void legalLinksOpenPolicyAndLicence() {
        // Moves to the Legal page so its fragment is created and laid out.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentInformationLegalBinding legal = DataBindingUtil.getBinding(page(LegalFragment.class).getView());
        assertEquals("The icons of this app come from the Material Design Icons project.",
                legal.authorView.getText().toString());

        // No browser: the tap is swallowed, nothing starts and nothing crashes.
        shadowOf(app).checkActivities(true);
        legal.secondaryButton.performClick();
        // With activity checking on and nothing to resolve the link, the click starts nothing and
        // no exception reaches the test.
        assertNull(shadowOf(app).getNextStartedActivity());
        // With checking off, Robolectric records any started intent, so the same click now yields
        // the policy intent.
        shadowOf(app).checkActivities(false);

        legal.secondaryButton.performClick();
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://www.samplestudio.example/privacy-policy.html", policy.getDataString());

        legal.licenseView.performClick();
        // The licence screen is started through the activity, so its intent is read from the
        // activity's shadow rather than the application's.
        Intent licence = shadowOf(activity).getNextStartedActivity();
        assertEquals(LicenseTextActivity.class.getName(), licence.getComponent().getClassName());
        // Built from the recorded intent so the screen receives whatever extras the link put on
        // it.
        LicenseTextActivity screen = Robolectric.buildActivity(LicenseTextActivity.class, licence).setup().get();
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "Apache License", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view of the licence screen contains the phrase.
        assertEquals(1, found.size());
    }
}
