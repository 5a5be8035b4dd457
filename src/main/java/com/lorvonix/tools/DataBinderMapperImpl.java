/*
 * Maps layout resource ids and root view tags to generated binding classes for this module's
 * eleven data-bound layouts. A lookup starts in layoutIds, which turns a layout id into a case
 * number; getDataBinder then checks the root view's tag to pick the binding class, and a tag that
 * does not match throws. layoutIdsByTag runs the other way, from tag back to layout id, for
 * getLayoutId. The two static tables list the same layouts and must be changed together when a
 * layout is added or renamed.
 */
package com.lorvonix.tools;

import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;


import java.util.ArrayList;
import java.util.List;

import com.lorvonix.tools.appearance.DrawOverlaysPermissionBinding;
import com.lorvonix.tools.appearance.GoogleApiProblemBinding;
import com.lorvonix.tools.appearance.InformationBinding;
import com.lorvonix.tools.appearance.InstructionBinding;
import com.lorvonix.tools.appearance.StoragePermissionBinding;
import com.lorvonix.tools.appearance.AppearanceTabBinding;
import com.lorvonix.tools.appearance.ThemeTextPreviewBinding;
import com.lorvonix.tools.appearance.BottomBarBinding;
import com.lorvonix.tools.appearance.FragmentInformationAboutBinding;
import com.lorvonix.tools.appearance.FragmentInformationLegalBinding;
import com.lorvonix.tools.appearance.PreferenceThemeCardBinding;
import com.lorvonix.tools.appearance.ThemeColorPreviewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a case number from 1 to 11. SparseIntArray.get gives 0 for an
     * id not in the table, which is why lookups test for a value above 0.
     */
    private static final SparseIntArray layoutIds;
    static {
        // The assignment inside the expression sets the static table and keeps a short local name
        // for the puts below; 11 is only the starting capacity.
        final SparseIntArray lyIds = (layoutIds = new SparseIntArray(11));
        lyIds.put(R.layout.activity_draw_overlays_permission, 1);
        lyIds.put(R.layout.activity_google_api_client_problem, 2);
        lyIds.put(R.layout.activity_information, 3);
        lyIds.put(R.layout.activity_instruction, 4);
        lyIds.put(R.layout.activity_storage_permission, 5);
        lyIds.put(R.layout.activity_theme_preference, 6);
        lyIds.put(R.layout.activity_theme_preference_appearance_tab, 7);
        lyIds.put(R.layout.bottombar, 8);
        lyIds.put(R.layout.fragment_information_about, 9);
        lyIds.put(R.layout.fragment_information_legal, 10);
        lyIds.put(R.layout.preference_theme_card, 11);
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds one mapper, the data binding library's base adapters mapper, so a
        // capacity of 1 fits it.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
        // For example, R.layout.bottombar gives 8, while a layout that is not listed gives 0,
        // which skips the whole block and returns null.
        final int localizedLayoutId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a listed layout, a root with no tag is an error rather than a miss.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own tag string and otherwise throws
            // IllegalArgumentException naming the layout and the tag it got. For example, a case-8
            // root tagged layout/bottombar_1 fails.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_draw_overlays_permission_0".equals(tag)) {
                        return new DrawOverlaysPermissionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_draw_overlays_permission is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_google_api_client_problem_0".equals(tag)) {
                        return new GoogleApiProblemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_google_api_client_problem is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_information_0".equals(tag)) {
                        return new InformationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_instruction_0".equals(tag)) {
                        return new InstructionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_instruction is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_storage_permission_0".equals(tag)) {
                        return new StoragePermissionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_storage_permission is invalid. Received: " + tag);
                }
                // activity_theme_preference has two root tags under one layout id. The landscape
                // tag gets ThemeTextPreviewBinding and the default tag gets
                // ThemeColorPreviewBinding.
                case 6: {
                    if ("layout-land/activity_theme_preference_0".equals(tag)) {
                        return new ThemeTextPreviewBinding(bindingComponent, view);
                    }
                    if ("layout/activity_theme_preference_0".equals(tag)) {
                        return new ThemeColorPreviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_preference is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_theme_preference_appearance_tab_0".equals(tag)) {
                        return new AppearanceTabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_preference_appearance_tab is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/bottombar_0".equals(tag)) {
                        return new BottomBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for bottombar is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_information_about_0".equals(tag)) {
                        return new FragmentInformationAboutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_information_about is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_information_legal_0".equals(tag)) {
                        return new FragmentInformationLegalBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_information_legal is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/preference_theme_card_0".equals(tag)) {
                        return new PreferenceThemeCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_theme_card is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds.
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
        // A null or empty array gives null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a listed layout only the first view's tag is checked. When that tag is present the
        // method still returns null, as it does for unlisted layouts.
        if (DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** Each layout's root tags, as the cases of getDataBinder check them. */
    private static final java.util.HashMap<String, Integer> layoutIdsByTag = new java.util.HashMap<String, Integer>();
    static {
        layoutIdsByTag.put("layout/activity_draw_overlays_permission_0", R.layout.activity_draw_overlays_permission);
        layoutIdsByTag.put("layout/activity_google_api_client_problem_0", R.layout.activity_google_api_client_problem);
        layoutIdsByTag.put("layout/activity_information_0", R.layout.activity_information);
        layoutIdsByTag.put("layout/activity_instruction_0", R.layout.activity_instruction);
        layoutIdsByTag.put("layout/activity_storage_permission_0", R.layout.activity_storage_permission);
        // The landscape and default tags of activity_theme_preference both map to the same layout
        // id, so this table has twelve keys for eleven layouts.
        layoutIdsByTag.put("layout-land/activity_theme_preference_0", R.layout.activity_theme_preference);
        layoutIdsByTag.put("layout/activity_theme_preference_0", R.layout.activity_theme_preference);
        layoutIdsByTag.put("layout/activity_theme_preference_appearance_tab_0", R.layout.activity_theme_preference_appearance_tab);
        layoutIdsByTag.put("layout/bottombar_0", R.layout.bottombar);
        layoutIdsByTag.put("layout/fragment_information_about_0", R.layout.fragment_information_about);
        layoutIdsByTag.put("layout/fragment_information_legal_0", R.layout.fragment_information_legal);
        layoutIdsByTag.put("layout/preference_theme_card_0", R.layout.preference_theme_card);
    }

    @Override
    public int getLayoutId(final String tag) {
        // A null tag is never looked up, and null and unknown tags both give 0. For example,
        // layout-land/activity_theme_preference_0 gives R.layout.activity_theme_preference, while
        // layout/unknown_0 gives 0.
        final Integer layoutId = tag == null ? null : layoutIdsByTag.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /** The names of DataBindingIds, the ids every binding here uses. */
    @Override
    public String convertBrIdToString(final int localId) {
        // Scans the public fields of DataBindingIds by reflection and returns the name of the
        // first field whose int value equals localId; getInt(null) reads each field as static.
        for (final java.lang.reflect.Field field : DataBindingIds.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read ends the scan with null, and the remaining fields
                // are not tried.
                return null;
            }
        }
        // If no field holds that value, the result is null.
        return null;
    }
}
