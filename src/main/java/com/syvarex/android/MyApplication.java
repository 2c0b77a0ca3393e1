/*
 * Keeps process-wide values in public static fields. onCreate records the context and screen
 * metrics, reads package and device identity, and starts the two analytics libraries. It then
 * builds the Dagger component and injects the @Inject fields. Only after that does it publish the
 * injected analytics helper, load the user's home URL and register the lifecycle handler. Code
 * that reads these statics before onCreate sees only the field initializers, while the static
 * helpers convert dp, pad phone numbers, strip nulls from lists, share one lazily built
 * OkHttpClient and split long debug logs.
 */
package com.syvarex.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.di.DaggerAppComponent;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.util.MyLifecycleHandler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import io.objectbox.BoxStore;
import okhttp3.OkHttpClient;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Builds the dependency graph, injects itself and fills the static device and app values that the
 * rest of the code reads.
 */
public class MyApplication extends Application implements HasAndroidInjector {

    /**
     * Set first thing in onCreate; until then isLogEnabled returns false.
     */
    public static Context applicationContext;
    /**
     * Null until onCreate copies the injected helper, which happens only after injection.
     */
    public static AnalyticsHelper analyticsHelper;
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Filled by readDeviceInfo; if the package lookup throws, VersionName stays null and
     * VersionCode stays 0.
     */
    public static String VersionName;
    public static int VersionCode;
    public static String PackageName;
    public static String STORE_NAME = "Myket";
    /**
     * Either the ANDROID_ID setting or a name-based UUID of Build.FINGERPRINT, which gives the
     * same UUID for the same build every time.
     */
    public static String UDID;
    public static String AppID;
    /**
     * Built once at class load: manufacturer "M" and model "N" give "M N".
     */
    public static String Model = Build.MANUFACTURER + " " + Build.MODEL;
    public static String SDKLevel = String.valueOf(Build.VERSION.SDK_INT);
    public static String googleAdId = "";
    public static int LocationPrecision;
    public static boolean disableLocalCache;

    public static Gson gson = new Gson();
    /**
     * System metrics at class load, replaced in onCreate by the application's own metrics.
     */
    public static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    public static String fireBaseToken;
    public static String clientType = "ANDROID";
    public static BoxStore boxStoreStatic;
    public static boolean doubleBackToExitPressedOnce;

    /**
     * Values the older versions take from the server's latest-version answer.
     */
    public static String supportPhone;
    public static String SHARE_APP_BODY_MESSAGE;
    public static boolean chatEnabled;
    public static boolean autoCompleteEnable;
    public static boolean appseeEnable;
    public static boolean apptimizeEnable;
    public static int nearVendorCount;
    public static int maximumDeliveryDistance;
    public static int showPreOrderAlertCount;
    public static int maxAllowedCashAmount;

    private static OkHttpClient okHttpClient;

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

    /**
     * Handed out by androidInjector, so components that ask the application for an injector are
     * served from this graph.
     */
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
        metrics = getResources().getDisplayMetrics();
        // Planted without a build check, so Timber logs in every build, unlike longLog.
        Timber.plant(new Timber.DebugTree());
        readDeviceInfo();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppMetrica.activate(this, AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build());

        // Fills every @Inject field; um, myLifecycleHandler and localAnalyticsHelper are null
        // before this line, so the lines after it must stay below it.
        DaggerAppComponent.builder().application(this).build().inject(this);
        analyticsHelper = localAnalyticsHelper;
        // Replaces the default home with the URL the user manager has stored.
        PWA_HOME(um.getHomeUrl());
        registerActivityLifecycleCallbacks(myLifecycleHandler);
    }

    /**
     * PackageName and AppID get the same value; the package info is fetched twice, and any failure
     * there is only printed.
     */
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
        // Removes one trailing slash: "x/" and "x" both give "x", and "x//" gives "x/"; the page
        // form then appends one, giving "x/".
        String home = pwaHome.endsWith("/") ? pwaHome.substring(0, pwaHome.length() - 1) : pwaHome;
        return asPrefix ? home : home + "/";
    }

    public static void PWA_HOME(String homeUrl) {
        pwaHome = homeUrl;
    }

    /**
     * Uses the system density, not the metrics field, and truncates: 10.5 dp at density 2.0 gives
     * 21, and 1.3 dp at 1.5 gives 1 from 1.95.
     */
    public static int convertDpToPixel(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Divides by the same system density without rounding: 30 px at 2.0 gives 15.0.
     */
    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * A cell phone number written without its leading zero gets one: "9121234567" becomes
     * "09121234567".
     */
    public static String addZero(String phone) {
        // Null, empty and zero-led values come back unchanged, so a second call adds no second
        // zero.
        if (phone == null || phone.isEmpty() || phone.startsWith("0"))
            return phone;
        return "0" + phone;
    }

    /**
     * Removes every null in place, so the list must allow removal; a null list is ignored.
     */
    public static void removeNullItems(List<?> items) {
        if (items != null)
            items.removeAll(Collections.singleton(null));
    }

    /**
     * Synchronized so that two first callers cannot build two clients; every later call returns
     * the same one.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null)
            okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /**
     * Logs are written only by a debuggable build.
     */
    public static boolean isLogEnabled() {
        return applicationContext != null
                && (applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Logs a text longer than one log line allows in pieces of 4000 characters.
     */
    public static void longLog(String tag, String text) {
        if (!isLogEnabled() || text == null)
            return;
        // A 9000-character text logs as 0–3999, 4000–7999 and 8000–8999; Math.min stops the last
        // piece at the end, and empty text logs nothing.
        for (int start = 0; start < text.length(); start += 4000)
            android.util.Log.d(tag, text.substring(start, Math.min(text.length(), start + 4000)));
    }
}
