/*
 * Holds the parsed slider entries; the list is created empty, so the getter returns an empty list
 * rather than null until it is filled.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.SliderImage;
import java.util.ArrayList;

/**
 * The pictures of the welcome slider.
 */
public class GetImageSliders {
    private ArrayList<SliderImage> sliderImages = new ArrayList<>();

    public ArrayList<SliderImage> getSliderImages() {
        return sliderImages;
    }
}
