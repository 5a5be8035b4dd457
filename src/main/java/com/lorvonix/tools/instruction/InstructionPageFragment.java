/*
 * One walkthrough page that inflates the layout id passed in its arguments and shows its
 * R.id.image view only while the page is visible to the user.
 */
package com.lorvonix.tools.instruction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.tools.R;

public class InstructionPageFragment extends Fragment {

    /**
     * Holds the last visibility hint. onCreateView reads it because the hint can arrive before the
     * view exists.
     */
    private boolean visible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the "layoutResId" argument set by the pager adapter.
        ViewGroup rootView = (ViewGroup) inflater.inflate(getArguments().getInt("layoutResId"), container, false);
        View view = rootView.findViewById(R.id.image);
        // Layouts without an image view are allowed and are shown unchanged.
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visible = isVisibleToUser;
        if (isVisibleToUser) {
            // While there is no view yet, only the flag is stored, and onCreateView applies it
            // later.
            if (getView() != null) {
                View view = getView().findViewById(R.id.image);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (getView() != null) {
                View view = getView().findViewById(R.id.image);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
