/*
 * Shows one bundled drawable as a slider page; the drawable id travels in the fragment arguments,
 * so it survives the fragment being recreated.
 */
package com.syvarex.android.Fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvarex.android.R;

/**
 * One page of the main-page slider: a local image resource.
 */
public class ImageSliderFragment extends Fragment {

    private static final String ARG_IMAGE_RESOURCE_ID = "ARG_IMAGE_RESOURCE_ID";

    /**
     * Use this instead of the constructor, since arguments set here are restored when the system
     * recreates the fragment.
     */
    public static Fragment newInstance(int imageResourceId) {
        ImageSliderFragment fragment = new ImageSliderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_RESOURCE_ID, imageResourceId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The system recreates fragments through this public no-argument constructor, so it must stay.
     */
    public ImageSliderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        // The image is local, so the shared layout's loading wheel is hidden at once.
        view.findViewById(R.id.progressWheel).setVisibility(View.GONE);
        ImageView imageView = view.findViewById(R.id.imgImage);
        // getArguments is null when the fragment was built without newInstance, and this line then
        // throws.
        imageView.setImageResource(getArguments().getInt(ARG_IMAGE_RESOURCE_ID));
        return view;
    }
}
