/*
 * Caches a list of slider images in a SharedPreferences-backed store, along with the client time
 * of saving and the server-minus-client clock offset measured then. getSliderImages decodes the
 * cached list and passes each image, together with that offset, through a per-image check.
 * isSliderImagesAvailable reports true only for a non-empty list whose save time is set and not
 * later than the current clock. with() creates one shared instance.
 */
package com.syvarex.android.Helper;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.syvarex.android.helper.SharedPreferencesHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.SliderImage;
import com.syvarex.android.MyApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class SliderImageManager {
    /**
     * Created on the first with() call and returned by every later one.
     */
    private static SliderImageManager instance;
    private SharedPreferencesHelper preferences;
    /**
     * Holds the context given to the first with() call.
     */
    private Context context;

    private SliderImageManager(Context context) {
        this.context = context;
        preferences = new SharedPreferencesHelper(this.context, "SliderImageManager-SyvaRex");
    }

    /**
     * Later calls ignore their context argument.
     */
    public static synchronized SliderImageManager with(Context context) {
        if (instance == null)
            instance = new SliderImageManager(context);
        return instance;
    }

    /**
     * timeDifference is the server clock minus the client clock. A server running 1000 ms ahead
     * stores 1000.
     */
    public void saveSliderImages(ArrayList<SliderImage> sliderImages, Date serverDate) {
        // serverDate must be non-null.
        long serverTime = serverDate.getTime();
        long clientTime = System.currentTimeMillis();
        long timeDifference = serverTime - clientTime;

        // An empty list is stored as null; when that decodes back to null, getSliderImages
        // substitutes an empty list.
        if (sliderImages != null && sliderImages.size() == 0)
            sliderImages = null;

        preferences.putString("KEY_IMAGE_SLIDERS", MyApplication.gson.toJson(sliderImages));
        // Recorded with the client clock, the same clock isSaveTimeValid compares against.
        preferences.putLong("KEY_SAVE_TIME", System.currentTimeMillis());
        preferences.putLong("KEY_DIFFERENCE_TIME", timeDifference);
    }

    public ArrayList<SliderImage> getSliderImages() {
        ArrayList<SliderImage> sliderImages;
        String json = preferences.getString("KEY_IMAGE_SLIDERS");
        // Defaults to an offset of 0 when nothing was saved.
        long timeDifference = preferences.getLong("KEY_DIFFERENCE_TIME", 0);

        if (ValidatorHelper.isValidString(json)) {
            sliderImages = MyApplication.gson.fromJson(json, new TypeToken<ArrayList<SliderImage>>() {
            }.getType());
            if (sliderImages == null)
                sliderImages = new ArrayList<>();
            // Iterator.remove allows removing entries during iteration without a
            // ConcurrentModificationException.
            Iterator<SliderImage> iterator = sliderImages.iterator();
            while (iterator.hasNext()) {
                SliderImage sliderImage = iterator.next();
                if (!isSliderImageValid(sliderImage, timeDifference)) {
                    iterator.remove();
                }
            }

        } else {
            sliderImages = new ArrayList<>();
        }
        return sliderImages;
    }

    // Every slider image is currently accepted
    private boolean isSliderImageValid(SliderImage sliderImage, long timeDifference) {
        return true;
    }

    public boolean isSliderImagesAvailable() {
        ArrayList<SliderImage> sliderImages = getSliderImages();
        // Decodes the stored list on every call, then also requires a valid save time.
        return sliderImages.size() > 0 && isSaveTimeValid();
    }

    private boolean isSaveTimeValid() {
        long saveTime = preferences.getLong("KEY_SAVE_TIME", 0);
        long currentTime = System.currentTimeMillis();
        // Example: saved at 1000 with the clock now at 4000 gives 3000, which is valid; a clock
        // set back to 500 gives -500, which is not.
        long difference = currentTime - saveTime;
        // True only when the stored save time is not later than the current clock. A time of 0 means
        // never saved.
        return (saveTime != 0) && (difference >= 0);
    }
}
