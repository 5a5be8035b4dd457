/*
 * Drives the five-page instruction screen through its bottom bar, whose children are a left
 * button, a page indicator and a right button. Each test opens the activity and takes the data
 * binding from the bar. It idles the main looper for two seconds so that page changes and posted
 * updates settle before the assertions. The cases cover the start page taken from the
 * "setPageIndex" extra, paging to Done and closing, the indicator's measuring and drawing, the
 * background colour per page, and which page shows its image.
 */
package com.lorvonix.nightmode.instruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorvonix.nightmode.R;
import com.lorvonix.tools.appearance.InstructionBinding;
import com.lorvonix.tools.viewpager.indicator.ViewPagerIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NightModeInstructionActivityTest {
    private NightModeInstructionActivity activity;
    private InstructionBinding binding;
    private Button left, right;
    private ViewPagerIndicator indicator;

    /**
     * Opening again replaces every field, so a test may open twice; the bar's children are taken
     * by position, so their order is part of what is tested.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(NightModeInstructionActivity.class, intent).setup().get();
        idle();
        binding = DataBindingUtil.findBinding(activity.findViewById(R.id.layoutBottomBar));
        ViewGroup bar = activity.findViewById(R.id.layoutBottomBar);
        left = (Button) bar.getChildAt(0);
        indicator = (ViewPagerIndicator) bar.getChildAt(1);
        right = (Button) bar.getChildAt(2);
    }

    /**
     * Advances the looper clock by two seconds rather than only running due tasks, so delayed work
     * such as page animations completes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Assumes the pager background is a plain ColorDrawable; any other drawable fails the cast.
     */
    private int backgroundColor() {
        return ((ColorDrawable) binding.viewPager.getBackground()).getColor();
    }

    @Test
    public void opensOnPageOneOrOnTheRequestedPage() {
        open(new Intent(RuntimeEnvironment.getApplication(), NightModeInstructionActivity.class));
        assertEquals(0, binding.viewPager.getCurrentItem());
        assertEquals(5, indicator.getPageCount());
        assertEquals(0, indicator.getCurrentPage());
        assertEquals(activity.getString(R.string.button_next), right.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());

        // Page index 2 from the extra moves both the pager and the indicator.
        open(new Intent(RuntimeEnvironment.getApplication(), NightModeInstructionActivity.class)
                .putExtra("setPageIndex", 2));
        assertEquals(2, binding.viewPager.getCurrentItem());
        assertEquals(2, indicator.getCurrentPage());
    }

    @Test
    public void indicatorKeepsItsDotsInsideTheSpaceItIsGiven() {
        open(null);
        // 5 pages take 14 units; a width too small for them sets the too-small state bit
        indicator.measure(View.MeasureSpec.makeMeasureSpec(28, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(4, indicator.getMeasuredHeight());

        // wide and low: the dots are as tall as the view
        indicator.layout(0, 0, 1400, 10);
        // This Canvas records each circle's bottom edge instead of drawing it; there must be one
        // circle per page, and the first must end within the 10-pixel height.
        final List<Float> bottoms = new ArrayList<>();
        indicator.draw(new Canvas() {
            @Override public void drawCircle(float x, float y, float radius, Paint paint) { bottoms.add(y + radius); }
        });
        assertEquals(5, bottoms.size());
        assertTrue(bottoms.get(0) <= 10);
    }

    @Test
    public void rightButtonPagesToDoneAndThenCloses() {
        open(null);
        // Four clicks take page 0 to page 4, the last one; each idle lets the page change finish
        // before the position is checked.
        for (int i = 1; i < 5; i++) {
            right.performClick();
            idle();
            assertEquals(i, binding.viewPager.getCurrentItem());
        }
        assertEquals(activity.getString(R.string.button_done), right.getText().toString());
        // On the last page the left button is hidden but keeps its space, because INVISIBLE is not
        // GONE.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertFalse(activity.isFinishing());
        // A click on Done finishes the activity instead of paging further.
        right.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leftButtonCloses() {
        open(null);
        // The left button closes the screen from the very first page.
        left.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeMovesIndicatorAndBackgroundColour() {
        open(null);
        assertEquals(activity.getResources().getColor(R.color.colorIndigoPrimary, null), backgroundColor());
        // Jumping straight to page 4 without a smooth scroll still updates the indicator, the
        // button text and the background to red.
        binding.viewPager.setCurrentItem(4, false);
        idle();
        assertEquals(4, indicator.getCurrentPage());
        assertEquals(activity.getString(R.string.button_done), right.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colorRedPrimary, null), backgroundColor());
    }

    @Test
    public void pageImageShowsOnlyOnTheVisiblePage() {
        open(null);
        binding.viewPager.setCurrentItem(1, false);
        idle();
        // Fragments are found by FragmentPagerAdapter's tag, built from the pager id and position;
        // pages 0 to 2 are the ones the pager keeps around page 1 with its default offscreen limit
        // of one.
        for (int i = 0; i < 3; i++) {
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, page.getView().findViewById(R.id.image).getVisibility());
        }
    }
}
