package com.lorvonix.tools.navigation;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.engagement.ContactSupportItem;
import com.lorvonix.tools.engagement.LikeItem;
import com.lorvonix.tools.engagement.MoreAppsItem;
import com.lorvonix.tools.engagement.RateItem;
import com.lorvonix.tools.engagement.ShareItem;
import com.lorvonix.tools.engagement.TranslateItem;
import com.lorvonix.tools.information.InformationActivity;
import com.lorvonix.tools.instruction.help.HelpNavItem;
import com.lorvonix.tools.information.nav.InformationNavItem;
import com.lorvonix.tools.menu.MenuEntry;
import com.lorvonix.tools.settings.SettingsActivity;
import com.lorvonix.tools.settings.navigation.SettingsNavItem;
import com.lorvonix.tools.sharing.ChooserLauncher;
import com.lorvonix.tools.sharing.ContactSupportLauncher;
import com.lorvonix.tools.sharing.MoreAppsLauncher;
import com.lorvonix.tools.sharing.RateAppLauncher;
import com.lorvonix.tools.sharing.ShareLauncher;
import com.lorvonix.tools.sharing.TranslateLauncher;

/**
 * Manages the side panel menu of an activity to be able to fill the menu with standard items in a preconfigured way.
 */
public class NavigationMenuManager {

    protected AppCompatActivity activity;
    protected NavigationView navigationView;
    protected HeaderIconListener headerListener;
    protected View headerView;

    /**
     * This activity (can be null when not used) is launched from menu option Help.
     */
    @SuppressWarnings("rawtypes")
    protected Class extraActivityClass;

    public interface HeaderIconListener {
        void onIconClick();
    }

    @SuppressWarnings("rawtypes")
    public NavigationMenuManager(AppCompatActivity activity, NavigationView navigationView, View headerView, Class extraActivityClass, HeaderIconListener headerListener) {
        this.activity = activity;
        this.navigationView = navigationView;
        this.headerListener = headerListener;
        // When no header is supplied the default layout is inflated, so a header view always
        // exists and is always attached below.
        if(headerView==null) {
            headerView = createHeaderView();
        }
        // The icon view is optional; headers without it simply get no click handling.
        View imageIcon = headerView.findViewById(R.id.imageIcon);
        if(imageIcon!=null) {
            imageIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so clicks before it is set or
                    // after it changes use the current value.
                    if(NavigationMenuManager.this.headerListener!=null) {
                        NavigationMenuManager.this.headerListener.onIconClick();
                    }
                }
            });
        }
        this.headerView = headerView;
        // The header must be attached before items are added so the panel shows it above the menu.
        this.navigationView.addHeaderView(headerView);
        this.extraActivityClass = extraActivityClass;
        this.headerListener = headerListener;
    }

    /** Inflates the default menu header. */
    private View createHeaderView() {
        return activity.getLayoutInflater().inflate(R.layout.nav_header_main, navigationView, false);
    }

    /**
     * Fills the side menu with standard items to not need to repeat this in each activity
     * using the side menu.
     */
    public void populateMenu() {
        // Ids 100x and 200x must match handleItemSelected; order values decide position, so Help
        // at 2100 sorts between Settings at 2000 and Contact Support at 2200 despite being added
        // last.
        Menu menu = getMenu();
        /* The item ids are matched in handleItemSelected(). */
        addMenuItem(menu, 100, 1001, 200,
                new RateItem());
        addMenuItem(menu, 100, 1002, 300,
                new ShareItem());
        addMenuItem(menu, 100, 1003, 400,
                new LikeItem());
        addMenuItem(menu, 100, 1004, 500,
                new MoreAppsItem());
        addMenuItem(menu, 100, 1005, 600,
                new TranslateItem());

        addMenuItem(menu, 200, 2000, 2000,
                new SettingsNavItem());
        addMenuItem(menu, 200, 2001, 2200,
                new ContactSupportItem());
        addMenuItem(menu, 200, 2002, 2300,
                new InformationNavItem());
        // Help is only offered when an activity class is given, because selecting it starts that
        // class.
        if(extraActivityClass!=null) {
            addMenuItem(menu, 200, 2003, 2100,
                    new HelpNavItem());
        }
    }

    /**
     * Adds a menu item to the menu.
     * @param menu The menu where the items is added to.
     * @param groupId The group Id of the menu item.
     * @param id The Id of the menu item.
     * @param orderInCategory The order of the item in the menu category.
     * @param entry The entry of the menu.
     * @return The menu item.
     */
    protected MenuItem addMenuItem(Menu menu, int groupId, int id, int orderInCategory, MenuEntry entry) {
        // Items sharing a group id are kept together; within the menu, orderInCategory rather than
        // call order sets the position.
        MenuItem menuItem = menu.add(groupId, id, orderInCategory, entry.getTitle(activity));
        menuItem.setIcon(entry.getIcon(activity));
        return menuItem;
    }

    public Menu getMenu() {
        return navigationView.getMenu();
    }

    /** Do what's to be done when an item from this menu was selected.
     * This can be overloaded by the activity if a certain menu item requires activity's
     * context (e. g. switching to an activity, showing specific dialog fragment from activity). */
    public boolean handleItemSelected(int id) {
        // Returns false for ids not added here so the caller can handle its own items.
        boolean handled = true;
        if (id == 1001) {
            new RateAppLauncher().openRatePage(activity, "ndRateMItem", "ndRateMItem");
        } else if (id == 1002) {
            new ShareLauncher().showShareDialog(activity);
        } else if (id == 1003) {
            new ChooserLauncher().openChooser(activity);
        } else if (id == 1004) {
            new MoreAppsLauncher().openMoreApps(activity);
        } else if (id == 1005) {
            new TranslateLauncher().openTranslate(activity);
        } else if (id == 2001) {
            new ContactSupportLauncher().openContactSupport(activity);
        } else if (id == 2002) {
            activity.startActivity(new Intent(activity, InformationActivity.class));
        } else if (id==2000) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } else if (id==2003) {
            // Only reachable when extraActivityClass is set, since item 2003 is added only then.
            activity.startActivity(new Intent(activity, extraActivityClass));
        } else {
            /* Means the item wasn't handled by this main menu. */
            handled = false;
        }
        return handled;
    }
}
