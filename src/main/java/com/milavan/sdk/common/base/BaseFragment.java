package com.milavan.sdk.common.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the SDK's fragments.
 */
public class BaseFragment extends Fragment {

    /** A short message, while the fragment is on screen. */
    public void toast(String message) {
        if (isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The fragment is on screen (added to a living page). */
    public boolean isPresent() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }
}
