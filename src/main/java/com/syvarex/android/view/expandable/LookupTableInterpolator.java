/*
 * Maps an animation fraction to an output by linear interpolation between evenly spaced samples in
 * a table. Inputs outside zero to one are pinned to the ends.
 */
package com.syvarex.android.view.expandable;

import android.view.animation.Interpolator;

public class LookupTableInterpolator implements Interpolator {

    public final float mStepSize;
    public final float[] mValues;

    public LookupTableInterpolator(float[] values)
    {
        mValues = values;
        mStepSize = 1.0f / (float)(mValues.length - 1);
    }

    @Override
    public float getInterpolation(float input)
    {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0.0f) {
            return 0.0f;
        }

        // With five samples the step is 0.25. An input of 0.6 gives position 2 and weight 0.4, so
        // the result is sample 2 plus 0.4 of the gap to sample 3.
        int position = Math.min((int)(input * (float)(mValues.length - 1)), mValues.length - 2);

        float quantized = position * mStepSize;
        float diff = input - quantized;
        float weight = diff / mStepSize;

        //Returned interpolated value
        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
