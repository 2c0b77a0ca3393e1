/*
 * Base for screen fragments with a toolbar. Once the view exists, it looks for a toolbar and, if
 * one is found, installs it as the host BaseActivity's action bar. It then sets the title, wires
 * the two toolbar buttons to one click handler, and shows or hides the first menu button. Each
 * resume reports the concrete class name to analytics, and helper methods recolor the status bar
 * and show error dialogs.
 */
package com.syvarex.android.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.view.LocaleAwareTextView;

public abstract class BaseFragment extends V4Fragment {
    public Toolbar toolbar;

    public BaseFragment() {
    }

    private void onButtonClicked(View v) {
        switch (v.getId()) {
            case R.id.imgFirstMenuButton:
                onFirstMenuClicked();
                break;
            case R.id.imgRightButton:
                ((BaseActivity) getActivity()).finishWithAnimation();
                break;
        }
    }

    public void changeStatusBarColor(int colorResourceId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor expects a resolved color value, which is what the no-argument
            // overload passes. Below Lollipop nothing changes.
            window.setStatusBarColor(colorResourceId);
        }
    }

    public
    @ColorInt
    int getStatusBarColor() {
        // Returns a resolved color that is passed straight to changeStatusBarColor(int).
        return ContextCompat.getColor(getContext(), R.color.colorStatusBar);
    }

    public abstract String getPageTitle();

    public void initializeToolbar() {
        toolbar = getView().findViewById(R.id.toolbar);
        if (toolbar == null) {
            // Layouts without a toolbar skip all setup. With a toolbar, imgRightButton,
            // imgFirstMenuButton and txtTitle must also be present, or the calls below throw.
            return;
        }
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        ImageView rightButton = getView().findViewById(R.id.imgRightButton);

        ImageView firstMenuButton = getView().findViewById(R.id.imgFirstMenuButton);

        LocaleAwareTextView title = getView().findViewById(R.id.txtTitle);

        if (getPageTitle() != null) {
            // A null title leaves the layout's own text in place.
            title.setText(getPageTitle());
        }

        // One listener serves both buttons; onButtonClicked switches on the id of the clicked
        // view.
        View.OnClickListener clickListener = v -> onButtonClicked(v);
        rightButton.setOnClickListener(clickListener);
        firstMenuButton.setOnClickListener(clickListener);
        // Applies a fully opaque grey tint to the right button's drawable.
        DrawableCompat.setTint(rightButton.getDrawable(), Color.argb(255, 76, 76, 76));

        if (getFirstMenuImageResource() == 0) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            firstMenuButton.setVisibility(View.INVISIBLE);
        } else {
            firstMenuButton.setVisibility(View.VISIBLE);
            firstMenuButton.setImageResource(getFirstMenuImageResource());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment reports the screen again.
        sendScreenViewEvent();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeToolbar();
    }

    public void sendScreenViewEvent() {
        // The screen name comes from the concrete subclass, not from BaseFragment.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    public void showError(String errorMessages, DialogInterface.OnDismissListener onDismissListener) {
        // When ValidatorHelper rejects the message, no dialog appears and the dismiss listener is
        // never called.
        if (!ValidatorHelper.isValidString(errorMessages))
            return;

        ErrorDialog errorDialog = new ErrorDialog(getActivity(), errorMessages);

        if (onDismissListener != null) {
            errorDialog.setOnDismissListener(onDismissListener);
        }
        errorDialog.show();
    }

    public
    @DrawableRes
    int getFirstMenuImageResource() {
        // 0 means there is no menu button, and initializeToolbar then hides it.
        return 0;
    }

    public void changeStatusBarColor() {
        changeStatusBarColor(getStatusBarColor());
    }

    public boolean finishWithAnimation() {
        return true;
    }

    /**
     * Invoked when imgFirstMenuButton is tapped; it does nothing unless overridden.
     */
    public void onFirstMenuClicked() {

    }
}
