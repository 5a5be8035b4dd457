/*
 * Inflates the about layout and fills an observable AboutInfo from AppInfo for the layout to
 * display. It handles the layout's three buttons by opening translation, link or app-rating pages.
 */
package com.lorvonix.tools.information;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.FragmentInformationAboutBinding;
import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.information.model.AboutInfo;
import com.lorvonix.tools.sharing.LinkLauncher;
import com.lorvonix.tools.sharing.RateAppLauncher;
import com.lorvonix.tools.sharing.TranslateLauncher;

public class AboutFragmentBase extends Fragment implements View.OnClickListener {
    /**
     * Protected so that subclasses can reach the inflated views.
     */
    protected FragmentInformationAboutBinding binding;
    private AboutInfo aboutData;

    @ Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instantiate the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_information_about, container,
                false);
        // The layout receives this fragment as its handler, and onClick below tells the buttons
        // apart.
        binding.setHandler(this);

        aboutData = new AboutInfo();

        // The values are read once per view creation and pushed into aboutData, whose setters
        // notify the binding.
        AppInfo appInfo = new AppInfo(getContext());

        aboutData.setIcon(appInfo.getIcon());
        aboutData.setAppName(appInfo.getAppName());
        aboutData.setCopyright(appInfo.getSupportEmail());
        aboutData.setVersionName(appInfo.getWebsite());
        aboutData.setAuthor(appInfo.getVersionLabel());

        binding.setInfo(aboutData);
        return binding.getRoot();
    }

    /**
     * Button listeners
     */
    @ Override
    public void onClick (View v) {
        // Buttons are matched by reference to the bound views, so a click from any other view does
        // nothing.
        if (v == binding.tertiaryButton) {
            new TranslateLauncher().openTranslate(getContext());
        } else if (v == binding.primaryButton) {
            new LinkLauncher().open(getContext());
        } else if (v == binding.secondaryButton) {
            new RateAppLauncher().openRatePage(getContext(), "abRateButton", "abRateButton");
        }
    }
}
