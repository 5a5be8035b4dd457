/*
 * Hosts the information screen: a toolbar with an up arrow and a tab strip kept in step with a
 * two-page ViewPager. The pager's position is also pushed into InformationViewModel, which the
 * layout is bound to.
 */
package com.lorvonix.tools.information;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.InformationBinding;
import com.lorvonix.tools.themes.AltThemedActivity;

public class InformationActivity extends AltThemedActivity {
    private InformationViewModel viewModel;
    private InformationBinding binding;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new InformationViewModel();

        // Instantiate the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_information);
        binding.setModel(viewModel);

        // Configure the toolbar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // setSupportActionBar must come first, otherwise getSupportActionBar has no bar on which
        // to enable the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupTabs();
    }

    /**
     * Syncing runs both ways. Swiping the pager moves the tab indicator through
     * TabLayoutOnPageChangeListener, and tapping a tab moves the pager.
     */
    private void setupTabs () {
        TabLayout tabLayout = binding.tabs;
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        InformationPagerAdapter pagerAdapter = new InformationPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @ Override
            public void onPageSelected (int position) {
                // The model update sits in finally, so the selected tab is recorded even when the
                // tab layout update throws. That exception is dropped.
                try {
                    super.onPageSelected(position);
                } catch (Exception ignored) {
                } finally {
                    viewModel.setSelectedTab(position);
                }
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @ Override
            public void onTabSelected (TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @ Override
            public void onTabUnselected (TabLayout.Tab tab) {}

            @ Override
            public void onTabReselected (TabLayout.Tab tab) {}
        });
    }

    @ Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // Up finishes the activity, but the item is still handed to super, so the return value
        // comes from the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
