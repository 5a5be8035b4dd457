/*
 * Concrete main screen that adds a banner ad and a drawer-ad navigation controller to
 * MainActivityBase. The ad view follows the activity lifecycle: it is loaded in onCreate, resumed
 * and paused with the activity, and destroyed before the base teardown. A positive confirm-dialog
 * answer is passed to the navigation controller with its tag.
 */
package com.lorvonix.nightmode.main;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.instruction.NightModeInstructionActivity;
import com.lorvonix.tools.ads.AdRequestFactory;
import com.lorvonix.tools.ads.drawer.DrawerAdActivity;
import com.lorvonix.tools.handwrite.HandwriteAppPrompt;
import com.lorvonix.tools.dialogs.ConfirmDialog;
import com.lorvonix.tools.navigation.NavigationMenuManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivityChild extends MainActivityBase implements ConfirmDialog.Callback {
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which has set the content view the ad view is found in and
		// called initSnackbarWrapper.
		setupAdView();
	}

	@Override
	protected NavigationMenuManager createNavigationController(DrawerLayout drawer, NavigationView navigationView) {
		// The controller is a DrawerAdActivity, which is what lets onPositive cast
		// navigationController back to that type.
		return new DrawerAdActivity(this, drawer, navigationView, null, NightModeInstructionActivity.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adView.pause();
	}

	@Override
	protected void onDestroy() {
		// The ad is destroyed before the base teardown.
		adView.destroy();

		super.onDestroy();
	}

	private void setupAdView() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = AdRequestFactory.createAdRequest();
		adView.loadAd(adRequest);
		new HandwriteAppPrompt(this, snackbarWrapper).scheduleHandwritePrompt();
	}

	@Override
	public void onPositive(String tag) {
		((DrawerAdActivity)navigationController).onDialogResult(this, tag);
	}

	@Override
	public void onNegative(String tag) {

	}

	@Override
	public void onNeutral(String tag) {

	}

	@Override
	public void onCancelled(String tag) {

	}
}
