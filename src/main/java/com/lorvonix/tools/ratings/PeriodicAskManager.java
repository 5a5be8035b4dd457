package com.lorvonix.tools.ratings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

/** Manages all entries that can ask for rate or like at a specific time to check if user wants
 * to give feedback that will make the app better. */
public class PeriodicAskManager {

    /** Shared prefs used by each of {@link PeriodicAsk}. */
    SharedPreferences prefs;

    /** All entries that will ask user for feedback in their own way. */
    ArrayList<PeriodicAsk> entries;

    public PeriodicAskManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("prefsPeriodicAskManager", Context.MODE_PRIVATE);
        entries = new ArrayList<>();
    }

    public void addEntry(String key, long minimalIntervalMillis, long postponeIntervalMillis,
                         long minimalSessionCount, long postponeSessionCount,
                         Class dialogClass) {
        // Appending keeps registration order, which is the priority order used when showing.
        entries.add(entries.size(), new PeriodicAsk(prefs, key,
                minimalIntervalMillis, postponeIntervalMillis,
                minimalSessionCount, postponeSessionCount, dialogClass));
    }

    /** Goes through the list of all registered entries and checks if they should be shown and
     * shows the first one from the list that should be shown. */
    public void showFirstDueEntry(FragmentActivity activity) {
        // Entries are checked in order and the scan stops at the first one shown, so at most one
        // dialog appears per check.
        for(PeriodicAsk entry : entries) {
            if(entry.shouldShow(activity))
                return; /* only the first due entry is shown. */
        }
    }



}
