/*
 * Shows a Compose screen asking the user to let the app draw over other apps, and moves on once
 * that permission is granted. onCreate and onResume both check OverlayPermission.isGranted; when
 * it holds, routeToNextScreen picks the next destination and the activity finishes. Otherwise
 * onCreate installs a back handler and content built from buildState and screenContent. The
 * confirm action opens overlay settings, while the cancel action and a back press both end the
 * flow through finishAffinity. canDrawOverlays, which returns
 * SystemInfo.usesOverlayPermissionList, decides both the instruction steps and which settings
 * intent is sent.
 */
package com.lorvonix.nightmode.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.foundation.layout.k_2;
import androidx.compose.foundation.layout.n_2;

import com.lorvonix.nightmode.main.MainActivityChild;
import com.lorvonix.nightmode.permission.notifications.NotificationsPermissionRequestActivity;
import com.lorvonix.nightmode.service.NightModeService;
import com.lorvonix.tools.localization.LocalizedActivityDelegateImpl;

import components.IconTextKt;

import d0.a0_2;
import d0.w_2;

import g2.i_2;

import ge.j_2;
import ge.u_2;

import h0.h2_2;
import h0.l_2;
import h0.o_2;
import h0.q2_2;

import he.q_2;

import java.util.List;

import notification.NotificationPermissionChecker;

import overlay.OverlayPermission;

import screen.PermissionRequestScreenKt;
import screen.PermissionRequestState;

import system.SystemInfo;

import ue.p_2;

import v4.Drawables;
import v4.Icons;
import v4.Strings;

import z0.q1_2;

public final class DisplayOverOtherAppsPermissionRequestActivity extends ComponentActivity {
    private final LocalizedActivityDelegateImpl localizedDelegate = new LocalizedActivityDelegateImpl();
    /**
     * Built on the first getViewModel call by LazyDependencyProvider, which resolves an
     * AccessibilityPermissionChecker for this activity with no qualifier or parameters; only
     * routeToNextScreen reads it.
     */
    private final ge.f_2 viewModel = ge.g_2.a(
            j_2.SYNCHRONIZED,
            new LazyDependencyProvider(this, null, null)
    );
    /**
     * Built on the first getNotificationPermissionChecker call by LazyPermissionStateProvider with
     * no qualifier or parameters; only routeToNextScreen reads it, to decide whether the
     * notification screen comes next.
     */
    private final ge.f_2 notificationPermissionChecker = ge.g_2.a(
            j_2.SYNCHRONIZED,
            new LazyPermissionStateProvider(this, null, null)
    );

    /**
     * Draws the clickable element under the screen text. In list mode it is a link-icon text
     * showing the app name; otherwise it is the overlay permission drawable, padded and sized with
     * i_2.i(96). Both variants run onConfirmClick when tapped.
     */
    private final void contentUnderText(final te.a_2 onConfirmClick, l_2 composer, final int changed) {
        l_2 restartComposer = composer.v(-763819798);
        if (o_2.F()) {
            o_2.Q(-763819798, changed, -1, "com.lorvonix.nightmode.permission.DisplayOverOtherAppsPermissionRequestActivity.ContentUnderText (DisplayOverOtherAppsPermissionRequestActivity.kt:129)");
        }
        restartComposer.f(-492369756);
        Object remembered = restartComposer.g();
        l_2.a_2 composerCompanion = l_2.a;
        // canDrawOverlays is evaluated only when g() returns the composerCompanion.a() marker, and
        // the result is then passed to w. Otherwise the Boolean returned by g() from an earlier
        // pass is used.
        if (remembered == composerCompanion.a()) {
            remembered = callCanDrawOverlays(this);
            restartComposer.w(remembered);
        }

        restartComposer.D();
        // The branch follows that stored Boolean rather than a fresh call, so the choice made on
        // the first pass is kept on later passes.
        if ((Boolean) remembered) {
            restartComposer.f(121353660);
            String text = r1.e_2.a(Strings.appName, restartComposer, 0);
            int icon = Icons.link;
            t0.h_2 paddedModifier = k_2.g(
                    t0.h_2.a_5,
                    PermissionUiDefaults.INSTANCE.getHorizontalPadding(),
                    0.0F, 2, null);
            restartComposer.f(-481345977);
            boolean callbackChanged = restartComposer.n(onConfirmClick);
            Object onClick = restartComposer.g();
            // A new ConfirmClickForwarder is made only when n reports a different onConfirmClick
            // or nothing is stored yet; otherwise the forwarder returned by g() is reused.
            if (callbackChanged || onClick == composerCompanion.a()) {
                onClick = new ConfirmClickForwarder(onConfirmClick);
                restartComposer.w(onClick);
            }

            restartComposer.D();
            IconTextKt.IconText(text, icon, androidx.compose.foundation.e_2.e(paddedModifier, false, null, null, (te.a_2) onClick, 7, null), restartComposer, 0, 0);
            restartComposer.D();
        } else {
            restartComposer.f(121354049);
            c1.b_2 painter = r1.c_2.d(Drawables.overlayPermission, restartComposer, 0);
            long color = q1_2.n(a0_2.a.a(restartComposer, a0_2.b).g(), 0.5F, 0.0F, 0.0F, 0.0F, 14, null);
            t0.h_2 paddedModifier = k_2.g(
                    t0.h_2.a_5,
                    PermissionUiDefaults.INSTANCE.getHorizontalPadding(),
                    0.0F, 2, null);
            t0.h_2 sizedModifier = n_2.k(paddedModifier, i_2.i(96));
            restartComposer.f(-481345526);
            boolean callbackChanged = restartComposer.n(onConfirmClick);
            Object onClick = restartComposer.g();
            // Uses the same reuse rule as the list-mode branch, but wraps the callback in
            // ConfirmButtonForwarder for the image variant.
            if (callbackChanged || onClick == composerCompanion.a()) {
                onClick = new ConfirmButtonForwarder(onConfirmClick);
                restartComposer.w(onClick);
            }

            restartComposer.D();
            paddedModifier = androidx.compose.foundation.e_2.e(sizedModifier, false, null, null, (te.a_2) onClick, 7, null);
            w_2.a(painter,
                    null,
                    paddedModifier,
                    color,
                    restartComposer,
                    56, 0
            );
            restartComposer.D();
        }

        if (o_2.F()) {
            o_2.P();
        }

        // When I() returns a scope, it receives a RecomposeContentUnderText that calls this method
        // again with the same onConfirmClick and with changed | 1 passed through h2_2.a.
        q2_2 scope = restartComposer.I();
        if (scope != null) {
            final class RecomposeContentUnderText extends p_2 implements te.p_2 {
                RecomposeContentUnderText() {
                    super(2);
                }

                public final void render(l_2 recomposer, int recomposeChanged) {
                    DisplayOverOtherAppsPermissionRequestActivity.callContentUnderText(DisplayOverOtherAppsPermissionRequestActivity.this, onConfirmClick, recomposer, h2_2.a(changed | 1));
                }

                @Override
                public Object i(Object composerArg, Object changedArg) {
                    this.render((l_2) composerArg, ((Number) changedArg).intValue());
                    return u_2.a;
                }
            }
            scope.a(new RecomposeContentUnderText());
        }

    }

    // Static accessors used by the callback classes.
    public static final void callContentUnderText(DisplayOverOtherAppsPermissionRequestActivity activity, te.a_2 onConfirmClick, l_2 composer, int changed) {
        activity.contentUnderText(onConfirmClick, composer, changed);
    }

    public static final PermissionRequestState callBuildState(DisplayOverOtherAppsPermissionRequestActivity activity, l_2 composer, int changed) {
        return activity.buildState(composer, changed);
    }

    /**
     * Exposes the list-mode check, not the grant state, for the value stored by contentUnderText.
     */
    public static final boolean callCanDrawOverlays(DisplayOverOtherAppsPermissionRequestActivity activity) {
        return activity.canDrawOverlays();
    }

    public static final void callFinishAllActivities(DisplayOverOtherAppsPermissionRequestActivity activity) {
        activity.finishAllActivities();
    }

    public static final void callOpenOverlaySettings(DisplayOverOtherAppsPermissionRequestActivity activity) {
        activity.openOverlaySettings();
    }

    private final AccessibilityPermissionChecker getViewModel() {
        return (AccessibilityPermissionChecker) this.viewModel.getValue();
    }

    private final NotificationPermissionChecker getNotificationPermissionChecker() {
        return (NotificationPermissionChecker) this.notificationPermissionChecker.getValue();
    }

    /**
     * Builds the localized title, description, steps and button labels. The step list has three
     * entries when canDrawOverlays is true (tap confirm, find the app by name, enable it in the
     * list) and two otherwise (tap confirm, enable). Unlike contentUnderText, it calls
     * canDrawOverlays on every invocation.
     */
    private final PermissionRequestState buildState(l_2 composer, int changed) {
        composer.f(1137432768);
        if (o_2.F()) {
            o_2.Q(1137432768, changed, -1, "com.lorvonix.nightmode.permission.DisplayOverOtherAppsPermissionRequestActivity.getState (DisplayOverOtherAppsPermissionRequestActivity.kt:77)");
        }

        List steps;
        if (this.canDrawOverlays()) {
            composer.f(-1629079315);
            // The first step embeds the confirmLabel text so the instruction names the same button
            // the screen shows.
            steps = q_2.l(new String[]{r1.e_2.b(Strings.stepTapConfirm, new Object[]{r1.e_2.a(Strings.confirmLabel, composer, 0)}, composer, 64), r1.e_2.b(Strings.stepFindApp, new Object[]{r1.e_2.a(Strings.appName, composer, 0)}, composer, 64), r1.e_2.a(Strings.stepEnableInList, composer, 0)});
            composer.D();
        } else {
            composer.f(-1629078753);
            steps = q_2.l(new String[]{r1.e_2.b(Strings.stepTapConfirm, new Object[]{r1.e_2.a(Strings.confirmLabel, composer, 0)}, composer, 64), r1.e_2.a(Strings.stepEnable, composer, 0)});
            composer.D();
        }

        // The description embeds appName, and the cancel and confirm labels become the two button
        // texts of the screen.
        PermissionRequestState state = new PermissionRequestState(r1.e_2.a(Strings.overlayPermissionTitle, composer, 0), r1.e_2.b(Strings.overlayPermissionDescription, new Object[]{r1.e_2.a(Strings.appName, composer, 0)}, composer, 64), steps, r1.e_2.a(Strings.cancelLabel, composer, 0), r1.e_2.a(Strings.confirmLabel, composer, 0));
        if (o_2.F()) {
            o_2.P();
        }

        composer.D();
        return state;
    }

    /**
     * Returns SystemInfo.usesOverlayPermissionList, which selects list-style instructions and the
     * generic settings intent; whether the permission is actually held is checked by
     * isPermissionGranted.
     */
    private final boolean canDrawOverlays() {
        return SystemInfo.usesOverlayPermissionList();
    }

    private final void finishAllActivities() {
        // finishAffinity finishes this activity together with the activities below it in the task
        // that share its affinity, so cancel and back leave the whole flow.
        this.finishAffinity();
    }

    private final void openOverlaySettings() {
        try {
            // Outside list mode the intent carries a package URI for this app, so the settings
            // screen can open on it. In list mode the bare action is sent and the user finds the
            // app as the steps describe.
            Intent intent = !this.canDrawOverlays() ? new Intent(
                    "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.fromParts("package", this.getPackageName(), null)
            ) : new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the intent, the exception goes to jd.a_2.a(yd.a_2.a).c and
            // the app details page is tried instead.
            jd.a_2.a(yd.a_2.a).c(e);
            this.openAppDetailsSettings();
        }
    }

    /**
     * Destinations are checked in a fixed order and only the first match runs: the accessibility
     * request, then a command extra, then the notification permission screen, else
     * MainActivityChild. For example, with a command extra present and no accessibility request
     * needed, only the command intent is sent.
     */
    private final void routeToNextScreen() {
        if (this.getViewModel().shouldRequestAccessibilityService()) {
            this.openAccessibilityServiceRequest();
        } else if (this.getIntent().hasExtra("command")) {
            // hasExtra has confirmed that the key exists, so -9999 is returned only if the stored
            // value cannot be read as an int.
            androidx.core.content.a_2.m(this, NightModeService.Companion.createCommandIntent(this, this.getIntent().getIntExtra("command", -9999)));
        } else if (this.getNotificationPermissionChecker().shouldRequestNotificationPermission()) {
            this.startActivity(NotificationsPermissionRequestActivity.Companion.createIntent(this));
        } else {
            Intent intent = new Intent(this, MainActivityChild.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }

    private final boolean isPermissionGranted() {
        return OverlayPermission.isGranted(this);
    }

    /**
     * Fallback for openOverlaySettings that opens this app's details page. If that also has no
     * handler, the exception is reported and the settingsNotAvailable toast is shown.
     */
    private final void openAppDetailsSettings() {
        Intent intent = new Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package",
                this.getPackageName(),
                null
        ));
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            jd.a_2.a(yd.a_2.a).c(e);
            Toast.makeText(this, Strings.settingsNotAvailable, Toast.LENGTH_LONG).show();
        }
    }

    private final void openAccessibilityServiceRequest() {
        Intent intent = new Intent(this, AccessibilityServiceRequestActivity.class);
        // Copies every extra, including any command extra, so the accessibility request screen
        // receives what this activity was started with.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }

        this.startActivity(intent);
    }

    /**
     * Wraps both callbacks in forwarders that are reused while the callbacks stay the same. These,
     * the state, and a ScreenBody slot are handed to PermissionRequestScreen, and ScreenBody draws
     * contentUnderText below the text.
     */
    public final void screenContent(final PermissionRequestState state, final te.a_2 onCancelClick, final te.a_2 onConfirmClick, l_2 composer, final int changed) {
        ue.o_2.e(state, "state");
        ue.o_2.e(onCancelClick, "onCancelClick");
        ue.o_2.e(onConfirmClick, "onConfirmClick");
        l_2 restartComposer = composer.v(-1052823036);
        if (o_2.F()) {
            o_2.Q(-1052823036, changed, -1, "com.lorvonix.nightmode.permission.DisplayOverOtherAppsPermissionRequestActivity.ScreenContent (DisplayOverOtherAppsPermissionRequestActivity.kt:117)");
        }
        restartComposer.f(-481346712);
        boolean callbackChanged = restartComposer.n(onCancelClick);
        Object remembered = restartComposer.g();
        if (callbackChanged || remembered == l_2.a.a()) {
            remembered = new CancelClickForwarder(onCancelClick);
            restartComposer.w(remembered);
        }

        te.a_2 cancelAction = (te.a_2) remembered;
        restartComposer.D();
        restartComposer.f(-481346662);
        callbackChanged = restartComposer.n(onConfirmClick);
        remembered = restartComposer.g();
        if (callbackChanged || remembered == l_2.a.a()) {
            remembered = new ConfirmClickListener(onConfirmClick);
            restartComposer.w(remembered);
        }

        te.a_2 confirmAction = (te.a_2) remembered;
        restartComposer.D();
        final class ScreenBody extends p_2 implements te.p_2 {
            ScreenBody() {
                super(2);
            }

            public final void render(l_2 bodyComposer, int bodyChanged) {
                if ((bodyChanged & 11) == 2 && bodyComposer.y()) {
                    bodyComposer.e();
                } else {
                    if (o_2.F()) {
                        o_2.Q(1725489113, bodyChanged, -1, "com.lorvonix.nightmode.permission.DisplayOverOtherAppsPermissionRequestActivity.ScreenContent.<anonymous> (DisplayOverOtherAppsPermissionRequestActivity.kt:123)");
                    }

                    // Passes the raw onConfirmClick rather than confirmAction, so contentUnderText
                    // wraps the callback in its own forwarder.
                    DisplayOverOtherAppsPermissionRequestActivity.callContentUnderText(DisplayOverOtherAppsPermissionRequestActivity.this, onConfirmClick, bodyComposer, 64);
                    if (o_2.F()) {
                        o_2.P();
                    }

                }
            }

            @Override
            public Object i(Object composerArg, Object changedArg) {
                this.render((l_2) composerArg, ((Number) changedArg).intValue());
                return u_2.a;
            }
        }
        // changed & 14 forwards only the low flag bits that belong to the state argument; they are
        // OR-ed with PermissionRequestState.$stable and 24576.
        PermissionRequestScreenKt.PermissionRequestScreen(state, cancelAction, confirmAction, null, p0.c_2.b(restartComposer, 1725489113, true, new ScreenBody()), restartComposer, PermissionRequestState.$stable | 24576 | changed & 14, 8);
        if (o_2.F()) {
            o_2.P();
        }

        // Registers RecomposeScreenContent, which calls screenContent again with the same state,
        // both callbacks, and changed | 1 passed through h2_2.a.
        q2_2 scope = restartComposer.I();
        if (scope != null) {
            final class RecomposeScreenContent extends p_2 implements te.p_2 {
                RecomposeScreenContent() {
                    super(2);
                }

                public final void render(l_2 recomposer, int recomposeChanged) {
                    DisplayOverOtherAppsPermissionRequestActivity.this.screenContent(state, onCancelClick, onConfirmClick, recomposer, h2_2.a(changed | 1));
                }

                @Override
                public Object i(Object composerArg, Object changedArg) {
                    this.render((l_2) composerArg, ((Number) changedArg).intValue());
                    return u_2.a;
                }
            }
            scope.a(new RecomposeScreenContent());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the localization delegate is attached before the
        // activity's own creation runs.
        this.attachLocalization(this);
        super.onCreate(savedInstanceState);
        // When the permission is already held, no content or back handler is installed: the
        // activity routes onward and finishes at once.
        if (this.isPermissionGranted()) {
            this.routeToNextScreen();
            this.finish();
        } else {
            OnBackPressedDispatcher dispatcher = this.c();
            ue.o_2.d(dispatcher, "<get-onBackPressedDispatcher>(...)");
            // A back press calls finishAllActivities, the same action the cancel button triggers.
            final class BackPressHandler extends p_2 implements te.l_2 {
                BackPressHandler() {
                    super(1);
                }

                public final void handle(androidx.activity.o_2 $this$addCallback) {
                    ue.o_2.e($this$addCallback, "$this$addCallback");
                    DisplayOverOtherAppsPermissionRequestActivity.callFinishAllActivities(DisplayOverOtherAppsPermissionRequestActivity.this);
                }

                @Override
                public Object j(Object callback) {
                    this.handle((androidx.activity.o_2) callback);
                    return u_2.a;
                }
            }
            androidx.activity.q_2.b(dispatcher, this, false, new BackPressHandler(), 2, null);
            final class ActivityContent extends p_2 implements te.p_2 {
                ActivityContent() {
                    super(2);
                }

                public final void render(l_2 contentComposer, int contentChanged) {
                    if ((contentChanged & 11) == 2 && contentComposer.y()) {
                        contentComposer.e();
                    } else {
                        if (o_2.F()) {
                            o_2.Q(1144363782, contentChanged, -1, "com.lorvonix.nightmode.permission.DisplayOverOtherAppsPermissionRequestActivity.onCreate.<anonymous> (DisplayOverOtherAppsPermissionRequestActivity.kt:67)");
                        }

                        // The state is rebuilt inside the content render with this composer, and
                        // its strings and step list come from buildState on each run.
                        PermissionRequestState state = DisplayOverOtherAppsPermissionRequestActivity.callBuildState(DisplayOverOtherAppsPermissionRequestActivity.this, contentComposer, 8);
                        // Cancel maps to FinishActivityAction and confirm to
                        // OpenOverlaySettingsAction, and both call back into this activity's
                        // private methods through the static accessors.
                        DisplayOverOtherAppsPermissionRequestActivity.this.screenContent(
                                state,
                                new FinishActivityAction(DisplayOverOtherAppsPermissionRequestActivity.this),
                                new OpenOverlaySettingsAction(DisplayOverOtherAppsPermissionRequestActivity.this),
                                contentComposer,
                                PermissionRequestState.$stable | 4096
                        );
                        if (o_2.F()) {
                            o_2.P();
                        }

                    }
                }

                @Override
                public Object i(Object composerArg, Object changedArg) {
                    this.render((l_2) composerArg, ((Number) changedArg).intValue());
                    return u_2.a;
                }
            }
            d.a_2.b(this, null, p0.c_2.c(1144363782, true, new ActivityContent()), 1, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again here because the permission is granted in a separate settings screen, and
        // the user comes back to this activity afterwards; onCreate alone would miss a grant made
        // there.
        if (this.isPermissionGranted()) {
            this.routeToNextScreen();
            this.finish();
        }
    }

    public void attachLocalization(ComponentActivity activity) {
        ue.o_2.e(activity, "activity");
        this.localizedDelegate.attach(activity);
    }
}
