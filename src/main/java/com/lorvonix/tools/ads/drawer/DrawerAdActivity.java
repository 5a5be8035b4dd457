/*
 * Navigation drawer manager, built on NavigationMenuManager, that adds an ad slot to the drawer
 * header and a buy-pro menu item. AdManager picks an ad and reports it through itemListener, which
 * fills the header views and stores the ad's index as the view tag. Tapping the slot shows that ad
 * and closes the drawer, and closing the drawer reports the same index as dismissed. Menu id 1000
 * is handled here only after the base manager declines it.
 */
package com.lorvonix.tools.ads.drawer;

import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.tools.R;
import com.lorvonix.tools.ownads.controller.AdController;
import com.lorvonix.tools.ownads.controller.AdManager;
import com.lorvonix.tools.ownads.promo.AdItem;
import com.lorvonix.tools.sharing.UrlOpener;
import com.lorvonix.tools.engagement.BuyProItem;
import com.lorvonix.tools.navigation.NavigationMenuManager;

public class DrawerAdActivity extends NavigationMenuManager {

    protected DrawerLayout drawer;

    protected View adView;
    protected ImageView adImage;
    protected TextView adText;

    protected AdController adPresenter;

    /**
     * A null item hides the slot and resets the tag to 0, so a later drawer close reports 0.
     */
    protected AdController.AdCallback itemListener = new AdController.AdCallback() {
        @Override
        public void onAdSelected(AdItem adItem, int adIndex) {
            if (adItem != null) {
                adImage.setImageResource(adItem.getIconResId());
                adText.setText(adItem.getMessage());
                // The click handler and onDrawerClosed pass this stored index back to the
                // presenter.
                adView.setTag(adIndex);
                adView.setVisibility(View.VISIBLE);
            }
            else {
                adImage.setImageDrawable(null);
                adText.setText(null);
                adView.setTag(0);
                adView.setVisibility(View.GONE);
            }
        }
    };

    protected DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Reported on every close, whether or not the slot was tapped.
            adPresenter.onAdDismissed((Integer) adView.getTag());
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    public DrawerAdActivity(final AppCompatActivity activity, final DrawerLayout drawerLayout, NavigationView navigationView, View contextMenuButton, Class extraActivityClass, NavigationMenuManager.HeaderIconListener headerIconListener) {
        super(activity, navigationView, contextMenuButton, extraActivityClass, headerIconListener);
        drawer = drawerLayout;

        // The ad views are looked up in headerView, which is read only after the base constructor
        // has run.
        adView = headerView.findViewById(R.id.ad);
        adImage = (ImageView) headerView.findViewById(R.id.adImage);
        adText = (TextView) headerView.findViewById(R.id.adText);

        adPresenter = new AdManager(activity);
        adPresenter.setCallback(itemListener);

        drawer.addDrawerListener(drawerListener);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the ad at the index stored by onAdSelected, then closes the drawer, which
                // also fires onDrawerClosed.
                adPresenter.showAd(activity, (Integer) v.getTag());
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
    }

    public DrawerAdActivity(AppCompatActivity activity, DrawerLayout drawerLayout, NavigationView navigationView, View contextMenuButton, Class extraActivityClass) {
        // Same as the full constructor, with no header icon listener.
        this(activity, drawerLayout, navigationView, contextMenuButton, extraActivityClass, null);
    }

    @Override
    public void populateMenu() {
        super.populateMenu();
        addMenuItem(navigationView.getMenu(), 100, 1000, 100, new BuyProItem());
    }

    @Override
    public boolean handleItemSelected(int id) {
        if (! super.handleItemSelected(id)) {
            // Reached only when the base manager did not handle the id.
            if (id == 1000)
                new UrlOpener().openLink(activity, "ndBuyProMItem", "ndBuyProMItem");
            else
                return false;
        }

        // True means the id was handled, either by the base manager or as 1000 above.
        return true;
    }

    /**
     * Passes the activity and dialog tag to the ad presenter's onDialogResult.
     */
    public void onDialogResult(FragmentActivity activity, String tag) {
        // No dialog state is kept here; the presenter alone handles the result.
        adPresenter.onDialogResult(activity, tag);
    }

}
