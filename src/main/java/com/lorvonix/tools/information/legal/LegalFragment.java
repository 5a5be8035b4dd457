/*
 * Shows the legal information screen. onCreateView inflates a data-bound layout, passes this
 * fragment to the binding's legal-info variable, and makes links in the icon credit text tappable.
 * onClick checks which bound view was tapped and then opens the privacy policy or terms URL in a
 * viewer app, or starts LicenseTextActivity.
 */
package com.lorvonix.tools.information.legal;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.FragmentInformationLegalBinding;
import com.lorvonix.tools.app.AppInfo;

public class LegalFragment extends Fragment implements View.OnClickListener {

    private FragmentInformationLegalBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_information_legal, container, false);
        binding.setLegalInfo(this);
        // LinkMovementMethod makes link spans in this view respond to taps; without it the links
        // are drawn but do nothing.
        binding.materialIconsLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity, and a click from any other view is ignored.
        if (view == binding.secondaryButton) {
            openPrivacyPolicy();
        } else if (view == binding.primaryButton) {
            openTermsOfService();
        } else if (view == binding.licenseView) {
            startActivity(new Intent(getContext(), LicenseTextActivity.class));
        }
    }

    private void openPrivacyPolicy() {
        // Any exception is swallowed, such as no app handling the VIEW intent, so the tap does
        // nothing instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new AppInfo(getContext()).getPrivacyPolicyUrl()));
            getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void openTermsOfService() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new AppInfo(getContext()).getEulaUrl()));
            getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
