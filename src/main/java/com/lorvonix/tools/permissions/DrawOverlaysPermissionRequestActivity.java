/*
 * Screen that asks the user to allow drawing over other apps. If the permission is already held,
 * it fires the optional PendingIntent passed as grantedActivityIntent and closes. Otherwise it
 * binds a description model and two buttons. The right button sends the user to system settings,
 * and onResume rechecks the permission on return, so a grant made there also fires the intent and
 * closes the screen.
 */
package com.lorvonix.tools.permissions;

import android.databinding.DataBindingUtil;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.DrawOverlaysPermissionBinding;
import com.lorvonix.tools.themes.AltThemedActivity;

public class DrawOverlaysPermissionRequestActivity extends AltThemedActivity {
	private OverlayPermissionModel overlayModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Checked before any layout is set, so a user who already granted the permission never
        // sees the screen.
        if (OverlayPermissions.isOverlayPermissionGranted(this)) {
			// Previously accepted.
			launchGrantedActivity();
			finish();
		} else {
            DrawOverlaysPermissionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_draw_overlays_permission);
			overlayModel = new OverlayPermissionModel();
			overlayModel.setDescription(buildDescription());
			binding.setPermissionRequest(overlayModel);

			binding.setActivity(this);
		}
	}

	/**
	 * The app name is substituted into the string template. Because the method is protected, a
	 * subclass can supply other text.
	 */
	protected String buildDescription() {
		return String.format(getString(R.string.permissions_description_draw_overlays_permission_required),
				getString(R.string.app_name));
	}

	protected void launchGrantedActivity() {
		Intent intent = getIntent();
		// The extra is optional, and without it the activity only closes. A cancelled
		// PendingIntent is printed and otherwise ignored.
		if (intent.hasExtra("grantedActivityIntent")) {
			PendingIntent pendingIntent = intent.getParcelableExtra("grantedActivityIntent");
			try {
				pendingIntent.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Runs again after returning from the settings screen, which is how a grant made there is
        // detected.
        if (OverlayPermissions.isOverlayPermissionGranted(this)) {
			launchGrantedActivity();
			finish();
		}
	}

	public void onLeftButtonClick(View view) {
		finish();
	}

	/**
	 * preferAppSettings defaults to false when the extra is absent, so the dedicated overlay
	 * screen is tried first.
	 */
	public void onRightButtonClick(View view) {
		Intent intent = getIntent();
		boolean preferAppSettings = false;
		if (intent.hasExtra("preferAppSettings")) {
			preferAppSettings = intent.getBooleanExtra("preferAppSettings", false);
		}
		OverlayPermissions.openOverlaySettings(this, preferAppSettings);
	}
}
