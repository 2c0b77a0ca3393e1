/*
 * Keeps the signed-in user and a set of app settings in SharedPreferences, storing objects as Gson
 * JSON strings and reading them back as fresh copies on every get. login stores the OAuth tokens,
 * the user with its VIP data and the login flag, then hands the user id to the analytics and crash
 * SDKs; logout clears the same things and the cookie store. The login flag is mirrored in a
 * LiveData for observers. The constructor publishes the instance in a static field, so the static
 * accessors work only after dependency injection has built it.
 */
package com.syvarex.android.api.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import com.flurry.android.FlurryAgent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.webengage.sdk.android.WebEngage;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.response.OAuthTokenResult;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.Campaign;
import com.syvarex.android.model.PopUp;
import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;
import com.syvarex.android.util.FcmBroadcastReceiver;

import io.appmetrica.analytics.AppMetrica;

import java.net.CookieManager;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class UserManager {

    /**
     * These strings are the stored preference keys; renaming one makes previously saved values
     * unreadable.
     */
    private static final String SHARED_PREFERENCES_KEY_FCM_TOKEN = "SHARED_PREFERENCES_KEY_FCM_TOKEN";
    private static final String KEY_BASE_URL = "KEY_BASE_URL";
    private static final String KEY_HOME_URL = "KEY_HOME_URL";
    private static final String KEY_UPLOAD_IMAGE_URL = "KEY_UPLOAD_IMAGE_URL";
    private static final String KEY_UPLOAD_IMAGE_TOKEN = "KEY_UPLOAD_IMAGE_TOKEN";
    private static final String KEY_LAST_VERSION_EVENT_SENT = "KEY_LAST_VERSION_EVENT_SENT";
    private static final String KEY_SHOULD_REGISTER_FOR_AP = "KEY_SHOULD_REGISTER_FOR_AP";
    private static final String KEY_BANKS = "KEY_BANKS";
    private static final String KEY_POPUP = "KEY_POPUP";
    private static final String KEY_CAMPAIGN = "KEY_CAMPAIGN";
    //
    public final Gson gson;
    public final SharedPreferences sharedPreferences;
    /**
     * Its cookie store is emptied on logout.
     */
    public final CookieManager cookieManager;
    //
    private final String bCurrentUser = "bCurrentUser";
    /**
     * Stored under the derived key "bCurrentUser.isLogin", beside the user's own key.
     */
    private final String bIsUserLogin = bCurrentUser + ".isLogin";
    public final String SHARED_PREFERENCES_KEY_OAUTH_TOKEN = "SHARED_PREFERENCES_KEY_OAUTH_TOKEN";
    public final String SHARED_PREFERENCES_KEY_OAUTH_REFRESH_TOKEN = "SHARED_PREFERENCES_KEY_OAUTH_REFRESH_TOKEN";
    /**
     * Holds null until setIsUserLogin or the first isUserLogin call posts a value.
     */
    public final MutableLiveData<Boolean> isUserLoginLiveData = new MutableLiveData<>();

    @Inject
    public UserManager(Gson gson, SharedPreferences sharedPreferences, CookieManager cookieManager) {
        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
        this.cookieManager = cookieManager;
        // The most recently constructed instance replaces any earlier one here. Before any is
        // built, getInstance returns null and getCurrentUser throws NullPointerException.
        current = this;
    }

    // The one instance, for the oldest code's static calls
    private static UserManager current;

    public static User getCurrentUser() {
        return current.getUser();
    }

    public static UserManager getInstance() {
        return current;
    }

    public void setUser(User user) {
        sharedPreferences.edit()
                .putString(bCurrentUser, gson.toJson(user))
                .apply();
    }

    public User getUser() {
        // The "NULL" default marks a user never stored, in which case an empty user from the
        // builder is returned. Each call parses a new User, so edits persist only through setUser,
        // as setAddresses does.
        String user = sharedPreferences.getString(bCurrentUser, "NULL");
        if (user.equals("NULL")) {
            return new User.Builder().build();
        } else {
            return gson.fromJson(user, User.class);
        }
    }

    /**
     * postValue hands the value to the main thread later, so a getValue right after may still show
     * the old state. apply updates the preference in memory at once.
     */
    public void setIsUserLogin(boolean status) {
        isUserLoginLiveData.postValue(status);
        sharedPreferences.edit()
                .putBoolean(bIsUserLogin, status)
                .apply();
    }

    public boolean isUserLogin() {
        // The first call seeds the LiveData from the stored flag. Because postValue is delayed,
        // calls made before it lands seed it again with the same value. The answer itself always
        // comes from the preference.
        synchronized (this) {
            if (isUserLoginLiveData.getValue() == null) {
                boolean status = sharedPreferences.getBoolean(bIsUserLogin, false);
                isUserLoginLiveData.postValue(status);
                return status;
            }
        }
        return sharedPreferences.getBoolean(bIsUserLogin, false);
    }

    /**
     * commit writes synchronously, unlike apply, so the token is on disk when this returns.
     */
    @SuppressLint("ApplySharedPref")
    public void setOAuthToken(String token) {
        sharedPreferences.edit()
                .putString(SHARED_PREFERENCES_KEY_OAUTH_TOKEN, token)
                .commit();
    }

    public String getOAuthToken() {
        // Returns "disabled" only if no token was ever stored; after logout the stored value is an
        // empty string.
        return sharedPreferences.getString(SHARED_PREFERENCES_KEY_OAUTH_TOKEN, "disabled");
    }

    @SuppressLint("ApplySharedPref")
    public void setRefreshOAuthToken(String refreshToken) {
        sharedPreferences.edit()
                .putString(SHARED_PREFERENCES_KEY_OAUTH_REFRESH_TOKEN, refreshToken)
                .commit();
    }

    public String getRefreshOAuthToken() {
        return sharedPreferences.getString(SHARED_PREFERENCES_KEY_OAUTH_REFRESH_TOKEN, "");
    }

    public void login(
            User user,
            ArrayList<VipDiscountPlan> vipDiscountPlans,
            String vipJWT,
            OAuthTokenResult tokenResult,
            AnalyticsHelper analyticsHelper
    ) {

        // Each token is replaced only when ValidatorHelper.isValidString accepts it, so a reply
        // missing one keeps the previous value.
        if (tokenResult != null) {
            if (ValidatorHelper.isValidString(tokenResult.getToken())) {
                setOAuthToken(tokenResult.getToken());
            }
            if (ValidatorHelper.isValidString(tokenResult.getRefreshToken())) {
                setRefreshOAuthToken(tokenResult.getRefreshToken());
            }
        }

        // A null user becomes an empty one. The stored copy is rebuilt with the VIP discount plans
        // and nested JWT, while the analytics calls below read id and cellphone from this user.
        if (user == null) {
            user = new User.Builder().build();
        }
        setUser(
                user
                        .newBuilder()
                        .setVipDiscountPlans(vipDiscountPlans)
                        .setNestedJWT(vipJWT)
                        .build()
        );
        // The flag is set after the user is stored, so an observer reacting to it can already read
        // the new user.
        setIsUserLogin(true);

        /**
         * successful login
         */

        String userId = String.valueOf(user.getUserId());

        // set flurry
        FlurryAgent.setUserId(userId);

        // send helper status login to webengage
        com.webengage.sdk.android.User webEngageUser = WebEngage.get().user();
        webEngageUser.login(userId);
        // set phone number webengage
        webEngageUser.setPhoneNumber(user.getCellphone());

        // setting user id auth
        AppMetrica.setUserProfileID(userId);

        analyticsHelper.sendAdjustEvent("old login", "");
        analyticsHelper.setEvent("login", "success");

        // set userId firebase events
        MyApplication.mFirebaseAnalytics.setUserProperty("user_id", userId);

        // set user_phone firebase events
        MyApplication.mFirebaseAnalytics.setUserProperty("cellphone", user.getCellphone());

        // set userId firebase Crashlytics
        FirebaseCrashlytics.getInstance().setUserId(userId);

        // flush appmetrica events buffer
        AppMetrica.sendEventsBuffer();
    }

    /**
     * Clears the stored user, login flag, OAuth tokens and cookies, and unsets the user id in
     * analytics and crash reporting.
     */
    public void logout() {
        Timber.e( "Logout: %s", "remove login cookie");
        setUser( new User.Builder().build() );
        setIsUserLogin( false );

        // set flurry userId
        FlurryAgent.setUserId( "" );

        // clear access and refresh tokens
        setOAuthToken("");
        // Both tokens are overwritten with empty strings rather than removed, so getOAuthToken
        // afterwards returns "" and not "disabled".
        setRefreshOAuthToken("");
        // set firebase crashlytics userId
        FirebaseCrashlytics.getInstance().setUserId("");

        // send helper status logout to webengage
        com.webengage.sdk.android.User webEngageUser = WebEngage.get().user();
        // After the SDK resets, every cookie in the shared store is removed, whatever its domain,
        // and all message notifications are cancelled.
        webEngageUser.logout();

        // set clear auth appmetrica
        AppMetrica.setUserProfileID("");

        // remove cookie
        cookieManager.getCookieStore().removeAll();

        // cancel all message notifications
        FcmBroadcastReceiver.cancelAll( MyApplication.applicationContext);
    }

    public void setFCMToken(String token) {
        sharedPreferences.edit()
                .putString(SHARED_PREFERENCES_KEY_FCM_TOKEN, token)
                .apply();
    }

    public String getFCMToken() {
        return sharedPreferences.getString(SHARED_PREFERENCES_KEY_FCM_TOKEN, "");
    }

    /**
     * Written with commit, so the new home URL is on disk when this returns; the base and upload
     * URLs use apply.
     */
    @SuppressLint("ApplySharedPref")
    public void setHomeUrl(String url) {
        sharedPreferences.edit()
                .putString(KEY_HOME_URL, url)
                .commit();
    }

    public String getHomeUrl() {
        return sharedPreferences.getString(KEY_HOME_URL, "https://psa.orders.example");
    }

    public void setBaseUrl(String url) {
        sharedPreferences.edit()
                .putString(KEY_BASE_URL, url)
                .apply();
    }

    public String getBaseUrl() {
        return sharedPreferences.getString(KEY_BASE_URL, "https://api.orders.example");
    }

    public void setUploadImageUrl(String url) {
        sharedPreferences.edit()
                .putString(KEY_UPLOAD_IMAGE_URL, url)
                .apply();
    }

    public String getUploadImageUrl() {
        return sharedPreferences.getString(KEY_UPLOAD_IMAGE_URL, "https://orders.example");
    }

    public void setUploadImageToken(String token) {
        sharedPreferences.edit()
                .putString(KEY_UPLOAD_IMAGE_TOKEN, token)
                .apply();
    }

    public String getUploadImageToken() {
        return sharedPreferences.getString(KEY_UPLOAD_IMAGE_TOKEN, "");
    }

    /**
     * A null version throws NullPointerException when it is unboxed for putInt.
     */
    public void setLastVersionEventSent(Integer version) {
        sharedPreferences.edit()
                .putInt(KEY_LAST_VERSION_EVENT_SENT, version)
                .apply();
    }

    public Integer getLastVersionEventSent() {
        // 0 until a version has been recorded.
        return sharedPreferences.getInt(KEY_LAST_VERSION_EVENT_SENT, 0);
    }

    /**
     * The banks of the last bank list fetched; an empty list before the first one.
     */
    public ArrayList<Bank> getBanks() {
        // Defaults to "[]", so nothing stored gives an empty list. After setBanks(null) the stored
        // text is "null", Gson returns null, and the check below still yields an empty list.
        ArrayList<Bank> banks = gson.fromJson(sharedPreferences.getString(KEY_BANKS, "[]"),
                new TypeToken<ArrayList<Bank>>() {}.getType());
        return banks == null ? new ArrayList<>() : banks;
    }

    public void setBanks(ArrayList<Bank> banks) {
        sharedPreferences.edit()
                .putString(KEY_BANKS, gson.toJson(banks))
                .apply();
    }

    /**
     * Replaces the stored user's addresses with the list the server returned.
     */
    public void setAddresses(ArrayList<Address> addresses) {
        // Works on a freshly parsed copy: its address list is emptied, refilled in the given
        // order, and the whole user is written back.
        User user = getUser();
        user.getAddresses().clear();
        user.getAddresses().addAll(addresses);
        setUser(user);
    }

    /**
     * The stored campaign, or null while none is stored.
     */
    public Campaign getCampaign() {
        return gson.fromJson(sharedPreferences.getString(KEY_CAMPAIGN, "null"), Campaign.class);
    }

    /**
     * Opens, once each, the stored pop-up pages of this type (FIRST, MIDDLE or LAST) in a web view
     * dialog; each is marked seen before it opens. Nothing is shown while no pop-up is stored.
     */
    public void showPopup(Activity activity, String type) {
        // The pop-up is parsed once, and that same object is changed and saved, so seen flags set
        // in the loop persist through updatePopup.
        PopUp popUp = getPopup();
        if (popUp == null || popUp.getItems() == null)
            return;
        for (PopUp.Pop pop : popUp.getItems()) {
            // Several unseen items of the same type each open their own dialog in this one call;
            // each loads its address with JavaScript enabled.
            if (type.equals(pop.getType()) && !pop.isSeen()) {
                pop.setSeen(true);
                WebView webView = new WebView(activity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(pop.getAddress());
                new AlertDialog.Builder(activity).setView(webView).setNeutralButton(android.R.string.ok, null).show();
            }
        }
        // Saved even when nothing matched, which rewrites the same JSON.
        updatePopup(popUp);
    }

    // The stored pop-up, or null while none is stored
    public PopUp getPopup() {
        return gson.fromJson(sharedPreferences.getString(KEY_POPUP, "null"), PopUp.class);
    }

    /**
     * True whenever items exist, even if every one is already seen.
     */
    public boolean hasPOpUP() {
        PopUp popUp = getPopup();
        return popUp != null && popUp.getItems() != null;
    }

    public void updatePopup(PopUp popUp) {
        sharedPreferences.edit().putString(KEY_POPUP, gson.toJson(popUp)).apply();
    }

    /**
     * True until a registration with the payment SDK has succeeded.
     */
    public boolean shouldRegisterForAP() {
        return sharedPreferences.getBoolean(KEY_SHOULD_REGISTER_FOR_AP, true);
    }

    public void setShouldRegisterForAP(boolean shouldRegister) {
        sharedPreferences.edit()
                .putBoolean(KEY_SHOULD_REGISTER_FOR_AP, shouldRegister)
                .apply();
    }

    public MutableLiveData<Boolean> getIsUserLoginLiveData() {
        return isUserLoginLiveData;
    }

    public int getUserId(int defaultValue) {
        // Reads the stored flag through isUserLogin, so it may also seed the LiveData. A
        // logged-out user gives defaultValue; for example, getUserId(-1) returns -1.
        if (isUserLogin()) {
            return getUser().getUserId();
        }
        return defaultValue;
    }
}
