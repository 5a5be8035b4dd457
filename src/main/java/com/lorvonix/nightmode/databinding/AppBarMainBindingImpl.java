/*
 * Binds the default app bar layout and matches AppBarMainBindingH500dpImpl statement for
 * statement, with the same view indexes, flag bits and forwarding. It maps a CoordinatorLayout
 * root, the toolbar, the fab and the included content_main and bottombar bindings. It then pushes
 * the presenter and view model down to those two includes whenever the matching dirty bits are
 * set. Setters and observer callbacks never touch views; they mark bits and request a rebind that
 * executeBindings later performs.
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

public class AppBarMainBindingImpl extends AppBarMainBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Bits: 0x1 view model, 0x2 content_main change, 0x4 bottombar change, 0x8 presenter, 0x10
	 * everything; starts as -1.
	 */
	private long dirtyFlags = -1;

	public AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The private constructor receives the mapped array because the views must exist before
		// super() can store them.
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 5,
						sIncludes, sViewsWithIds));
	}

	private AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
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
				new int[] { 1, 2 },
				new int[] { R.layout.content_main, R.layout.bottombar });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 3);
		sViewsWithIds.put(R.id.fab, 4);
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces any pending bits with 0x10, which satisfies both forwarding masks, then
			// asks each include to refresh everything too.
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
		// Any include still pending keeps this true even when this binding's own flags are clear.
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
		// Only property id 0 dirties the view model; other ids return false and trigger no rebind
		// here.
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
		// Snapshot, then zero under the lock, so a bit set while binding runs survives for the
		// next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		MainViewModel viewModel = this.viewModel;
		MainActivityBase presenter = this.presenter;
		// Presenter dirty (0x8) or refresh (0x10). Example: the constructor leaves 0x10, so both
		// the 0x18 and 0x11 tests pass and each include receives both values on the first pass.
		if ((dirtyFlags & 0x18L) != 0) {
			this.bottomBar.setFragment(presenter);
			this.contentMain.setPresenter(presenter);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			this.bottomBar.setSettings(viewModel);
			this.contentMain.setViewModel(viewModel);
		}
		// Included bindings run after receiving their values, content_main before bottombar.
		executeBindingsOn(this.contentMain);
		executeBindingsOn(this.bottomBar);
	}

}
