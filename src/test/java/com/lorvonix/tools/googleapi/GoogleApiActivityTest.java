/*
 * Runs the Google API problem screen under Robolectric through a test subclass that gives it a
 * client builder with one API whose client never connects. That client answers false to boolean
 * queries, so the screen stays in its trying-to-resolve state. Tests check the title and the
 * status text, and check that both the right button and Back call the dismissal hook once and
 * finish the screen. The static connect counter is shared by every client the API builds, so a
 * test that reads it resets it first.
 */
package com.lorvonix.tools.googleapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.lorvonix.nightmode.R;
import com.lorvonix.tools.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** Issue 16: the Google API problem screen, with this test's subclass as the library's caller. */
@RunWith(RobolectricTestRunner.class)
public class GoogleApiActivityTest {

    /**
     * Counts connect calls on any client IDLE_API builds. It is static because the API object is
     * static, and only the first test resets it.
     */
    static int connects;

    /** An API whose client never connects, so the screen stays at "trying to resolve". */
    static final Api<Api.ApiOptions.NoOptions> IDLE_API = new Api<>("Idle.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener listener) {
                    // The dynamic proxy stands in for a whole client. connect bumps the counter
                    // and returns null, as a void method must. Boolean methods answer false and
                    // int methods 0; every other method returns null.
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                            new Class<?>[]{Api.Client.class}, (proxy, method, args) ->
                                    method.getName().equals("connect") && ++connects > 0 ? null
                                            : method.getReturnType() == boolean.class ? (Object) false
                                            : method.getReturnType() == int.class ? (Object) 0 : null);
                }
            }, new Api.ClientKey<Api.Client>());

    /**
     * Plays the library's caller by supplying the builder and counting dismissals. Its connection
     * callbacks do nothing because the proxy client never invokes the callbacks it is given.
     */
    public static class ProblemActivity extends GoogleApiActivity {
        int dismissed;

        @Override
        protected GoogleApiClient.Builder createApiClientBuilder() {
            return new GoogleApiClient.Builder(this).addApi(IDLE_API);
        }

        @Override
        protected void onProblemDismissed() {
            dismissed++;
        }

        @Override
        public void onConnected(Bundle bundle) {
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
        }
    }

    @Before
    public void setUp() {
        // The screen reads the default preferences, so they are written before each activity
        // starts.
        SettingsFragment.setDefaultPreferences(RuntimeEnvironment.getApplication());
    }

    private static ProblemActivity start() {
        // setup() runs create, start and resume. Idling the main looper then runs posted work, so
        // the auto-managed connect and the first status text are in place before asserting.
        ProblemActivity activity = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void itShowsTheTitleAndTryingToResolve() {
        connects = 0;
        ProblemActivity activity = start();
        assertEquals(1, connects); // auto-manage connects the client with the screen
        assertEquals(activity.getString(R.string.googleapiclient_problem_title),
                ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
        // The status message is the scroll view's first child.
        ViewGroup scroll = activity.findViewById(R.id.scrollView);
        assertEquals(activity.getString(R.string.googleapiclient_trying_to_resolve),
                ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void theRightButtonDismissesAndFinishes() {
        // Child 1 of the bottom bar is the right-hand button.
        ProblemActivity activity = start();
        ((ViewGroup) activity.findViewById(R.id.layoutBottomBar)).getChildAt(1).performClick();
        assertEquals(1, activity.dismissed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDismissesAndFinishes() {
        ProblemActivity activity = start();
        // Back takes the same path as the right button: one hook call, then finish.
        activity.onBackPressed();
        assertEquals(1, activity.dismissed);
        assertTrue(activity.isFinishing());
    }
}
