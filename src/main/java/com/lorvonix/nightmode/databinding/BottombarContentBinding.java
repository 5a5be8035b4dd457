/*
 * Binds the bottom bar content layout: a LinearLayout root with a button and a ProgressBarEx. The
 * view model's pause duration becomes the bar's maximum. Its countdown value, divided by 1000 and
 * subtracted from the duration, becomes the progress. Button clicks reach the presenter through
 * one reusable BottomButtonListener. Changes are collected as dirty bits and applied together in
 * executeBindings.
 */
package com.lorvonix.nightmode.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvonix.nightmode.main.MainActivityBase;
import com.lorvonix.nightmode.main.MainViewModel;
import com.lorvonix.tools.ui.widgets.ProgressBarEx;

public class BottombarContentBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	final public Button button;
	private final LinearLayout root;
	private final ProgressBarEx progressBar;
	private MainActivityBase presenter;
	private BottomButtonListener buttonListener;
	private MainViewModel viewModel;
	/**
	 * Bits: 0x1 view model or its property 0, 0x2 presenter, 0x4 property 46, 0x8 property 47,
	 * 0x10 full refresh.
	 */
	private long dirtyFlags = -1;

	public BottombarContentBinding(DataBindingComponent bindingComponent, View root) {
		// There is one observable slot, 0, for the view model; the layout has no includes.
		super(bindingComponent, root, 1);
		// Indexes: 0 root, 1 button, 2 progress bar; the null statics mean no include or id table
		// is used.
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds);
		this.button = (Button) bindings[1];
		this.button.setTag(null);
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		this.progressBar = (ProgressBarEx) bindings[2];
		this.progressBar.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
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

	public void setViewModel(MainViewModel viewModel) {
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(88);
		super.requestRebind();
	}

	public void setPresenter(MainActivityBase presenter) {
		this.presenter = presenter;
		synchronized (this) {
			dirtyFlags |= 0x2L;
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
		}
		return false;
	}

	private boolean onChangeViewModel(MainViewModel viewModel, int fieldId) {
		// 46 and 47 are the view model properties shown by the progress bar
		switch (fieldId) {
		case 0:
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		case 46:
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		case 47:
			synchronized (this) {
				dirtyFlags |= 0x8L;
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
		int progressMax = 0;
		MainViewModel viewModel = this.viewModel;
		MainActivityBase presenter = this.presenter;
		int pauseDuration = 0;
		int countdownRemaining = 0;
		int progress = 0;
		BottomButtonListener buttonBottomButtonListener = null;
		// 0x1d covers every bit except presenter 0x2. A null view model leaves both values 0,
		// giving max 0 and progress 0.
		if ((dirtyFlags & 0x1dL) != 0) {

			if (viewModel != null) {
				// read viewModel.pauseDuration
				pauseDuration = viewModel
						.getPauseDuration();
				// read viewModel.countdownRemaining
				countdownRemaining = viewModel
						.getCountdownRemaining();
			}

			progressMax = pauseDuration;

			// Countdown is divided by 1000 with integer truncation. Example: pause duration 80 and
			// countdown 25999 give 80 - 25 = 55.
			progress = pauseDuration
					- (countdownRemaining / 1000);
		}
		// 0x12 is presenter 0x2 or refresh 0x10. The listener is created once and reused; with a
		// null presenter the local stays null, so the button's click listener is cleared.
		if ((dirtyFlags & 0x12L) != 0) {

			if (presenter != null) {
				// read presenter::onBottomButtonClick
				if (this.buttonListener == null) {
					this.buttonListener = new BottomButtonListener();
				}
				buttonBottomButtonListener = this.buttonListener
						.setPresenter(presenter);
			}
		}
		if ((dirtyFlags & 0x12L) != 0) {

			this.button.setOnClickListener(buttonBottomButtonListener);
		}
		// 0x15 leaves out 0x8, so property 47 alone updates only the progress, not the maximum;
		// property 46 updates both.
		if ((dirtyFlags & 0x15L) != 0) {

			this.progressBar.setMax(progressMax);
		}
		if ((dirtyFlags & 0x1dL) != 0) {

			this.progressBar.setProgress(progress);
		}
	}

	public static BottombarContentBinding bind(View view,
			DataBindingComponent bindingComponent) {
		if (!"layout/bottombar_content_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new BottombarContentBinding(bindingComponent, view);
	}

	/**
	 * Click adapter holding the current presenter. setPresenter returns the adapter itself, or
	 * null for a null presenter, so callers can pass the result straight to setOnClickListener.
	 */
	public static class BottomButtonListener implements View.OnClickListener {
		private MainActivityBase presenter;

		public BottomButtonListener setPresenter(MainActivityBase presenter) {
			this.presenter = presenter;
			return (presenter == null) ? null : this;
		}

		@Override
		public void onClick(View view) {
			// Forwards the clicked view to the presenter; the binding installs this listener only
			// after a non-null presenter is set.
			this.presenter.onBottomButtonClick(view);
		}
	}
}
