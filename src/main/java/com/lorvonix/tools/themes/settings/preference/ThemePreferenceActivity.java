/*
 * Lets the user pick an app theme from a grid of cards and tune the light/dark mode, window
 * background and color-swap options, with an optional live preview. All choices live in one
 * ThemeData model that layout bindings, the preview and the card adapter share. Property-change
 * callbacks on that model repaint the preview and debounce a save-and-restart whenever the theme
 * name or light/dark value drifts from the values read at start. Launch settings come from
 * createIntent extras. On leaving, saveThemeChanges compares the model against the extras captured
 * at launch, stores changes and broadcasts them. Scroll and overlay state are kept across
 * recreation through the saved-instance bundle.
 */
package com.lorvonix.tools.themes.settings.preference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.tools.ApplyCompat;
import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.ThemePreviewBinding;
import com.lorvonix.tools.appearance.AppearanceTabBinding;
import com.lorvonix.tools.bits.BitCounter;
import com.lorvonix.tools.dialogs.ConfirmDialog;
import com.lorvonix.tools.dialogs.DialogHelper;
import com.lorvonix.tools.fade.ViewFader;
import com.lorvonix.tools.locale.LocalizedActivity;
import com.lorvonix.tools.sharing.UrlOpener;
import com.lorvonix.tools.themes.ThemeUtils;
import com.lorvonix.tools.themes.settings.ThemeManager;
import com.lorvonix.tools.themes.settings.preference.view.ThemeColors;
import com.lorvonix.tools.themes.settings.preference.view.preview.ThemePreviewView;
import com.lorvonix.tools.util.ObjectUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ThemePreferenceActivity extends LocalizedActivity implements ConfirmDialog.Callback
{
	protected ThemePreviewBinding binding;

	/**
	 * The handler is bound to the looper of the thread that constructs the activity; it runs both
	 * the debounced restart and the delayed overlay hide.
	 */
	private Handler handler = new Handler();
	private ThemeData themeModel;
	private String initialThemeKey;
	private int initialLightOrDark;

	private boolean previewOverlayShown = false;
	/**
	 * The debounced action persists the theme name and the strokeWidth value (stored as
	 * pref_theme_ld) and restarts the activity, but only if either still differs from its start
	 * value when the delay runs out.
	 */
	private Runnable themeUpdateRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if (!ObjectUtils.equalsNullSafe(themeModel.getThemeName(), initialThemeKey)
				|| (themeModel.getStrokeWidth() != initialLightOrDark)
			)
			{
				// NOTE theme was modified --> save and restart
				SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(ThemePreferenceActivity.this).edit();
				edit.putString("pref_theme", themeModel.getThemeName());
				edit.putInt("pref_theme_ld", themeModel.getStrokeWidth());
				edit.apply();

				restartActivity();
			}
		}
	};
	private long themeUpdateDelay;

	/**
	 * This holds the appearance tab's scroll offset between a saved state and the moment the tab
	 * is built again.
	 */
	private int appearanceScroll; // cache!
	private RecyclerView colorRecycler;
	/**
	 * This is the layout manager state from a saved bundle, applied to the next recycler that gets
	 * created.
	 */
	private Parcelable colorRecyclerState;

	/**
	 * Packs the preference's display options and the current stored theme values into extras;
	 * saveThemeChanges later compares against these values to see what changed.
	 */
	public static Intent createIntent(Context context, ThemePreference preference)
	{
		Intent intent = new Intent(context, ThemePreferenceActivity.class);
		intent.putExtra("gridColumnCount", preference.getGridColumnCount());
		intent.putExtra("hasPreview", preference.hasPreview());
		intent.putExtra("previewClass", preference.getPreviewClass());
		intent.putExtra("previewHeaderPosition", preference.getPreviewHeaderPosition());
		intent.putExtra("themeUpdateDelay", preference.getThemeUpdateDelay());
		intent.putExtra("lightOrDarkAvailability", preference.getLightOrDarkAvailability());
		intent.putExtra("windowBackgroundAvailability", preference.getWindowBackgroundColorAvailability());
		intent.putExtra("mainViewPrefsAvailability", preference.getMainViewPrefsAvailability());

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		intent.putExtra("initialThemeKey", sp.getString("pref_theme", null));
		// The default is MODE_NIGHT_YES, the one onCreate uses when the key is missing, so both baselines agree.
		intent.putExtra("initialLightOrDark", sp.getInt("pref_theme_ld", AppCompatDelegate.MODE_NIGHT_YES));
		intent.putExtra("initialWindowBackground", sp.getInt("pref_theme_wnd_bkg", 0));
		intent.putExtra("initialViewSwapColors", sp.getBoolean("pref_theme_mv_swap_colors", false));
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		ThemeManager themeManager = ThemeManager.getInstance(this);
		// The theme has to be set before super.onCreate and setContentView, so that inflated views
		// pick up its attributes.
		setTheme(themeManager.getThemeResId(sp.getString("pref_theme", "")));

		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_preference);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true); // enable back arrow

		// NOTE retrieve settings from preferences and from intent passed elements
		themeModel = new ThemeData(this);
		// The three availability values are kept in the borderWidth, shadowSize and elevation
		// properties; hasSelectableOptions reads them back to choose the layout.
		themeModel.setBorderWidth(getIntent().getIntExtra("lightOrDarkAvailability", 0));
		themeModel.setShadowSize(getIntent().getIntExtra("windowBackgroundAvailability", 1));
		themeModel.setElevation(getIntent().getIntExtra("mainViewPrefsAvailability", 0));

		initialLightOrDark = sp.getInt("pref_theme_ld", AppCompatDelegate.MODE_NIGHT_YES);
		themeModel.setStrokeWidth(initialLightOrDark);
		themeModel.setVariant(sp.getInt("pref_theme_wnd_bkg", 0));
		themeModel.setHighlighted(sp.getBoolean("pref_theme_mv_swap_colors", false));
		initialThemeKey = sp.getString("pref_theme", null);
		// Both baselines are captured before any listener is attached, so the comparisons below
		// start from the stored state.
		if (initialThemeKey == null) throw new RuntimeException("Theme preference not set.");
		themeModel.setThemeName(initialThemeKey);

		// NOTE restore view state
		if (savedInstanceState != null) restoreState(savedInstanceState);

		setupPreview();
		themeUpdateDelay = getThemeUpdateDelay(); // remember in separate var

		// NOTE configure delayed theme update on property changes
		themeModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
		{
			@Override
			public void onPropertyChanged(Observable sender, int propertyId)
			{
				// Each change re-posts the runnable, restarting the delay. For example, picking
				// theme A and then returning to the initial theme within the delay posts the
				// restart and then cancels it.
				if (propertyId == DataBindingIds.themeName)
				{
					// themeName
					if (!ObjectUtils.equalsNullSafe(themeModel.getThemeName(), initialThemeKey))
					{
						handler.removeCallbacks(themeUpdateRunnable);
						handler.postDelayed(themeUpdateRunnable, themeUpdateDelay);
					}
					else if ((themeModel.getStrokeWidth() == initialLightOrDark)
						&& ObjectUtils.equalsNullSafe(themeModel.getThemeName(), initialThemeKey))
					{
						handler.removeCallbacks(themeUpdateRunnable);
					}
				}
				else if (propertyId == DataBindingIds.strokeWidth)
				{
					// lightOrDark
					if (themeModel.getStrokeWidth() != initialLightOrDark)
					{
						handler.removeCallbacks(themeUpdateRunnable);
						handler.postDelayed(themeUpdateRunnable, themeUpdateDelay);
					}
					else if (ObjectUtils.equalsNullSafe(themeModel.getThemeName(), initialThemeKey)
						&& (themeModel.getStrokeWidth() == initialLightOrDark))
					{
						handler.removeCallbacks(themeUpdateRunnable);
					}
				}
			}
		});

		// The content is attached after the model and its listeners are set up, because the card
		// adapter and the appearance tab bind to themeModel.
		attachContentView();

		binding.setSettings(themeModel);
	}

	private void restoreState(Bundle savedInstanceState)
	{
		previewOverlayShown = savedInstanceState.getBoolean("previewOverlayShown", false);
		colorRecyclerState = savedInstanceState.getParcelable("colorRecycler");
		appearanceScroll = savedInstanceState.getInt("appearanceScroll");
	}

	private void attachContentView()
	{
		View contentView = createContentView();
		binding.root.addView(contentView);
	}

	private View createContentView()
	{
		View contentView;
		// A single recycler is shown when no option has a choice to make; otherwise tabs separate
		// the colors from the appearance settings.
		if (!hasSelectableOptions())
		{
			// just color recycler
			contentView = createColorRecycler();
		}
		else
		{
			contentView = createTabbedLayout();
		}
		applyLayoutWeight(contentView);
		return contentView;
	}

	private View createTabbedLayout()
	{
		// NOTE Use relative layout
		RelativeLayout container = new RelativeLayout(this);

		final TabLayout tabLayout = new TabLayout(this);
		// An id is required so that the pager's RelativeLayout.BELOW rule can refer to the tab
		// layout.
		tabLayout.setId(R.id.themesThemeSelectorTabLayout);

		TabLayout.Tab tab;

		tab = tabLayout.newTab();
		tab.setText(getString(R.string.themes_colors_page_title));
		tabLayout.addTab(tab);

		tab = tabLayout.newTab();
		tab.setText(getString(R.string.themes_appearance_page_title));
		tabLayout.addTab(tab);

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setLayoutParams(rlp);
		container.addView(tabLayout);

		final ViewPager pager = (ViewPager)createViewPager();
		pager.setId(R.id.themesViewPager);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.BELOW, R.id.themesThemeSelectorTabLayout);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		pager.setLayoutParams(rlp);
		container.addView(pager);

		// Tabs and pages are kept in sync in both directions. Selecting an already selected tab
		// only reaches the empty onTabReselected, so the two listeners do not feed back into each
		// other.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(TabLayout.Tab tab)
			{
				pager.setCurrentItem(tab.getPosition(), true);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab)
			{
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab)
			{
			}
		});
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected(int position)
			{
				tabLayout.getTabAt(position).select();
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});

		return container;
	}

	private View createViewPager()
	{
		ViewPager pager = new ViewPager(this);
		pager.setId(R.id.themesThemeSelectorViewPager);
		pager.setCurrentItem(0);

		PagerAdapter adapter = new ThemePagerAdapter();
		pager.setAdapter(adapter);
		return pager;
	}

	private class ThemePagerAdapter extends PagerAdapter
	{
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View view;
			// Page 0 is the color grid; every other position is the appearance tab, and getCount
			// limits the pages to two.
			if (position == 0)
			{
				view = createColorRecycler();
			}
			else
			{
				final AppearanceTabBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ThemePreferenceActivity.this), R.layout.activity_theme_preference_appearance_tab, container, false);
				binding.setActivity(ThemePreferenceActivity.this);
				binding.setSettings(themeModel);
				binding.executePendingBindings();
				view = binding.scrollView;

				// restore scroll position of the appearance tab
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						binding.getRoot().findViewById(R.id.scrollAppearance).setScrollY(appearanceScroll);
					}
				});
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view)
		{
			container.removeView((View)view);
		}

		@Override
		public int getCount()
		{
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// sufficient here.
			return view == object;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			if (position == 0)
			{
				return getString(R.string.themes_colors_page_title);
			}
			else
			{
				return getString(R.string.themes_appearance_page_title);
			}
		}
	}

	/**
	 * The preview is reduced in size to 40%. Color recycler will get 60%.
	 */
	private void applyLayoutWeight(View contentView)
	{
		LinearLayout.LayoutParams lp;
		// The size along the split axis is set to 0 so that the weight alone divides the space.
		// Landscape splits the space by width and portrait by height.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			lp = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
		}
		else
		{
			lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		}
		if (hasPreview())
			lp.weight = 60; // out of 100; most space occupy theme recycler
		else
			lp.weight = 100; // out of 100; no preview, whole space for theme recycler
		contentView.setLayoutParams(lp);
	}

	private View createColorRecycler()
	{
		// In tabbed mode this runs every time the pager builds page 0, so the field always refers
		// to the most recently created recycler.
		colorRecycler = new RecyclerView(this);
		colorRecycler.setId(R.id.themesColorRecycler);
		colorRecycler.setHasFixedSize(true);
		int spanCount = getGridColumnCount();
		GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
		colorRecycler.setLayoutManager(layoutManager);
		int spacing = getResources().getDimensionPixelSize(R.dimen.grid_list_padding);
		colorRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
		colorRecycler.setAdapter(new ThemeCardAdapter(this, themeModel));

		// A saved scroll state is handed to the layout manager before the recycler is returned, so
		// the grid reopens where it was.
		if (colorRecyclerState != null)
		{
			colorRecycler.getLayoutManager().onRestoreInstanceState(colorRecyclerState);
		}
		return colorRecycler;
	}

	private boolean hasSelectableOptions()
	{
		// An option is selectable only when it has a real choice. For example, an availability of
		// 3 (two bits set) enables a choice, while 1 or 2 (one bit) does not.
		return (BitCounter.countSetBits(themeModel.getBorderWidth()) > 1)
			|| (BitCounter.countSetBits(themeModel.getShadowSize()) > 1)
			|| (themeModel.getElevation() > 0);
	}

	private void setupPreview()
	{
		if (hasPreview())
		{
			final RelativeLayout previewContainer = binding.preview;
			((LinearLayout.LayoutParams)previewContainer.getLayoutParams()).weight = 40;
			final TextView previewHeader = binding.textView;
			int position = getIntent().getIntExtra("previewHeaderPosition", 1);
			// Position 1 moves the header from the top of the preview to its bottom.
			if (position == 1)
			{
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)previewHeader.getLayoutParams();
				if (ApplyCompat.supportsRemoveRule())
				{
					rlp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
				else
				{
					// Adding a rule with anchor 0 clears it on platforms where removeRule is
					// unavailable.
					rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0); // clear ALIGN_PARENT_TOP
				}
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			// The header appears only once per visit, because the flag set after 2000 ms survives
			// recreation through the saved state. The flag is reset on leaving the screen.
			if (!previewOverlayShown)
			{
				previewHeader.setVisibility(View.VISIBLE);
				// hide it after couple of seconds
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						previewOverlayShown = true;
						if (ApplyCompat.supportsFadeAnimation())
						{
							ViewFader fader = new ViewFader(previewHeader, true, getResources().getInteger(R.integer.animation_duration_normal));
							fader.start();
						}
						else
						{
							previewHeader.setVisibility(View.GONE);
						}
					}
				}, 2000);
			}

			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			final View previewView = createPreviewView();
			previewView.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// add white like padding around preview view
			int paddingV = getResources().getDimensionPixelSize(R.dimen.grid_list_text_padding);
			int paddingH = getResources().getDimensionPixelSize(R.dimen.grid_list_text_padding);
			previewView.setPadding(paddingH, paddingV, paddingH, paddingV);
			final ThemeColors themeColors = (ThemeColors) previewView;
			themeModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
			{
				@Override
				public void onPropertyChanged(Observable sender, int propertyId)
				{
					// The preview is repainted only when the theme name, variant or highlighted
					// property changes. Light/dark changes instead go through the debounced
					// restart.
					if (propertyId == DataBindingIds.themeName
						|| propertyId == DataBindingIds.variant
						|| propertyId == DataBindingIds.highlighted
						)
					{
						applyThemeColors(themeColors);
					}
				}
			});
			// The first paint happens here, because the callback fires only on later changes.
			applyThemeColors(themeColors);

			previewContainer.setVisibility(View.VISIBLE);
			previewView.setLayoutParams(rlp);
			previewContainer.addView(previewView, 0);
		}
	}

	private void applyThemeColors(ThemeColors themeColors)
	{
		themeColors.setColorPrimary(themeModel.getColorPrimary());
		themeColors.setColorPrimaryDark(themeModel.getColorPrimaryDark());
		themeColors.setColorPrimaryLight(themeModel.getColorPrimaryLight());
		themeColors.setColorAccent(themeModel.getColorAccent());
		themeColors.setTextColorPrimaryOverPrimary(themeModel.getTextColorPrimaryOverPrimary());
		themeColors.setTextColorPrimaryOverPrimaryDark(themeModel.getTextColorPrimaryOverPrimaryDark());
		themeColors.setTextColorPrimaryOverPrimaryLight(themeModel.getTextColorPrimaryOverPrimaryLight());
		themeColors.setTextColorPrimaryOverAccent(themeModel.getTextColorPrimaryOverAccent());
		// The variant property is passed as the background color id, and highlighted is passed as
		// swap colors.
		themeColors.setBackgroundColorId(themeModel.getVariant());
		themeColors.setTextColorSecondaryOverPrimary(themeModel.getTextColorSecondaryOverPrimary());
		themeColors.setTextColorSecondaryOverPrimaryDark(themeModel.getTextColorSecondaryOverPrimaryDark());
		themeColors.setTextColorSecondaryOverPrimaryLight(themeModel.getTextColorSecondaryOverPrimaryLight());
		themeColors.setTextColorSecondaryOverAccent(themeModel.getTextColorSecondaryOverAccent());
		themeColors.setSwapColors(themeModel.isHighlighted());
	}

	/**
	 * Builds a new preview on each call; ProThemeDialog calls it too. A supplied class needs a
	 * public constructor taking a Context. Lookup and construction failures are rethrown as
	 * IllegalArgumentException.
	 */
	public View createPreviewView()
	{
		Bundle extras = getIntent().getExtras();
		String previewClassName = null;
		if (extras != null)
			previewClassName = extras.getString("previewClass");

		View preview;
		if (previewClassName == null)
		{
			// use default preview
			preview = new ThemePreviewView(this);
		}
		else
		{
			// create preview instance by passed class name
			final Class<?> previewClass;
			try
			{
				previewClass = Class.forName(previewClassName);
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
				throw new IllegalArgumentException("Class " + previewClassName + " not found.");
			}
			final Constructor<?> previewConstr;
			try
			{
				previewConstr = previewClass.getConstructor(Context.class);
			}
			catch (NoSuchMethodException e)
			{
				e.printStackTrace();
				throw new IllegalArgumentException("Not found appropriate constructor in class " + previewClassName + ".");
			}
			try
			{
				preview = (View)previewConstr.newInstance(this);
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
				throw new IllegalArgumentException(e.getMessage());
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
				throw new IllegalArgumentException(e.getMessage());
			}
			catch (InvocationTargetException e)
			{
				e.printStackTrace();
				throw new IllegalArgumentException(e.getMessage());
			}
		}

		// Both the default and the reflected view must implement ThemeColors, since callers cast
		// to it without checking.
		if (!(preview instanceof ThemeColors))
			throw new IllegalArgumentException(preview.getClass().getName() + " is not implementing ThemeColors interface.");
		return preview;
	}

	/**
	 * Without the extra, the grid defaults to 2 columns.
	 */
	private int getGridColumnCount()
	{
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			return extras.getInt("gridColumnCount", 2);
		return 2;
	}

	/**
	 * Without the extra, the theme update delay defaults to 1000 ms.
	 */
	private long getThemeUpdateDelay()
	{
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			return extras.getLong("themeUpdateDelay", 1000);
		return 1000;
	}

	public boolean hasPreview()
	{
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			return extras.getBoolean("hasPreview", false);
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// The overlay flag is reset so that the next visit shows the preview header again.
			// Changes are saved before finish, and the item is still passed on to super.
			previewOverlayShown = false;
			saveThemeChanges();
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void saveThemeChanges()
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		Intent intent = new Intent("com.lorvonix.tools.themes.intent.action.THEME_CHANGED");
		Intent sourceIntent = getIntent();
		SharedPreferences.Editor edit = sp.edit();
		// Only the theme name and light/dark value are written here; window background and swap
		// colors are already stored by their apply methods, so they only go into the broadcast.
		// The broadcast is sent even when nothing changed.
		if (!ObjectUtils.equalsNullSafe(sourceIntent.getStringExtra("initialThemeKey"), themeModel.getThemeName()))
		{
			edit.putString("pref_theme", themeModel.getThemeName());
			intent.putExtra("pref_theme", themeModel.getThemeName());
		}
		if (sourceIntent.getIntExtra("initialLightOrDark", 0) != themeModel.getStrokeWidth())
		{
			edit.putInt("pref_theme_ld", themeModel.getStrokeWidth());
			intent.putExtra("pref_theme_ld", themeModel.getStrokeWidth());
		}
		if (sourceIntent.getIntExtra("initialWindowBackground", 0) != themeModel.getVariant())
		{
			intent.putExtra("pref_theme_wnd_bkg", themeModel.getVariant());
		}
		if (sourceIntent.getBooleanExtra("initialViewSwapColors", false) != themeModel.isHighlighted())
		{
			intent.putExtra("pref_theme_mv_swap_colors", themeModel.isHighlighted());
		}
		edit.apply();
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// The pending restart is cancelled so that it cannot fire while the activity is no longer
		// visible.
		handler.removeCallbacks(themeUpdateRunnable);
	}

	@Override
	protected void onSaveInstanceState(Bundle out)
	{
		out.putBoolean("previewOverlayShown", previewOverlayShown);
		if (colorRecycler != null)
			out.putParcelable("colorRecycler", colorRecycler.getLayoutManager().onSaveInstanceState());
		// The appearance scroll view exists only once the appearance tab has been built, so it may
		// be missing.
		NestedScrollView scrollView = (NestedScrollView)findViewById(R.id.scrollAppearance);
		if (scrollView != null)
			out.putInt("appearanceScroll", scrollView.getScrollY());
		super.onSaveInstanceState(out);
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle)
	{
		restoreState(bundle);
		super.onRestoreInstanceState(bundle);
	}

	@Override
	public void onBackPressed()
	{
		previewOverlayShown = false;
		// Saving happens before super.onBackPressed, while the model still holds the user's
		// choices.
		saveThemeChanges();
		super.onBackPressed();
	}

	public void showProThemeDialog(int themeId, String themeKey)
	{
		final DialogHelper dialog = new DialogHelper(this);
		ProThemeDialog confirmDialog = ProThemeDialog.newInstance(
			getString(R.string.themes_dialog_pro_theme_title),
			getString(R.string.themes_dialog_pro_theme_message),
			getString(R.string.button_buy_pro),
			getString(R.string.dialog_button_cancel),
			themeId,
			themeModel.getVariant(),
			themeModel.isHighlighted()
		);
		// The "tpd_" prefix on the tag is what routes the positive button in onPositive to this
		// dialog's flow.
		dialog.show("tpd_" + themeKey, confirmDialog);
	}

	@Override
	public void onPositive(String tag)
	{
		// flow for theme pro dialog
		if (tag.startsWith("tpd_"))
		{
			UrlOpener urlOpener = new UrlOpener();
			urlOpener.openLink(this, "tpProTheme", tag);
		}
	}

	@Override
	public void onNegative(String tag)
	{
	}

	@Override
	public void onNeutral(String tag)
	{
	}

	@Override
	public void onCancelled(String tag)
	{
	}

	/**
	 * Only a checked control applies a value, which ignores the unchecked half of a toggle.
	 * Changing strokeWidth also starts the debounced restart through the model callback.
	 */
	public void applyLightOrDark(boolean checked, int value)
	{
		if (checked)
		{
			themeModel.setStrokeWidth(value);
			ThemeUtils.applyNightMode(value);
		}
	}

	public void setLightOrDark(int value)
	{
		themeModel.setStrokeWidth(value);
	}

	public void setWindowBackground(int value)
	{
		themeModel.setVariant(value);
	}

	/**
	 * Unlike setWindowBackground, this persists the value at once, so saveThemeChanges only
	 * broadcasts it.
	 */
	public void applyWindowBackground(boolean changed, int value)
	{
		if (changed)
		{
			themeModel.setVariant(value);

			// save window background
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor edit = sp.edit();
			edit.putInt("pref_theme_wnd_bkg", themeModel.getVariant());
			edit.apply();
		}
	}

	/**
	 * This flips the flag without saving it; applySwapColors is the path that persists the value.
	 */
	public void toggleSwapColors()
	{
		themeModel.setHighlighted(!themeModel.isHighlighted());
	}

	public void applySwapColors(boolean value)
	{
		themeModel.setHighlighted(value);

		// save swap colors
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("pref_theme_mv_swap_colors", themeModel.isHighlighted());
		edit.apply();
	}
}
