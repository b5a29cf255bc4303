/*
 * Gives the fragment a view that is only a TextView reading "All Buses", built in code instead of
 * inflated from a layout.
 */
package com.normenia.Transport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** Shows its title. */
public class TransportMapListAllBusesFrag extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built from the fragment's context and is not added to the container; the
        // fragment manager attaches the returned view.
        TextView title = new TextView(getContext());
        title.setText("All Buses");
        return title;
    }
}
