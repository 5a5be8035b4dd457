/*
 * Main screen that starts and binds to the night-mode service, mirrors the service's state into a
 * MainViewModel shown through data binding, and sends the user's edits back through the service
 * binder. onStart starts and binds the service. onServiceConnected registers this activity as a
 * state listener and copies every setting into the view model. onStateChanged then refreshes the
 * mode, the bottom button, the floating button and the bottom-sheet state. Handlers wired from the
 * layout through setPresenter update the view model but reach the binder only while connected.
 * onStop removes the listener and unbinds, and subclasses supply the navigation controller.
 */
package com.lorvonix.nightmode.main;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.color.ColorTemperature;
import com.lorvonix.nightmode.databinding.MainActivityBinding;
import com.lorvonix.nightmode.instruction.NightModeInstructionActivity;
import com.lorvonix.nightmode.service.BaseNightModeService;
import com.lorvonix.nightmode.service.NightModeServiceConnection;
import com.lorvonix.nightmode.service.NightModeSettings;
import com.lorvonix.nightmode.service.NightModeStateListener;
import com.lorvonix.nightmode.service.config.Settings;
import com.lorvonix.nightmode.settings.NightModeSettingsActivity;
import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.LayoutListenerUtils;
import com.lorvonix.tools.bottomsheet.BottomSheetFragment;
import com.lorvonix.tools.dialogs.DialogHelper;
import com.lorvonix.tools.dialogs.picker.TimePickerFragment;
import com.lorvonix.tools.navigation.NavigationMenuManager;
import com.lorvonix.tools.permissions.DrawOverlaysPermissionRequestActivity;
import com.lorvonix.tools.permissions.OverlayPermissions;
import com.lorvonix.tools.app.AppStats;
import com.lorvonix.tools.ui.DrawableTinter;

abstract public class MainActivityBase extends BottomSheetFragment
		implements NavigationView.OnNavigationItemSelectedListener, NightModeStateListener,
		TimePickerFragment.TimeSetListener {
	/**
	 * Created with the activity and used on its looper to repost the pause countdown once per
	 * second.
	 */
	private Handler handler = new Handler();

	protected NavigationMenuManager navigationController;
	protected MainActivityBinding binding;
	private MainViewModel viewModel;
	/**
	 * While connected, the base connection holds the binder. This subclass adds the activity
	 * listener registration and the initial copy of service state.
	 */
	private NightModeServiceConnection serviceConnection = new NightModeServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			super.onServiceConnected(name, service);

			// register for listening to binder state
			binder.addListener(MainActivityBase.this);

			// The mode must be set before updateBottomButton, because that method reads the mode
			// back from the view model.
			viewModel.setMode(binder.getState());
			updateBottomButton();
			viewModel.setTemperature(binder.getFilterTemperature());
			// The warm-temperature flag follows the filter temperature.
			viewModel.setWarmTemperature(ColorTemperature.isWarmTemperature(binder.getFilterTemperature()));
			viewModel.setFilterIntensity(binder.getFilterIntensity());
			viewModel.setDimIntensity(binder.getDimIntensity());
			viewModel.setUse24HourFormat(DateFormat.is24HourFormat(MainActivityBase.this));
			viewModel.setAutoStartHour(binder.getAutoStartHour());
			viewModel.setAutoStartMinute(binder.getAutoStartMinute());
			viewModel.setAutoStartScheduled(binder.isAutoStartScheduled());
			viewModel.setStopHour(binder.getAutoStopHour());
			viewModel.setStopMinute(binder.getAutoStopMinute());
			viewModel.setAutoStopScheduled(binder.isAutoStopScheduled());
			viewModel.setPauseDuration(binder.getPauseDuration());
			viewModel.setExactScheduling(binder.isExactScheduling());
			viewModel.setKeepScreenOn(binder.isKeepScreenOn());
			viewModel.setForceScreenOrientation(binder.isForceScreenOrientation());
			// The stored orientation is an ActivityInfo constant; the view model keeps the spinner
			// index instead.
			viewModel.setOrientationPosition(toSpinnerPosition(binder.getScreenOrientation()));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			binder.removeListener(MainActivityBase.this);
			super.onServiceDisconnected(name);
		}
	};
	/**
	 * Shows the milliseconds left until the pause ends. For example, with pauseEnd 5000 ms ahead
	 * it shows 5000 and runs again in a second; once the difference is zero or negative it shows 0
	 * and stops reposting. It also stops reposting when the service is not connected.
	 */
	Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			if (serviceConnection.isConnected()) {
				int remaining = (int)(serviceConnection.getBinder().getPauseEnd() - System.currentTimeMillis());
				if (remaining < 0) {
					remaining = 0;
				}
				viewModel.setCountdownRemaining(remaining);
				if (remaining > 0) {
					handler.postDelayed(this, 1000);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getString(R.string.app_name));

		// The view model must exist before the binding receives it, and the initial sheet flags
		// are set before setBottomSheetSettings passes it to the bottom-sheet base.
		viewModel = new MainViewModel(this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
		binding.setPresenter(this);
		viewModel.setEnabled(false);
		viewModel.setExpanded(true);
		viewModel.setHandleVisible(true);
		binding.setViewModel(viewModel);
		setBottomSheetSettings(viewModel);

		Toolbar toolbar = binding.adBannerContainer.appBarMain.toolbar;
		setSupportActionBar(toolbar);

		// Toggles night mode: active turns it off, while off or paused turns it on; any other
		// state is ignored, as are clicks made before the service connects.
		binding.adBannerContainer.appBarMain.fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (serviceConnection.isConnected()) {
					BaseNightModeService.NightModeBinder binder = serviceConnection.getBinder();

					if (binder.getState() == NightModeSettings.STATE_ACTIVE) {
						binder.deactivateNightMode();
					} else if (binder.getState() == NightModeSettings.STATE_DEACTIVE || binder.getState() == NightModeSettings.STATE_PAUSED) {
						binder.activateNightMode();
					}
				}
			}
		});

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		// The navigation controller comes from the subclass and fills the drawer menu.
		navigationController = createNavigationController(drawer, binding.navView);
		binding.navView.setNavigationItemSelectedListener(this);
		navigationController.populateMenu();

		initSnackbarWrapper(binding.adBannerContainer.appBarMain.coordinatorLayout);
		setup(binding.adBannerContainer.appBarMain.bottomBar.root, viewModel, R.layout.bottombar_content);

		// A stored start count of zero opens the instruction pages on top of this screen.
		long startCount = AppStats.getStartCount(this);
		if (startCount == 0) {
			Intent instructionsIntent = new Intent(this, NightModeInstructionActivity.class);
			startActivity(instructionsIntent);
		}

		// Set color for spinner text after it's layout is done. At that moment
		// it's text view may not exist yet
		final Spinner spinner = binding.adBannerContainer.appBarMain.contentMain.orientationSpinner;
		// The listener removes itself on its first call, so the colors are applied once, after the
		// spinner has laid out its child views.
		spinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				LayoutListenerUtils.removeLayoutListener(spinner.getViewTreeObserver(), this);
				// Set spinner colors if they were set
				if (viewModel.getBackgroundColor() != Color.TRANSPARENT) {
					updateSpinnerColor();
				}
			}
		});
	}

	/**
	 * Maps an ActivityInfo orientation to a spinner index: locked 0, portrait 1, landscape 2,
	 * reverse portrait 3, anything else 4. Below JellyBean MR2 the list has no locked entry, so
	 * each index drops by one. For example, landscape becomes 1, and locked becomes -1, which is
	 * clamped to 0.
	 */
	private int toSpinnerPosition(int scrOrientation) {
		int spinnerPosition = 0;
		switch (scrOrientation) {
			case ActivityInfo.SCREEN_ORIENTATION_LOCKED:
				spinnerPosition = 0;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				spinnerPosition = 1;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
				spinnerPosition = 2;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
				spinnerPosition = 3;
				break;
			default:
				spinnerPosition = 4;
				break;
		}
		if (!ApplyCompat.isJellyBeanMr2OrHigher()) {
			// without the locked entry the spinner positions shift down by one
			spinnerPosition--;
			if (spinnerPosition < 0) {
				spinnerPosition = 0;
			}
		}
		return spinnerPosition;
	}

	/**
	 * Inverse of toSpinnerPosition. Below JellyBean MR2 the index is first raised by one, so
	 * position 1 gives landscape there. Index 4 or any larger value gives reverse landscape.
	 */
	private int fromSpinnerPosition(int spinnerPosition) {
		int scrOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		if (!ApplyCompat.isJellyBeanMr2OrHigher()) {
			spinnerPosition++;
		}
		switch (spinnerPosition) {
			case 0:
				scrOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
				break;
			case 1:
				scrOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case 2:
				scrOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case 3:
				scrOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			default:
				scrOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
		}
		return scrOrientation;
	}

	abstract protected NavigationMenuManager createNavigationController(DrawerLayout drawer, NavigationView navigationView);

	// night mode states: 0 = off, 1 = on, 2 = paused
	private void updateBottomButton() {
		// In every branch the floating button is hidden first and updateFab runs only once it is
		// hidden, so its icon and the sheet state change while it is invisible. Active stops the
		// countdown and labels the button pause with the duration from Settings. Off only stops
		// the countdown. Paused starts the countdown and labels the button stop.
		FloatingActionButton fab = this.binding.adBannerContainer.appBarMain.fab;
		Button btnBottom = (Button) findViewById(R.id.btnBottom);
		Settings settings = new Settings(MainActivityBase.this);
		if (viewModel.getMode() == NightModeSettings.STATE_ACTIVE) {
			handler.removeCallbacks(countdownRunnable);
			btnBottom.setText(
					String.format(
							getResources().getQuantityString(R.plurals.button_pause_night_mode, settings.getPauseDuration()),
							settings.getPauseDuration()));
			btnBottom.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(this, R.drawable.ic_pause_white_24dp),
					null, null, null);
			fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
				@Override
				public void onHidden(FloatingActionButton fab) {
					updateFab();
				}
			});
		} else if (viewModel.getMode() == NightModeSettings.STATE_DEACTIVE) {
			handler.removeCallbacks(countdownRunnable);
			fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
				@Override
				public void onHidden(FloatingActionButton fab) {
					updateFab();
				}
			});
		} else {
			handler.post(countdownRunnable);
			btnBottom.setText(R.string.button_stop_night_mode);
			btnBottom.setCompoundDrawablesWithIntrinsicBounds(
					ContextCompat.getDrawable(this, R.drawable.ic_stop_white_24dp),
					null, null, null);
			fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
				@Override
				public void onHidden(FloatingActionButton fab) {
					updateFab();
				}
			});
		}
	}

	/**
	 * Active collapses the bottom sheet and shows a stop icon. Off hides the sheet and shows play.
	 * Paused expands the sheet and shows play.
	 */
	private void updateFab() {
		FloatingActionButton fab = this.binding.adBannerContainer.appBarMain.fab;

		if (viewModel.getMode() == NightModeSettings.STATE_ACTIVE) {
			viewModel.setState(BottomSheetBehavior.STATE_COLLAPSED);
			fab.setImageResource(R.drawable.ic_stop_white_24dp);
		} else if (viewModel.getMode() == NightModeSettings.STATE_DEACTIVE) {
			viewModel.setState(BottomSheetBehavior.STATE_HIDDEN);
			fab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
		} else {
			viewModel.setState(BottomSheetBehavior.STATE_EXPANDED);
			fab.setImageResource(R.drawable.ic_play_arrow_white_24dp);
		}
		fab.show();
	}

	/**
	 * An open drawer is closed first, so back only leaves the screen when the drawer is already
	 * shut.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// Item id 2000 opens settings; every other id goes to the navigation controller. Either
		// way the drawer closes and the selection is reported as handled.
		if (id == 2000) { // settings item
			Intent settingsIntent = new Intent(this, NightModeSettingsActivity.class);
			startActivity(settingsIntent);
		} else {
			navigationController.handleItemSelected(id);
		}

		DrawerLayout drawer = binding.drawerLayout;
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starting the service before binding keeps it running after unbindService; the bind
		// intent does not carry the color extra.
		Intent startIntent = BaseNightModeService.createStartIntent(this);

		TypedValue typedValue = new TypedValue();
		// The resolved theme colorPrimary is passed to the service under "notification_bkg_color".
		getTheme().resolveAttribute (R.attr.colorPrimary, typedValue, true);
		startIntent.putExtra("notification_bkg_color", typedValue.data);

		startService(startIntent);
		bindService(
				BaseNightModeService.createStartIntent(this), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unbinding does not call onServiceDisconnected, so the listener is removed here.
		if (serviceConnection.isConnected()) serviceConnection.getBinder().removeListener(this);
		// Pairs with the bindService call in onStart.
		unbindService(serviceConnection);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// if saved state is OFF, need to make sure overlay permissions were granted
		if (NightModeSettings.getSavedState(this) == NightModeSettings.STATE_DEACTIVE &&
				!OverlayPermissions.isOverlayPermissionGranted(this)) {
			requestOverlayPermission();
			finish();
		}
	}

	private void requestOverlayPermission() {
		Intent permIntent = new Intent(this, DrawOverlaysPermissionRequestActivity.class);
		// The PendingIntent wraps this activity's own launch intent, for the permission screen
		// under "grantedActivityIntent".
		permIntent.putExtra(
				"grantedActivityIntent",
				PendingIntent.getActivity(this, 0, getIntent(), PendingIntent.FLAG_UPDATE_CURRENT));
		permIntent.putExtra("preferAppSettings", true);
		startActivity(permIntent);
	}

	/**
	 * Called by the binder after addListener; it refreshes the mode first, then the buttons and
	 * sheet that depend on it.
	 */
	@Override
	public void onStateChanged(int newState) {
		viewModel.setMode(newState);
		updateBottomButton();
	}

	public void onTemperatureChanged(SeekBar seekBar, int progress, boolean isFromUser) {
		if (serviceConnection.isConnected()) {
			BaseNightModeService.NightModeBinder binder = serviceConnection.getBinder();
			if (isFromUser) {
				// Maps seek-bar progress to Kelvin in 20 K steps from 1000 K. For example,
				// progress 100 gives 3000 K, which is warm because it is under 3500 K, and
				// progress 125 gives exactly 3500 K, which is not warm.
				binder.setFilterTemperature(progress * 20 + 1000);
				binder.fadeOutOverlay();
			}
			// Runs for non-user changes too, so the warm flag follows whatever temperature the
			// service holds.
			viewModel.setWarmTemperature(ColorTemperature.isWarmTemperature(binder.getFilterTemperature()));
		}
	}

	public void onFilterIntensityChanged(SeekBar seekBar, int progress, boolean isFromUser) {
		if (serviceConnection.isConnected()) {
			if (isFromUser) {
				BaseNightModeService.NightModeBinder binder = serviceConnection.getBinder();
				// Progress is a percentage, so 40 becomes 0.4.
				binder.setFilterIntensity(progress / 100.0f);
				binder.fadeOutOverlay();
			}
		}
	}

	public void onDimIntensityChanged(SeekBar seekBar, int progress, boolean isFromUser) {
		if (serviceConnection.isConnected()) {
			if (isFromUser) {
				BaseNightModeService.NightModeBinder binder = serviceConnection.getBinder();
				// Same percentage-to-fraction mapping as the filter intensity.
				binder.setDimIntensity(progress / 100.0f);
				binder.fadeOutOverlay();
			}
		}
	}

	public void onButtonAutoStartTimeClick(View view) {
		TimePickerFragment picker = TimePickerFragment.newInstance(
				this, viewModel.getAutoStartHour(), viewModel.getAutoStartMinute(), viewModel.getUse24HourFormat());
		// The dialog tag is the handle that onTimeSelected uses to tell the two pickers apart.
		new DialogHelper(this).show("timePickerAutoStart", picker);
	}

	public void onButtonAutoStopTimeClick(View view) {
		TimePickerFragment picker = TimePickerFragment.newInstance(
				this, viewModel.getStopHour(), viewModel.getStopMinute(), viewModel.getUse24HourFormat());
		new DialogHelper(this).show("timePickerAutoStop", picker);
	}

	public void onButtonActivityClick(View view) {
		Intent intent = new Intent(this, NightModeInstructionActivity.class);
		PendingIntent.getActivity(this, 0, getIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
		// The instruction pages open at page index 2.
		intent.putExtra("setPageIndex", 2);
		startActivity(intent);
	}

	@Override
	public void onTimeSelected(String handle, Intent data) {
		if (handle.equals("timePickerAutoStart")) {
			// If the picker result lacks the extras, the defaults are 21:00 for start and 06:00
			// for stop. The view model is updated even while disconnected, and the service only
			// once connected.
			viewModel.setAutoStartHour(data.getIntExtra("hour", 21));
			viewModel.setAutoStartMinute(data.getIntExtra("minute", 0));
			if (serviceConnection.isConnected()) {
				serviceConnection.getBinder().setAutoStartTime(
						viewModel.getAutoStartHour(), viewModel.getAutoStartMinute());
			}
		} else if (handle.equals("timePickerAutoStop")) {
			viewModel.setStopHour(data.getIntExtra("hour", 6));
			viewModel.setStopMinute(data.getIntExtra("minute", 0));
			if (serviceConnection.isConnected()) {
				serviceConnection.getBinder().setAutoStopTime(
						viewModel.getStopHour(), viewModel.getStopMinute());
			}
		}
	}
	public void onAutoStartScheduledToggled(CompoundButton buttonView, boolean isChecked) {
		// The view model is updated before the connection check, so the switch state holds even if
		// the service is not yet bound.
		viewModel.setAutoStartScheduled(isChecked);
		if (serviceConnection.isConnected()) {
			serviceConnection.getBinder().setAutoStartScheduled(isChecked);
		}
	}

	public void onAutoStopScheduledToggled(CompoundButton buttonView, boolean isChecked) {
		viewModel.setAutoStopScheduled(isChecked);
		if (serviceConnection.isConnected()) {
			serviceConnection.getBinder().setAutoStopScheduled(isChecked);
		}
	}

	public void onKeepScreenOnToggled(CompoundButton buttonView, boolean isChecked) {
		viewModel.setKeepScreenOn(isChecked);
		if (serviceConnection.isConnected()) {
			serviceConnection.getBinder().setKeepScreenOn(isChecked);
		}
	}

	public void onForceScreenOrientationToggled(CompoundButton buttonView, boolean isChecked) {
		viewModel.setForceScreenOrientation(isChecked);
		if (serviceConnection.isConnected()) {
			serviceConnection.getBinder().setForceScreenOrientation(isChecked);
		}
	}

	public void onSpinnerItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The view model keeps the spinner index, and the service receives the matching
		// ActivityInfo constant.
		viewModel.setOrientationPosition(position);
		if (serviceConnection.isConnected()) {
			serviceConnection.getBinder().setScreenOrientation(fromSpinnerPosition(position));
		}
		// apply the themed text color only once colors have been set
		if (viewModel.getBackgroundColor() != Color.TRANSPARENT && parent.getChildAt(0) != null) {
			((TextView) parent.getChildAt(0)).setTextColor(viewModel.getPrimaryTextColor());
		}
	}

	public void onBottomButtonClick(View view) {
		if (serviceConnection.isConnected()) {

			// Active pauses night mode and paused turns it off; when it is off the button does
			// nothing.
			if (viewModel.getMode() == NightModeSettings.STATE_ACTIVE) {
				serviceConnection.getBinder().pauseNightMode();
			} else if (viewModel.getMode() == NightModeSettings.STATE_PAUSED) {
				serviceConnection.getBinder().deactivateNightMode();
			}
		}
	}

	@Override
	public void onPreferencesChanged(Intent intent) {
		super.onPreferencesChanged(intent);
		// Only a change to the window background preference recolors the spinner.
		if (intent.hasExtra("pref_theme_wnd_bkg")) {
			updateSpinnerColor();
		}
	}

	private void updateSpinnerColor() {
		Spinner spinner = binding.adBannerContainer.appBarMain.contentMain.orientationSpinner;
		// Child 0 is the spinner's displayed item; it may not exist yet, which is why onCreate
		// also waits for a layout pass.
		if (spinner.getChildAt(0) != null) {
			// update spinner text color if there is a child to set it on
			((TextView) spinner.getChildAt(0)).setTextColor(viewModel.getPrimaryTextColor());
		}
		DrawableTinter.tintBackground(viewModel.getPrimaryTextColor(), spinner);
	}
}
