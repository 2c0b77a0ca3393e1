/*
 * Base fragment that runs subclass hooks in a fixed lifecycle order, routes runtime permission and
 * location setting results to typed callbacks, and keeps a lazily created loading dialog. onCreate
 * calls checkPassedData, onViewCreated calls initUiFields, and onActivityCreated calls
 * initializeViewModel, observe and initializeUiComponent in that order. Permission and setting
 * results are sorted by the upper bits of their request code and forwarded to the
 * RuntimePermission defaults. The pageVisible flag lets onPageAppear fire from setUserVisibleHint
 * or, if no activity was attached yet, from the next onResume.
 */
package com.syvarex.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.LoadingContainer;
import com.syvarex.android.interfaces.RuntimePermission;
import com.syvarex.android.util.PermissionUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class V4Fragment extends Fragment implements RuntimePermission, LoadingContainer, Injectable {

    @Inject
    public AnalyticsHelper analyticsHelper;

    public final boolean isRtl = true;
    /**
     * Left true by setUserVisibleHint when no activity is attached, and consumed and cleared by
     * onResume.
     */
    public boolean pageVisible;
    /**
     * Keeps requestRuntimePermissions to one request at a time; it is cleared when
     * onRequestPermissionsResult arrives.
     */
    public boolean permissionRequested;
    public LoadingDialog loadingDialog;
    /**
     * Returned by getLoadingIdsArray to the LoadingContainer default show and hide methods, with
     * one list per fragment instance.
     */
    public ArrayList<Integer> loadingIds = new ArrayList<>();

    /**
     * Every RuntimePermission method overridden from here to checkPermission forwards unchanged to
     * the interface default, except the two context getters.
     */
    @Override
    public void onLocationPermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
        RuntimePermission.super.onLocationPermissionGrant(requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
        RuntimePermission.super.onLocationPermissionNotGrant(requestCode, permissions, grantResults);
    }

    @Override
    public void onLocationSettingEnable(int newRequestCode) {
        RuntimePermission.super.onLocationSettingEnable(newRequestCode);
    }

    @Override
    public void onLocationSettingDisabled(int newRequestCode) {
        RuntimePermission.super.onLocationSettingDisabled(newRequestCode);
    }

    @Override
    public void onLocationSettingException(int newRequestCode) {
        RuntimePermission.super.onLocationSettingException(newRequestCode);
    }

    @Override
    public void onPhonePermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
        RuntimePermission.super.onPhonePermissionGrant(requestCode, permissions, grantResults);
    }

    @Override
    public void onPhonePermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
        RuntimePermission.super.onPhonePermissionNotGrant(requestCode, permissions, grantResults);
    }

    @Override
    public Context getRuntimePermissionContext() {
        return getContext();
    }

    @Override
    public FragmentActivity getRuntimePermissionActivity() {
        return getActivity();
    }

    @Override
    public boolean isLocationSettingEnable() {
        return RuntimePermission.super.isLocationSettingEnable();
    }

    @Override
    public boolean isSimStateReady() {
        return RuntimePermission.super.isSimStateReady();
    }

    @Override
    public boolean checkPermissionAndRequest(int requestCode, String[] permissions, String title) {
        return RuntimePermission.super.checkPermissionAndRequest(requestCode, permissions, title);
    }

    @Override
    public void checkLocationSettingsAndRequest(int requestCode) {
        RuntimePermission.super.checkLocationSettingsAndRequest(requestCode);
    }

    @Override
    public boolean isLocationAvailable() {
        return RuntimePermission.super.isLocationAvailable();
    }

    @Override
    public boolean isGPSLocationSettingEnable() {
        return RuntimePermission.super.isGPSLocationSettingEnable();
    }

    @Override
    public boolean isGPSLocationAvailable() {
        return RuntimePermission.super.isGPSLocationAvailable();
    }

    @Override
    public boolean checkPermission(String[] permissions) {
        return RuntimePermission.super.checkPermission(permissions);
    }

    /**
     * Empty hooks that this class's lifecycle methods call, and that subclasses override.
     */
    public void checkPassedData() {
    }

    public void initializeViewModel() {
    }

    public void initializeUiComponent() {
    }

    public void initUiFields(@NonNull View view) {
    }

    public void directionDependentStuff() {
    }

    public void observe() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Cleared before dispatching, so a callback that reacts to the result can request again.
        permissionRequested = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the upper bits of the request code tell which kind of permission was asked for
        switch (requestCode >> PERMISSION_REQUEST_SHIFT) {
            case LOCATION_PERMISSION_VALUE:
                // The grant callback runs only when PermissionUtil.verifyPermissions accepts
                // grantResults; otherwise the not-granted callback gets the same arguments. Codes
                // of any other kind get no callback.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onLocationPermissionGrant(requestCode, permissions, grantResults);
                    return;
                }

                onLocationPermissionNotGrant(requestCode, permissions, grantResults);
                return;
            case PHONE_PERMISSION_VALUE:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onPhonePermissionGrant(requestCode, permissions, grantResults);
                    return;
                }

                onPhonePermissionNotGrant(requestCode, permissions, grantResults);
                return;
        }

    }

    @Override
    public void requestRuntimePermissions(@NonNull String[] permissions, int requestCode) {
        // A second call while a request is pending is dropped rather than queued, so its
        // permissions and code are lost.
        if (!permissionRequested) {
            permissionRequested = true;
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Get the {@link AnalyticsHelper}
     *
     * @return the hosting {@link BaseActivity}'s helper if there is one, otherwise the injected one
     */
    public AnalyticsHelper getAnalyticsHelper() {
        // When detached, getActivity() is null, instanceof is false, and the injected helper is
        // returned.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).analyticsHelper;
        } else {
            return analyticsHelper;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A true hint before attach leaves pageVisible true, and onResume fires onPageAppear
        // later. A true hint while attached clears the flag and fires at once. A false hint clears
        // any pending appearance.
        pageVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (getActivity() != null) {
                pageVisible = false;
                onPageAppear();
            }
        }
    }

    public void onPageAppear() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageVisible is cleared here, so a visibility set before attach fires onPageAppear
        // only once.
        if (pageVisible) {
            pageVisible = false;
            onPageAppear();
        }
        // Runs on every resume as well as once in onCreate.
        directionDependentStuff();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so subclasses can copy arguments into fields that the later
        // hooks use.
        checkPassedData();
        directionDependentStuff();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, before initializeUiComponent sets listeners on them in
        // onActivityCreated.
        initUiFields(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model comes first because observe and the click handlers set in
        // initializeUiComponent both use it.
        initializeViewModel();
        observe();
        initializeUiComponent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only location setting results are handled. RESULT_OK calls onLocationSettingEnable,
        // RESULT_CANCELED calls onLocationSettingDisabled, and any other result code or request
        // kind is ignored.
        switch (requestCode >> PERMISSION_REQUEST_SHIFT) {
            case LOCATION_PERMISSION_VALUE:
                switch (resultCode) {// we need to know if user turned off it or not so that based on result we do something.
                    case Activity.RESULT_OK:
                        Timber.e("User turned on location.");
                        onLocationSettingEnable(requestCode);
                        break;
                    case Activity.RESULT_CANCELED:
                        Timber.e("User denied turning on location.");
                        onLocationSettingDisabled(requestCode);
                        break;
                }
            break;
        }


    }

    public void hideKeyboard(@NonNull View view) {
        // Unlike openKeyboard, this has no attach or view check and uses getContext() directly.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void openKeyboard() {
        // Does nothing before the view is created. SHOW_IMPLICIT marks the request as not made
        // explicitly by the user.
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(getView(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void showLoadingDialog(String source) {
        LoadingContainer.super.showLoadingDialog(source);
    }

    @Override
    public void hideLoadingDialog(String s) {
        LoadingContainer.super.hideLoadingDialog(s);
    }

    @Override
    public ArrayList<Integer> getLoadingIdsArray() {
        return loadingIds;
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        // Created on first use with the current context and reused after that until
        // setLoadingDialogToNull clears it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        return loadingDialog;
    }

    @Override
    public void setLoadingDialogToNull() {
        // The next getLoadingDialog call then builds a new dialog.
        loadingDialog = null;
    }
}
