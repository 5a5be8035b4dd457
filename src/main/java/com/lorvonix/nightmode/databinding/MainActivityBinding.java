/*
 * Binds the main activity layout: a DrawerLayout root holding a NavigationView and an included ad
 * banner container binding. It is the top of a chain. The presenter and view model set here go to
 * the ad banner binding, which passes them to the app bar binding, and from there they reach the
 * content and bottom bar bindings. Each level marks dirty bits in its setters, applies them in
 * executeBindings, then runs the next level's bindings.
 */
package com.lorvonix.nightmode.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.main.MainActivityBase;
import com.lorvonix.nightmode.main.MainViewModel;

public class MainActivityBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	final public AdBannerContainerBinding adBannerContainer;
	final public DrawerLayout drawerLayout;
	final public NavigationView navView;
	private MainActivityBase presenter;
	private MainViewModel viewModel;
	/**
	 * Bits: 0x1 view model, 0x2 ad banner change, 0x4 presenter, 0x8 full refresh; the value is -1
	 * before the constructor's invalidateAll sets 0x8.
	 */
	private long dirtyFlags = -1;

	public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 2);
		// Index 0 is the drawer root, 1 the included ad banner binding, and 2 the navigation view
		// found by id.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds);
		this.adBannerContainer = (AdBannerContainerBinding) bindings[1];
		setContainedBinding(this.adBannerContainer);
		this.drawerLayout = (DrawerLayout) bindings[0];
		this.drawerLayout.setTag(null);
		this.navView = (NavigationView) bindings[2];
		setRootTag(root);

		invalidateAll();
	}

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0,
				new String[] { "ad_banner_container" },
				new int[] { 1 },
				new int[] { R.layout.ad_banner_container });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.nav_view, 2);
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This is an assignment, not an OR: earlier bits are dropped because 0x8 already
			// selects every forwarding step.
			dirtyFlags = 0x8L;
		}
		adBannerContainer.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// This is also true while anything below the ad banner is pending, since that binding
		// checks its own include the same way.
		if (adBannerContainer.hasPendingBindings()) {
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
		// The view model is observed in slot 0; slot 1 is the ad banner binding, matching
		// onFieldChange.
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
			return onChangeAdBannerContainer((AdBannerContainerBinding) object,
					fieldId);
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

	private boolean onChangeAdBannerContainer(
			AdBannerContainerBinding adBannerContainer, int fieldId) {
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
			// Taking and clearing the flags under the lock lets a setter called mid-pass queue a
			// fresh bit rather than have it wiped.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		MainViewModel viewModel = this.viewModel;
		MainActivityBase presenter = this.presenter;
		// Example: setViewModel alone leaves 0x1. 0x1 & 0xc is 0, so the presenter is not resent,
		// while 0x1 & 0x9 forwards the view model.
		if ((dirtyFlags & 0xcL) != 0) {
			this.adBannerContainer.setPresenter(presenter);
		}
		if ((dirtyFlags & 0x9L) != 0) {
			this.adBannerContainer.setViewModel(viewModel);
		}
		executeBindingsOn(this.adBannerContainer);
	}

	public static MainActivityBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Rejects a root whose tag is not this layout's, naming the tag found.
		if (!"layout/activity_main_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new MainActivityBinding(bindingComponent, view);
	}
}
