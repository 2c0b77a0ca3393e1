/*
 * Base for the app's screens. It covers a shared toolbar layout, status bar colouring,
 * push-notification and deep-link intents, runtime permissions, and loading and error dialogs.
 * onCreate reads the intent after super.onCreate has injected the helpers. setContentView colours
 * the status bar, then binds the toolbar views and configures them from overridable hooks whose
 * return values subclasses choose. Permission and location-setting results are routed by request
 * code to handlers that forward to dispatcher classes.
 */
package com.syvarex.android.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.LoadingContainer;
import com.syvarex.android.interfaces.RuntimePermission;
import com.syvarex.android.interfaces.RuntimePermissionDefaults;
import com.syvarex.android.model.PushNotificationData;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.util.PermissionUtil;
import com.syvarex.android.view.LocaleAwareTextView;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

import unnamed.LocationSettingDispatcher;
import unnamed.LoadingDialogDispatcher;
import unnamed.PermissionResultDispatcher;

public abstract class BaseActivity extends DaggerAppCompatActivity implements Injectable, RuntimePermission, LoadingContainer {

    static {
        // Runs once when the class loads, before any screen inflates, so vector drawables
        // referenced from resources work through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public Toolbar toolbar;
    /**
     * Handed out by getLoadingIdsArray for the loading dispatcher to work with, and starts empty.
     */
    public ArrayList loadingIds = new ArrayList();
    public LoadingDialog loadingDialog;
    /**
     * True from a request in requestRuntimePermissions until onRequestPermissionsResult. While it
     * is set, further requests are dropped, not queued.
     */
    public boolean permissionRequesting;

    @Inject
    public InboxHelper inboxHelper;

    @Inject
    public AnalyticsHelper analyticsHelper;

    public ViewGroup firstMenuContainer, secondMenuContainer;

    protected ImageView imgRightButton, imgFirstMenuButton, imgSecondMenuButton;

    public ImageView fakeButton;

    protected LocaleAwareTextView txtTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must come first because DaggerAppCompatActivity injects there, and
        // checkPassedData uses the injected inbox and analytics helpers. Push extras are handled
        // before checkDeepLink, which may finish this screen.
        super.onCreate(savedInstanceState);
        initializeViewModel();
        checkPassedData();
        checkDeepLink();
        directionDependentStuff();
    }

    public void changeStatusBarColor() {
        changeStatusBarColor(getStatusBarColor());
    }

    protected void onFirstMenuClicked() {
    }

    public void onSecondMenuClicked() {
    }

    public void onPushClicked(PushNotificationData model) {
    }

    public void initializeViewModel() {
    }

    public void directionDependentStuff() {
    }

    public void finishWithAnimation() {
        hideKeyboard();
        IntentHelper.finishActivityWithAnimation(this);
    }

    /**
     * Menu image hooks return 0 for "no image", and initializeToolbar hides the matching button
     * when it gets 0.
     */
    @DrawableRes
    public int getFirstMenuImageResource() {
        return 0;
    }

    public int getSecondMenuImageResource() {
        return 0;
    }

    @DrawableRes
    public int getNavigationImageResource() {
        return 0;
    }

    /**
     * -1 keeps the toolbar's layout elevation. Any other value is read as dp and converted to
     * pixels in initializeToolbar.
     */
    public float getToolbarElevationInDp() {
        return -1;
    }

    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorStatusBar);
    }

    @ColorInt
    public int getToolbarTitleColor() {
        return ContextCompat.getColor(this, R.color.textColorDarkToolbar);
    }

    @ColorInt
    public int getToolbarColor() {
        return Color.parseColor("#EFEFEF");
    }

    /**
     * Runs only when the intent carries a URI. It builds the deep-link prefix plus the encoded
     * path, and appends "?" and the encoded query when the decoded query is a valid string. It
     * then opens the result in WebViewActivity as an external URL and finishes this screen. For
     * example, path /offers with query a=1 gives prefix + "/offers?a=1".
     */
    public void checkDeepLink() {
        Bundle bundle = new Bundle();
        if (getIntent() != null && getIntent().getData() != null) {
            getIntent().getData().getQueryParameter("utm");
            String url = WebViewActivity.Companion.getARG_DEEP_LINK_PREFIX() + getIntent().getData().getEncodedPath();
            if (ValidatorHelper.isValidString(getIntent().getData().getQuery()))
                url += "?" + getIntent().getData().getEncodedQuery();

            bundle.putString(WebViewActivity.Companion.getARG_URL(), url);
            bundle.putBoolean(WebViewActivity.Companion.getARG_IS_EXTERNAL_URL(), true);
            IntentHelper.startActivityAndFinishThis(this, WebViewActivity.class, bundle);
        }
    }

    /**
     * A message id extra marks that inbox message read. A notification id extra is logged as a
     * push-click event when it is a valid string. In either case the body is passed to
     * onPushClicked when it reads back as PushNotificationData.
     */
    public void checkPassedData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("ARG_MESSAGE_ID")) {
                inboxHelper.setRead(getIntent().getExtras().getInt("ARG_MESSAGE_ID"));
            }

            if (getIntent().getExtras().containsKey("ARG_NOTIFICATION_ID")) {
                String id = getIntent().getExtras().getString("ARG_NOTIFICATION_ID");
                if (ValidatorHelper.isValidString(id))
                    analyticsHelper.setEvent("on push clicked", id);

                PushNotificationData model = null;
                // From API 33 the typed getSerializable overload is used. Older versions get the
                // untyped object and check its class here. On either path a body of another type
                // leaves model null, and onPushClicked is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    model = getIntent().getExtras().getSerializable("ARG_NOTIFICATION_BODY", PushNotificationData.class);
                } else {
                    Object body = getIntent().getExtras().getSerializable("ARG_NOTIFICATION_BODY");
                    if (body instanceof PushNotificationData)
                        model = (PushNotificationData) body;
                }
                
                if (model!=null)
                    onPushClicked(model);
            }
        }
    }

    /**
     * Each id is looked up in the layout just set, and an id the layout lacks leaves its field
     * null. initializeToolbar checks only toolbar, so a layout with a toolbar must also hold the
     * button, container and fake button views it touches.
     */
    public void initUiFields() {
        toolbar = findViewById(R.id.toolbar);

        imgRightButton = findViewById(R.id.imgRightButton);

        firstMenuContainer = findViewById(R.id.lytFirstMenuButton);
        imgFirstMenuButton = findViewById(R.id.imgFirstMenuButton);
        secondMenuContainer = findViewById(R.id.lytSecondMenuButton);
        imgSecondMenuButton = findViewById(R.id.imgSecondMenuButton);
        fakeButton = findViewById(R.id.imgFakeButton);
        txtTitle = findViewById(R.id.txtTitle);
    }

    public void initializeUiComponent() {
        initializeToolbar();
    }

    public Toolbar getToolbar(){
        return toolbar;
    }
    public void hideStatusBar(){
        // requestWindowFeature has effect only before content is added, so this must be called
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public void initializeToolbar() {
        if (toolbar == null)
            return;

        // For example, a hook returning 4 sets the elevation to 4 dp converted to pixels, while -1
        // skips the call.
        if (getToolbarElevationInDp() != -1)
            toolbar.setElevation(MyApplication.convertDpToPixel(getToolbarElevationInDp()));

        setSupportActionBar(toolbar);

        setPageTitle();

        // The drawable is mutated before tinting, so the grey filter stays on this view and other
        // users of the same drawable are left untinted.
        imgRightButton.getDrawable().mutate()
                .setColorFilter(Color.argb(255, 76, 76, 76), PorterDuff.Mode.SRC_IN);
        // The right button acts as back, hiding the keyboard and finishing with the exit
        // animation, just as the back key does in onKeyDown.
        imgRightButton.setOnClickListener(v -> finishWithAnimation());
        imgFirstMenuButton.setOnClickListener(v -> onFirstMenuClicked());
        imgSecondMenuButton.setOnClickListener(v -> onSecondMenuClicked());

        //set views
        if (getFirstMenuImageResource() == 0) {
            imgFirstMenuButton.setVisibility(View.INVISIBLE);
            firstMenuContainer.setVisibility(View.INVISIBLE);
        } else {
            imgFirstMenuButton.setVisibility(View.VISIBLE);
            firstMenuContainer.setVisibility(View.VISIBLE);
            imgFirstMenuButton.setImageResource(getFirstMenuImageResource());
        }

        if (getSecondMenuImageResource() == 0) {
            secondMenuContainer.setVisibility(View.GONE);
            imgSecondMenuButton.setVisibility(View.GONE);
            fakeButton.setVisibility(View.GONE);
        } else {

            // When the second menu is shown, an empty first menu switches from INVISIBLE to GONE
            // so it takes no space. With no second menu it stays INVISIBLE and keeps its space.
            if (imgFirstMenuButton.getVisibility() == View.INVISIBLE) {
                imgFirstMenuButton.setVisibility(View.GONE);
                firstMenuContainer.setVisibility(View.GONE);
            }

            imgSecondMenuButton.setVisibility(View.VISIBLE);
            secondMenuContainer.setVisibility(View.VISIBLE);
            fakeButton.setVisibility(View.VISIBLE);

            imgSecondMenuButton.setImageResource(getSecondMenuImageResource());
        }

        if (getNavigationImageResource() != 0) {
            imgRightButton.setVisibility(View.VISIBLE);
            imgRightButton.setImageResource(getNavigationImageResource());
        }

        if (getToolbarColor() != 0) {
            toolbar.setBackgroundColor(getToolbarColor());
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The order matters: the window's status bar colour is set first, then the layout is
        // inflated, then the fields are bound and the toolbar configured. Every subclass that
        // passes a layout id here gets all of this, and the toolbar hooks are read at this moment.
        changeStatusBarColor();
        super.setContentView(layoutResID);
        initUiFields();
        initializeUiComponent();
    }

    public abstract String getPageTitle();

    /**
     * Takes the title and colour from the hooks, and a colour of 0 keeps the view's own. Both
     * overloads do nothing until txtTitle is bound, and the String overload sets only the text.
     */
    public void setPageTitle() {
        if (txtTitle != null) {
            txtTitle.setText(getPageTitle());
            if (getToolbarTitleColor() != 0)
                txtTitle.setTextColor(getToolbarTitleColor());
        }
    }

    public void setPageTitle(String title) {
        if (txtTitle != null)
            txtTitle.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // directionDependentStuff runs here as well as in onCreate, so direction-dependent layout
        // is redone on each return to the screen. The screen view is reported to analytics on each
        // resume too.
        directionDependentStuff();
        sendScreenViewEvent();
    }


    /**
     * Drawing system bar backgrounds must be enabled and translucency cleared for
     * setStatusBarColor to take effect. The navigation bar is set to black on every call.
     */
    public void changeStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(Color.BLACK);
    }

    /********************************************Permission********************************/
    @Override
    public AppCompatActivity getRuntimePermissionActivity() {
        return this;
    }

    @Override
    public Context getRuntimePermissionContext() {
        return RuntimePermissionDefaults.getRuntimePermissionContext(this);
    }

    @Override
    public boolean isLocationAvailable() {
        return RuntimePermissionDefaults.isLocationAvailable(this);
    }

    @Override
    public boolean isLocationSettingEnable() {
        return RuntimePermissionDefaults.isLocationSettingEnable(this);
    }

    @Override
    public boolean isGPSLocationSettingEnable() {
        return RuntimePermissionDefaults.isGPSLocationSettingEnable(this);
    }

    @Override
    public boolean isGPSLocationAvailable() {
        return RuntimePermissionDefaults.isGPSLocationAvailable(this);
    }

    @Override
    public boolean isSimStateReady() {
        return RuntimePermissionDefaults.isSimStateReady(this);
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        LocationSettingDispatcher.dispatchSettingEnable(this, requestCode);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        LocationSettingDispatcher.dispatchSettingDisabled(this, requestCode);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        LocationSettingDispatcher.dispatchSettingException(this, requestCode);
    }

    @Override
    public void checkLocationSettingsAndRequest(int requestCode) {
        RuntimePermissionDefaults.checkLocationSettingsAndRequest(this, requestCode);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestRuntimePermissions(@NonNull final String[] permissions, int requestCode) {
        // Only one request is outstanding at a time. A call made while the flag is set is dropped
        // with no callback, and the flag clears only in onRequestPermissionsResult.
        if (!permissionRequesting) {
            permissionRequesting = true;
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public boolean checkPermission(final String[] permissions) {
        return RuntimePermissionDefaults.checkPermission(this, permissions);
    }

    @Override
    public boolean checkPermissionAndRequest(int requestCode, final String[] perms, final String notification) {
        return RuntimePermissionDefaults.checkPermissionAndRequest(this, requestCode, perms, notification);
    }

    @Override
    public void onPhonePermissionGrant(int requestCode, String[] permission, int[] grantResult) {
        PermissionResultDispatcher.dispatchPhoneGrant(this, requestCode, permission, grantResult);
    }

    @Override
    public void onPhonePermissionNotGrant(int requestCode, String[] permission, int[] grantResult) {
        PermissionResultDispatcher.dispatchPhoneNotGrant(this, requestCode, permission, grantResult);
    }

    @Override
    public void onLocationPermissionGrant(int requestCode, String[] permission, int[] grantResult) {
        PermissionResultDispatcher.dispatchLocationGrant(this, requestCode, permission, grantResult);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, String[] permission, int[] grantResult) {
        PermissionResultDispatcher.dispatchLocationNotGrant(this, requestCode, permission, grantResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location-setting resolution comes back here under its permission request code; its
        // outcome goes to the location-setting handlers.
        if (requestCode >> 12 == 1) {
            // Only codes whose bits above the low 12 equal 1 get here, for example 4097 (0x1001).
            // A result other than OK or CANCELED calls neither handler.
            if (resultCode == RESULT_OK)
                onLocationSettingEnable(requestCode);
            else if (resultCode == RESULT_CANCELED)
                onLocationSettingDisabled(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Cleared before dispatch, so a handler can start a new request straight away.
        permissionRequesting = false;

        // the permission group is kept in the bits above the lower 12 bits of the request code
        switch (requestCode >> 12) {
            // For example, 4100 is 0x1004, so 4100 >> 12 is 1 and the location handlers get it.
            // 8195 (0x2003) gives 2, which is phone. Any code below 4096 gives 0 and goes to
            // default.
            case 1: // location
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onLocationPermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onLocationPermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;

            case 2: // phone
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onPhonePermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onPhonePermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;

            default:
                // Other codes, such as ones requested by fragments, are passed to the superclass
                // and logged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                Timber.e("permission request code:%s: may call from the fragment.", requestCode);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and always goes through finishWithAnimation, while other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void sendScreenViewEvent() {
        // The screen view is reported only after the application context has been set, and it is
        // named with the activity's simple class name.
        if (MyApplication.applicationContext != null) {
            analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(this.getClass()));
        }
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public ArrayList<Integer> getLoadingIdsArray() {
        return loadingIds;
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        // Created on first use and reused until setLoadingDialogToNull clears it, after which the
        // next call builds a new dialog.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        return loadingDialog;
    }

    @Override
    public void setLoadingDialogToNull() {
        loadingDialog = null;
    }

    @Override
    public void showLoadingDialog(String identifier) {
        // Showing and hiding go through LoadingDialogDispatcher with this activity, which reaches
        // the id list and the dialog through the LoadingContainer methods above.
        LoadingDialogDispatcher.showLoading(this, identifier);
    }

    @Override
    public void hideLoadingDialog(String identifier) {
        LoadingDialogDispatcher.hideLoading(this, identifier);
    }

    /**
     * As BaseFragment's: an invalid message shows nothing, and the dismiss listener is then never
     * called.
     */
    public void showError(String errorMessages, DialogInterface.OnDismissListener onDismissListener) {
        if (!ValidatorHelper.isValidString(errorMessages))
            return;

        ErrorDialog errorDialog = new ErrorDialog(this, errorMessages);

        if (onDismissListener != null) {
            errorDialog.setOnDismissListener(onDismissListener);
        }
        errorDialog.show();
    }
}
