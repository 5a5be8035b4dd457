/*
 * Unit checks of four small library rules, each test standing alone: set-bit counting over all 32
 * bits of an int, hour-and-minute formatting driven by a 24-hour flag, a data-binding base model
 * whose silent modes hold back property-change callbacks, and null-tolerant equality. Only the
 * formatting test touches process-wide state, the default locale, and its finally block puts the
 * saved value back.
 */
package com.lorvonix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.databinding.Observable;

import com.lorvonix.tools.bits.BitCounter;
import com.lorvonix.tools.clock.format.TimeFormatter;
import com.lorvonix.tools.util.ObjectUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ToolsRulesTest {

    @Test
    public void bitCounterCountsTheSignBit() {
        // 0b1011 has bits 0, 1 and 3 set, so the count is 3.
        assertEquals(3, BitCounter.countSetBits(0b1011));
        // -1 is all ones in two's complement, so the count reaches 32 only if the sign bit is
        // counted too.
        assertEquals(32, BitCounter.countSetBits(-1));
    }

    @Test
    public void timeFormatterFollowsThe24HourFlag() {
        Locale saved = Locale.getDefault();
        // US makes the 12-hour form "9:05 PM", with no leading zero on the hour.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("21:05", TimeFormatter.formatHourMinute(21, 5, true));
            assertEquals("9:05 PM", TimeFormatter.formatHourMinute(21, 5, false));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void aNotifyHeldBackBySilentModeIsDeliveredOnlyWhenOwed() {
        SilentNotificationBase model = new SilentNotificationBase() { };
        final List<Integer> ids = new ArrayList<>();
        model.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int id) { ids.add(id); }
        });
        model.setNotificationMode(SilentNotificationBase.NotificationMode.SILENT);
        // In plain SILENT this notify is dropped, not owed. The switch to NORMAL on the next line
        // delivers nothing, as the empty list below shows.
        model.notifyPropertyChanged(5);
        model.setNotificationMode(SilentNotificationBase.NotificationMode.NORMAL);
        model.setNotificationMode(SilentNotificationBase.NotificationMode.SILENT_NOTIFY_ON_NORMAL);
        // Under SILENT_NOTIFY_ON_NORMAL the notify is held back and marked as owed.
        model.notifyPropertyChanged(5);
        assertTrue(ids.isEmpty());
        // The owed notify arrives here as id 0, the data-binding id for a change of every
        // property, not as the held id 5. The later id 6 then passes straight through.
        model.setNotificationMode(SilentNotificationBase.NotificationMode.NORMAL);
        model.notifyPropertyChanged(6);
        assertEquals("[0, 6]", ids.toString());
    }

    @Test
    public void equalsNullSafeTreatsTwoNullsAsEqual() {
        assertTrue(ObjectUtils.equalsNullSafe(null, null));
        assertFalse(ObjectUtils.equalsNullSafe(null, "a"));
        assertFalse(ObjectUtils.equalsNullSafe("a", null));
        assertTrue(ObjectUtils.equalsNullSafe("a", "a"));
    }
}
