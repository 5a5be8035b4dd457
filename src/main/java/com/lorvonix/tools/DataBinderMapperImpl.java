package com.lorvonix.tools;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityDrawOverlaysPermissionBinding;
import databinding.ActivityGoogleApiClientProblemBinding;
import databinding.ActivityInformationBinding;
import databinding.ActivityInstructionBinding;
import databinding.ActivityStoragePermissionBinding;
import databinding.ActivityThemePreferenceAppearanceTabBinding;
import databinding.ActivityThemePreferenceLandBinding;
import databinding.BottombarBinding;
import databinding.FragmentInformationAboutBinding;
import databinding.FragmentInformationLegalBinding;
import databinding.PreferenceThemeCardBinding;
import databinding.ActivityThemePreferenceBinding;

/**
 * Maps layout resource ids to generated bindings by checking the root view's tag, which names the
 * layout variant that was inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray layoutIds;
    static {
        // The keys are layout resource ids and the values are small case numbers for the switch
        // below. SparseIntArray returns 0 for a missing key, so numbering starts at 1.
        final SparseIntArray lyIds = (layoutIds = new SparseIntArray(11));
        lyIds.put(LayoutIds.activity_draw_overlays_permission, 1);
        lyIds.put(LayoutIds.activity_google_api_client_problem, 2);
        lyIds.put(LayoutIds.activity_information, 3);
        lyIds.put(LayoutIds.activity_instruction, 4);
        lyIds.put(LayoutIds.activity_storage_permission, 5);
        lyIds.put(LayoutIds.activity_theme_preference, 6);
        lyIds.put(LayoutIds.activity_theme_preference_appearance_tab, 7);
        lyIds.put(LayoutIds.bottombar, 8);
        lyIds.put(LayoutIds.fragment_information_about, 9);
        lyIds.put(LayoutIds.fragment_information_legal, 10);
        lyIds.put(LayoutIds.preference_theme_card, 11);
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper is listed as a dependency so its bindings are found together
        // with these.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
        // Returns 0 for a layout not in the table, so the method falls through to null and another
        // mapper can handle it.
        final int localizedLayoutId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with no tag cannot be matched to a binding class, so this throws
            // rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_draw_overlays_permission_0".equals(tag)) {
                        return new ActivityDrawOverlaysPermissionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_draw_overlays_permission is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_google_api_client_problem_0".equals(tag)) {
                        return new ActivityGoogleApiClientProblemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_google_api_client_problem is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_information_0".equals(tag)) {
                        return new ActivityInformationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_instruction_0".equals(tag)) {
                        return new ActivityInstructionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_instruction is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_storage_permission_0".equals(tag)) {
                        return new ActivityStoragePermissionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_storage_permission is invalid. Received: " + tag);
                }
                // Two variants share one layout id, so the tag picks the class. The landscape tag
                // is tested before the default one.
                case 6: {
                    if ("layout-land/activity_theme_preference_0".equals(tag)) {
                        return new ActivityThemePreferenceLandBinding(bindingComponent, view);
                    }
                    if ("layout/activity_theme_preference_0".equals(tag)) {
                        return new ActivityThemePreferenceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_preference is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_theme_preference_appearance_tab_0".equals(tag)) {
                        return new ActivityThemePreferenceAppearanceTabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_preference_appearance_tab is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/bottombar_0".equals(tag)) {
                        return new BottombarBinding(bindingComponent, view);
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
        // Null means this mapper does not handle the layout id.
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // No layout here has a merge root, so a known id still returns null. Only a missing tag on
        // the first view throws.
        if (DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
