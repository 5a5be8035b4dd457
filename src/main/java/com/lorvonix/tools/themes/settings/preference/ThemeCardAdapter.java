/*
 * Feeds the theme list into a RecyclerView. The constructor takes the theme array from
 * ThemeManager, and inflateCard creates a data-bound holder from preference_theme_card. bindCard
 * builds a new ThemeCard for each position by resolving six color attributes from that theme's
 * style. Each binding receives the shared ThemeData, the card and the adapter itself. A click
 * either opens the activity's pro-theme dialog or writes the card's name into ThemeData, which
 * notifies every view bound to it.
 */
package com.lorvonix.tools.themes.settings.preference;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.tools.R;
import com.lorvonix.tools.DataBindingIds;
import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.appearance.BindingViewHolder;
import com.lorvonix.tools.themes.settings.ThemeItem;
import com.lorvonix.tools.themes.settings.ThemeManager;

public class ThemeCardAdapter extends RecyclerView.Adapter {

    private ThemePreferenceActivity activity;
    private ThemeItem[] themes;
    private ThemeData themeData;
    /**
     * Holds the result of AppInfo.isPro(). When it is true, no card is marked checked.
     */
    private boolean restricted;
    /**
     * Raised at the start of bindCard and lowered after executePendingBindings, so it reads true
     * only during that synchronous bind.
     */
    protected boolean binding;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((BindingViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateCard(parent, viewType);
    }

    public ThemeCardAdapter(ThemePreferenceActivity activity, ThemeData themeData) {
        this.activity = activity;
        // Taken once here. getItemCount and every position lookup index this same array.
        this.themes = ThemeManager.getInstance(activity).getThemes();
        this.themeData = themeData;
        this.restricted = new AppInfo(activity).isPro();
    }

    public BindingViewHolder inflateCard(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.preference_theme_card, parent, false);
        return new BindingViewHolder(binding);
    }

    public void bindCard(BindingViewHolder holder, int position) {
        binding = true;
        ThemeCard card = new ThemeCard();
        // The order of this array fixes the TypedArray indices read below: 0 is primary, 1 is
        // primary dark, 2 is accent, and 3 to 5 are the text colors over primary, primary dark and
        // accent.
        int[] colors = new int[]{
                R.attr.colorPrimary,
                R.attr.colorPrimaryDark,
                R.attr.colorAccent,
                R.attr.textColorPrimaryOverPrimary,
                R.attr.textColorPrimaryOverPrimaryDark,
                R.attr.textColorPrimaryOverAccent
        };
        // Resolves the attributes against the card's own theme style rather than the activity's
        // theme, so each card shows its own theme's colors.
        TypedArray a = activity.obtainStyledAttributes(themes[position].getThemeResId(activity), colors);
        card.setPosition(position);
        card.setName(themes[position].getKey());
        // Example: with restricted false and a dark theme, the card is checked. With restricted
        // true, every card is unchecked whatever isDark returns.
        card.setChecked(!restricted && themes[position].isDark());
        // Themes without a title leave the summary at null, because the card is freshly created on
        // each bind.
        if (themes[position].hasTitle()) {
            card.setSummary(activity.getString(themes[position].getTitleResId(activity)));
        }
        // An attribute the style does not define reads as the default 0.
        card.setColorPrimary(a.getColor(0, 0));
        card.setColorPrimaryDark(a.getColor(1, 0));
        card.setColorAccent(a.getColor(2, 0));
        card.setTextColorPrimaryOverPrimary(a.getColor(3, 0));
        card.setTextColorPrimaryOverPrimaryDark(a.getColor(4, 0));
        card.setTextColorPrimaryOverAccent(a.getColor(5, 0));
        // Recycled before binding, because every value has already been copied into the card.
        a.recycle();

        // This local variable shadows the binding field, which is why the flag is reset through
        // this.binding below.
        ViewDataBinding binding = holder.getBinding();
        binding.setVariable(DataBindingIds.themeData, themeData);
        binding.setVariable(DataBindingIds.themeCard, card);
        binding.setVariable(DataBindingIds.adapter, this);
        // Applies the variables now instead of on the next frame, so a reused holder does not
        // briefly show the previous card's values.
        binding.executePendingBindings();
        this.binding = false;
    }

    @Override
    public int getItemCount() {
        return themes.length;
    }

    public void onThemeClick(View view) {
        // Find the ThemeCard
        ThemeCard card = (ThemeCard)((ViewGroup)view).getChildAt(0).getTag();
        // A checked card passes its theme's style and key to the pro-theme dialog. An unchecked
        // card selects the theme by name.
        if (card.isChecked()) {
            activity.showProThemeDialog(themes[card.getPosition()].getThemeResId(activity),
                    themes[card.getPosition()].getKey());
        }
        else {
            // Setting the name makes ThemeData reload all its colors and notify bound views.
            // Choosing the already selected name does nothing.
            themeData.setThemeName(card.getName());
        }
    }
}
