/*
 * Binds the app bar layout: a CoordinatorLayout root with a toolbar, a floating action button and
 * two included bindings, content_main and bottombar. The presenter and view model set here are
 * forwarded in executeBindings to the content binding and to the bottom bar, which receives them
 * through setFragment and setSettings. Setters and observer callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings snapshots and clears the bits, forwards what changed and
 * then runs both included bindings.
 */
package com.lorvonix.nightmode.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.main.MainActivityBase;
import com.lorvonix.nightmode.main.MainViewModel;
import com.lorvonix.tools.appearance.BottomBarBinding;

public class AppBarMainBindingH500dpImpl extends AppBarMainBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Bits: 0x1 view model, 0x2 content change, 0x4 bottom bar change, 0x8 presenter, 0x10 full
	 * refresh; the value stays -1 until the constructor's invalidateAll sets 0x10.
	 */
	private long dirtyFlags = -1;

	public AppBarMainBindingH500dpImpl(DataBindingComponent bindingComponent, View root) {
		// Mapping happens in the argument to this(...) because the superclass constructor needs
		// the mapped views, and nothing may run before that call.
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 5,
						sIncludes, sViewsWithIds));
	}

	private AppBarMainBindingH500dpImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Binding index 0 is the root, 1 and 2 are the included content and bottom bar bindings,
		// and 3 and 4 are the toolbar and fab found by id. The 3 observable slots cover the view
		// model and both includes.
		super(bindingComponent, root, 3,
				(BottomBarBinding) bindings[2],
				(ContentMainBinding) bindings[1],
				(CoordinatorLayout) bindings[0],
				(FloatingActionButton) bindings[4],
				(Toolbar) bindings[3]);
		this.coordinatorLayout.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		sIncludes.setIncludes(0,
				new String[] { "content_main", "bottombar" },
				new int[] { 1, 2, },
				new int[] { R.layout.content_main, R.layout.bottombar });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.fab, 4);
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x10L;
		}
		contentMain.invalidateAll();
		bottomBar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (contentMain.hasPendingBindings()) {
			return true;
		}
		if (bottomBar.hasPendingBindings()) {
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

	@Override
	public void setViewModel(MainViewModel viewModel) {
		// Slot 0 is observed, so view model property 0 later arrives at onChangeViewModel.
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(88);
		super.requestRebind();
	}

	@Override
	public void setPresenter(MainActivityBase presenter) {
		this.presenter = presenter;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeViewModel((MainViewModel) object, fieldId);
		case 1:
			return onChangeContentMain((ContentMainBinding) object, fieldId);
		case 2:
			return onChangeBottomBar((BottomBarBinding) object, fieldId);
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

	private boolean onChangeContentMain(ContentMainBinding contentMain,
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

	private boolean onChangeBottomBar(BottomBarBinding bottomBar, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		MainViewModel viewModel = this.viewModel;
		MainActivityBase presenter = this.presenter;
		// 0x18 is presenter 0x8 or refresh 0x10. A content or bottom bar change (0x2 or 0x4) alone
		// passes neither test and only reruns the included bindings below.
		if ((dirtyFlags & 0x18L) != 0) {
			this.bottomBar.setFragment(presenter);
			this.contentMain.setPresenter(presenter);
		}
		// Example: setViewModel gives 0x1. 0x1 & 0x11 is nonzero, so both includes get the view
		// model, while 0x1 & 0x18 is 0 and the presenter is left as is.
		if ((dirtyFlags & 0x11L) != 0) {
			this.bottomBar.setSettings(viewModel);
			this.contentMain.setViewModel(viewModel);
		}
		executeBindingsOn(this.contentMain);
		executeBindingsOn(this.bottomBar);
	}

}
