/*
 * Sends each user action to several analytics SDKs at once. setEvent passes a category and action
 * to Flurry, Adjust, Firebase, WebEngage and AppMetrica, each in its own try block so that one
 * failing SDK does not stop the rest. The string constants are the categories. adjustTokens
 * decides which categories reach Adjust at all, and Firebase receives sanitized names. Code
 * outside injection gets the shared instance through with(), which stores it on MyApplication.
 * logKeplerEvent is a separate path that reports a prepared parameter map to WebEngage and
 * AppMetrica only.
 */
package com.syvarex.android.helper;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.webengage.sdk.android.WebEngage;
import com.syvarex.android.MyApplication;
import com.syvarex.android.model.KeplerEvent;

import io.appmetrica.analytics.AppMetrica;

import java.util.HashMap;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AnalyticsHelper {

    /**
     * Categories are sent unchanged to Flurry, WebEngage and AppMetrica, and passed through
     * sanitizeEventParam for Firebase, so "all vendors" arrives there as "all_vendors".
     */
    public static final String EVENT_ALL_VENDORS                = "all vendors";
    public static final String EVENT_AUTOCOMPLETE               = "autocomplete";
    public static final String EVENT_NEARBY_VENDORS             = "nearby vendors";
    public static final String EVENT_VENDOR_GROUP_ITEM          = "vendor group item";
    public static final String EVENT_RESTAURANT_SHARE           = "restaurant share";
    public static final String EVENT_VENDOR_GROUP_MORE          = "vendor group more";
    public static final String EVENT_HIDDEN_MENU                = "hidden menu";
    public static final String EVENT_LIST_BANNER                = "list banner";
    public static final String EVENT_MAIN_BANNER                = "main banner";
    public static final String EVENT_BASKET_BUTTON              = "basket button";
    public static final String EVENT_ADDRESS_PICKER             = "address picker";
    public static final String EVENT_ADD_PRODUCT                = "add product";
    public static final String EVENT_REMOVE_PRODUCT             = "remove product";
    public static final String EVENT_ADD_BADGED_PRODUCT         = "add badged product";
    public static final String EVENT_REMOVE_BADGED_PRODUCT      = "remove badged product";
    public static final String EVENT_FINISH_ORDER               = "finish order";
    public static final String EVENT_BANK_PAYMENT               = "bank gateway";
    public static final String EVENT_ORDER_REVIEW               = "order review";
    public static final String EVENT_FOLLOW_ORDER               = "follow order";
    public static final String EVENT_FILTERS                    = "filters";
    public static final String EVENT_MAIN_SECTION_SCROLL_COUNT  = "main page section scroll count";
    public static final String EVENT_CUISINE_ITEM               = "cuisine item";
    public static final String EVENT_MENU_ITEM                  = "menu item";
    public static final String EVENT_SEARCH_PRODUCT_PAGINATION  = "search product pagination";
    public static final String EVENT_SEARCH_VENDOR_PAGINATION   = "search vendor pagination";
    public static final String EVENT_SEARCH_DISH_PAGINATION     = "search dish pagination";
    public static final String EVENT_SEARCH_MORE_PRODUCTS       = "search more products";
    public static final String EVENT_SEARCH_MORE_VENDORS        = "search more vendors";
    public static final String EVENT_SEARCH_RESULT_DISH         = "search result dish";
    public static final String EVENT_SEARCH_RESULT_VENDOR       = "search result vendor";
    public static final String EVENT_SEARCH_RESULT_PRODUCT      = "search result product";
    public static final String EVENT_AUTO_COMPLETE_QUERY        = "auto complete query";
    public static final String EVENT_SEARCH_BAR_CLICK           = "search bar clicked";
    public static final String EVENT_COUPON_DELETE_BUTTON       = "coupon delete button";
    public static final String EVENT_VERIFY_PHONE               = "verify phone";
    public static final String EVENT_COUPON_CLOSE_MESSAGE       = "close coupon near message";
    public static final String EVENT_COUPON_SELECT              = "select coupon in restaurant page";
    public static final String EVENT_COUPON_EDIT_BUTTON         = "coupon edit button";
    public static final String EVENT_COUPON_CHANGED             = "coupon changed";
    public static final String EVENT_VENDOR_PAGE                = "vendor page";
    public static final String EVENT_SUBMIT_VOUCHER             = "submit voucher";
    public static final String EVENT_SET_PREORDER_TIME          = "set pre-order time";
    public static final String EVENT_OLD_CHECKOUT_PAGE          = "old checkout page";
    public static final String EVENT_OLD_RESTAURANT_PAGE        = "old restaurant page";
    public static final String EVENT_OLD_RESTAURANTS_LIST       = "old restaurants list";
    public static final String EVENT_OLD_REGISTER               = "old register";
    public static final String EVENT_OLD_ORDER                  = "old order";
    public static final String EVENT_OLD_UNIQUE_ORDER           = "old unique order";
    public static final String EVENT_OLD_LOGIN                  = "old login";
    public static final String EVENT_CHECK_PHONE                = "check phone";
    public static final String EVENT_LOGIN                      = "login";
    public static final String EVENT_SIGNUP                     = "signup";
    public static final String EVENT_FORGET_PASSWORD            = "forget password";
    public static final String EVENT_PRODUCT_DETAIL             = "product detail";
    public static final String EVENT_RESTAURANT_DETAILS         = "restaurant detail";
    /**
     * Unlike the other categories, this one and the store review one have no entry in
     * adjustTokens, so Adjust never receives them.
     */
    public static final String EVENT_STORE_NAME                 = "STORE_NAME";
    public static final String EVENT_STORE_REVIEW               = "show popup of store review";
    public static final String EVENT_ON_PUSH_TOKEN_SET          = "on push token set";
    public static final String EVENT_ON_PUSH_RECEIVED           = "on push received";
    public static final String EVENT_ON_PUSH_CLICKED            = "on push clicked";
    public static final String EVENT_ON_DAILY_DEAL_PRODUCT_CLICK =  "on daily deal product clicked";

    /**
     * Has no Adjust token, so sendAdjustEvent returns early for it while the other SDKs still get
     * it.
     */
    public static final String EVENT_LOG                        = "log";

    /**
     * Remains null if getInstance threw in the constructor; the Firebase call in setEvent sits
     * inside its own try block.
     */
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * A category is reported to Adjust only if it is a key here. The value is the event token that
     * AdjustEvent is built with.
     */
    public static final HashMap<String, String> adjustTokens = new HashMap<String, String>() {{
        put(EVENT_ON_DAILY_DEAL_PRODUCT_CLICK, "d8jwbd");
        put(EVENT_ON_PUSH_RECEIVED, "1v3i0v");
        put(EVENT_ON_PUSH_CLICKED, "qk3lve");
        put(EVENT_SEARCH_PRODUCT_PAGINATION, "kpuzme");
        put(EVENT_SEARCH_VENDOR_PAGINATION, "ih6vw5");
        put(EVENT_SEARCH_DISH_PAGINATION, "3bmldu");
        put(EVENT_SEARCH_MORE_PRODUCTS, "kinvhj");
        put(EVENT_SEARCH_MORE_VENDORS, "338b7z");
        put(EVENT_SEARCH_RESULT_DISH, "jgr0tq");
        put(EVENT_SEARCH_RESULT_VENDOR, "leg34c");
        put(EVENT_SEARCH_RESULT_PRODUCT, "o2wd30");
        put(EVENT_AUTO_COMPLETE_QUERY, "mxy3ia");
        put(EVENT_SEARCH_BAR_CLICK, "6ionr1");
        put(EVENT_COUPON_DELETE_BUTTON, "jz4jiv");
        put(EVENT_VERIFY_PHONE, "6b7ilc");
        put(EVENT_COUPON_CLOSE_MESSAGE, "cbdyfm");
        put(EVENT_COUPON_SELECT, "fvm2hx");
        put(EVENT_COUPON_EDIT_BUTTON, "bbmzwd");
        put(EVENT_COUPON_CHANGED, "tij341");
        put(EVENT_VENDOR_PAGE, "xbqqm9");
        put(EVENT_SUBMIT_VOUCHER, "qj8obl");
        put(EVENT_SET_PREORDER_TIME, "aw3ozu");
        put(EVENT_OLD_CHECKOUT_PAGE, "xnay0r");
        put(EVENT_OLD_RESTAURANT_PAGE, "6f7uto");
        put(EVENT_OLD_RESTAURANTS_LIST, "jv7xqn");
        put(EVENT_OLD_REGISTER, "r799t8");
        put(EVENT_OLD_ORDER, "kbvunh");
        put(EVENT_OLD_UNIQUE_ORDER, "o5ecjy");
        put(EVENT_OLD_LOGIN, "lz1b3w");
        put(EVENT_CHECK_PHONE, "5uxbd8");
        put(EVENT_LOGIN, "v57ro9");
        put(EVENT_SIGNUP, "3jpvgu");
        put(EVENT_FORGET_PASSWORD, "atgpi0");
        put(EVENT_FILTERS, "z8u578");
        put(EVENT_RESTAURANT_DETAILS, "yymcfe");
        put(EVENT_PRODUCT_DETAIL, "iq7wjl");
        put(EVENT_FINISH_ORDER, "a122fj");
        put(EVENT_BANK_PAYMENT, "r14nji");
        put(EVENT_ORDER_REVIEW, "kmh4k4");
        put(EVENT_FOLLOW_ORDER, "fkax55");
        put(EVENT_MENU_ITEM, "cozlrw");
        put(EVENT_ADD_PRODUCT, "oqyi74");
        put(EVENT_REMOVE_PRODUCT, "u0u5z6");
        put(EVENT_HIDDEN_MENU, "jev6xy");
        put(EVENT_RESTAURANT_SHARE, "xuspy4");
        put(EVENT_ALL_VENDORS, "x9v6cs");
        put(EVENT_NEARBY_VENDORS, "xri7n3");
        put(EVENT_VENDOR_GROUP_ITEM, "sklirr");
        put(EVENT_VENDOR_GROUP_MORE, "bmt70b");
        put(EVENT_LIST_BANNER, "eeslcc");
        put(EVENT_MAIN_BANNER, "sn871f");
        put(EVENT_BASKET_BUTTON, "lp1rzw");
        put(EVENT_ADDRESS_PICKER, "hdkrmt");
        put(EVENT_AUTOCOMPLETE, "l8sbmu");
        put(EVENT_ON_PUSH_TOKEN_SET, "kw8abx");
        put(EVENT_ADD_BADGED_PRODUCT, "82rhnz");
        put(EVENT_REMOVE_BADGED_PRODUCT, "ee10q3");
        put(EVENT_MAIN_SECTION_SCROLL_COUNT, "fvd9i4");
        put(EVENT_CUISINE_ITEM, "ngbcxf");
    }};

    /**
     * The "menu item" action of each item of the navigation menu, by the menu's item id.
     */
    public static final HashMap<Integer, String> navigationMenuItemsAction = new HashMap<Integer, String>() {{
        // Ids 2 and 10 have no entry, so looking them up yields null.
        put(1, "enter or register");
        put(3, "restaurant introduce");
        put(4, "support");
        put(5, "exit");
        put(6, "profile");
        put(7, "credit");
        put(8, "order list");
        put(9, "favourites");
        put(11, "upload photo");
        put(12, "campaigns");
        put(13, "chat");
        put(14, "share");
        put(15, "inbox");
    }};

    /**
     * The application's instance, for code that is not injected.
     */
    public static synchronized AnalyticsHelper with() {
        // The instance is created on the first call and kept in MyApplication's static field.
        // synchronized stops two first callers from each building one.
        if (MyApplication.analyticsHelper == null)
            MyApplication.analyticsHelper = new AnalyticsHelper();
        return MyApplication.analyticsHelper;
    }

    public AnalyticsHelper() {
        try {
            // getInstance needs the application context, so building this before
            // MyApplication.applicationContext is set leads to the caught exception and a null
            // field.
            firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.applicationContext);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSimpleClassName(String simpleName) {
        // Removes every occurrence, not just a suffix: "OrderListFragment" gives "OrderList", and
        // "FragmentActivityHost" gives "Host".
        return simpleName.replace("Activity", "").replace("Fragment", "");
    }

    public static String getSimpleClassName(Class aClass) {
        return getSimpleClassName(aClass.getSimpleName());
    }

    public static String sanitizeEventParam(String stringToSanitize) {
        // Turns each space and hyphen into an underscore, so "set pre-order time" becomes
        // "set_pre_order_time".
        return stringToSanitize.replaceAll(" ", "_").replaceAll("-", "_");
    }

    public void sendAdjustEvent(String key, String action) {
        // Categories without a token are dropped silently, so adding a category to Adjust means
        // adding its token here.
        if (!adjustTokens.containsKey(key)) return;

        AdjustEvent event = new AdjustEvent(adjustTokens.get(key));
        // The action is attached as a callback parameter only when it is a valid string; otherwise
        // the event is sent without it.
        if (ValidatorHelper.isValidString(action)) {
            event.addCallbackParameter("action", action);
        }
        Adjust.trackEvent(event);
    }

    public void setEvent(String category, String action) {
        Timber.e("Event Log: %s", "Category : " + category + "action : " + action);
        Bundle bundle = new Bundle();

        // An empty or invalid action is replaced by "none" before any SDK sees it.
        if (!ValidatorHelper.isValidString(action))
            action = "none";

        // Firebase receives the sanitized category twice: as the event name and as ITEM_NAME, with
        // the sanitized action as VALUE.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, sanitizeEventParam(category));
        // The two maps stay null unless the action passes the check below; WebEngage and
        // AppMetrica then receive null parameters, and Flurry takes the overload without a map.
        HashMap<String, Object> params = null;
        HashMap<String, String> instanceParams = null;

        if (ValidatorHelper.isValidString(action)) {
            params = new HashMap<>();
            instanceParams = new HashMap<>();

            params.put("action", action);
            instanceParams.put("action", action);

            bundle.putString("action", action);
            bundle.putString(FirebaseAnalytics.Param.VALUE, sanitizeEventParam(action));
        }

        // Each SDK call has its own try block, so a missing or uninitialized SDK only skips its
        // own report. The order is Flurry, Adjust, Firebase, WebEngage, AppMetrica.
        try {
            if (instanceParams != null) {
                FlurryAgent.logEvent(category, instanceParams);
            } else {
                FlurryAgent.logEvent(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sendAdjustEvent(category, action);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Firebase gets "finish_order" where the other SDKs get "finish order".
            firebaseAnalytics.logEvent(sanitizeEventParam(category), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            WebEngage.get().analytics().track(category, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppMetrica.reportEvent(category, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only WebEngage is told about screen changes; the other SDKs get no screen events here.
     */
    public void setScreenName(String aClass) {
        try {
            WebEngage.get().analytics().screenNavigated(aClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the event only now and reports its parameters under the name to WebEngage and
     * AppMetrica.
     */
    public void logKeplerEvent(String name, EventCreator creator) {
        HashMap<String, Object> params;
        try {
            // The event is built only here, inside the try block, so an exception while creating
            // it or reading its params skips both reports. The map is copied into a new HashMap
            // before it is handed to the SDKs.
            params = new HashMap<>(creator.createEvent().params());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            WebEngage.get().analytics().track(name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppMetrica.reportEvent(name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a caller defer building a KeplerEvent until logKeplerEvent runs, so any failure while
     * building it is caught there.
     */
    public interface EventCreator {
        KeplerEvent createEvent();
    }
}
