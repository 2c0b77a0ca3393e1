/*
 * Runs the launch screen: it scrolls a looping background while it gathers a location, checks
 * connectivity, and asks the server for version and configuration data before routing the user
 * onward. Location gathering and a 2-second timeout race through the shared locationPending flag,
 * and whichever finishes first starts the network check. The version reply fills MyApplication
 * settings and may show an update dialog. Otherwise the flow fetches slider images only when none
 * are cached, then navigates. A deep link whose first path segment is "fo" sends logged-in users
 * through an active-order lookup instead of straight to the main page.
 */
package com.syvarex.android.Activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.appsee.Appsee;
import com.google.android.gms.maps.MapView;
import com.syvarex.android.Helper.CityManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.Helper.OrderBasketManager;
import com.syvarex.android.Helper.SliderImageManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.ActiveOrder;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.HttpClient;
import com.syvarex.android.api.NetworkHelper;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetActiveOrdersRequest;
import com.syvarex.android.api.requests.GetImageSlidersRequest;
import com.syvarex.android.api.requests.LatestVersionRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.GetActiveOrdersResponse;
import com.syvarex.android.api.responses.GetImageSliderResponse;
import com.syvarex.android.api.responses.LatestVersionResponse;
import com.syvarex.android.dialogs.ConfirmDialog;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.utils.MyLocationHandler;

import java.util.ArrayList;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and keeps the millisecond time of the latest
     * onCreate.
     */
    private static long startTime = 0;
    /**
     * Stays null when no fix arrives, and each request then sends -1 for both latitude and
     * longitude.
     */
    private Location lastLocation;
    /**
     * Holds the location timeout runnable so onDestroy can remove it.
     */
    private Handler handler = new Handler();
    private ValueAnimator backgroundAnimator;
    /**
     * True until either the location callback or the timeout claims it; the first one to see it
     * true proceeds and the other does nothing.
     */
    private boolean locationPending = true;
    /**
     * Set by handleIntentData and read by navigateToNextScreen to choose the active-order route.
     */
    private boolean isFoDeepLink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Appsee.start("YOUR_APPSEE_API_KEY");
        startTime = System.currentTimeMillis();
        this.hideStatusBar();
        setContentView(R.layout.activity_splash);
        // The deep-link flag is read only after the asynchronous requests finish, so setting it
        // here comes before any navigation.
        handleIntentData();
        startBackgroundAnimation();
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // With the network location provider off, no location is requested and the flow starts at
        // once with lastLocation still null.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            requestLocation();
            // Timeout: if no location has arrived within 2000 ms, this claims the flag and
            // proceeds without coordinates, so a missing fix never blocks launch.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (locationPending) {
                        locationPending = false;
                        checkNetworkAndProceed();
                    }
                }
            }, 2000);
        } else {
            checkNetworkAndProceed();
        }
        OrderBasketManager.with(SplashActivity.this).clearBasket();
        // Create and immediately destroy a MapView in the background
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    MapView mapView = new MapView(getApplicationContext());
                    mapView.onCreate(null);
                    mapView.onPause();
                    mapView.onDestroy();
                }catch(Exception ignored){
                }
            }
        });
        thread.start();
    }

    private void handleIntentData() {
        if(getIntent().getData() != null){
            if(ValidatorHelper.isValidString(getIntent().getData().getPath())){
                String adId = getIntent().getData().getPath();
            }
            // Only the first path segment is checked, compared case-insensitively, so a path such
            // as "/FO/123" also sets the flag.
            if(getIntent().getData().getPathSegments() != null && getIntent().getData().getPathSegments().size() > 0){
                String adId2 = getIntent().getData().getPathSegments().get(0);
                // A link whose path starts with "fo" leads to the active order flow
                if(adId2 != null && adId2.toLowerCase().equals("fo"))
                    isFoDeepLink = true;
            }
        }
    }

    /**
     * The single entry point after location handling; the retry button of the no-network dialog
     * calls it again, so the check repeats until the network is up or the user exits.
     */
    private void checkNetworkAndProceed() {
        if(!NetworkHelper.isNetworkAvailable(this)){
            showNoNetworkDialog();
        }else{
            requestLatestVersion();
        }
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.pageSplash);
    }

    private void startBackgroundAnimation() {
        final ImageView backgroundOne = (ImageView) findViewById(R.id.background_one);
        final ImageView backgroundTwo = (ImageView) findViewById(R.id.background_two);
          GifImageView syvarexLogo = (GifImageView) findViewById(R.id.imgSyvaRexLogo);
        ScrollView gifScrollView = (ScrollView) findViewById(R.id.scrollView);
        // Returning true consumes every touch, so the user cannot scroll the view that holds the
        // logo.
        gifScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // One cycle runs linearly from 0 to 1 over 35 seconds and repeats forever, and onDestroy
        // cancels it through backgroundAnimator.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(35000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The two images are stacked with backgroundTwo one image height below
                // backgroundOne, and both move up together. For a height of 1000 at progress 0.25,
                // backgroundOne sits at -250 and backgroundTwo at 750. At progress 1,
                // backgroundTwo reaches 0 just as the cycle restarts with backgroundOne back at 0.
                final float progress = (float) animation.getAnimatedValue();
                final float height = backgroundOne.getHeight();
                final float translationY = height * progress;
                backgroundOne.setTranslationY(-translationY);
                backgroundTwo.setTranslationY(height - translationY);
            }
        });


        animator.start();
        backgroundAnimator = animator;
    }

    private void requestLatestVersion() {

        // The coordinates come from whatever lastLocation holds when this runs, which is -1 for
        // both if the timeout or the disabled provider won the race.
        LatestVersionRequest latestVersionRequest = new LatestVersionRequest(
                "ANDROID",
                MyApplication.UDID,
                MyApplication.Model,
                MyApplication.VersionName,
                MyApplication.STORE_NAME,
                lastLocation != null ? lastLocation.getLatitude() : -1,
                lastLocation != null ? lastLocation.getLongitude() : -1
        );

        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(latestVersionRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {


                // The cast assumes the caller hands back a LatestVersionResponse for this request
                // type.
                LatestVersionResponse latestVersionResponse = (LatestVersionResponse) result;

                UserManager.setCampaign(latestVersionResponse.getData().getCampaign());

                MyApplication.supportPhone = latestVersionResponse.getData().getSupport_contact();

                MyApplication.appseeEnable = latestVersionResponse.getData().isAppseeEnable();
                MyApplication.apptimizeEnable = latestVersionResponse.getData().isAppseeEnable();
                MyApplication.chatEnabled = latestVersionResponse.getData().isChatEnabled();
                MyApplication.autoCompleteEnable = latestVersionResponse.getData().isAutoCompleteEnabled();
                MyApplication.showPreOrderAlertCount = latestVersionResponse.getData().getPre_order_closed_alarm_count();
                MyApplication.nearVendorCount = latestVersionResponse.getData().getNearVendorsCount();
                MyApplication.maximumDeliveryDistance = latestVersionResponse.getData().getMaximumDeliveryDistance();
                MyApplication.SHARE_APP_BODY_MESSAGE = latestVersionResponse.getData().getShareAppMessage();

                if(MyApplication.appseeEnable)
                    Appsee.start("YOUR_APPSEE_API_KEY");

                // Any stored session is dropped when the server reports the user as not logged in
                // or the locally stored username is not valid.
                if (!latestVersionResponse.getData().isUserLoggedIn() || !ValidatorHelper.isValidString(UserManager.getUser().getUsername()))
                    UserManager.logout();

                // The popup flag is always stored, but the popup itself is saved only when the
                // flag is true; a JSON failure is printed and the flow goes on.
                UserManager.sethasPOpUP(latestVersionResponse.getData().getHas_pop_up());
                if(latestVersionResponse.getData().getHas_pop_up()){
                    try {
                        UserManager.setPopup(latestVersionResponse.getData().getPopup());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An available update takes priority; otherwise sliders are fetched only when none
                // are cached, and both branches end in navigateToNextScreen.
                if (latestVersionResponse.getData().getNew_update()) {
                    showUpdateDialog(latestVersionResponse.getData().isForce_update());
                } else {
                    if (!SliderImageManager.with(SplashActivity.this).isSliderImagesAvailable()) {
                        requestImageSliders();
                    } else {
                        navigateToNextScreen();
                    }
                }
            }

            @Override
            public void onError(String errorMSG, int errorCode) {
                // A failed version request is fatal for this screen: dismissing the error finishes
                // the activity.
                ErrorDialog dialog = new ErrorDialog(SplashActivity.this, errorMSG);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        IntentHelper.finishActivityWithAnimation(SplashActivity.this);
                    }
                });
                dialog.show();
            }
        }, "REQUEST_TAG_LATEST_VERSION");

    }

    private void showNoNetworkDialog() {
        // The positive button retries the connectivity check and the negative button finishes the
        // activity.
        ConfirmDialog noNetworkDialog = new ConfirmDialog(this, "تلاش مجدد", "خروج",
                "لطفا اتصال خود به اینترنت را بررسی نمایید.", new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                checkNetworkAndProceed();
            }

            @Override
            public void onNo() {
                IntentHelper.finishActivityWithAnimation(SplashActivity.this);
            }
        });
        noNetworkDialog.show();
    }

    /**
     * Both variants are not cancelable, so back or outside taps cannot skip the choice. The
     * optional variant lets the user continue into the slider and navigation path. The forced
     * variant has only the install button, so the launch flow cannot continue from this dialog.
     */
    private void showUpdateDialog(boolean forceUpdate) {
        if (!forceUpdate) {
            Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle("بروزرسانی").setCancelable(false)
                    .setMessage("نسخه جدید برنامه منتشر شد.")
                    .setPositiveButton("نصب", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            IntentHelper.updateApplication(SplashActivity.this);
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (!SliderImageManager.with(SplashActivity.this).isSliderImagesAvailable()) {
                                requestImageSliders();
                            } else {
                                navigateToNextScreen();
                            }
                        }
                    }).create();
            dialog.show();
        } else {
            Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle("بروزرسانی").setCancelable(false)
                    .setMessage("نسخه جدید برنامه منتشر شد.")
                    .setPositiveButton("نصب", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            IntentHelper.updateApplication(SplashActivity.this);
                            dialogInterface.dismiss();
                        }
                    }).create();
            dialog.show();
        }
    }

    private void registerCrashManager() {
        // Registered on every onResume, so it runs again each time the activity returns to the
        // foreground.
        CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID", new CrashManagerListener() {

            @Override
            public String getUserID() {
                // The numeric user id is turned into a string by concatenation with an empty
                // string.
                int user = UserManager.getUser().getUserId();
                return "" + user;
            }

            @Override
            public String getDescription() {
                // STORE_NAME is joined to the label with no separator, and "unknown" replaces a
                // restaurant id that fails the validator.
                String resId = OrderBasketManager.getRestaurant().getId();
                return MyApplication.STORE_NAME + "Restaurant ID: " + (ValidatorHelper.isValidString(resId) ? resId : "unknown");
            }

            @Override
            public boolean shouldAutoUploadCrashes() {
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerCrashManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the location timeout,
        // so it cannot start the network flow after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (backgroundAnimator != null)
            backgroundAnimator.cancel();

        // Pending requests are cancelled by tag. The version and slider tags match those passed to
        // apiCallerClass.call in this class, so their callbacks do not fire after destruction.
        HttpClient.getInstance().getRequestQueue().cancelAll("REQUEST_TAG_LOGIN");
        HttpClient.getInstance().getRequestQueue().cancelAll("REQUEST_TAG_LATEST_VERSION");
        HttpClient.getInstance().getRequestQueue().cancelAll("REQUEST_TAG_GET_SLIDER_IMAGES");
    }

    private void requestImageSliders() {

        // A missing current city is sent as city id 0, and a missing location as -1 coordinates.
        GetImageSlidersRequest getImageSlidersRequest = new GetImageSlidersRequest(
                CityManager.with(SplashActivity.this).getCurrentCity() == null ? 0 :
                        CityManager.with(SplashActivity.this).getCurrentCity().getCityId(),
                lastLocation != null ? lastLocation.getLatitude() : -1,
                lastLocation != null ? lastLocation.getLongitude() : -1
        );


        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(getImageSlidersRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {


                GetImageSliderResponse getImageSliderResponse = (GetImageSliderResponse) result;

                // The images are stored together with the server time from the same reply.
                SliderImageManager.with(SplashActivity.this).saveSliderImages(
                        getImageSliderResponse.getData().getSliderImages(),
                        getImageSliderResponse.getData().getServerTime()
                );

                navigateToNextScreen();
            }

            @Override
            public void onError(String errorMSG, int errorCode) {
                // Unlike the version request, dismissing this error does not close the activity; it
                // navigates on without sliders.
                ErrorDialog dialog = new ErrorDialog(SplashActivity.this, errorMSG);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        navigateToNextScreen();
                    }
                });
                dialog.show();
            }
        }, "REQUEST_TAG_GET_SLIDER_IMAGES");
    }

    private void requestLocation() {
        // The callback ignores any result once the timeout has claimed locationPending. A null
        // location still claims the flag and proceeds, but skips onLocationReceived.
        MyLocationHandler.LocationResult locationResult = new MyLocationHandler.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                if (locationPending) {
                    locationPending = false;
                    lastLocation = location;
                    if (lastLocation != null) {
                        onLocationReceived(lastLocation.getLatitude(), lastLocation.getLongitude());
                    }

                    checkNetworkAndProceed();
                }
            }
        };

        MyLocationHandler myLocation = new MyLocationHandler();
        myLocation.getLocation(this, locationResult);
    }

    /**
     * Navigation rules: a normal launch opens MainPageActivity. An "fo" deep link with a logged-in
     * user first loads active orders. An "fo" deep link without a login opens the login screen
     * with launcher argument 6 and finishes this activity.
     */
    private void navigateToNextScreen(){
        if(isFoDeepLink) {
            if(UserManager.isUserLogin())
                getActiveOrdersFromServer();
            else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARG_LAUNCHER_ACTIVITY", 6);
                IntentHelper.startLoginActivity(SplashActivity.this, bundle);
                finish();
            }
        }else {
            IntentHelper.startActivityAndFinishThis(SplashActivity.this, MainPageActivity.class);
        }
    }

    public void getActiveOrdersFromServer(){
        GetActiveOrdersRequest getActiveOrdersRequest = new GetActiveOrdersRequest();
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(getActiveOrdersRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {

                // The reply may arrive after the activity has started finishing, and starting
                // another screen from it then is skipped.
                if (SplashActivity.this.isFinishing())
                    return;

                GetActiveOrdersResponse getActiveOrdersResponse = (GetActiveOrdersResponse) result;
                ArrayList<ActiveOrder> activeOrders = getActiveOrdersResponse.getData().getActiveOrders();

                // A non-null, non-empty list of active orders leads to MainPageActivity. A null or
                // empty list leads to OrderListActivity.
                if (activeOrders != null && activeOrders.size() > 0 )
                    IntentHelper.startActivityAndFinishThis(SplashActivity.this, MainPageActivity.class);
                else
                    IntentHelper.startActivityAndFinishThis(SplashActivity.this, OrderListActivity.class);

            }

            @Override
            public void onError(String errorMSG, int errorCode) {
                // As with the version request, dismissing this error finishes the activity without
                // opening any other screen.
                ErrorDialog dialog = new ErrorDialog(SplashActivity.this, errorMSG);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        IntentHelper.finishActivityWithAnimation(SplashActivity.this);
                    }
                });
                dialog.show();
            }
        }, "TAG_ACTIVE_ORDER_WEBSERVICE");
    }
}
