/*
 * Binds the ad banner container layout: a RelativeLayout root holding an AdView and an included
 * app bar binding. A presenter and a view model stored here are passed down to the included app
 * bar binding in executeBindings, which then runs that binding's own pending work. Setters and
 * change callbacks only set bits in dirtyFlags and request a rebind; executeBindings reads and
 * clears those bits to decide what to forward. The views must be mapped before invalidateAll runs,
 * since that call reaches into appBarMain.
 */
package com.lorvonix.nightmode.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.main.MainActivityBase;
import com.lorvonix.nightmode.main.MainViewModel;
import com.google.android.gms.ads.AdView;

public class AdBannerContainerBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	final public AdView adView;
	final public AppBarMainBinding appBarMain;
	private final RelativeLayout container;
	private MainActivityBase presenter;
	private MainViewModel viewModel;
	/**
	 * Bits: 0x1 view model, 0x2 app bar change, 0x4 presenter, 0x8 full refresh. Starts at -1 with
	 * all bits set, until the constructor's invalidateAll replaces it with 0x8.
	 */
	private long dirtyFlags = -1;

	public AdBannerContainerBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 2);
		// Three views are mapped: index 0 is the root container, 1 the included app bar binding, 2
		// the AdView found by id.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds);
		this.adView = (AdView) bindings[2];
		this.appBarMain = (AppBarMainBinding) bindings[1];
		setContainedBinding(this.appBarMain);
		this.container = (RelativeLayout) bindings[0];
		this.container.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0,
				new String[] { "app_bar_main" },
				new int[] { 1 },
				new int[] { R.layout.app_bar_main });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.adView, 2);
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so earlier bits are replaced by 0x8, which both masks in
			// executeBindings include.
			dirtyFlags = 0x8L;
		}
		appBarMain.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (appBarMain.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
		case 2:
			setPresenter((MainActivityBase) variable);
			return true;
		case 88:
			setViewModel((MainViewModel) variable);
			return true;
		default:
			return false;
		}
	}

	public void setPresenter(MainActivityBase presenter) {
		this.presenter = presenter;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	public void setViewModel(MainViewModel viewModel) {
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(88);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeViewModel((MainViewModel) object, fieldId);
		case 1:
			return onChangeAppBarMain((AppBarMainBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(MainViewModel viewModel, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAppBarMain(AppBarMainBinding appBarMain,
			int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and zeroing under the lock means a setter running during binding leaves its
			// bit for the next pass instead of losing it.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		MainViewModel viewModel = this.viewModel;
		MainActivityBase presenter = this.presenter;
		// 0xc is presenter bit 0x4 or refresh bit 0x8. Example: after setPresenter alone the flags
		// are 0x4, so the presenter is forwarded, while the 0x9 test below fails and the view
		// model is not resent.
		if ((dirtyFlags & 0xcL) != 0) {
			this.appBarMain.setPresenter(presenter);
		}
		if ((dirtyFlags & 0x9L) != 0) {
			this.appBarMain.setViewModel(viewModel);
		}
		executeBindingsOn(this.appBarMain);
	}

	public static AdBannerContainerBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// The root must carry this layout's tag; a view from another layout fails here, and the
		// message names the tag it found.
		if (!"layout/ad_banner_container_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new AdBannerContainerBinding(bindingComponent, view);
	}
}
