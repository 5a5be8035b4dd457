/*
 * Exercises the storage permission screen, started directly with no extras, under Robolectric. Its
 * state comes from the system permission check plus a stored flag for a permanent denial. Without
 * either it asks through the system dialog. After a permanent denial it points to the app
 * settings. With the permission granted it returns RESULT_OK and finishes at once. The left button
 * cancels with RESULT_CANCELED. Views are reached as numbered children of the scroll view and
 * bottom bar.
 */
package com.lorvonix.tools.permissions;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Issue 11 (2): the tools library's storage permission screen, started directly. */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionRequestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SettingsFragment.setDefaultPreferences(app);
    }

    /**
     * setup() runs the full lifecycle, and the idle runs any posted work before views are read.
     */
    private StoragePermissionRequestActivity start() {
        StoragePermissionRequestActivity activity = Robolectric.buildActivity(StoragePermissionRequestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the text of the child at index in the given ViewGroup. It fails with a cast error if
     * that child is not a TextView.
     */
    private static String text(Activity activity, int groupId, int index) {
        return ((TextView) ((ViewGroup) activity.findViewById(groupId)).getChildAt(index)).getText().toString();
    }

    @Test
    public void itAsksThroughTheSystemDialogAndLeftCancels() {
        StoragePermissionRequestActivity activity = start();
        assertEquals("Storage access", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
        assertTrue(text(activity, R.id.scrollView, 0).startsWith(app.getString(R.string.app_name) + " needs access"));
        // Before any denial the right button reads Next.
        assertEquals(app.getString(R.string.button_next), text(activity, R.id.layoutBottomBar, 1));

        ((ViewGroup) activity.findViewById(R.id.layoutBottomBar)).getChildAt(1).performClick();
        // Robolectric records the request instead of showing the system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        ((ViewGroup) activity.findViewById(R.id.layoutBottomBar)).getChildAt(0).performClick();
        // The left button cancels: the result is RESULT_CANCELED and the screen finishes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDenialForGoodIsStoredAndLeadsToTheAppSettings() {
        StoragePermissionRequestActivity activity = start();
        // denied, and no rationale to show: the user chose not to be asked again
        activity.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The permanent denial is kept in the default shared preferences, so it outlives this
        // activity instance.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("permissionsStoragePermissionRejected", false));

        // A fresh instance reads the stored flag and changes its title and right button.
        StoragePermissionRequestActivity again = start();
        assertEquals("Storage access needed", ((TextView) again.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(app.getString(R.string.button_settings), text(again, R.id.layoutBottomBar, 1));
        ((ViewGroup) again.findViewById(R.id.layoutBottomBar)).getChildAt(1).performClick();
        // Settings here means this app's details page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void withThePermissionItReturnsOkAtOnce() {
        // Granted before start, so the screen shows no request and reports RESULT_OK straight
        // away.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        StoragePermissionRequestActivity activity = start();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
