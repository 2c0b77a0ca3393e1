/*
 * Base activity that wires a shared toolbar, an address bar and a location-permission flow for its
 * subclasses. initUiFields resolves the toolbar views, and setContentView attaches the navigation
 * and address-bar listeners after the layout is inflated. onCreate subscribes to the view model's
 * address-bar state only when a subclass has already set viewModel. That subscription routes
 * loading, success and error to onLoading, onSuccess and onError, which show or hide a loading
 * dialog keyed by the class's simple name. Success and error also drive a location prompt that
 * runs once, is remembered in SharedPreferences, and then flows through the permission and
 * location-setting callbacks using request codes 4097 or 4098.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.AddressBarFragment;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.DelayedOnClickListener;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Subclasses must implement getAnalyticsTag and assign viewModel themselves, because viewModel is
 * not injected.
 */
public abstract class BaseAddressBarObservingActivity extends BaseActivity {
    /**
     * These view references stay null until initUiFields runs, and findViewById leaves them null
     * when the layout lacks the ID.
     */
    public ViewGroup lytFirstToolbarMenu;
    public ViewGroup lytSecondToolbarMenu;
    public LocaleAwareTextView txtFirstToolbarMenuCount;
    public LocaleAwareTextView txtCurrentAddress;
    public ImageView imgFirstToolbarMenu;
    public ImageView imgSecondToolbarMenu;
    public ViewGroup lytSearchByAddress;
    public ImageView imgNavigationDrawer;
    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    public int firstButtonMode;

    @Inject
    public UserManager userManager;

    @Inject
    public SharedPreferences sharedPreferences;

    //region View Model and Live Data

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Set by subclasses. The onCreate check guards only the address-bar subscription;
     * observeMenuNotificationCount and the location-setting callbacks dereference it directly.
     */
    public BaseAddressBarObservingViewModel viewModel;

    //endregion

    public AddressBarState addressBarState;


    public void setFirstButtonMode(int firstButtonMode) {
        this.firstButtonMode = firstButtonMode;
    }

    public int getFirstButtonMode() {
        return firstButtonMode;
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorWhite);
    }

    @Override
    public void initUiFields() {
        // Runs the superclass lookup first, then resolves this class's toolbar views; the null
        // checks in later methods exist because layouts may omit some of these IDs.
        super.initUiFields();
        lytFirstToolbarMenu = findViewById(R.id.lytFirstToolbarMenu);
        lytSecondToolbarMenu = findViewById(R.id.lytSecondToolbarMenu);
        imgFirstToolbarMenu = findViewById(R.id.imgFirstToolbarMenu);
        imgSecondToolbarMenu = findViewById(R.id.imgSecondToolbarMenu);
        txtFirstToolbarMenuCount = findViewById(R.id.txtFirstToolbarMenuCount);
        txtCurrentAddress = findViewById(R.id.txtCurrentAddress);
        lytSearchByAddress = findViewById(R.id.lytSearchByAddress);
        imgNavigationDrawer = findViewById(R.id.imgNavigationDrawer);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs after super.onCreate returns, so a subclass must have set viewModel by
        // then or address-bar updates are never observed.
        if (viewModel != null) {
            observeAddressBarState();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the layout first and then wires listeners. The wiring methods read fields set
        // by initUiFields and silently skip views that are still null.
        super.setContentView(layoutResID);
        navigationOnClickListener();
        addressBarOnClickListener();
        setImgNavigationDrawer();
    }

    /**
     * Empty hook that subclasses can override to customise the navigation icon.
     */
    public void setImgNavigationDrawer() {

    }

    public boolean isInboxEnabled() {
        return true;
    }

    public void addressBarOnClickListener() {
        if (lytSearchByAddress != null) {
            lytSearchByAddress.setOnClickListener(new DelayedOnClickListener() {
                @Override
                public void onSingleClick(@NotNull View v) {
                    // Logs the click with the subclass's analytics tag before opening the picker.
                    analyticsHelper.setEvent("address picker", getAnalyticsTag());
                    showAddressPicker();
                }
            });
        }

    }

    public abstract String getAnalyticsTag();

    public void showAddressPicker() {
        // The class's simple name is used as the fragment tag, so the fragment manager can find
        // the dialog again by that name.
        AddressBarFragment.newInstance().show(getSupportFragmentManager(), AddressBarFragment.class.getSimpleName());
    }

    public void navigationOnClickListener() {
        if (imgNavigationDrawer != null) {
            // The navigation icon closes the activity with finishWithAnimation instead of opening
            // a drawer.
            imgNavigationDrawer.setOnClickListener(view -> onNavigationDrawerClick(view));

        }
    }

    private void onNavigationDrawerClick(View view) {
        finishWithAnimation();
    }

    public void setUpBackButton() {
        // Pads all four sides by 20 dp converted to pixels; there is no null check here, so the
        // layout must contain imgNavigationDrawer.
        int paddingValue = MyApplication.convertDpToPixel(20f);
        imgNavigationDrawer.setImageResource(R.drawable.svg_back_gray);
        imgNavigationDrawer.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
    }

    public void setUpFirstMenuButton(@IntegerRes int resource, View.OnClickListener onClickListener) {
        // Unlike the MultiMode variants below, this makes the button visible; those variants
        // change only the icon and listener and assume the button is already shown.
        lytFirstToolbarMenu.setVisibility(View.VISIBLE);
        lytFirstToolbarMenu.setOnClickListener(onClickListener);

        imgFirstToolbarMenu.setImageResource(resource);
    }

    public void setUpFirstMenuMultiModeButton(@IntegerRes int resourceId, View.OnClickListener onClickListener) {
        lytFirstToolbarMenu.setOnClickListener(onClickListener);
        imgFirstToolbarMenu.setImageResource(resourceId);

    }

    public void setUpFirstMenuMultiModeButton(Drawable drawable, View.OnClickListener onClickListener) {
        lytFirstToolbarMenu.setOnClickListener(onClickListener);
        imgFirstToolbarMenu.setImageDrawable(drawable);
    }

    public void setUpSecondMenuButton(@IntegerRes int resource, View.OnClickListener onClickListener) {
        lytSecondToolbarMenu.setVisibility(View.VISIBLE);
        lytSecondToolbarMenu.setOnClickListener(onClickListener);
        imgSecondToolbarMenu.setImageResource(resource);
    }

    public void setFirstButtonResource(@IntegerRes int resource) {
        lytFirstToolbarMenu.setVisibility(View.VISIBLE);
        imgFirstToolbarMenu.setImageResource(resource);
    }


    public void setAddressBarUI(@NonNull AddressBarState addressBarState) {
        // Layouts without the address text are skipped; only the state's subtitle is displayed.
        if (txtCurrentAddress == null) {
            return;
        }
        txtCurrentAddress.setText(addressBarState.getSubTitle());
    }

    public final void observeAddressBarState() {
        // Final, so subclasses change behaviour by overriding onLoading, onSuccess and onError,
        // which this observer forwards to unchanged.
        viewModel.getObservableAddressBarState().observe(this, new ResourceObserver<AddressBarState>(getResources()) {

            @Override
            public void onLoading(@Nullable AddressBarState data) {
                BaseAddressBarObservingActivity.this.onLoading(data);
            }

            @Override
            public void onSuccess(@Nullable AddressBarState data) {
                BaseAddressBarObservingActivity.this.onSuccess(data);
            }

            @Override
            public void onError(@Nullable AddressBarState data, @Nullable String errorMessage) {
                BaseAddressBarObservingActivity.this.onError(data, errorMessage);
            }
        });

    }

    public void observeMenuNotificationCount() {
        // Dereferences viewModel and txtFirstToolbarMenuCount without checks, so call it only
        // after both are set.
        viewModel.getMenuNotificationCountLiveData().observe(this, BaseAddressBarObservingActivity.this::showFirstMenuCount);
    }

    private void showFirstMenuCount(Integer countNotViewedMessage) {
        // Null, zero or negative counts hide the badge; a count of 3 shows the text "3".
        if (countNotViewedMessage == null || countNotViewedMessage <= 0) {
            txtFirstToolbarMenuCount.setVisibility(View.GONE);
            return;
        }
        txtFirstToolbarMenuCount.setVisibility(View.VISIBLE);
        txtFirstToolbarMenuCount.setText(String.valueOf(countNotViewedMessage));
    }


    @Override
    public void onLocationPermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After a grant, checks the device location settings with the same request code, so the
        // setting callbacks below receive it.
        checkLocationSettingsAndRequest(requestCode);

    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        // Code 4097 switches to nearby mode, 4098 asks the address-bar state to pick the best user
        // address, and any other code is only logged.
        if (4097 == requestCode) {
            requestNearbyMode();
        } else if (4098 == requestCode) {
            viewModel.getObservableAddressBarState().selectBestUserAddress(null);
        } else {
            Timber.e("location granted with request code that not recognized: requestCode: %s", String.valueOf(requestCode));
        }
    }

    public final void requestNearbyMode() {
        viewModel.setToNearbyMode();
    }


    @Override
    public void onLocationSettingDisabled(int requestCode) {
        // Only code 4097 offers a retry dialog, where "allow" reruns the settings check; a
        // disabled setting for 4098 is ignored.
        if (4097 == requestCode) {
            new ConfirmDialog(BaseAddressBarObservingActivity.this, getString(R.string.allow), getString(R.string.notNow), getString(R.string.locationSettingDisableMessageError), new ConfirmDialog.Function() {
                @Override
                public void onYes() {
                    checkLocationSettingsAndRequest(requestCode);
                }

                @Override
                public void onNo() {
                    Timber.e("User select notNow button for the location setting.");
                }
            }).show();
        }
    }


    @Override
    public void onLocationSettingException(int requestCode) {
        // An error dialog is shown only for code 4097; settings exceptions for other codes are
        // dropped.
        if (4097 == requestCode) {
            new ErrorDialog(BaseAddressBarObservingActivity.this, getString(R.string.location_setting_exception_error)).show();
        }

    }


    public void onSuccess(AddressBarState addressBarState) {
        Timber.e("loadingDialog Hide addressbarstate");
        // Hides the dialog under the same simple-name key that onLoading used to show it.
        hideLoadingDialog(BaseAddressBarObservingActivity.this.getClass().getSimpleName());
        setAddressBarUI(addressBarState);
        // Runs on every success, but the preference flag limits the prompt to a single time.
        requestLocationPermissionOnFirstLaunch();

    }

    public final void requestLocationPermissionOnFirstLaunch() {

        // A missing key defaults to true, meaning the prompt has not been shown yet. The flag is
        // cleared before requesting, so a denial does not lead to a second prompt.
        if (sharedPreferences.getBoolean("HAS_NOT_SEEN_LOCATION_PERMISSION_AND_LOCATION_SETTING", true)) {
            sharedPreferences.edit().putBoolean("HAS_NOT_SEEN_LOCATION_PERMISSION_AND_LOCATION_SETTING", false).apply();
            if (checkPermissionAndRequest(4098, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, getString(R.string.selectBestAddressLocationRuntimePermissionHint))) {
                // A true result goes straight to the settings check; otherwise a later grant
                // reaches onLocationPermissionGrant, which runs the same check with code 4098.
                checkLocationSettingsAndRequest(4098);
            }
        }

    }

    public void onLoading(AddressBarState addressBarState) {
        Timber.e("loadingDialog Show addressbarstate");
        showLoadingDialog(BaseAddressBarObservingActivity.this.getClass().getSimpleName());
    }

    public void onError(AddressBarState addressBarState, String errorMessage) {
        Timber.e("loadingDialog Hide addressbarstate");
        hideLoadingDialog(BaseAddressBarObservingActivity.this.getClass().getSimpleName());

        // addressBarState must be non-null here. When nearby mode fails with that exact message,
        // the code requests location permission under 4097 and first clears the flag, so the call
        // below does not prompt again.
        if (addressBarState.getMode() == AddressBarState.MODE_NEARBY && "FAILURE_NOT_AVAILABLE_MESSAGE".equals(errorMessage)) {
            sharedPreferences.edit().putBoolean("HAS_NOT_SEEN_LOCATION_PERMISSION_AND_LOCATION_SETTING", false).apply();
            if (checkPermissionAndRequest(4097, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, getString(R.string.selectBestAddressLocationRuntimePermissionHint))) {
                checkLocationSettingsAndRequest(4097);
            }
        }
        // Errors other than the nearby failure can still trigger the one-time prompt.
        requestLocationPermissionOnFirstLaunch();
    }
}
