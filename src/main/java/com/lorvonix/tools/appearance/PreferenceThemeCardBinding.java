/*
 * Binds a theme card. A ThemeCard supplies the colors, the title, icon visibility and the card's
 * name; a ThemeData supplies the selected theme name; and a ThemeCardAdapter receives card clicks.
 * ThemeCard and ThemeData are observed in slots 0 and 1, each of their property ids maps to one
 * bit in mDirtyFlags, and the presenter is stored unobserved. executeBindings takes and clears the
 * bits, reads only the values whose masks are hit and pushes them into the card, the title, the
 * radio button and the ThemeView. The radio button is checked when the card's name equals the
 * selected theme name.
 */
package com.lorvonix.tools.appearance;

import android.util.SparseIntArray;
import android.view.View;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.themes.settings.preference.ThemeCard;
import com.lorvonix.tools.themes.settings.preference.ThemeCardAdapter;
import com.lorvonix.tools.themes.settings.preference.ThemeData;

public class PreferenceThemeCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    public final android.widget.ImageView iconView;
    public final android.widget.RelativeLayout cardLayout;
    private final android.widget.TextView titleView;
    public final android.widget.RadioButton selectRadio;
    public final com.lorvonix.tools.themes.settings.preference.view.ThemeView themeView;
    /**
     * Created on first use and then reused, pointed at the current presenter on each rebind.
     */
    private ClickHandler clickHandler;
    private ThemeCard settings;
    private ThemeCardAdapter presenter;
    private ThemeData summary;
    private long mDirtyFlags = -1;

    public PreferenceThemeCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 for the settings and 1 for the summary.
        super(bindingComponent, root, 2);
        // viewsWithIds is null, so all five views are located by binding tag alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.cardLayout = (android.widget.RelativeLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.selectRadio = (android.widget.RadioButton) bindings[4];
        this.selectRadio.setTag(null);
        this.themeView = (com.lorvonix.tools.themes.settings.preference.view.ThemeView) bindings[1];
        this.themeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings() includes 0x4000, so setting it alone refreshes all views.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 88, 49 and 1.
        boolean variableSet = true;
        switch (variableId) {
            case 88:
                setSettings((ThemeCard) variable);
                break;
            case 49:
                setSummary((ThemeData) variable);
                break;
            case 1:
                setPresenter((ThemeCardAdapter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSettings(ThemeCard settings) {
        // Moves the property listener to the new settings. Bit 0x1 appears in every settings mask,
        // so all settings-backed views refresh.
        updateRegistration(0, settings);
        this.settings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    public void setPresenter(ThemeCardAdapter presenter) {

        // Bit 0x4 appears only in the click-listener mask, so a new presenter rewires the click
        // and touches nothing else.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setSummary(ThemeData summary) {
        // Observed in slot 1. Bit 0x2 is in the radio button's mask, so a new summary re-evaluates
        // the selection.
        updateRegistration(1, summary);
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int id, final Object object, final int fieldId) {
        // Slot 0 is the settings and slot 1 is the summary; other slots are ignored.
        switch (id) {
            case 0:
                return onChangeSettings((ThemeCard) object, fieldId);
            case 1:
                return onChangeSummary((ThemeData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettings(final ThemeCard settings, int fieldId) {
        // Field 0 means the whole object changed and marks 0x1. Each other id marks one bit: 20
        // primary color, 21 primary dark, 22 primary light, 19 accent, and 81, 82 and 80 the text
        // colors over primary, primary dark and accent. 51 marks the checked flag, 42 the summary
        // text and 37 the name. Unknown ids return false and request no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 20: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 22: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 19: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 81: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 82: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 80: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 51: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 42: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 37: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSummary(final ThemeData summary, int fieldId) {
        // Field 0 marks the whole summary with 0x2; field 60 marks its theme name with 0x2000,
        // which only the selection check reads.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 60: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeCard settings = this.settings;
        ThemeCardAdapter presenter = this.presenter;
        int settingsShowIconVisibility = 0;
        ClickHandler presenterClickHandlerOnClick = null;
        float settingsShowIconPadding = 0.0F;
        ThemeData summary = this.summary;
        int settingsColorPrimary = 0;
        java.lang.String settingsKey = null;
        int settingsColorAccent = 0;
        int settingsColorPrimaryLight;
        int settingsTextColorPrimaryOverAccent;
        int settingsTextColorPrimaryOverPrimaryDark;
        int settingsTextColorPrimaryOverPrimary;
        java.lang.String settingsSummary;
        int settingsColorPrimaryDark;
        // 0x7ffb is every bit from 0x1 to 0x4000 except the presenter's 0x4, so a presenter-only
        // change skips all settings reads. Each value below is read only when its own mask is hit
        // and settings is non-null, and otherwise falls back to 0 or null. That fallback never
        // reaches a view, because the matching setter checks the same mask.
        if ((dirtyFlags & 0x7ffbL) != 0) {
            settingsColorPrimaryLight = (dirtyFlags & 0x4021L) != 0 && settings != null ? settings.getColorPrimaryLight() : 0;
            settingsTextColorPrimaryOverAccent = (dirtyFlags & 0x4201L) != 0 && settings != null ? settings.getTextColorPrimaryOverAccent() : 0;
            settingsTextColorPrimaryOverPrimaryDark = (dirtyFlags & 0x4101L) != 0 && settings != null ? settings.getTextColorPrimaryOverPrimaryDark() : 0;
            settingsTextColorPrimaryOverPrimary = (dirtyFlags & 0x4081L) != 0 && settings != null ? settings.getTextColorPrimaryOverPrimary() : 0;
            settingsSummary = (dirtyFlags & 0x4801L) != 0 && settings != null ? settings.getSummary() : null;
            settingsColorPrimaryDark = (dirtyFlags & 0x4011L) != 0 && settings != null ? settings.getColorPrimaryDark() : 0;
            // The checked flag drives the icon and the title padding, and a null settings counts
            // as unchecked. Example: isChecked true shows the icon and applies
            // grid_list_text_with_icon_padding to both sides of the title; false hides the icon
            // with GONE and applies grid_list_text_padding.
            if (((dirtyFlags & 0x4401L) != 0)) {
                boolean settingsShowIcon;
                if (settings != null) {
                    settingsShowIcon = settings.isChecked();
                } else {
                    settingsShowIcon = false;
                }
                if (((dirtyFlags & 0x4401L) != 0)) {
                    if (settingsShowIcon) {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x40000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
                    }
                }
                settingsShowIconVisibility = settingsShowIcon ? View.VISIBLE : View.GONE;
                settingsShowIconPadding = settingsShowIcon
                        ? titleView.getResources().getDimension(R.dimen.grid_list_text_with_icon_padding)
                        : titleView.getResources().getDimension(R.dimen.grid_list_text_padding);
            }
            if (((dirtyFlags & 0x4009L) != 0) && settings != null) {
                settingsColorPrimary = settings.getColorPrimary();
            }
            // The name is read under the selection mask 0x7003, so a change to the summary's theme
            // name alone still supplies the name to compare against.
            if (((dirtyFlags & 0x7003L) != 0) && settings != null) {
                settingsKey = settings.getName();
            }
            if (((dirtyFlags & 0x4041L) != 0) && settings != null) {
                settingsColorAccent = settings.getColorAccent();
            }
        } else {
            settingsColorPrimaryLight = 0;
            settingsTextColorPrimaryOverAccent = 0;
            settingsTextColorPrimaryOverPrimaryDark = 0;
            settingsTextColorPrimaryOverPrimary = 0;
            settingsSummary = null;
            settingsColorPrimaryDark = 0;
        }
        // A null presenter skips this block and leaves the listener null, so the card's click
        // listener is cleared below.
        if (((dirtyFlags & 0x4004L) != 0) && presenter != null) {
            ClickHandler clickHandler;
            if (this.clickHandler == null) {
                clickHandler = new ClickHandler();
                this.clickHandler = clickHandler;
            } else {
                clickHandler = this.clickHandler;
            }
            presenterClickHandlerOnClick = clickHandler.init(presenter);
        }
        // the card is checked when its key matches the selected one
        boolean settingsKeyEqualsSummaryKey;
        // Example: a card named "dark" with a summary theme name of "dark" checks the radio
        // button. A null card name, or any other summary name, unchecks it.
        if (((dirtyFlags & 0x7003L) != 0)) {
            java.lang.String summaryKey = summary != null ? summary.getThemeName() : null;
            if (settingsKey != null) {
                settingsKeyEqualsSummaryKey = settingsKey.equals(summaryKey);
            } else {
                settingsKeyEqualsSummaryKey = false;
            }
        } else {
            settingsKeyEqualsSummaryKey = false;
        }
        if (((dirtyFlags & 0x4401L) != 0)) {

            this.iconView.setVisibility(settingsShowIconVisibility);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.titleView, settingsShowIconPadding);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.titleView, settingsShowIconPadding);
        }
        if (((dirtyFlags & 0x4004L) != 0)) {

            this.cardLayout.setOnClickListener(presenterClickHandlerOnClick);
        }
        if (((dirtyFlags & 0x4009L) != 0)) {

            // The primary color serves as the card's background, wrapped in a ColorDrawable, and
            // as the ThemeView's primary color.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.cardLayout, android.databinding.adapters.Converters.convertColorToDrawable(settingsColorPrimary));

            this.themeView.setColorPrimary(settingsColorPrimary);
        }
        if (((dirtyFlags & 0x4801L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, settingsSummary);
        }
        if (((dirtyFlags & 0x7003L) != 0)) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectRadio, settingsKeyEqualsSummaryKey);
        }
        if (((dirtyFlags & 0x4011L) != 0)) {

            this.themeView.setColorPrimaryDark(settingsColorPrimaryDark);
        }
        if (((dirtyFlags & 0x4021L) != 0)) {

            this.themeView.setColorPrimaryLight(settingsColorPrimaryLight);
        }
        if (((dirtyFlags & 0x4041L) != 0)) {

            this.themeView.setColorAccent(settingsColorAccent);
        }
        if (((dirtyFlags & 0x4081L) != 0)) {

            this.themeView.setTextColorPrimaryOverPrimary(settingsTextColorPrimaryOverPrimary);
        }
        if (((dirtyFlags & 0x4101L) != 0)) {

            this.themeView.setTextColorPrimaryOverPrimaryDark(settingsTextColorPrimaryOverPrimaryDark);
        }
        if (((dirtyFlags & 0x4201L) != 0)) {

            this.themeView.setTextColorPrimaryOverAccent(settingsTextColorPrimaryOverAccent);
        }
        // Only a replaced settings object or a full invalidate re-tags the ThemeView with the
        // current settings.
        if (((dirtyFlags & 0x4001L) != 0)) {

            this.themeView.setTag(settings);
        }
    }
    static {
        viewsWithIds = null;
    }
    public static PreferenceThemeCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/preference_theme_card_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PreferenceThemeCardBinding(bindingComponent, view);
    }
    public static class ClickHandler implements android.view.View.OnClickListener {
        private ThemeCardAdapter presenter;
        /**
         * Returns null instead of itself when the presenter is null, so a caller never installs a
         * listener with nothing to call.
         */
        public ClickHandler init(ThemeCardAdapter presenter_) {
            this.presenter = presenter_;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {

            // Passes on the clicked view, which in this binding is the card layout the handler is
            // installed on.
            presenter.onThemeClick(view);
        }
    }
}
