/*
 * Base for full-screen dialog fragments. onCreate reads arguments through checkPassedData and sets
 * a frameless style, and onCreateDialog and onCreateView then configure the window. initUiFields
 * binds views in onViewCreated; once the activity exists, initializeViewModel, observe and
 * initializeUiComponent run in that order. It also routes permission results and location-setting
 * results to callbacks by request kind, and skips show and dismiss when the fragment state is
 * already saved. For LoadingContainer it lazily holds a loading dialog and a list of loading ids.
 */
package com.syvarex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.syvarex.android.R;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.LoadingContainer;
import com.syvarex.android.util.PermissionUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseDialogFragment extends DialogFragment implements Injectable, com.syvarex.android.interfaces.RuntimePermission, LoadingContainer {
    /**
     * Built on the first getLoadingDialog call and cleared by setLoadingDialogToNull, so the next
     * call builds a new one.
     */
    public LoadingDialog loadingDialog;
    /**
     * True between requestRuntimePermissions and onRequestPermissionsResult; while it is set,
     * further requests are dropped.
     */
    public boolean permissionRequested;
    public ArrayList<Integer> loadingIds = new ArrayList<>();
    public final boolean isRtl = true;
    @Inject
    public AnalyticsHelper analyticsHelper;

    @Override
    public void dismiss() {
        // Committing a dismissal after the state is saved throws IllegalStateException, so the
        // call is skipped silently and the dialog stays up.
        if (getFragmentManager() == null || getFragmentManager().isStateSaved()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());
        return loadingDialog;
    }

    @Override
    public ArrayList<Integer> getLoadingIdsArray() {
        return loadingIds;
    }

    @Override
    public FragmentActivity getRuntimePermissionActivity() {
        return getActivity();
    }

    @Override
    public Context getRuntimePermissionContext() {
        return getContext();
    }

    public void hideKeyboard(@NonNull View view) {
        // Needs the fragment to be attached, because getContext() is null otherwise.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isShowing() {
        // False once removal has begun, even while the window is still visible during its exit
        // animation.
        return getDialog() != null && getDialog().isShowing() && !isRemoving();
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: observe needs the view model, and initializeUiComponent may start loads
        // that the observers must already be listening for.
        initializeViewModel();
        observe();
        initializeUiComponent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // the kind of request is kept in the bits above the lowest 12; 1 is a location request
        int requestId = requestCode >> PERMISSION_REQUEST_SHIFT;

        if (requestId == LOCATION_PERMISSION_VALUE) {
            // Other result codes are ignored.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Timber.e("User turned on location.");
                    onLocationSettingEnable(requestCode);
                    break;
                case Activity.RESULT_CANCELED:
                    Timber.e("User denied turning on location.");
                    onLocationSettingDisabled(requestCode);
                    break;
            }
        }
    }

    public void onBackKeyPressed() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setStyle so that subclasses read their arguments as early as onCreate.
        checkPassedData();
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // windowAnimations takes a style resource, so getStyle must return one that holds
            // window animation attributes.
            dialog.getWindow().getAttributes().windowAnimations = getStyle();
            // Not touch-modal: touches outside the dialog window reach the windows behind it
            // instead of being consumed.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // No dimming behind the dialog, so the content underneath stays at full brightness.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // getStatusBarColor returns a color resource id, which is resolved here against
                // the dialog's context.
                dialog.getWindow().setStatusBarColor(ContextCompat.getColor(dialog.getContext(), getStatusBarColor()));
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // requestFeature must come before content is set on the window, which is why it runs
            // here, before the view is returned.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // The window fills the whole screen with a transparent background, so the fragment's
            // layout draws all visible chrome.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Cleared before dispatching so that a callback can request again right away.
        permissionRequested = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode >> PERMISSION_REQUEST_SHIFT) {
            case LOCATION_PERMISSION_VALUE: // location permission
                // verifyPermissions decides from grantResults alone; the callbacks also receive
                // the raw arrays.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onLocationPermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onLocationPermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;
            case PHONE_PERMISSION_VALUE: // phone permission
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    onPhonePermissionGrant(requestCode, permissions, grantResults);
                } else {
                    onPhonePermissionNotGrant(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUiFields(view);
    }

    public void openKeyboard() {
        final View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so calling this while the keyboard is
            // shown can hide it. The view check only makes sure the fragment has a view.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public void requestRuntimePermissions(@NonNull String[] permissions, int requestCode) {
        // A second request made while one is pending is dropped, not queued, so its requestCode
        // never gets a result.
        if (!permissionRequested) {
            permissionRequested = true;
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void setLoadingDialogToNull() {
        loadingDialog = null;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Same guard as in dismiss: showing after the state is saved would throw, so nothing
        // happens.
        if (manager.isStateSaved())
            return;

        super.show(manager, tag);
    }

    /**
     * Hook run from onCreate; override it to read getArguments into fields.
     */
    public void checkPassedData() {

    }

    public int getStatusBarColor() {
        // Must return a color resource id, not a resolved color, because onCreateDialog resolves
        // it.
        return R.color.colorPrimaryDark;
    }

    public int getStyle() {
        // Used as windowAnimations in onCreateDialog.
        return R.style.FragmentDialogFade;
    }

    /**
     * Called from onViewCreated with the root view, before the activity-created hooks run.
     */
    public void initUiFields(View parent) {

    }

    public void initializeUiComponent() {

    }

    public void initializeViewModel() {

    }

    public void observe() {

    }

}
