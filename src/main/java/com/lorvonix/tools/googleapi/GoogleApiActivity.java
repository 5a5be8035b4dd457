/*
 * Base screen for a Google API client problem. It shows a bound layout whose model is a StateFlags
 * object and builds a client whose lifecycle is tied to the activity. Subclasses supply the client
 * builder and react when the user dismisses the problem, and the dismiss paths are skipped while a
 * resolution is in progress.
 */
package com.lorvonix.tools.googleapi;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lorvonix.tools.R;
import com.lorvonix.tools.appearance.GoogleApiProblemBinding;
import com.lorvonix.tools.themes.AltThemedActivity;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class GoogleApiActivity extends AltThemedActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private StateFlags state;
    private GoogleApiClient apiClient;

    @ Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Instantiate the binding.
        GoogleApiProblemBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_google_api_client_problem);

        state = new StateFlags();
        state.setRetryAllowed(true);
        state.setResolving(false);
        binding.setModel(state);
        binding.setListener(this);

        // Create the api client.
        apiClient = createApiClientBuilder().enableAutoManage(this, this).addConnectionCallbacks(this).build();
    }

    /**
     * Button listeners
     */
    public void onLeftButtonClick (View v) {}

    public void onRightButtonClick (View v) {
        if (!state.getResolving()) {
            onProblemDismissed();
            finish();
        }
    }

    @ Override
    public void onBackPressed () {
        // super handles Back first, and the dismissal hook still runs afterwards unless a
        // resolution is in progress.
        super.onBackPressed();
        if (!state.getResolving()) {
            onProblemDismissed();
        }
    }

    /**
     * Template methods
     */
    protected abstract GoogleApiClient.Builder createApiClientBuilder ();

    protected abstract void onProblemDismissed ();
}
