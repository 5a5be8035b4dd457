/*
 * Keeps the views of a settings screen in step with a MainViewModel, and sends user actions to a
 * MainActivityBase presenter. The constructor finds 36 views and calls invalidateAll().
 * setViewModel, setPresenter and onChangeViewModel each OR a bit into pendingDirtyFlags and
 * request a rebind. executeBindings() then takes and clears those bits, calls only the view model
 * getters whose bits are set, and pushes the results into the views. In the other direction, three
 * InverseBindingListener fields turn seek bar progress back into view model values, and nested
 * listener classes forward clicks, toggles and selections to the presenter, with all access to the
 * pending bits synchronized on the binding itself.
 */
package com.lorvonix.nightmode.databinding;

import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.nightmode.main.MainActivityBase;
import com.lorvonix.nightmode.main.MainViewModel;
import com.lorvonix.tools.clock.format.TimeFormatter;

/**
 * Each bit of pendingDirtyFlags marks one kind of change: 0x1 is the whole view model, 0x2 is the
 * presenter, 0x4 through 0x1000000 are single view model properties as mapped in
 * onChangeViewModel, and 0x2000000 is a full refresh. A block in executeBindings() runs when the
 * taken snapshot shares any bit with its mask, and every such mask contains the full-refresh bit.
 */
public class ContentMainBinding extends android.databinding.ViewDataBinding {
    
    /**
     * Both tables are null and are handed to mapBindings in the constructor, so the lookup there
     * gets no included layouts and no separate id table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViews = null;
    /**
     * Each view field is cast from its index in the array that mapBindings returns, so the cast
     * type and index must match the layout. Views that callers may reach are public, and those
     * only this binding updates are private.
     */
    public final android.widget.Button activityButton;
    public final android.widget.Button autoStopButton;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.widget.ImageView autoStartIcon;
    public final android.widget.ImageView autoStopIcon;
    public final android.widget.ImageView dimIcon;
    public final android.widget.ImageView intensityIcon;
    public final android.widget.ImageView keepScreenOnIcon;
    public final android.widget.ImageView orientationIcon;
    public final android.widget.ImageView temperatureIcon;
    private final android.widget.TextView filterTitle;
    private final com.lorvonix.tools.ui.widgets.SeekBarEx intensitySeekBar;
    private final com.lorvonix.tools.ui.widgets.SeekBarEx dimSeekBar;
    private final android.view.View dividerOne;
    private final android.widget.TextView screenTitle;
    private final android.widget.TextView keepScreenOnLabel;
    private final android.view.View dividerTwo;
    private final android.widget.TextView scheduleTitle;
    private final android.widget.TextView autoStartInexactHint;
    private final android.widget.Button startTimeButton;
    private final android.support.v7.widget.SwitchCompat autoStartSwitch;
    private final android.widget.TextView autoStopInexactHint;
    private final android.support.v7.widget.SwitchCompat autoStopSwitch;
    public final com.lorvonix.tools.ui.widgets.SeekBarEx temperatureSeekBar;
    public final android.widget.Spinner orientationSpinner;
    public final android.support.v7.widget.SwitchCompat keepScreenOnSwitch;
    public final android.support.v7.widget.SwitchCompat forceOrientationSwitch;
    public final android.widget.TextView autoStartLabel;
    public final android.widget.TextView autoStopLabel;
    public final android.widget.TextView dimLabel;
    public final android.widget.TextView dimValueText;
    public final android.widget.TextView intensityLabel;
    public final android.widget.TextView intensityValueText;
    public final android.widget.TextView orientationLabel;
    public final android.widget.TextView temperatureLabel;
    public final android.widget.TextView kelvinValueText;
    /**
     * Read by executeBindings() and by the three updaters. It may be null; the reads then keep
     * their zero defaults and the updaters drop the change.
     */
    private com.lorvonix.nightmode.main.MainViewModel viewModel;
    /**
     * Only executeBindings() reads this. While it is null, that method clears every listener it
     * manages on the views.
     */
    private com.lorvonix.nightmode.main.MainActivityBase presenter;
    /**
     * These listener objects are created on the first rebind that has a non-null presenter and are
     * then reused; later passes only change the presenter they hold.
     */
    private com.lorvonix.nightmode.databinding.ContentMainBinding.ForceOrientationSwitchListener forceOrientationSwitchListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.IntensitySeekListener intensitySeekListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.TemperatureSeekListener temperatureSeekListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.AutoStopSwitchListener autoStopSwitchListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.KeepScreenOnSwitchListener keepScreenOnSwitchListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.ActivityClickListener activityClickListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.StartTimeClickListener startTimeClickListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.DimSeekListener dimSeekListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.OrientationSelectedListener orientationSelectedListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.StopTimeClickListener stopTimeClickListener;
    private com.lorvonix.nightmode.databinding.ContentMainBinding.AutoStartSwitchListener autoStartSwitchListener;
    /**
     * Runs when intensitySeekBar reports a progress change, and writes progress divided by 100 to
     * setFilterIntensity. For example, progress 25 gives 0.25f, and the maximum of 80 set in
     * executeBindings() gives 0.8f.
     */
    private  android.databinding.InverseBindingListener intensityUpdater = new  android.databinding.InverseBindingListener(){
        @Override
        public void onChange(){
            int progress = intensitySeekBar.getProgress();
            MainViewModel viewModelGetFilterIntensity = viewModel;
            boolean viewModelJavaLangObjectNull = (viewModelGetFilterIntensity) != (null);
            // With no view model bound, the bar still moves but nothing is written back.
            if (viewModelJavaLangObjectNull) {
                                
                viewModelGetFilterIntensity.setFilterIntensity((float)(progress/100f));
            }
        }
    };
    /**
     * Same conversion as intensityUpdater, but the value goes to setDimIntensity. For example, progress
     * 40 gives 0.4f.
     */
    private  android.databinding.InverseBindingListener dimUpdater = new  android.databinding.InverseBindingListener(){
        @Override
        public void onChange(){
            int progress = dimSeekBar.getProgress();
            MainViewModel viewModelGetDimIntensity = viewModel;
            boolean viewModelJavaLangObjectNull = (viewModelGetDimIntensity) != (null);
            if (viewModelJavaLangObjectNull) {
                                
                viewModelGetDimIntensity.setDimIntensity((float)(progress/100f));
            }
        }
    };
    /**
     * Maps progress to a temperature in steps of 20. Progress 0 gives (0 + 50) * 20 = 1000 and
     * progress 200 gives 5000. This must stay the inverse of the temperature block in executeBindings().
     */
    private  android.databinding.InverseBindingListener temperatureUpdater = new  android.databinding.InverseBindingListener(){
        @Override
        public void onChange(){
            int progress = temperatureSeekBar.getProgress();
            MainViewModel viewModelGetTemperature = viewModel;
            boolean viewModelJavaLangObjectNull = (viewModelGetTemperature) != (null);
            if (viewModelJavaLangObjectNull) {
                                
                viewModelGetTemperature.setTemperature( (progress + 50) * 20);
            }
        }
    };
    /**
     * Starts as all ones, so hasPendingBindings() reports pending work even before invalidateAll() runs in the constructor.
     */
    private long pendingDirtyFlags = -1L;
    
    /**
     * The third argument to super reserves one observed-object slot, which setViewModel fills as
     * slot 0. All views must be assigned before invalidateAll() runs, because the first pass it
     * schedules writes to every view.
     */
    public ContentMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Walks the tree under root and returns 36 entries indexed by each view's binding tag. A
        // layout that does not match fails at the casts or setTag calls below.
        final Object[] map = mapBindings(bindingComponent, root, 36, sIncludes, sViews);
        this.activityButton = ((android.widget.Button) map[4]);
        // Clears the binding tag once the view has been found, which frees the tag for other uses.
        this.activityButton.setTag(null);
        this.autoStopButton = ((android.widget.Button) map[34]);
        this.autoStopButton.setTag(null);
        this.scrollView = ((android.support.v4.widget.NestedScrollView) map[0]);
        this.scrollView.setTag(null);
        this.autoStartIcon = ((android.widget.ImageView) map[28]);
        this.autoStartIcon.setTag(null);
        this.autoStopIcon = ((android.widget.ImageView) map[33]);
        this.autoStopIcon.setTag(null);
        this.dimIcon = ((android.widget.ImageView) map[13]);
        this.dimIcon.setTag(null);
        this.intensityIcon = ((android.widget.ImageView) map[9]);
        this.intensityIcon.setTag(null);
        this.keepScreenOnIcon = ((android.widget.ImageView) map[17]);
        this.keepScreenOnIcon.setTag(null);
        this.orientationIcon = ((android.widget.ImageView) map[21]);
        this.orientationIcon.setTag(null);
        this.temperatureIcon = ((android.widget.ImageView) map[5]);
        this.temperatureIcon.setTag(null);
        this.filterTitle = ((android.widget.TextView) map[1]);
        this.filterTitle.setTag(null);
        this.intensitySeekBar = ((com.lorvonix.tools.ui.widgets.SeekBarEx) map[10]);
        this.intensitySeekBar.setTag(null);
        this.dimSeekBar = ((com.lorvonix.tools.ui.widgets.SeekBarEx) map[14]);
        this.dimSeekBar.setTag(null);
        this.dividerOne = ((android.view.View) map[15]);
        this.dividerOne.setTag(null);
        this.screenTitle = ((android.widget.TextView) map[16]);
        this.screenTitle.setTag(null);
        this.keepScreenOnLabel = ((android.widget.TextView) map[18]);
        this.keepScreenOnLabel.setTag(null);
        this.dividerTwo = ((android.view.View) map[24]);
        this.dividerTwo.setTag(null);
        this.scheduleTitle = ((android.widget.TextView) map[25]);
        this.scheduleTitle.setTag(null);
        this.autoStartInexactHint = ((android.widget.TextView) map[27]);
        this.autoStartInexactHint.setTag(null);
        this.startTimeButton = ((android.widget.Button) map[29]);
        this.startTimeButton.setTag(null);
        this.autoStartSwitch = ((android.support.v7.widget.SwitchCompat) map[30]);
        this.autoStartSwitch.setTag(null);
        this.autoStopInexactHint = ((android.widget.TextView) map[32]);
        this.autoStopInexactHint.setTag(null);
        this.autoStopSwitch = ((android.support.v7.widget.SwitchCompat) map[35]);
        this.autoStopSwitch.setTag(null);
        this.temperatureSeekBar = ((com.lorvonix.tools.ui.widgets.SeekBarEx) map[6]);
        this.temperatureSeekBar.setTag(null);
        this.orientationSpinner = ((android.widget.Spinner) map[22]);
        this.orientationSpinner.setTag(null);
        this.keepScreenOnSwitch = ((android.support.v7.widget.SwitchCompat) map[19]);
        this.keepScreenOnSwitch.setTag(null);
        this.forceOrientationSwitch = ((android.support.v7.widget.SwitchCompat) map[23]);
        this.forceOrientationSwitch.setTag(null);
        this.autoStartLabel = ((android.widget.TextView) map[26]);
        this.autoStartLabel.setTag(null);
        this.autoStopLabel = ((android.widget.TextView) map[31]);
        this.autoStopLabel.setTag(null);
        this.dimLabel = ((android.widget.TextView) map[11]);
        this.dimLabel.setTag(null);
        this.dimValueText = ((android.widget.TextView) map[12]);
        this.dimValueText.setTag(null);
        this.intensityLabel = ((android.widget.TextView) map[7]);
        this.intensityLabel.setTag(null);
        this.intensityValueText = ((android.widget.TextView) map[8]);
        this.intensityValueText.setTag(null);
        this.orientationLabel = ((android.widget.TextView) map[20]);
        this.orientationLabel.setTag(null);
        this.temperatureLabel = ((android.widget.TextView) map[2]);
        this.temperatureLabel.setTag(null);
        this.kelvinValueText = ((android.widget.TextView) map[3]);
        this.kelvinValueText.setTag(null);
        // Ties the root view to this binding so the binding can be found again from that view.
        setRootTag(root);
        // Schedules the first full pass. Until it runs, the views show only what the layout itself
        // set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Done under the same lock as every other access to the pending bits, so a
                // concurrent setter cannot mix its bit into a half-written value.
                pendingDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any change recorded by the setters or by onChangeViewModel has not yet been
        // applied by executeBindings().
        synchronized(this) {
            if (pendingDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 88 :
                setViewModel((com.lorvonix.nightmode.main.MainViewModel) variable);
                return true;
            case 2 :
                setPresenter((com.lorvonix.nightmode.main.MainActivityBase) variable);
                return true;
            default:
                return false;
        }
    }
    /**
     * Sets bit 0x1, which is part of every view model mask in executeBindings(). Replacing the whole view model
     * therefore re-reads all of its values, not just one property.
     */
    public void setViewModel(MainViewModel viewModel) {
        // Moves the slot-0 observation to this view model, so its property changes arrive in
        // onFieldChange with localFieldId 0. The field is assigned after this call, and the next
        // pass reads it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            pendingDirtyFlags |= 0x1L;
        }
        // Notifies anything observing this binding object itself that variable 88 changed. This is
        // separate from rebinding the views.
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    /**
     * The presenter is not observed, unlike the view model. Only bit 0x2 is set, so the next pass
     * touches just the listener blocks in executeBindings() and skips every view model read.
     */
    public void setPresenter(MainActivityBase presenter) {
        this.presenter = presenter;
        synchronized(this) {
            pendingDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((com.lorvonix.nightmode.main.MainViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit that belongs to the changed view model property
    private boolean onChangeViewModel(MainViewModel viewModel, int fieldId) {
        // Field id 0 stands for all properties at once, so it sets 0x1. That bit is in every view
        // model mask in executeBindings(), so every value is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    // Only the 0x2000005 block in executeBindings() uses bit 0x4. It reads
                    // getPrimaryTextColor and recolors the three section titles.
                    pendingDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    // Bit 0x40 drives the warm-temperature block, which picks both the activity
                    // button text and its icon.
                    pendingDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    // Bit 0x400 leads to getFilterIntensity and to both the intensity bar progress
                    // and its percent text.
                    pendingDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    // Bit 0x100000 is in both time masks, 0x21c0001 and 0x2d00001, so this change
                    // reformats the start time and the stop time together.
                    pendingDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    // Bit 0x400000 is only in the stop-time mask 0x2d00001, so this change
                    // reformats the auto-stop button text and leaves the start time alone.
                    pendingDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    pendingDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    // Bit 0x1000000 is only in the 0x3000001 mask, which reads
                    // getAutoStopScheduled and sets the auto-stop switch.
                    pendingDirtyFlags |= 0x1000000L;
            }
            return true;
        }
    // Field ids that no view uses return false, so such a property change causes no rebind.
    return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter called during this pass
            // ORs into a fresh zero and requests another pass, so its change is not lost.
            dirtyFlags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null. For example,
        // temperature 0 gives the text "0 K" and a temperature progress of 0/20 - 50 = -50, and
        // filter intensity 0 gives "0 %".
        float alpha = 0f;
        boolean use24HourFormat = false;
        boolean autoStopScheduled = false;
        // The view model and presenter fields are copied once here, so the whole pass uses the
        // same objects even if a setter replaces a field in the meantime.
        com.lorvonix.nightmode.main.MainViewModel viewModel = this.viewModel;
        int inexactHintVisibility = 0;
        java.lang.String activityButtonResourcesGetStringButtonActivityWorking = null;
        int dividerColor = 0;
        com.lorvonix.nightmode.main.MainActivityBase presenter = this.presenter;
        int temperature = 0;
        java.lang.String stringKelvin = null;
        boolean autoStartScheduled = false;
        int textColor = 0;
        int stopMinute = 0;
        int stopHour = 0;
        int temperatureProgress = 0;
        int accentTextColor = 0;
        java.lang.String DrawableIcDirectionsRunWhite24dpStringDrawableIcHotelWhite24dp = null;
        java.lang.String timeFormatterFormatHourMinuteautoStartHourautoStartMinute24hJavaLangStringAndroid = null;
        int orientationPosition = 0;
        int hintTextColor = 0;
        boolean forceScreenOrientation = false;
        int temperatureStep = 0;
        java.lang.String stringIntensityProgress = null;
        java.lang.String intensityPercentText = null;
        int intensityProgress = 0;
        int sliderColor = 0;
        boolean keepScreenOn = false;
        boolean exactScheduling = false;
        java.lang.String timeFormatterFormatHourMinutestopHourstopMinute24hString = null;
        int dimProgress = 0;
        int sectionTextColor = 0;
        int autoStartHour = 0;
        int autoStartMinute = 0;
        java.lang.String stringKelvinStringColorTemperature = null;
        float filterIntensity = 0f;
        java.lang.String stringDimProgress = null;
        java.lang.String dimPercentText = null;
        float dimIntensity = 0f;
        float sliderAlpha = 0f;
        boolean warmTemperature = false;
        // Read only the view model values whose dirty bits are set
        if ((dirtyFlags & 0x3fffffdL) != 0) {
            // The outer mask 0x3fffffd covers every bit up to and including the full-refresh bit
            // except 0x2, so a change to the presenter alone skips all view model reads. This
            // block reads the icon alpha for bit 0x100.
            if ((dirtyFlags & 0x2000101L) != 0) {
                    if (viewModel != null) {
                        alpha = viewModel.getIconAlphaActive();
                    }
            }
            // The auto-stop state has its own bit, 0x1000000, unlike the auto-start state, which
            // uses 0x200000.
            if ((dirtyFlags & 0x3000001L) != 0) {
                    if (viewModel != null) {
                        autoStopScheduled = viewModel.getAutoStopScheduled();
                    }
            }
            if ((dirtyFlags & 0x2001001L) != 0) {
                    if (viewModel != null) {
                        dividerColor = viewModel.getDividerColor();
                    }
            }
            // This is the reverse of temperatureUpdater. Integer division snaps to steps of 20. For
            // example, 3400 gives 170 - 50 = 120, and 3419 also gives 120, which writes back as
            // 3400.
            if ((dirtyFlags & 0x2000021L) != 0) {
                    if (viewModel != null) {
                        temperature = viewModel.getTemperature();
                    }
                temperatureStep = temperature/20;
                stringKelvin = String.valueOf(temperature);
                temperatureProgress = temperatureStep-(50);
                stringKelvinStringColorTemperature = new StringBuilder().append(stringKelvin)
                        .append(" K").toString();
            }
            if ((dirtyFlags & 0x2008001L) != 0) {
                    if (viewModel != null) {
                        forceScreenOrientation = viewModel.getForceScreenOrientation();
                    }
            }
            if ((dirtyFlags & 0x2200001L) != 0) {
                    if (viewModel != null) {
                        autoStartScheduled = viewModel.getAutoStartScheduled();
                    }
            }
            if ((dirtyFlags & 0x2000005L) != 0) {
                    if (viewModel != null) {
                        textColor = viewModel.getPrimaryTextColor();
                    }
            }
            // Stop hour and minute are read together under one mask, so a change to any bit of
            // 0x2d00001 re-reads both of them.
            if ((dirtyFlags & 0x2d00001L) != 0) {
                    if (viewModel != null) {
                        stopMinute = viewModel.getStopMinute();
                        stopHour = viewModel.getStopHour();
                    }
            }
            // Start hour and minute likewise share mask 0x21c0001.
            if ((dirtyFlags & 0x21c0001L) != 0) {
                    if (viewModel != null) {
                        autoStartHour = viewModel.getAutoStartHour();
                        autoStartMinute = viewModel.getAutoStartMinute();
                    }
            }
            if ((dirtyFlags & 0x2000401L) != 0) {
                    if (viewModel != null) {
                        filterIntensity = viewModel.getFilterIntensity();
                    }
                // The cast truncates toward zero. 0.5f gives 50 and the text "50 %", while 0.256f
                // gives 25 and "25 %".
                intensityProgress = (int) (filterIntensity*100);
                stringIntensityProgress = String.valueOf(intensityProgress);
                intensityPercentText = new StringBuilder().append(stringIntensityProgress)
                        .append(" %").toString();
            }
            if ((dirtyFlags & 0x2000041L) != 0) {
                    if (viewModel != null) {
                        warmTemperature = viewModel.getWarmTemperature();
                    }
                    if ((dirtyFlags & 0x2000041L) != 0) {
                            if (warmTemperature) {
                                    dirtyFlags |= 0x8000000L | 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L | 0x10000000L;
                            }
                    }
                // Both strings are looked up through the activity button's resources each time
                // this block runs, so they follow the current configuration.
                activityButtonResourcesGetStringButtonActivityWorking = warmTemperature ? activityButton.getResources().getString(R.string.button_activity_relaxing)
                        : activityButton.getResources().getString(R.string.button_activity_working);
                DrawableIcDirectionsRunWhite24dpStringDrawableIcHotelWhite24dp = warmTemperature ? "@drawable/ic_hotel_white_24dp"
                        : "@drawable/ic_directions_run_white_24dp";
            }
            if ((dirtyFlags & 0x2000801L) != 0) {
                    if (viewModel != null) {
                        dimIntensity = viewModel.getDimIntensity();
                    }
                // Truncated the same way as the intensity value, so dim intensity 0.3f gives
                // progress 30 and the text "30 %".
                dimProgress = (int) (dimIntensity*100);
                stringDimProgress = String.valueOf(dimProgress);
                dimPercentText = new StringBuilder().append(stringDimProgress)
                        .append(" %").toString();
            }
            if ((dirtyFlags & 0x2000011L) != 0) {
                    if (viewModel != null) {
                        accentTextColor = viewModel.getActiveColor();
                    }
            }
            if ((dirtyFlags & 0x2020001L) != 0) {
                    if (viewModel != null) {
                        exactScheduling = viewModel.getExactScheduling();
                    }
                    if ((dirtyFlags & 0x2020001L) != 0) {
                            if (exactScheduling) {
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000L;
                            }
                    }
                // Both inexact-schedule hints are hidden while exact scheduling is on.
                inexactHintVisibility = exactScheduling?View.GONE:View.VISIBLE;
            }
            if ((dirtyFlags & 0x2004001L) != 0) {
                    if (viewModel != null) {
                        orientationPosition = viewModel.getOrientationPosition();
                    }
            }
            if ((dirtyFlags & 0x2010001L) != 0) {
                    if (viewModel != null) {
                        hintTextColor = viewModel.getHintTextColor();
                    }
            }
            // use24HourFormat is read when either time is dirty, but each time string is rebuilt
            // only under its own mask. For example, a change to bit 0x400000 alone rebuilds the
            // stop text and leaves the start text null; the start button block below is skipped as
            // well, so that null is never written.
            if ((dirtyFlags & 0x2dc0001L) != 0) {
                    if (viewModel != null) {
                        use24HourFormat = viewModel.getUse24HourFormat();
                    }
                    if ((dirtyFlags & 0x2d00001L) != 0) {
                            timeFormatterFormatHourMinutestopHourstopMinute24hString = TimeFormatter.formatHourMinute(stopHour, stopMinute, use24HourFormat);
                    }
                    if ((dirtyFlags & 0x21c0001L) != 0) {
                            timeFormatterFormatHourMinuteautoStartHourautoStartMinute24hJavaLangStringAndroid = TimeFormatter.formatHourMinute(autoStartHour, autoStartMinute, use24HourFormat);
                    }
            }
            if ((dirtyFlags & 0x2000201L) != 0) {
                    if (viewModel != null) {
                        sliderAlpha = viewModel.getSliderAlphaOff();
                    }
            }
            if ((dirtyFlags & 0x2000081L) != 0) {
                    if (viewModel != null) {
                        sliderColor = viewModel.getIconTintColor();
                    }
            }
            if ((dirtyFlags & 0x2002001L) != 0) {
                    if (viewModel != null) {
                        keepScreenOn = viewModel.getKeepScreenOn();
                    }
            }
            if ((dirtyFlags & 0x2000009L) != 0) {
                    if (viewModel != null) {
                        sectionTextColor = viewModel.getSecondaryTextColor();
                    }
            }
        }
        // These locals hold the listeners for this pass. They end up either as the shared
        // instances pointed at the current presenter, or as null.
        ForceOrientationSwitchListener forceOrientationSwitchListener1;
        IntensitySeekListener intensitySeekListener1;
        TemperatureSeekListener temperatureSeekListener1;
        AutoStopSwitchListener autoStopSwitchListener1;
        KeepScreenOnSwitchListener keepScreenOnSwitchListener1;
        StopTimeClickListener stopTimeClickListener2;
        ActivityClickListener activityClickListener3;
        StartTimeClickListener startTimeClickListener1;
        DimSeekListener dimSeekListener1;
        OrientationSelectedListener orientationSelectedListener1;
        AutoStartSwitchListener autoStartSwitchListener1;
        // Each listener instance is created once and rebound to the current presenter
        if ((dirtyFlags & 0x2000002L) != 0 && presenter != null) {
            // Each setPresenter call returns the same listener object, so after the first pass the
            // views get the same instances back, now pointing at the current presenter.
            forceOrientationSwitchListener1 = ((forceOrientationSwitchListener == null) ? (forceOrientationSwitchListener = new ForceOrientationSwitchListener()) : forceOrientationSwitchListener).setPresenter(presenter);
            intensitySeekListener1 = ((intensitySeekListener == null) ? (intensitySeekListener = new IntensitySeekListener()) : intensitySeekListener).setPresenter(presenter);
            temperatureSeekListener1 = ((temperatureSeekListener == null) ? (temperatureSeekListener = new TemperatureSeekListener()) : temperatureSeekListener).setPresenter(presenter);
            autoStopSwitchListener1 = ((autoStopSwitchListener == null) ? (autoStopSwitchListener = new AutoStopSwitchListener()) : autoStopSwitchListener).setPresenter(presenter);
            keepScreenOnSwitchListener1 = ((keepScreenOnSwitchListener == null) ? (keepScreenOnSwitchListener = new KeepScreenOnSwitchListener()) : keepScreenOnSwitchListener).setPresenter(presenter);
            activityClickListener3 = ((activityClickListener == null) ? (activityClickListener = new ActivityClickListener()) : activityClickListener).setPresenter(presenter);
            startTimeClickListener1 = ((startTimeClickListener == null) ? (startTimeClickListener = new StartTimeClickListener()) : startTimeClickListener).setPresenter(presenter);
            dimSeekListener1 = ((dimSeekListener == null) ? (dimSeekListener = new DimSeekListener()) : dimSeekListener).setPresenter(presenter);
            orientationSelectedListener1 = ((orientationSelectedListener == null) ? (orientationSelectedListener = new OrientationSelectedListener()) : orientationSelectedListener).setPresenter(presenter);
            stopTimeClickListener2 = ((stopTimeClickListener == null) ? (stopTimeClickListener = new StopTimeClickListener()) : stopTimeClickListener).setPresenter(presenter);
            autoStartSwitchListener1 = ((autoStartSwitchListener == null) ? (autoStartSwitchListener = new AutoStartSwitchListener()) : autoStartSwitchListener).setPresenter(presenter);
        } else {
            // Reached when the presenter is null, and also when neither 0x2 nor the full-refresh
            // bit is set. In the second case the nulls are never used, because the block below is
            // skipped.
            autoStartSwitchListener1 = null;
            stopTimeClickListener2 = null;
            activityClickListener3 = null;
            dimSeekListener1 = null;
            orientationSelectedListener1 = null;
            temperatureSeekListener1 = null;
            keepScreenOnSwitchListener1 = null;
            startTimeClickListener1 = null;
            autoStopSwitchListener1 = null;
            intensitySeekListener1 = null;
            forceOrientationSwitchListener1 = null;
        }
        // Attaches every listener, or detaches it when the listener is null. The seek bars get
        // their updaters in the same calls. The updaters are never null, so each bar keeps a
        // change listener that writes back to the view model even when the presenter is null.
        if ((dirtyFlags & 0x2000002L) != 0) {
            this.activityButton.setOnClickListener(activityClickListener3);
            this.autoStopButton.setOnClickListener(stopTimeClickListener2);
            android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.intensitySeekBar, (android.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, intensitySeekListener1, intensityUpdater);
            android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.dimSeekBar, (android.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, dimSeekListener1, dimUpdater);
            this.startTimeButton.setOnClickListener(startTimeClickListener1);
            this.autoStartSwitch.setOnCheckedChangeListener(autoStartSwitchListener1);
            this.autoStopSwitch.setOnCheckedChangeListener(autoStopSwitchListener1);
            android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.temperatureSeekBar, (android.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, temperatureSeekListener1, temperatureUpdater);
            // The spinner gets only the item-selected callback. It has no nothing-selected handler
            // and no inverse binding, so a selection reaches the view model only through the
            // presenter.
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.orientationSpinner, orientationSelectedListener1, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            this.keepScreenOnSwitch.setOnCheckedChangeListener(keepScreenOnSwitchListener1);
            this.forceOrientationSwitch.setOnCheckedChangeListener(forceOrientationSwitchListener1);
        }
        // The button text and icon both follow the warm-temperature flag. True shows the relaxing text
        // with the hotel icon, and false shows the working text with the run icon.
        if ((dirtyFlags & 0x2000041L) != 0) {
            com.lorvonix.tools.appearance.BindingAdapters.setAnimatedTextAndDrawable(this.activityButton, activityButtonResourcesGetStringButtonActivityWorking, DrawableIcDirectionsRunWhite24dpStringDrawableIcHotelWhite24dp);
        }
        if ((dirtyFlags & 0x2d00001L) != 0) {
            // The stop-time text comes from TimeFormatter with the 24-hour flag read above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.autoStopButton, timeFormatterFormatHourMinutestopHourstopMinute24hString);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            // The tint and alpha calls are guarded by the numbers that getBuildSdkInt() returns, 8 and 11. When
            // the guard fails, the images keep their previous tint or alpha.
            if(getBuildSdkInt() >= android.os.Build.VERSION_CODES.FROYO) {
                this.autoStartIcon.setColorFilter(sliderColor);
                this.autoStopIcon.setColorFilter(sliderColor);
                this.dimIcon.setColorFilter(sliderColor);
                this.intensityIcon.setColorFilter(sliderColor);
                this.keepScreenOnIcon.setColorFilter(sliderColor);
                this.orientationIcon.setColorFilter(sliderColor);
                this.temperatureIcon.setColorFilter(sliderColor);
            }
            // setColorOff on the three bars runs on every SDK level, unlike the icon tint above.
            this.intensitySeekBar.setColorOff(sliderColor);
            this.dimSeekBar.setColorOff(sliderColor);
            this.temperatureSeekBar.setColorOff(sliderColor);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {
            if(getBuildSdkInt() >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                // All seven icons share the one alpha value from getIconAlphaActive.
                this.autoStartIcon.setAlpha(alpha);
                this.autoStopIcon.setAlpha(alpha);
                this.dimIcon.setAlpha(alpha);
                this.intensityIcon.setAlpha(alpha);
                this.keepScreenOnIcon.setAlpha(alpha);
                this.orientationIcon.setAlpha(alpha);
                this.temperatureIcon.setAlpha(alpha);
            }
        }
        if ((dirtyFlags & 0x2000005L) != 0) {
            // The three section titles share the primary text color; the smaller labels use the
            // secondary color further below.
            this.filterTitle.setTextColor(textColor);
            this.screenTitle.setTextColor(textColor);
            this.scheduleTitle.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            // All three bars get the same off-state alpha from getSliderAlphaOff.
            this.intensitySeekBar.setAlphaOff(sliderAlpha);
            this.dimSeekBar.setAlphaOff(sliderAlpha);
            this.temperatureSeekBar.setAlphaOff(sliderAlpha);
        }
        // The maximums are applied only on the full refresh bit, so they are set once after
        // construction or a full refresh. Temperature allows 200 steps, which covers 1000 K to 5000
        // K through temperatureUpdater. Intensity and dim allow 80 steps, so their fractions are
        // at most 0.8.
        if ((dirtyFlags & 0x2000000L) != 0) {
            this.intensitySeekBar.setMaxEx(80);
            this.dimSeekBar.setMaxEx(80);
            this.temperatureSeekBar.setMaxEx(200);
        }
        if ((dirtyFlags & 0x2000401L) != 0) {
            // The adapter moves the bar only when the progress differs from its current value.
            // When it does move, the bar's listener runs the presenter callback with fromUser
            // false and also intensityUpdater, which writes progress/100 back. For example, a
            // stored 0.256f comes back as 0.25f.
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.intensitySeekBar, intensityProgress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.intensityValueText, intensityPercentText);
        }
        if ((dirtyFlags & 0x2000801L) != 0) {
            // The same round trip applies to the dim bar through dimUpdater.
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.dimSeekBar, dimProgress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dimValueText, dimPercentText);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
            // Both dividers get a plain drawable built from the divider color.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerOne, android.databinding.adapters.Converters.convertColorToDrawable(dividerColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerTwo, android.databinding.adapters.Converters.convertColorToDrawable(dividerColor));
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
            // The accent color marks the live value texts and the keep-screen-on label.
            this.keepScreenOnLabel.setTextColor(accentTextColor);
            this.dimValueText.setTextColor(accentTextColor);
            this.intensityValueText.setTextColor(accentTextColor);
            this.kelvinValueText.setTextColor(accentTextColor);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            // Both inexact-schedule hints share one color, and below, one visibility.
            this.autoStartInexactHint.setTextColor(hintTextColor);
            this.autoStopInexactHint.setTextColor(hintTextColor);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {
            this.autoStartInexactHint.setVisibility(inexactHintVisibility);
            this.autoStopInexactHint.setVisibility(inexactHintVisibility);
        }
        if ((dirtyFlags & 0x21c0001L) != 0) {
            // The start-time text comes from the same TimeFormatter call as the stop time, using
            // the start hour and minute.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeButton, timeFormatterFormatHourMinuteautoStartHourautoStartMinute24hJavaLangStringAndroid);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            // The adapter changes the switch only when its checked state differs. A real change
            // fires the switch's listener, which calls onAutoStartScheduledToggled on the
            // presenter during the rebind.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoStartSwitch, autoStartScheduled);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {
            // The same applies here: a real change calls onAutoStopScheduledToggled.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.autoStopSwitch, autoStopScheduled);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            // A temperature below 1000 gives a negative progress. For example, 900 gives 45 - 50 =
            // -5, while the kelvin text still shows "900 K".
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.temperatureSeekBar, temperatureProgress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kelvinValueText, stringKelvinStringColorTemperature);
        }
        // setSelection receives the view model's orientation position directly as the spinner position, so
        // that value must be a valid index into the spinner's adapter.
        if ((dirtyFlags & 0x2004001L) != 0) {
            this.orientationSpinner.setSelection(orientationPosition);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
            // A change here calls onKeepScreenOnToggled through the attached listener, as with the
            // schedule switches.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.keepScreenOnSwitch, keepScreenOn);
        }
        if ((dirtyFlags & 0x2008001L) != 0) {
            // A change here likewise calls onForceScreenOrientationToggled.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.forceOrientationSwitch, forceScreenOrientation);
        }
        if ((dirtyFlags & 0x2000009L) != 0) {
            // The six row labels share the secondary text color.
            this.autoStartLabel.setTextColor(sectionTextColor);
            this.autoStopLabel.setTextColor(sectionTextColor);
            this.dimLabel.setTextColor(sectionTextColor);
            this.intensityLabel.setTextColor(sectionTextColor);
            this.orientationLabel.setTextColor(sectionTextColor);
            this.temperatureLabel.setTextColor(sectionTextColor);
        }
    }

    /**
     * Accepts only a root view carrying this layout's binding tag. Any other view, including one
     * with no tag, throws before a binding is built.
     */
    public static ContentMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/content_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMainBinding(bindingComponent, view);
    }
    /**
     * Each nested listener holds one presenter and passes its callback arguments on unchanged.
     * setPresenter returns null for a null presenter, so its result can go straight to a view
     * setter and clear the listener.
     */
    public static class OrientationSelectedListener implements android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public OrientationSelectedListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onItemSelected(android.widget.AdapterView p0, android.view.View p1, int p2, long p3){ 
            // executeBindings() attaches this object only after giving it a non-null presenter, so
            // the call here has a presenter while the listener is on the spinner.
            this.presenter.onSpinnerItemSelected(p0,p1,p2,p3);
        }
    }
    /**
     * Passes the raw progress, from 0 to 80, to the presenter, not the fraction that
     * intensityUpdater stores.
     */
    public static class IntensitySeekListener implements android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public IntensitySeekListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar p0, int p1, boolean p2){ 
            this.presenter.onFilterIntensityChanged(p0,p1,p2);
        }
    }
    /**
     * The force-orientation switch forwards to onForceScreenOrientationToggled.
     */
    public static class ForceOrientationSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public ForceOrientationSwitchListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            // Returning this lets executeBindings() create the listener and point it at the
            // presenter in one expression.
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1){ 
            this.presenter.onForceScreenOrientationToggled(p0,p1);
        }
    }
    /**
     * A click on the start-time button calls onButtonAutoStartTimeClick. The button's text is set
     * from the view model in executeBindings(), not by this listener.
     */
    public static class StartTimeClickListener implements android.view.View.OnClickListener {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public StartTimeClickListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View p0){ 
            this.presenter.onButtonAutoStartTimeClick(p0);
        }
    }
    /**
     * The auto-stop switch forwards to onAutoStopScheduledToggled.
     */
    public static class AutoStopSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public AutoStopSwitchListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            // As with the other switch listeners, the checked state goes to the presenter as
            // given.
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1){ 
            this.presenter.onAutoStopScheduledToggled(p0,p1);
        }
    }
    /**
     * The auto-start switch forwards to onAutoStartScheduledToggled.
     */
    public static class AutoStartSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public AutoStartSwitchListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            // Its result is attached to autoStartSwitch in executeBindings().
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1){ 
            this.presenter.onAutoStartScheduledToggled(p0,p1);
        }
    }
    /**
     * The keep-screen-on switch forwards to onKeepScreenOnToggled.
     */
    public static class KeepScreenOnSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public KeepScreenOnSwitchListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            // Attached to keepScreenOnSwitch, whose checked state executeBindings() takes from
            // getKeepScreenOn.
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1){ 
            this.presenter.onKeepScreenOnToggled(p0,p1);
        }
    }
    /**
     * A click on the auto-stop button, whose text shows the formatted stop time, calls
     * onButtonAutoStopTimeClick.
     */
    public static class StopTimeClickListener implements android.view.View.OnClickListener {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public StopTimeClickListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View p0){ 
            this.presenter.onButtonAutoStopTimeClick(p0);
        }
    }
    /**
     * The dim seek bar forwards to onDimIntensityChanged, matching dimUpdater writing setDimIntensity.
     */
    public static class DimSeekListener implements android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public DimSeekListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            // Reused on every later pass, so the dim bar keeps the same listener object.
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar p0, int p1, boolean p2){ 
            this.presenter.onDimIntensityChanged(p0,p1,p2);
        }
    }
    /**
     * The temperature seek bar forwards to onTemperatureChanged and receives the raw progress, from
     * 0 to 200, not the converted temperature.
     */
    public static class TemperatureSeekListener implements android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public TemperatureSeekListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            // Attached to temperatureSeekBar together with temperatureUpdater, so a drag triggers
            // both the presenter callback and the conversion to steps of 20.
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar p0, int p1, boolean p2){ 
            this.presenter.onTemperatureChanged(p0,p1,p2);
        }
    }
    /**
     * A click on the activity button calls onButtonActivityClick. The button's text and icon
     * follow the warm-temperature flag in executeBindings().
     */
    public static class ActivityClickListener implements android.view.View.OnClickListener {
        private com.lorvonix.nightmode.main.MainActivityBase presenter;
        public ActivityClickListener setPresenter(MainActivityBase value) {
            this.presenter = value;
            // Like the others, a null presenter gives null here.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View p0){ 
            this.presenter.onButtonActivityClick(p0);
        }
    }
}
