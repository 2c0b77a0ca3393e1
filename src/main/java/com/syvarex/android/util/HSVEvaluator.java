/*
 * Animates between two colours by converting both to HSV, blending hue, saturation and value
 * linearly by the fraction, and converting the blend back.
 */
package com.syvarex.android.util;

import android.animation.TypeEvaluator;
import android.graphics.Color;

public class HSVEvaluator implements TypeEvaluator<Integer> {


    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        int endInt = endValue;

        float[] startHSV = new float[3];
        float[] endHSV = new float[3];
        float[] outHSV = new float[3];

        Color.colorToHSV(startInt, startHSV);
        Color.colorToHSV(endInt, endHSV);

        // Transition color between these two colors
        for(int i = 0 ; i < 3 ; i++){
            // The hue blends as a plain number, not around the colour circle: 350 to 10 at
            // fraction 0.5 gives 180. A fraction above 1, such as 1.2 from 0 to 350, gives 420,
            // which the loops below wrap to 60.
            outHSV[i] = (startHSV[i] * (1.0f - fraction)) + (endHSV[i] * fraction);
        }

        // Make sure h is between 0.0f and 360.0f.
        while(outHSV[0] >= 360.0f) outHSV[0] -= 360.0f;
        while(outHSV[0] < 0.0f) outHSV[0] += 360.0f;

        // The result is always fully opaque, because any alpha in the inputs is dropped.
        return Color.HSVToColor(outHSV);
    }
}
