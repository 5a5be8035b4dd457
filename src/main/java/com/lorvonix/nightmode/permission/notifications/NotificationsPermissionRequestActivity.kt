/*
 * Shows a localized dialog asking for the notifications permission, with a route to the main
 * screen after every decision. onCreate sets up localization and binds the view model. If the
 * permission is already granted, it forwards at once; otherwise it shows the dialog. Cancel and
 * back both mark the prompt dismissed. Confirm awaits the request. onResume re-checks the grant so
 * the screen closes once it holds.
 */
package com.lorvonix.nightmode.permission.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.lorvonix.nightmode.main.MainActivityChild
import com.lorvonix.tools.localization.LocalizedActivityDelegateImpl
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import notificationspermission.NotificationsPermission
import notificationspermission.PermissionViewModel
import permissiondialog.PermissionState
import permissiondialog.PermissionDialog
import v4.R

/**
 * Screen that explains and requests the notifications permission.
 */
class NotificationsPermissionRequestActivity : ComponentActivity() {

    /**
     * Must be attached before super.onCreate so the activity starts with the localized resources.
     */
    private val localizationDelegate = LocalizedActivityDelegateImpl()

    /**
     * Resolved lazily from Koin on first access, which is the bind call in onCreate.
     */
    private val permissionViewModel: PermissionViewModel by inject()

    /**
     * The app name is formatted into the message string, and the third argument is passed as null.
     */
    @Composable
    private fun getState() = PermissionState(
        title = stringResource(R.string.title),
        message = stringResource(
            R.string.message,
            stringResource(R.string.app_name)
        ),
        null,
        cancelButtonText = stringResource(R.string.cancel),
        confirmButtonText = stringResource(R.string.ok)
    )

    @Composable
    fun ScreenContent(
        state: PermissionState,
        onCancelClick: () -> Unit,
        onConfirmClick: () -> Unit
    ) {
        PermissionDialog(
            state = state,
            onCancelClick = { onCancelClick() },
            onConfirmClick = { onConfirmClick() },
            NotificationsPermission.dialogIcon()
        )
    }

    fun applyLocalization(activity: ComponentActivity) {
        localizationDelegate.attach(activity)
    }

    /**
     * Starts the main screen before finishing, so the task is never left without a visible
     * activity.
     */
    private fun finishWithMain() {
        openMainActivity()
        finish()
    }

    private fun isPermissionMissing(): Boolean {
        return !permissionViewModel.isGranted()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivityChild::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .also(::startActivity)
    }

    private fun dismiss() {
        permissionViewModel.markDismissed()
        finishWithMain()
    }

    /**
     * Runs in lifecycleScope, so it is cancelled if the activity is destroyed, and the main screen
     * opens only after request returns.
     */
    private fun requestPermission() {
        lifecycleScope.launch {
            permissionViewModel.request()
            finishWithMain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyLocalization(this)
        super.onCreate(savedInstanceState)

        permissionViewModel.bind(this)

        // An existing grant skips the dialog entirely.
        if (!isPermissionMissing()) {
            finishWithMain()
            return
        }

        // Back behaves exactly like the cancel button.
        onBackPressedDispatcher.addCallback(this) {
            dismiss()
        }

        setContent {
            val state = getState()
            ScreenContent(
                state = state,
                onCancelClick = ::dismiss,
                onConfirmClick = ::requestPermission
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A grant seen on resume is also recorded through markDismissed before closing.
        if (!isPermissionMissing()) {
            permissionViewModel.markDismissed()
            finishWithMain()
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationsPermissionRequestActivity::class.java)
        }
    }
}
