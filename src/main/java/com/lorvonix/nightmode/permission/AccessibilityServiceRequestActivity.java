/*
 * Shows a Compose screen that guides the user to turn on the accessibility service, and moves on
 * as soon as the view model reports the permission granted. onCreate and onResume both check
 * isPermissionGranted; when it is true they call routeAfterPermission and finish, so the screen is
 * skipped, or closed on return from system settings. Otherwise onCreate sets the content: getState
 * builds the localized texts, and ScreenContent renders AccessibilityScreen with cancel wired to
 * completeAndFinish and confirm wired to launchAccessibilitySettings. A back press, like cancel,
 * also routes onward and finishes.
 */
package com.lorvonix.nightmode.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.content.ContextCompat;

import com.lorvonix.nightmode.main.MainActivityChild;
import com.lorvonix.nightmode.permission.notifications.NotificationsPermissionRequestActivity;
import com.lorvonix.nightmode.service.NightModeService;
import com.lorvonix.tools.localization.LocalizedActivityDelegateImpl;

import d.ComponentActivityKt;

import f5.PermissionChecker;

import ge.Lazy;
import ge.LazyKt;
import ge.LazyThreadSafetyMode;
import ge.Unit;

import h0.Composer;
import h0.ComposerKt;
import h0.RecomposeScopeImplKt;
import h0.ScopeUpdateScope;

import he.CollectionsKt;

import java.util.List;

import jd.Logger;

import kotlin.NoWhenBranchMatchedException;

import p0.ComposableLambdaKt;

import q6.AccessibilityScreenKt;
import q6.AccessibilityState;

import r1.StringResources_androidKt;

import te.Function0;
import te.Function1;
import te.Function2;

import ue.Intrinsics;
import ue.Lambda;

import v4.Strings;

import yd.Tags;

/**
 * Explains how to enable the Night Mode Accessibility Service.
 */
public final class AccessibilityServiceRequestActivity extends ComponentActivity {

    /**
     * Applies the activity's locale; attachLocalization hands this activity to the delegate before
     * super.onCreate runs.
     */
    private final LocalizedActivityDelegateImpl localizationDelegate = new LocalizedActivityDelegateImpl();
    /**
     * Resolved from Koin once, under a lock, on the first isPermissionGranted or
     * routeAfterPermission call.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new AccessibilityLazyInitializer(this, null, null)
    );
    /**
     * Read only in routeAfterPermission, and only when the launching intent carries no command
     * extra.
     */
    private final Lazy permissionCheckerLazy = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new PermissionCheckerLazyInitializer(this, null, null)
    );


    /**
     * Static bridge so the nested Content lambda can call the private getState; the next two
     * bridges serve CancelAction, OpenSettingsAction and the back handler in the same way.
     */
    public static final AccessibilityState access$getState(AccessibilityServiceRequestActivity activity, Composer $composer, int $changed) {
        return activity.getState($composer, $changed);
    }


    public static final void access$completeAndFinish(AccessibilityServiceRequestActivity activity) {
        activity.completeAndFinish();
    }


    public static final void access$launchAccessibilitySettings(AccessibilityServiceRequestActivity activity) {
        activity.launchAccessibilitySettings();
    }


    private final AccessibilityViewModel getViewModel() {
        return (AccessibilityViewModel) this.viewModelLazy.getValue();
    }


    private final PermissionChecker getPermissionChecker() {
        return (PermissionChecker) this.permissionCheckerLazy.getValue();
    }


    /**
     * Must be called inside composition, because each string comes from stringResource for the
     * current configuration. The work is wrapped in a replaceable group, and a fresh
     * AccessibilityState is returned on each call.
     */
    private final AccessibilityState getState(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(2032692120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2032692120, $changed, -1, "com.lorvonix.nightmode.permission.AccessibilityServiceRequestActivity.getState (AccessibilityServiceRequestActivity.kt:87)");
        }

        String title = StringResources_androidKt.stringResource(Strings.TITLE, $composer, 0);
        String subtitle = StringResources_androidKt.stringResource(Strings.SUBTITLE, $composer, 0);
        // Three steps in fixed order: the first inserts the app name as a format argument, the
        // second inserts the service name, and the third is plain text.
        List steps = CollectionsKt.listOf(new String[]{
                StringResources_androidKt.stringResource(Strings.STEP_ONE, new Object[]{StringResources_androidKt.stringResource(Strings.APP_NAME, $composer, 0)}, $composer, 64),
                StringResources_androidKt.stringResource(Strings.STEP_TWO, new Object[]{StringResources_androidKt.stringResource(Strings.SERVICE_NAME, $composer, 0)}, $composer, 64),
                StringResources_androidKt.stringResource(Strings.STEP_THREE, $composer, 0)});
        String confirm = StringResources_androidKt.stringResource(Strings.CONFIRM_BUTTON, $composer, 0);
        String appName = StringResources_androidKt.stringResource(Strings.APP_NAME, $composer, 0);
        // The app name is fetched twice, once as a format argument for step one and once as its
        // own field.
        AccessibilityState state = new AccessibilityState(title, subtitle, steps, confirm, appName);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return state;
    }


    /**
     * Shared by the cancel button and the back press, so leaving without the permission still
     * moves the user on instead of ending here.
     */
    private final void completeAndFinish() {
        this.routeAfterPermission();
        this.finish();
    }


    private final void launchAccessibilitySettings() {
        // Opens the system accessibility settings list, where the user enables the service; the
        // grant is noticed later in onResume.
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");

        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.get(Tags.APP).error(e);
            Toast.makeText(this, Strings.TOAST_NO_SETTINGS, 1).show();
        }
    }


    /**
     * Decides where to go after this screen, first telling the view model that the user was
     * routed. If the launching intent has a command extra, that int is forwarded to
     * NightModeService as a foreground-service start and no screen opens. Otherwise it opens the
     * notification permission request if PermissionChecker says one is needed, or else
     * MainActivityChild in a new task.
     */
    private final void routeAfterPermission() {
        this.getViewModel().markRouted();
        if (this.getIntent().hasExtra("command")) {
            // Since hasExtra was checked first, the -9999 fallback applies only when the extra
            // exists but is not an int.
            ContextCompat.startForegroundService(this,
                    NightModeService.Companion.commandIntent(this, this.getIntent().getIntExtra("command", -9999)));
        } else if (this.getPermissionChecker().needsNotificationPermission()) {
            this.startActivity(NotificationsPermissionRequestActivity.Companion.createIntent(this));
        } else {
            Intent intent = new Intent(this, MainActivityChild.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }

    }


    /**
     * Maps the view model state to a boolean: Pending counts as not granted, Resolved yields its
     * own flag, and any other subtype throws NoWhenBranchMatchedException.
     */
    private final boolean isPermissionGranted() {
        PermissionState state = this.getViewModel().state();
        boolean granted;
        if (Intrinsics.areEqual(state, PermissionState.Pending.INSTANCE)) {
            granted = false;
        } else {
            if (!(state instanceof PermissionState.Resolved)) {
                throw new NoWhenBranchMatchedException();
            }

            granted = ((PermissionState.Resolved) state).isGranted();
        }

        return granted;
    }


    /**
     * Renders the screen and supports Compose skipping. $dirty packs bits per parameter: for state
     * 4 means changed and 2 means unchanged, for cancel 32 and 16, for confirm 256 and 128. Bits
     * already supplied by the caller are kept. If the masked result equals 146 (2+16+128, all
     * unchanged) and the composer is skipping, the body is skipped.
     */
    public final void ScreenContent(final AccessibilityState state, final Function0 onCancelClick, final Function0 onConfirmClick, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
        Intrinsics.checkNotNullParameter(onConfirmClick, "onConfirmClick");
        $composer = $composer.startRestartGroup(-1003876644);
        int $dirty;
        if (($changed & 14) == 0) {
            $dirty = ($composer.changed(state) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }

        if (($changed & 112) == 0) {
            $dirty |= $composer.changedInstance(onCancelClick) ? 32 : 16;
        }

        if (($changed & 896) == 0) {
            $dirty |= $composer.changedInstance(onConfirmClick) ? 256 : 128;
        }

        if (($dirty & 731) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1003876644, $dirty, -1, "com.lorvonix.nightmode.permission.AccessibilityServiceRequestActivity.ScreenContent (AccessibilityServiceRequestActivity.kt:69)");
            }

            // Each callback is wrapped once and remembered, so the same wrapper instance reaches
            // AccessibilityScreen across recompositions until the caller passes a different
            // callback instance.
            $composer.startReplaceableGroup(1484435537);
            boolean changed = $composer.changedInstance(onCancelClick);
            Object cancelHandler = $composer.rememberedValue();
            if (changed || cancelHandler == Composer.Companion.getEmpty()) {
                cancelHandler = new CancelHandler(onCancelClick);
                $composer.updateRememberedValue(cancelHandler);
            }

            Function0 onCancel = (Function0) cancelHandler;
            $composer.endReplaceableGroup();
            $composer.startReplaceableGroup(1484435587);
            changed = $composer.changedInstance(onConfirmClick);
            Object confirmHandler = $composer.rememberedValue();
            if (changed || confirmHandler == Composer.Companion.getEmpty()) {
                confirmHandler = new ConfirmHandler(onConfirmClick);
                $composer.updateRememberedValue(confirmHandler);
            }

            Function0 onConfirm = (Function0) confirmHandler;
            $composer.endReplaceableGroup();
            // The slot content is a ContentComposable that calls onConfirmClick directly, so its
            // button does the same thing as confirm.
            AccessibilityScreenKt.AccessibilityScreen(state, onCancel, onConfirm, null,
                    ComposableLambdaKt.composableLambda($composer, 20134193, true, new ContentComposable(onConfirmClick)),
                    $composer, AccessibilityState.$stable | 0x6000 | $dirty & 14, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // When Compose returns a restart scope, Recompose lets it re-run ScreenContent alone with
        // the same arguments, adding bit 1 to $changed.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            final class Recompose extends Lambda implements Function2 {
                Recompose() {
                    super(2);
                }

                public final void invoke(Composer composer, int changedFlags) {
                    AccessibilityServiceRequestActivity.this.ScreenContent(state, onCancelClick, onConfirmClick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    this.invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Recompose());
        }

    }


    /**
     * Hands the activity to the localization delegate; onCreate calls this before super.onCreate
     * so the locale applies from the start.
     */
    public void attachLocalization(ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.localizationDelegate.attach(activity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.attachLocalization(this);
        super.onCreate(savedInstanceState);
        // If the permission is already granted, the UI is skipped entirely: the activity routes
        // onward and finishes before any content is set.
        if (this.isPermissionGranted()) {
            this.routeAfterPermission();
            this.finish();
        } else {
            OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
            Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");
            final class BackPressedHandler extends Lambda implements Function1 {
                public final void invoke(OnBackPressedCallback $this$addCallback) {
                    Intrinsics.checkNotNullParameter($this$addCallback, "$this$addCallback");
                    AccessibilityServiceRequestActivity.access$completeAndFinish(AccessibilityServiceRequestActivity.this);
                }

                @Override
                public Object invoke(Object o) {
                    this.invoke((OnBackPressedCallback) o);
                    return Unit.INSTANCE;
                }

                BackPressedHandler() {
                    super(1);
                }
            }
            // Back presses go through completeAndFinish, the same path as cancel, and the callback
            // is tied to this activity's lifecycle.
            OnBackPressedDispatcherKt.addCallback(dispatcher, this, false, new BackPressedHandler(), 2, null);
            final class Content extends Lambda implements Function2 {
                public final void invoke(Composer $composer, int $changed) {
                    // The bits masked by 11 equal 2 only when nothing changed; then, if Compose is
                    // skipping, the previous output is reused.
                    if (($changed & 11) == 2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1922665694, $changed, -1, "com.lorvonix.nightmode.permission.AccessibilityServiceRequestActivity.onCreate.<anonymous> (AccessibilityServiceRequestActivity.kt:55)");
                        }

                        AccessibilityState state = AccessibilityServiceRequestActivity.access$getState(AccessibilityServiceRequestActivity.this, $composer, 8);
                        AccessibilityServiceRequestActivity activity = AccessibilityServiceRequestActivity.this;
                        // Cancel goes to completeAndFinish and confirm opens accessibility
                        // settings; both reach the activity's private methods through the static
                        // bridges.
                        activity.ScreenContent(state, new CancelAction(activity),
                                new OpenSettingsAction(AccessibilityServiceRequestActivity.this), $composer,
                                AccessibilityState.$stable | 4096);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    this.invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                Content() {
                    super(2);
                }
            }
            ComponentActivityKt.setContent$default(this, null, ComposableLambdaKt.composableLambdaInstance(1922665694, true, new Content()), 1, null);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Catches the return from system settings: once the view model reports the permission
        // granted, the activity moves on and closes, and otherwise the screen stays.
        if (this.isPermissionGranted()) {
            this.routeAfterPermission();
            this.finish();
        }

    }

}
