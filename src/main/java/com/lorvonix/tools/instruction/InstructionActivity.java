/*
 * Base screen for a paged walkthrough: subclasses supply one layout id per page and optionally one
 * background color per page, and each page is shown by an InstructionPageFragment. onCreate builds
 * an InstructionState holding the layout ids, page index and pager adapter, then binds it to the
 * layout along with the activity. The page index moves both ways through the state: swipes report
 * it back through onPageSelected, while the right button and the launching intent set it. While
 * the pager scrolls, the background blends between the colors of neighbouring pages.
 */
package com.lorvonix.tools.instruction;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.InstructionBinding;
import com.lorvonix.tools.locale.LocalizedActivity;

public abstract class InstructionActivity extends LocalizedActivity {

    InstructionBinding binding;

    protected InstructionState state;
    protected int[] backgroundColors;
    private InstructionPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_instruction);

        state = new InstructionState();
        // Layout ids are set before the adapter exists and is bound, because its getCount and
        // getItem read them from the state.
        state.setLayoutIds(this.getLayoutIds());
        backgroundColors = getBackgroundColors();
        pagerAdapter = new InstructionPagerAdapter(getSupportFragmentManager());
        state.setPagerAdapter(pagerAdapter);
        binding.setState(state);
        binding.setActivity(this);

        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With three pages and three colors, position 0 at offset 0.25 blends a quarter of
                // the way from colors[0] to colors[1]. On the last page, or past the end of a
                // shorter color list, the last color is used. A null array leaves the background
                // unchanged.
                if (backgroundColors != null) {
                    // Blend between the current and the next page color
                    if ((position < pagerAdapter.getCount() - 1) && (position < backgroundColors.length - 1)) {
                        // Set backgroundColor
                        binding.viewPager.setBackgroundColor(
                                (int) argbEvaluator.evaluate(
                                        positionOffset,
                                        backgroundColors[position],
                                        backgroundColors[position + 1]));
                    } else {
                        // No next color to blend with: use the last color
                        binding.viewPager.setBackgroundColor(
                                backgroundColors[backgroundColors.length - 1]);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the state in step with swipes so onRightButtonClick reads the page
                // actually shown.
                state.setPageIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs pending bindings at once, so the layout reflects the state and adapter before the
        // intent's page index is applied.
        binding.executePendingBindings();

        Intent intent = getIntent();
        if (intent != null) {
            // The "setPageIndex" extra picks the starting page; when it is absent the index stays
            // 0 and no notification fires.
            state.setPageIndex(intent.getIntExtra("setPageIndex", 0));
        }
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    public void onRightButtonClick(View view) {
        int pageIndex = state.getPageIndex();
        // On the last page (index pageCount - 1) the button closes the screen; otherwise it
        // advances one page, e.g. from 1 to 2 of 3 pages.
        if (pageIndex == state.getPageCount() - 1) {
            finish();
        } else {
            state.setPageIndex(pageIndex + 1);
        }
    }

    /**
     * One layout resource per page; the array length is the page count.
     */
    protected abstract int[] getLayoutIds();

    /**
     * May return null, in which case scrolling never changes the background.
     */
    protected abstract int[] getBackgroundColors();

    private class InstructionPagerAdapter extends FragmentPagerAdapter {

        public InstructionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Each page receives its layout id under "layoutResId", which InstructionPageFragment
            // reads and inflates.
            bundle.putInt("layoutResId", state.getLayoutIds()[position]);

            // Create fragment
            InstructionPageFragment fragment = new InstructionPageFragment();
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return state.getPageCount();
        }
    }
}
