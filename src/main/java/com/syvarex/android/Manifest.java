package com.syvarex.android;

/**
 * Holds the app's custom permission names as string constants.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.syvarex.android.permission.C2D_MESSAGE";
        /**
         * to get access to Asanpardakht
         * payment gateway service and make
         * online payment to it
         */
        public static final String PAYMENT_THROUGH_ASAN_PARDAKHT="com.syvarex.android.permissions.PAYMENT_THROUGH_ASAN_PARDAKHT";
    }
}
