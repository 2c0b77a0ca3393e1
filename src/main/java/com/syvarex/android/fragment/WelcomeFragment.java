/*
 * Inflates the welcome layout and forwards any tap on its root view to the host activity, provided
 * the host implements the listener.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnHideButtonClickListener;

/**
 * The main page's welcome overlay, shown once. A touch anywhere on it asks the host to hide it
 * through OnHideButtonClickListener.
 */
public class WelcomeFragment extends Fragment {
    private OnHideButtonClickListener buttonClickListener;

    public static Fragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing OnHideButtonClickListener receives taps; under any other host
        // the field stays null and taps do nothing.
        if (context instanceof OnHideButtonClickListener) {
            buttonClickListener = (OnHideButtonClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // The listener sits on the root view, so child views that handle clicks themselves take
        // those taps before the root sees them.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onHideButtonClick(true);
                }
            }
        });
        return view;
    }
}
