package com.syvarex.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.di.DaggerAppComponent;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.util.MyLifecycleHandler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Builds the dependency graph, injects itself and fills the static device and app values that the
 * rest of the code reads.
 */
public class MyApplication extends Application implements HasAndroidInjector {

    public static Context applicationContext;
    public static AnalyticsHelper analyticsHelper;
    public static FirebaseAnalytics mFirebaseAnalytics;

    public static String VersionName;
    public static int VersionCode;
    public static String PackageName;
    public static String STORE_NAME = "Myket";
    public static String UDID;
    public static String AppID;
    public static String Model = Build.MANUFACTURER + " " + Build.MODEL;
    public static String SDKLevel = String.valueOf(Build.VERSION.SDK_INT);
    public static String googleAdId = "";
    public static int LocationPrecision;
    public static boolean disableLocalCache;

    /**
     * The web app's home, set from the stored or remote config.
     */
    private static String pwaHome = "https://psa.orders.example";

    @Inject
    AppExecutors appExecutors;

    @Inject
    MyLifecycleHandler myLifecycleHandler;

    @Inject
    UserManager um;

    @Inject
    SharedPreferences sp;

    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Inject
    RxjavaTelvoTecService rxjavaTelvoTecService;

    @Inject
    AnalyticsHelper localAnalyticsHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        Timber.plant(new Timber.DebugTree());
        readDeviceInfo();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppMetrica.activate(this, AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build());

        DaggerAppComponent.builder().application(this).build().inject(this);
        analyticsHelper = localAnalyticsHelper;
        PWA_HOME(um.getHomeUrl());
        registerActivityLifecycleCallbacks(myLifecycleHandler);
    }

    public final void readDeviceInfo() {
        PackageName = getPackageName();
        AppID = PackageName;
        UDID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // a device without an Android id gets one made from its build
        if (UDID == null)
            UDID = UUID.nameUUIDFromBytes(Build.FINGERPRINT.getBytes()).toString();
        try {
            VersionName = getPackageManager().getPackageInfo(PackageName, 0).versionName;
            VersionCode = getPackageManager().getPackageInfo(PackageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    /**
     * The home URL without a trailing slash when it prefixes a path, with one when it is loaded
     * as a page.
     */
    public static String PWA_HOME(boolean asPrefix) {
        String home = pwaHome.endsWith("/") ? pwaHome.substring(0, pwaHome.length() - 1) : pwaHome;
        return asPrefix ? home : home + "/";
    }

    public static void PWA_HOME(String homeUrl) {
        pwaHome = homeUrl;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
