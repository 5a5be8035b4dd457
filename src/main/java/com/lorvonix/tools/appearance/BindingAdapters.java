/*
 * Static helpers that push values into views. They build icon-and-title tabs for a TabLayout, pass
 * touch, hide and state settings to a view's bottom sheet behavior, and swap visibility, text and
 * a right-side icon with fade animations. The animated setters keep the last requested value in a
 * view tag keyed by a resource id and compare each new request against it. They apply the very
 * first value without animation. A change that arrives while a fade runs cancels that animation
 * first, so only the newest request finishes on screen.
 */
package com.lorvonix.tools.appearance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.tools.R;
import com.lorvonix.tools.animation.AnimationListenerAdapter;
import com.lorvonix.tools.ui.BottomSheetBehaviorExtra;
import com.lorvonix.tools.ui.DrawableTinter;
import com.lorvonix.tools.ui.SafeDrawableLoader;
import com.lorvonix.tools.util.ObjectUtils;

public class BindingAdapters {

    /**
     * Does nothing when the selected-icon array is null. Otherwise its length sets the tab count,
     * so the title and normal-icon arrays must be at least as long or indexing throws. Example:
     * three selected icons add three tabs, using title and icon entries 0, 1 and 2 in that order.
     */
    public static void setupTabs(TabLayout view, int[] selectedIconRessList, int[] iconRessList, int[] titleRessList) {
        if (selectedIconRessList != null) {

            for (int i = 0; i < selectedIconRessList.length; i++) {
                addTab(view, titleRessList[i], selectedIconRessList[i], iconRessList[i]);
            }

            view.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * Inflates the main_tab layout with no parent, fills in the title and a selection-aware icon,
     * then appends it as a new tab's custom view at the end of the strip.
     */
    private static void addTab(TabLayout view, int titleRess, int selectedIconRess, int iconRess) {
        View tabView = LayoutInflater.from(view.getContext()).inflate(R.layout.main_tab, null);
        ((TextView) tabView.findViewById(R.id.text1)).setText(titleRess);
        ((ImageView) tabView.findViewById(R.id.icon)).setImageDrawable(createTabIcon(view.getContext(), selectedIconRess, iconRess));
        view.addTab(view.newTab().setCustomView(tabView));
    }

    /**
     * A StateListDrawable uses the first entry whose state set matches, and an empty set matches
     * every state. The selected entry must therefore be added before the fallback; in the reverse
     * order the selected icon would never show.
     */
    private static StateListDrawable createTabIcon(Context context, int selectedIconRess, int iconRess) {
        StateListDrawable icon = new StateListDrawable();
        android.support.graphics.drawable.VectorDrawableCompat selected = android.support.graphics.drawable.VectorDrawableCompat.create(context.getResources(), selectedIconRess, null);
        android.support.graphics.drawable.VectorDrawableCompat normal = android.support.graphics.drawable.VectorDrawableCompat.create(context.getResources(), iconRess, null);
        icon.addState(new int[]{android.R.attr.state_selected}, selected);
        icon.addState(new int[]{}, normal);
        return icon;
    }

    public static void setSheetCollapsible(View view, boolean collapsible) {

        // Requires the sheet's behavior to be a BottomSheetBehaviorExtra, because the result of
        // from() is cast to it; any other behavior type throws ClassCastException.
        BottomSheetBehaviorExtra behavior = (BottomSheetBehaviorExtra) BottomSheetBehavior.from(view);
        behavior.setTouchEnabled(collapsible);

    }

    public static void setSheetHideable(View view, boolean hideable) {
        BottomSheetBehavior.from(view).setHideable(hideable);
    }

    public static void setSheetState(View view, int state) {
        BottomSheetBehavior.from(view).setState(state);
    }

    public static void setVisibilityAnimated(final View view, final int visibility) {
        // The tag holds the last requested visibility. It is written before any check, so repeated
        // calls with the same value do nothing, and a later call compares against the newest
        // request rather than the view's state in the middle of a fade.
        Integer current = (Integer) view.getTag(R.id.tag_view_visibility);
        view.setTag(R.id.tag_view_visibility, visibility);
        // The first call on a view has nothing to animate from, so it applies the value directly.
        if (current == null) {
            view.setVisibility(visibility);
        } else if (current != visibility) {
            // Cancels a fade still running from an earlier change before the new one starts.
            view.clearAnimation();
            Animation animation;
            if (visibility == View.VISIBLE) {
                // The view is made visible before it fades in so that the fade can be seen. When
                // hiding, visibility changes only after the fade-out ends; otherwise the view
                // would vanish at once.
                view.setVisibility(visibility);
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
            } else {
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
                animation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(visibility);
                    }
                });
            }
            view.startAnimation(animation);
        }
    }

    public static void setAnimatedText(final TextView view, final String text) {
        // The tag holds the target text, which can differ from what is shown while a fade runs.
        // Example: with "A" shown, setting "B" starts a fade; setting "C" before it ends drops the
        // pending step, shows "B" and fades from it to "C".
        String current = (String) view.getTag(R.id.tag_textview_animated_text);
        if (!ObjectUtils.equalsNullSafe(current, text)) {

            view.setTag(R.id.tag_textview_animated_text, text);

            if (current == null) {
                view.setText(text);
            } else {
                // Removing the listener before clearing stops the old fade's end step from writing
                // its stale text and starting another fade-in.
                if (view.getAnimation() != null) {
                    view.getAnimation().setAnimationListener(null);
                    view.clearAnimation();
                }

                // Resets the shown text to the previous target so the fade-out always starts from
                // a settled value.
                view.setText(current);

                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
                // Swaps the text only once the old value has faded out, then fades the new value
                // in.
                animation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setText(text);
                        Animation fadeIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
                        view.startAnimation(fadeIn);
                    }
                });

                view.startAnimation(animation);
            }
        }
    }

    public static void setAnimatedTextAndDrawable(final TextView view, final String text, final String icon) {
        // Works like setAnimatedText but tracks the text and the right icon name in separate tags.
        // A change in either one animates both together.
        String currentText = (String) view.getTag(R.id.tag_textview_animated_text);
        String currentIcon = (String) view.getTag(R.id.tag_textview_animated_drawable_right);
        if (!ObjectUtils.equalsNullSafe(currentText, text) || !ObjectUtils.equalsNullSafe(currentIcon, icon)) {

            view.setTag(R.id.tag_textview_animated_text, text);
            view.setTag(R.id.tag_textview_animated_drawable_right, icon);

            // If either tag is still empty, both values are applied directly without a fade.
            if (currentText == null || currentIcon == null) {
                view.setText(text);
                DrawableTinter.tintCompoundDrawable(view, icon);
            } else {
                if (view.getAnimation() != null) {
                    view.getAnimation().setAnimationListener(null);
                    view.clearAnimation();
                }

                view.setText(currentText);
                DrawableTinter.tintCompoundDrawable(view, currentIcon);

                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
                animation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setText(text);
                        DrawableTinter.tintCompoundDrawable(view, icon);
                        Animation fadeIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
                        view.startAnimation(fadeIn);
                    }
                });

                view.startAnimation(animation);
            }
        }
    }

    public static void setDrawableRightByName(TextView view, String iconName) {
        // A null name leaves the compound drawables unchanged. The name is looked up as a drawable
        // resource in the app's package, and getIdentifier returns 0 for an unknown name; whatever
        // SafeDrawableLoader returns for that id becomes the right drawable.
        if (iconName != null) {
            int iconRes = view.getResources().getIdentifier(iconName, "drawable", view.getContext().getPackageName());
            Drawable iconDrawable = SafeDrawableLoader.loadDrawableOrNull(view.getContext(), iconRes);
            // Index 2 is the right slot in left, top, right, bottom order; the other three
            // drawables are passed back unchanged.
            Drawable[] drawables = view.getCompoundDrawables();
            view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], iconDrawable, drawables[3]);
        }
    }


}
