/*
 * Asks for permission to write external storage. It reports RESULT_OK once the permission is held,
 * or RESULT_CANCELED if the user leaves with the left button. Screen state lives in a
 * StoragePermissionModel. While the permission is neither granted nor rejected, the right button
 * opens the system request dialog; after a permanent refusal, it opens the app's settings page
 * instead. The refusal is saved in default shared preferences so later visits start in settings
 * mode, and onResume rechecks the permission on return from settings.
 */
package com.lorvonix.tools.permissions;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.PreferenceManager;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.StoragePermissionBinding;
import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.app.AppSettingsOpener;
import com.lorvonix.tools.themes.AltThemedActivity;

// Assumes only permission is WRITE_EXTERNAL_STORAGE.
// Results: Result.OK or Result.CANCELED
public class StoragePermissionRequestActivity extends AltThemedActivity {
    /**
     * Matched in onRequestPermissionsResult so that unrelated results are ignored.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1;
    private StoragePermissionModel storageModel;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasStoragePermission()) {
            // Previously accepted.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            StoragePermissionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_permission);
            storageModel = new StoragePermissionModel();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Loads the refusal saved by an earlier visit. updateState may then override it from
            // the saved instance bundle.
            storageModel.setRejected(prefs.getBoolean("permissionsStoragePermissionRejected", false));
            updateState(savedInstanceState);
            binding.setModel(storageModel);

            binding.setActivity(this);
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Refreshes granted from the live check, then the rejected flag. A grant clears rejected; a
     * non-null bundle restores it, giving false if the key is absent; a null bundle keeps the
     * current value. The texts are rebuilt last because they depend on both flags.
     */
    protected void updateState(Bundle savedInstanceState) {
        boolean storagePermissionGranted = hasStoragePermission();
        storageModel.setGranted(storagePermissionGranted);
        if (storagePermissionGranted) {
            storageModel.setRejected(false);
        } else if (savedInstanceState != null) {
            storageModel.setRejected(savedInstanceState.getBoolean("state_storage_permission_rejected"));
        }
        updateDialogContent();
    }

    private void updateDialogContent() {
        AppInfo info = new AppInfo(this);
        String message;
        // When the launching intent has extras, the caller's whyRequiredDescription text replaces
        // the default message that names the app.
        if (getIntent().getExtras() != null) {
            message = getIntent().getExtras().getString("whyRequiredDescription") + "\n";
        } else {
            message = String.format(getString(R.string.permissions_description_storage_permission_required_info),
                    info.getAppName()) + "\n";
        }
        // Covers a first visit, or a denial after which a rationale may still be shown: the user
        // is asked through the system dialog. Otherwise the texts point to the settings screen.
        if (!storageModel.isGranted() && !storageModel.isRejected()) {
            String continueDescription = getString(R.string.permissions_description_storage_permission_required_continue);
            storageModel.setTitle(getString(R.string.permissions_title_storage_permission_required));
            storageModel.setMessage(message + continueDescription);
            storageModel.setButtonText(getString(R.string.button_next));
        } else {
            String grantDescription = getString(R.string.permissions_description_storage_permission_required_grant_continue);
            storageModel.setTitle(getString(R.string.permissions_title_storage_permission_required_grant));
            storageModel.setMessage(message + grantDescription);
            storageModel.setButtonText(getString(R.string.button_settings));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers returning from the settings page with the permission now granted. Otherwise the
        // texts are refreshed without touching the rejected flag restored from the bundle.
        if (hasStoragePermission()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            updateState(null);
        }
    }

    public void onLeftButtonClick(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void onRightButtonClick(View view) {
        // Must match the branch in updateDialogContent so that the button text and its action
        // agree.
        if (!storageModel.isGranted() && !storageModel.isRejected()) {
            // Launch dialogue
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS_CODE);
        } else {
            // Open settings
            AppSettingsOpener.openAppSettings(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Walks each returned permission. An empty result array, which the platform delivers
            // when the request is interrupted, leaves the model unchanged.
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    storageModel.setGranted(false);
                    // A denial for which no rationale should be shown, for example after the user
                    // chose not to be asked again, is treated as permanent. That flag is persisted
                    // so the next launch goes straight to settings mode.
                    storageModel.setRejected(!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.putBoolean("permissionsStoragePermissionRejected", storageModel.isRejected());
                    editor.apply();
                } else {
                    storageModel.setGranted(true);
                    storageModel.setRejected(false);
                }
                // The texts are rebuilt for each permission so that the title and button follow
                // the flags just set.
                updateDialogContent();
            }
        }
    }
}
