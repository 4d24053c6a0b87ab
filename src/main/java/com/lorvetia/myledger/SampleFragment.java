/*
 * Fragment whose whole view is one string: newInstance stores the text in the arguments Bundle,
 * and onCreateView builds a plain TextView that shows it.
 */
package com.lorvetia.myledger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SampleFragment extends Fragment {

    private static final String ARG_TEXT = "ARG_TEXT";

    /**
     * Passing the text through setArguments instead of a field lets it survive the system
     * recreating the fragment.
     */
    public static SampleFragment newInstance(String text) {

        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);

        SampleFragment sampleFragment = new SampleFragment();
        sampleFragment.setArguments(args);
        return sampleFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        // Relies on newInstance having set the arguments; the text is read again each time the
        // view is built.
        textView.setText(getArguments().getString(ARG_TEXT));
        return textView;
    }
}
